/*
 * Binds the children of the fragment_vip_reg layout to typed final fields, using the same
 * inflate-then-bind path as FragmentVipBinding. It has no pager or indicator, and it adds title,
 * body and imageLayout views. inflate produces the layout's root and hands it to bind. bind looks
 * up twelve required children by id in a fixed order and builds the binding only when all are
 * present. Otherwise it throws a NullPointerException naming the first id it could not find. The
 * vipCongrats child is wrapped in a nested LayoutVipCongratsBinding rather than stored as a view.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alrobex.dating.R;
import com.alrobex.ui.views.PurchaseView;
import com.alrobex.ui.views.full_screen_progress.FullScreenProgressPrimary;

/**
 * fragment_vip_reg.xml
 */
public final class FragmentVipRegBinding implements ViewBinding {
    /**
     * Private root of the layout, returned by getRoot. bind casts the given view to
     * CoordinatorLayout, so any other root type ends in a ClassCastException.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final TextView body;

    @NonNull
    public final ImageView close;

    @NonNull
    public final MaterialButton continueBtn;

    @NonNull
    public final FullScreenProgressPrimary fullScreenProgress;

    @NonNull
    public final ImageView image;

    /**
     * Container found by its own id, separate from image. Callers can therefore change the
     * container and the picture independently.
     */
    @NonNull
    public final ConstraintLayout imageLayout;

    @NonNull
    public final PurchaseView purchaseView1;

    @NonNull
    public final PurchaseView purchaseView2;

    @NonNull
    public final PurchaseView purchaseView3;

    @NonNull
    public final LinearLayout purchaseViewsLayout;

    @NonNull
    public final TextView title;

    /**
     * Nested binding for the vipCongrats child. Its inner views are reached through this object,
     * not by searching the root again.
     */
    @NonNull
    public final LayoutVipCongratsBinding vipCongrats;

    /**
     * Private, so bind is the only way to build an instance, and bind calls it only with twelve
     * non-null lookup results plus the cast root. Because the fields are final, each view
     * reference stays fixed for the life of the binding.
     */
    private FragmentVipRegBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView body,
            @NonNull ImageView close, @NonNull MaterialButton continueBtn,
            @NonNull FullScreenProgressPrimary fullScreenProgress, @NonNull ImageView image,
            @NonNull ConstraintLayout imageLayout, @NonNull PurchaseView purchaseView1,
            @NonNull PurchaseView purchaseView2, @NonNull PurchaseView purchaseView3,
            @NonNull LinearLayout purchaseViewsLayout, @NonNull TextView title,
            @NonNull LayoutVipCongratsBinding vipCongrats) {
        this.rootView = rootView;
        this.body = body;
        this.close = close;
        this.continueBtn = continueBtn;
        this.fullScreenProgress = fullScreenProgress;
        this.image = image;
        this.imageLayout = imageLayout;
        this.purchaseView1 = purchaseView1;
        this.purchaseView2 = purchaseView2;
        this.purchaseView3 = purchaseView3;
        this.purchaseViewsLayout = purchaseViewsLayout;
        this.title = title;
        this.vipCongrats = vipCongrats;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and attachToParent false. The root therefore gets no
     * parent-based layout params and is left unattached for the caller to place.
     */
    @NonNull
    public static FragmentVipRegBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVipRegBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so that inflate returns the layout's own root rather
        // than the parent. bind searches that root, and passing the parent instead would make the
        // lookups and the cast act on the wrong view.
        View root = inflater.inflate(R.layout.fragment_vip_reg, parent, false);
        // A true flag with a null parent fails here with a NullPointerException, since addView is
        // called on parent directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVipRegBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Before each search, id is set to the id being looked up, so leaving the block through
        // break carries the failing id out. With body present but close missing, for example, the
        // block exits at the close step and every later lookup is skipped.
        missingId: {
            id = R.id.body;
            TextView body = ViewBindings.findChildViewById(rootView, id);
            if (body == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.continueBtn;
            MaterialButton continueBtn = ViewBindings.findChildViewById(rootView, id);
            if (continueBtn == null) {
                break missingId;
            }

            id = R.id.fullScreenProgress;
            FullScreenProgressPrimary fullScreenProgress = ViewBindings.findChildViewById(rootView, id);
            if (fullScreenProgress == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.imageLayout;
            ConstraintLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
            if (imageLayout == null) {
                break missingId;
            }

            id = R.id.purchaseView1;
            PurchaseView purchaseView1 = ViewBindings.findChildViewById(rootView, id);
            if (purchaseView1 == null) {
                break missingId;
            }

            id = R.id.purchaseView2;
            PurchaseView purchaseView2 = ViewBindings.findChildViewById(rootView, id);
            if (purchaseView2 == null) {
                break missingId;
            }

            id = R.id.purchaseView3;
            PurchaseView purchaseView3 = ViewBindings.findChildViewById(rootView, id);
            if (purchaseView3 == null) {
                break missingId;
            }

            id = R.id.purchaseViewsLayout;
            LinearLayout purchaseViewsLayout = ViewBindings.findChildViewById(rootView, id);
            if (purchaseViewsLayout == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.vipCongrats;
            // Found as a plain View because the next step converts it through
            // LayoutVipCongratsBinding.bind. The field stores that call's result.
            View vipCongrats = ViewBindings.findChildViewById(rootView, id);
            if (vipCongrats == null) {
                break missingId;
            }
            LayoutVipCongratsBinding binding_vipCongrats = LayoutVipCongratsBinding.bind(vipCongrats);

            // Runs only after all twelve children were found. The root cast happens last, so a
            // missing child is reported before a wrong root type is detected.
            return new FragmentVipRegBinding((CoordinatorLayout) rootView, body, close, continueBtn,
                    fullScreenProgress, image, imageLayout, purchaseView1, purchaseView2, purchaseView3,
                    purchaseViewsLayout, title, binding_vipCongrats);
        }
        // Reached only through a break. The numeric id is turned into its resource name so that
        // the message identifies the view by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
