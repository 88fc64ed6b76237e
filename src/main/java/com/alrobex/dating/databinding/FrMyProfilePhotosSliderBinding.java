/*
 * Binds the my-profile photo slider layout, whose CoordinatorLayout root holds a footer
 * FrameLayout with a delete image, a set-as-main TextView and a ZoomableViewPager for the photos.
 * inflate loads the layout resource and passes the root to bind. bind finds the four children in a
 * fixed order and either builds the immutable binding or throws naming the first id it could not
 * find.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;
import com.alrobex.ui.views.ZoomableViewPager;

public final class FrMyProfilePhotosSliderBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final FrameLayout myProfilePhotosFooter;

    @NonNull
    public final ImageView myProfilePhotosFooterDelete;

    @NonNull
    public final TextView myProfilePhotosSetAsMain;

    /**
     * Typed as the project's ZoomableViewPager, so the view under this id has to be that class or
     * a subclass, or bind throws ClassCastException at the lookup.
     */
    @NonNull
    public final ZoomableViewPager viewPagerMyProfilePhotosSlider;

    private FrMyProfilePhotosSliderBinding(@NonNull CoordinatorLayout rootView,
            @NonNull FrameLayout myProfilePhotosFooter,
            @NonNull ImageView myProfilePhotosFooterDelete,
            @NonNull TextView myProfilePhotosSetAsMain,
            @NonNull ZoomableViewPager viewPagerMyProfilePhotosSlider) {
        this.rootView = rootView;
        this.myProfilePhotosFooter = myProfilePhotosFooter;
        this.myProfilePhotosFooterDelete = myProfilePhotosFooterDelete;
        this.myProfilePhotosSetAsMain = myProfilePhotosSetAsMain;
        this.viewPagerMyProfilePhotosSlider = viewPagerMyProfilePhotosSlider;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrMyProfilePhotosSliderBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and no attaching, so the root gets no parent layout params and the caller
        // must add it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrMyProfilePhotosSliderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; when attachToParent is true the explicit
        // addView needs parent to be non-null.
        View root = inflater.inflate(R.layout.fr_my_profile_photos_slider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrMyProfilePhotosSliderBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.my_profile_photos_footer;
            FrameLayout myProfilePhotosFooter = ViewBindings.findChildViewById(rootView, id);
            if (myProfilePhotosFooter == null) {
                break missingId;
            }

            // Checked after the footer, so when the footer container and this image are both
            // absent the footer id is reported.
            id = R.id.my_profile_photos_footer_delete;
            ImageView myProfilePhotosFooterDelete = ViewBindings.findChildViewById(rootView, id);
            if (myProfilePhotosFooterDelete == null) {
                break missingId;
            }

            id = R.id.my_profile_photos_set_as_main;
            TextView myProfilePhotosSetAsMain = ViewBindings.findChildViewById(rootView, id);
            if (myProfilePhotosSetAsMain == null) {
                break missingId;
            }

            id = R.id.view_pager_my_profile_photos_slider;
            // The assignment narrows the generic result to ZoomableViewPager, and a plain pager
            // under this id fails with a cast error, not the missing-view message.
            ZoomableViewPager viewPagerMyProfilePhotosSlider = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerMyProfilePhotosSlider == null) {
                break missingId;
            }

            // The root is cast to CoordinatorLayout only once all four children exist.
            return new FrMyProfilePhotosSliderBinding((CoordinatorLayout) rootView,
                    myProfilePhotosFooter, myProfilePhotosFooterDelete, myProfilePhotosSetAsMain,
                    viewPagerMyProfilePhotosSlider);
        }
        // With the pager missing, id still holds R.id.view_pager_my_profile_photos_slider, and its
        // full resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
