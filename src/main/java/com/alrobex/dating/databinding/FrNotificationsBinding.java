/*
 * Binds the notifications screen layout, whose CoordinatorLayout root holds a Toolbar, a
 * ViewPager2, a tab layout and three Badge views named fmBadge, lmBadge and vmBadge. inflate loads
 * the layout resource and hands the root to bind. bind finds the children in a fixed order, and
 * for the tab layout it builds a nested LayoutTabLayoutBinding from the found view rather than
 * storing the view. Missing ids end in a NullPointerException that names the id.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.alrobex.dating.R;
import com.alrobex.ui.views.Badge;
import com.alrobex.ui.views.Toolbar;

public final class FrNotificationsBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final Badge fmBadge;

    @NonNull
    public final Badge lmBadge;

    /**
     * Holds a nested binding, not a View; the tab layout's own views are reached through this
     * object.
     */
    @NonNull
    public final LayoutTabLayoutBinding tabLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final Badge vmBadge;

    private FrNotificationsBinding(@NonNull CoordinatorLayout rootView, @NonNull Badge fmBadge,
            @NonNull Badge lmBadge, @NonNull LayoutTabLayoutBinding tabLayout,
            @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPager, @NonNull Badge vmBadge) {
        this.rootView = rootView;
        this.fmBadge = fmBadge;
        this.lmBadge = lmBadge;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
        this.vmBadge = vmBadge;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller adds the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrNotificationsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so that addView below attaches at most once; a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.fr_notifications, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrNotificationsBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.fmBadge;
            Badge fmBadge = ViewBindings.findChildViewById(rootView, id);
            if (fmBadge == null) {
                break missingId;
            }

            id = R.id.lmBadge;
            Badge lmBadge = ViewBindings.findChildViewById(rootView, id);
            if (lmBadge == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            // Looked up as a plain View because only its id is required here; its inner structure
            // is left to LayoutTabLayoutBinding.bind.
            View tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            // Runs before toolbar, viewPager and vmBadge are looked up, so whatever
            // LayoutTabLayoutBinding.bind does with this subtree happens first.
            LayoutTabLayoutBinding binding_tabLayout = LayoutTabLayoutBinding.bind(tabLayout);

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.viewPager;
            // ViewPager2 comes from the androidx library, unlike the project's Toolbar and Badge
            // types; each must match its declared class or the assignment throws
            // ClassCastException.
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.vmBadge;
            Badge vmBadge = ViewBindings.findChildViewById(rootView, id);
            if (vmBadge == null) {
                break missingId;
            }

            // The root is cast to CoordinatorLayout only after every child, including the nested
            // tab binding, is ready.
            return new FrNotificationsBinding((CoordinatorLayout) rootView, fmBadge, lmBadge,
                    binding_tabLayout, toolbar, viewPager, vmBadge);
        }
        // If vmBadge alone is missing, id holds R.id.vmBadge here, since the earlier lookups all
        // succeeded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
