/*
 * Binds the children of the item_blocked layout to typed final fields. inflate produces the layout
 * root and passes it to bind. bind searches for eight required children by id in a fixed order,
 * casts the root to FrameLayout, and builds the binding. Unlike ItemAdsInChatsBinding, content
 * here is a child found by its own id, separate from the root. If any lookup fails, bind throws a
 * NullPointerException naming the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;
import com.alrobex.ui.views.DrawableNearlyTextView;

/**
 * item_blocked.xml
 */
public final class ItemBlockedBinding implements ViewBinding {
    /**
     * Private FrameLayout root returned by getRoot. It is a different object from content, which
     * bind finds as a child.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView age;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView city;

    /**
     * ConstraintLayout child found by id, distinct from the FrameLayout root, so it can be changed
     * without changing the root.
     */
    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final TextView name;

    @NonNull
    public final ImageView toggleSwipeMenu;

    @NonNull
    public final DrawableNearlyTextView unblock;

    /**
     * Typed as a plain View, unlike the ImageView userStatus in ItemAshleyInChatsBinding, so only
     * View methods apply to it without a cast.
     */
    @NonNull
    public final View userStatus;

    /**
     * Private, so bind is the only way to create an instance, and only after all eight lookups
     * succeeded. Callers therefore never see a null field.
     */
    private ItemBlockedBinding(@NonNull FrameLayout rootView, @NonNull TextView age,
            @NonNull ImageView avatar, @NonNull TextView city, @NonNull ConstraintLayout content,
            @NonNull TextView name, @NonNull ImageView toggleSwipeMenu,
            @NonNull DrawableNearlyTextView unblock, @NonNull View userStatus) {
        this.rootView = rootView;
        this.age = age;
        this.avatar = avatar;
        this.city = city;
        this.content = content;
        this.name = name;
        this.toggleSwipeMenu = toggleSwipeMenu;
        this.unblock = unblock;
        this.userStatus = userStatus;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and attachToParent false, so the root is returned detached and
     * without parent layout params.
     */
    @NonNull
    public static ItemBlockedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBlockedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout's own FrameLayout root, not
        // the parent. The cast in bind depends on that, and attaching is done separately below.
        View root = inflater.inflate(R.layout.item_blocked, parent, false);
        // A true flag needs a non-null parent, because addView is then called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBlockedBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups run in this order, and each one records its id before searching. If both city
        // and unblock are absent, for example, the break at city makes the message name city, and
        // unblock is never searched.
        missingId: {
            id = R.id.age;
            TextView age = ViewBindings.findChildViewById(rootView, id);
            if (age == null) {
                break missingId;
            }

            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.city;
            TextView city = ViewBindings.findChildViewById(rootView, id);
            if (city == null) {
                break missingId;
            }

            // Searched like the other children, so a missing content view is reported by its id.
            // This differs from ItemAdsInChatsBinding, where content is the root cast.
            id = R.id.content;
            ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.toggleSwipeMenu;
            ImageView toggleSwipeMenu = ViewBindings.findChildViewById(rootView, id);
            if (toggleSwipeMenu == null) {
                break missingId;
            }

            id = R.id.unblock;
            DrawableNearlyTextView unblock = ViewBindings.findChildViewById(rootView, id);
            if (unblock == null) {
                break missingId;
            }

            id = R.id.userStatus;
            View userStatus = ViewBindings.findChildViewById(rootView, id);
            if (userStatus == null) {
                break missingId;
            }

            // Reached once all eight children are found. The cast to FrameLayout comes last and
            // throws a ClassCastException if the root has another type.
            return new ItemBlockedBinding((FrameLayout) rootView, age, avatar, city, content, name,
                    toggleSwipeMenu, unblock, userStatus);
        }
        // Runs only after a break. The id left by the failed step is turned into its resource name
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
