/*
 * Binds the item_hidden layout: a FrameLayout root with eight required children. These include the
 * content container, the avatar and text fields, a swipe-menu toggle, an unhide control and a
 * status view. inflate creates the tree and passes its root to bind. bind resolves every child by
 * ID in a fixed order. It returns a fully populated binding or throws on the first child it cannot
 * find, so callers never see a partial binding.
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

public final class ItemHiddenBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView age;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView city;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final TextView name;

    @NonNull
    public final ImageView toggleSwipeMenu;

    @NonNull
    public final DrawableNearlyTextView unhide;

    /**
     * Declared as plain View, so a view of any class with this ID satisfies the lookup.
     */
    @NonNull
    public final View userStatus;

    /**
     * Private; only bind calls it, after all eight lookups succeed, so every field is non-null.
     */
    private ItemHiddenBinding(@NonNull FrameLayout rootView, @NonNull TextView age,
            @NonNull ImageView avatar, @NonNull TextView city, @NonNull ConstraintLayout content,
            @NonNull TextView name, @NonNull ImageView toggleSwipeMenu,
            @NonNull DrawableNearlyTextView unhide, @NonNull View userStatus) {
        this.rootView = rootView;
        this.age = age;
        this.avatar = avatar;
        this.city = city;
        this.content = content;
        this.name = name;
        this.toggleSwipeMenu = toggleSwipeMenu;
        this.unhide = unhide;
        this.userStatus = userStatus;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHiddenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHiddenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; attachment happens separately, and attachToParent
        // true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_hidden, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHiddenBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        // Lookups run in alphabetical field order, and that order decides which ID the error
        // names. For example, if both city and name are absent, city is checked third and name
        // fifth, so the message names city.
        missingId: {
            id = R.id.age;
            // The generic result is checked against the declared type. A view with this ID but the
            // wrong class throws ClassCastException instead of the missing-view error.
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

            id = R.id.unhide;
            // Must be a DrawableNearlyTextView or a subclass of it, or the assignment throws
            // ClassCastException.
            DrawableNearlyTextView unhide = ViewBindings.findChildViewById(rootView, id);
            if (unhide == null) {
                break missingId;
            }

            id = R.id.userStatus;
            View userStatus = ViewBindings.findChildViewById(rootView, id);
            if (userStatus == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a FrameLayout, even after all children
            // were found.
            return new ItemHiddenBinding((FrameLayout) rootView, age, avatar, city, content, name,
                    toggleSwipeMenu, unhide, userStatus);
        }
        // id holds the last ID assigned before the break, which is the one whose lookup returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
