/*
 * Binds the item_notification layout: a FrameLayout root with sixteen required children. They
 * include two ConstraintLayout containers (content and lockedContainer), an avatar and a blurred
 * avatar, text fields, an open button, an unread-count badge, swipe actions and several plain
 * views. inflate builds the tree and passes its root to bind. bind resolves every child by ID in
 * alphabetical order, one tree search each. It returns a binding only when all sixteen exist,
 * otherwise it throws naming the first missing one.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;
import com.alrobex.ui.views.Badge;
import com.alrobex.ui.views.DrawableNearlyTextView;

public final class ItemNotificationBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final DrawableNearlyTextView actionChat;

    @NonNull
    public final DrawableNearlyTextView actionDelete;

    @NonNull
    public final TextView age;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final ImageView blurredAvatar;

    /**
     * Declared as plain View, like topSausage and userStatusInBlurredContainer, so a view of any
     * class with this ID is accepted.
     */
    @NonNull
    public final View bottomSausage;

    @NonNull
    public final TextView city;

    @NonNull
    public final ConstraintLayout content;

    /**
     * Second ConstraintLayout, looked up separately from content; each must carry its own ID in
     * the layout.
     */
    @NonNull
    public final ConstraintLayout lockedContainer;

    @NonNull
    public final TextView name;

    @NonNull
    public final Button open;

    @NonNull
    public final ImageView toggleSwipeMenu;

    @NonNull
    public final View topSausage;

    /**
     * Must be a Badge or a subclass of it, or bind throws ClassCastException on this lookup.
     */
    @NonNull
    public final Badge unreadCount;

    /**
     * An ImageView here, while userStatusInBlurredContainer is a plain View, so the two status
     * views are held to different type rules.
     */
    @NonNull
    public final ImageView userStatus;

    @NonNull
    public final View userStatusInBlurredContainer;

    /**
     * Private; only bind calls it, after all sixteen lookups succeed, so every field is non-null.
     * The argument order must match these parameters one for one.
     */
    private ItemNotificationBinding(@NonNull FrameLayout rootView,
            @NonNull DrawableNearlyTextView actionChat,
            @NonNull DrawableNearlyTextView actionDelete, @NonNull TextView age,
            @NonNull ImageView avatar, @NonNull ImageView blurredAvatar,
            @NonNull View bottomSausage, @NonNull TextView city,
            @NonNull ConstraintLayout content, @NonNull ConstraintLayout lockedContainer,
            @NonNull TextView name, @NonNull Button open, @NonNull ImageView toggleSwipeMenu,
            @NonNull View topSausage, @NonNull Badge unreadCount, @NonNull ImageView userStatus,
            @NonNull View userStatusInBlurredContainer) {
        this.rootView = rootView;
        this.actionChat = actionChat;
        this.actionDelete = actionDelete;
        this.age = age;
        this.avatar = avatar;
        this.blurredAvatar = blurredAvatar;
        this.bottomSausage = bottomSausage;
        this.city = city;
        this.content = content;
        this.lockedContainer = lockedContainer;
        this.name = name;
        this.open = open;
        this.toggleSwipeMenu = toggleSwipeMenu;
        this.topSausage = topSausage;
        this.unreadCount = unreadCount;
        this.userStatus = userStatus;
        this.userStatusInBlurredContainer = userStatusInBlurredContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent lends only layout params; attaching is done separately and needs a non-null
        // parent when requested.
        View root = inflater.inflate(R.layout.item_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNotificationBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        // Each call to bind walks the view tree once per child, sixteen times in all. The lookup
        // order fixes which ID the error names. For example, if both lockedContainer and open are
        // missing, lockedContainer is checked ninth and open eleventh, so the message names
        // lockedContainer.
        missingId: {
            id = R.id.actionChat;
            // Searches only below the root and returns null if the root is not a ViewGroup. A
            // match of the wrong class throws ClassCastException at this assignment.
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

            id = R.id.blurredAvatar;
            ImageView blurredAvatar = ViewBindings.findChildViewById(rootView, id);
            if (blurredAvatar == null) {
                break missingId;
            }

            id = R.id.bottomSausage;
            View bottomSausage = ViewBindings.findChildViewById(rootView, id);
            if (bottomSausage == null) {
                break missingId;
            }

            id = R.id.city;
            TextView city = ViewBindings.findChildViewById(rootView, id);
            if (city == null) {
                break missingId;
            }

            id = R.id.content;
            // Must be a ConstraintLayout; it has the same type as lockedContainer but a different
            // ID.
            ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.lockedContainer;
            ConstraintLayout lockedContainer = ViewBindings.findChildViewById(rootView, id);
            if (lockedContainer == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.open;
            // Must be a Button or a subclass of it, or this assignment throws ClassCastException.
            Button open = ViewBindings.findChildViewById(rootView, id);
            if (open == null) {
                break missingId;
            }

            id = R.id.toggleSwipeMenu;
            ImageView toggleSwipeMenu = ViewBindings.findChildViewById(rootView, id);
            if (toggleSwipeMenu == null) {
                break missingId;
            }

            id = R.id.topSausage;
            View topSausage = ViewBindings.findChildViewById(rootView, id);
            if (topSausage == null) {
                break missingId;
            }

            id = R.id.unreadCount;
            Badge unreadCount = ViewBindings.findChildViewById(rootView, id);
            if (unreadCount == null) {
                break missingId;
            }

            id = R.id.userStatus;
            ImageView userStatus = ViewBindings.findChildViewById(rootView, id);
            if (userStatus == null) {
                break missingId;
            }

            id = R.id.userStatusInBlurredContainer;
            // Last lookup, so its absence is reported only when the other fifteen were found.
            View userStatusInBlurredContainer = ViewBindings.findChildViewById(rootView, id);
            if (userStatusInBlurredContainer == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a FrameLayout, even when every child
            // was found.
            return new ItemNotificationBinding((FrameLayout) rootView, actionChat, actionDelete, age,
                    avatar, blurredAvatar, bottomSausage, city, content, lockedContainer, name,
                    open, toggleSwipeMenu, topSausage, unreadCount, userStatus,
                    userStatusInBlurredContainer);
        }
        // id holds the ID from the step that broke out, turned into its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
