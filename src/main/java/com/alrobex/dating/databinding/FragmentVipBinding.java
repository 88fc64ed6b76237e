/*
 * Binds the children of the fragment_vip layout to typed final fields so callers can reach each
 * view without their own id lookups. Both inflate overloads inflate the layout and pass its root
 * to bind. bind finds every required child by id in a fixed order and hands them all to the
 * private constructor. If any child is absent, bind throws a NullPointerException naming the first
 * missing id instead of returning a partial binding. The vipCongrats child is not kept as a plain
 * view: it is wrapped in its own LayoutVipCongratsBinding, so this binding nests another.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.alrobex.dating.R;
import com.alrobex.ui.views.PurchaseView;
import com.alrobex.ui.views.VipFeaturesIndicator;
import com.alrobex.ui.views.full_screen_progress.FullScreenProgressPrimary;

/**
 * fragment_vip.xml
 */
public final class FragmentVipBinding implements ViewBinding {
    /**
     * Root of the inflated tree, reachable only through getRoot. bind casts the view it receives
     * to CoordinatorLayout, so a root of any other type fails with a ClassCastException.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ImageView close;

    @NonNull
    public final MaterialButton continueBtn;

    @NonNull
    public final FullScreenProgressPrimary fullScreenProgress;

    @NonNull
    public final ImageView image;

    @NonNull
    public final VipFeaturesIndicator indicator;

    @NonNull
    public final PurchaseView purchaseView1;

    @NonNull
    public final PurchaseView purchaseView2;

    @NonNull
    public final PurchaseView purchaseView3;

    @NonNull
    public final LinearLayout purchaseViewsLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Holds the nested binding built from the vipCongrats child, so that child's own views are
     * reached through this object rather than through a raw View.
     */
    @NonNull
    public final LayoutVipCongratsBinding vipCongrats;

    /**
     * Private, so instances come only from bind, and bind calls it only after every lookup
     * returned non-null. That is why callers can use each field without a null check.
     */
    private FragmentVipBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView close,
            @NonNull MaterialButton continueBtn, @NonNull FullScreenProgressPrimary fullScreenProgress,
            @NonNull ImageView image, @NonNull VipFeaturesIndicator indicator,
            @NonNull PurchaseView purchaseView1, @NonNull PurchaseView purchaseView2,
            @NonNull PurchaseView purchaseView3, @NonNull LinearLayout purchaseViewsLayout,
            @NonNull ViewPager2 viewPager, @NonNull LayoutVipCongratsBinding vipCongrats) {
        this.rootView = rootView;
        this.close = close;
        this.continueBtn = continueBtn;
        this.fullScreenProgress = fullScreenProgress;
        this.image = image;
        this.indicator = indicator;
        this.purchaseView1 = purchaseView1;
        this.purchaseView2 = purchaseView2;
        this.purchaseView3 = purchaseView3;
        this.purchaseViewsLayout = purchaseViewsLayout;
        this.viewPager = viewPager;
        this.vipCongrats = vipCongrats;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument overload with a null parent and no attaching. With no parent, the
     * inflater has nothing to resolve the root's layout attributes against.
     */
    @NonNull
    public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching is requested. The parent then only
        // supplies layout params, and the returned view is the layout's own root, not the parent,
        // which bind needs for its lookups and cast. Attaching is done by hand on the next lines.
        View root = inflater.inflate(R.layout.fragment_vip, parent, false);
        // When attachToParent is true, parent must not be null, because addView is then called on
        // it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVipBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each step stores its id before searching, so after a break, id holds the view that was
        // not found. Lookups run in the order below: if both image and viewPager are absent, the
        // message names image and viewPager is never searched.
        missingId: {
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

            id = R.id.indicator;
            VipFeaturesIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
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

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.vipCongrats;
            // Looked up as a plain View and passed to LayoutVipCongratsBinding.bind. The field
            // stores that call's result, not this view.
            View vipCongrats = ViewBindings.findChildViewById(rootView, id);
            if (vipCongrats == null) {
                break missingId;
            }
            LayoutVipCongratsBinding binding_vipCongrats = LayoutVipCongratsBinding.bind(vipCongrats);

            // Reached only when all eleven lookups succeeded. The root is cast here, after the
            // children, so a missing child is reported before a wrong root type.
            return new FragmentVipBinding((CoordinatorLayout) rootView, close, continueBtn,
                    fullScreenProgress, image, indicator, purchaseView1, purchaseView2, purchaseView3,
                    purchaseViewsLayout, viewPager, binding_vipCongrats);
        }
        // Runs only after a break. The raw id left by the failed step is turned into its resource
        // name so the exception text says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
