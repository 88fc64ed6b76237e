/*
 * Binds the item_my_faves layout: a FrameLayout root with nine required children. These include
 * chat and delete actions, the content container, the avatar, name, age and city fields, a
 * swipe-menu toggle and a status image. inflate creates the tree and passes its root to bind. bind
 * resolves each child by ID in a fixed order. It returns a binding only when all are present,
 * otherwise it throws naming the first missing ID.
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

public final class ItemMyFavesBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Must be a DrawableNearlyTextView; a view of another class under this ID makes bind throw
     * ClassCastException.
     */
    @NonNull
    public final DrawableNearlyTextView actionChat;

    @NonNull
    public final DrawableNearlyTextView actionDelete;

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

    /**
     * Typed as ImageView here, so this layout's userStatus must be an ImageView or a subclass of
     * it.
     */
    @NonNull
    public final ImageView userStatus;

    /**
     * Private; only bind calls it, after every lookup succeeds, so no field can be null.
     * Parameters follow the same order as the lookups.
     */
    private ItemMyFavesBinding(@NonNull FrameLayout rootView,
            @NonNull DrawableNearlyTextView actionChat,
            @NonNull DrawableNearlyTextView actionDelete, @NonNull TextView age,
            @NonNull ImageView avatar, @NonNull TextView city,
            @NonNull ConstraintLayout content, @NonNull TextView name,
            @NonNull ImageView toggleSwipeMenu, @NonNull ImageView userStatus) {
        this.rootView = rootView;
        this.actionChat = actionChat;
        this.actionDelete = actionDelete;
        this.age = age;
        this.avatar = avatar;
        this.city = city;
        this.content = content;
        this.name = name;
        this.toggleSwipeMenu = toggleSwipeMenu;
        this.userStatus = userStatus;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMyFavesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyFavesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params; attaching is done separately and requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_my_faves, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyFavesBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        // Lookups go in alphabetical field order, which fixes which ID the error reports. For
        // example, with both age and toggleSwipeMenu absent, age is checked third and
        // toggleSwipeMenu eighth, so the message names age.
        missingId: {
            id = R.id.actionChat;
            // Searches descendants of the root, not the root itself. Returns null if the root is
            // not a ViewGroup.
            DrawableNearlyTextView actionChat = ViewBindings.findChildViewById(rootView, id);
            if (actionChat == null) {
                break missingId;
            }

            id = R.id.actionDelete;
            DrawableNearlyTextView actionDelete = ViewBindings.findChildViewById(rootView, id);
            if (actionDelete == null) {
                break missingId;
            }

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

            id = R.id.content;
            // Must be a ConstraintLayout or a subclass of it; any other class under this ID throws
            // ClassCastException rather than the missing-view error.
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

            id = R.id.userStatus;
            // Checked last, so it is reported only when all eight earlier children were found.
            ImageView userStatus = ViewBindings.findChildViewById(rootView, id);
            if (userStatus == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed. Throws ClassCastException if the root
            // is not a FrameLayout.
            return new ItemMyFavesBinding((FrameLayout) rootView, actionChat, actionDelete, age,
                    avatar, city, content, name, toggleSwipeMenu, userStatus);
        }
        // id still holds the ID whose lookup returned null, because each step assigns id before
        // searching.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
