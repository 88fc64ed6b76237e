/*
 * Binds the children of the item_ashley_in_chats layout to typed final fields. inflate produces
 * the layout root, and bind looks up six required children by id in a fixed order. Only when all
 * are found does bind cast the root to ConstraintLayout and build the binding. On the first
 * missing child, bind throws a NullPointerException whose message names that child's resource id.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;
import com.alrobex.ui.views.Badge;

/**
 * item_ashley_in_chats.xml
 */
public final class ItemAshleyInChatsBinding implements ViewBinding {
    /**
     * Root view of the layout, exposed only through getRoot. bind's cast means a root that is not
     * a ConstraintLayout ends in a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final Badge unreadCount;

    @NonNull
    public final ImageView userStatus;

    @NonNull
    public final TextView who;

    /**
     * Private, so instances exist only through bind, after all six lookups returned views. Each
     * field therefore holds a non-null reference that never changes.
     */
    private ItemAshleyInChatsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
            @NonNull TextView name, @NonNull TextView tvSubTitle, @NonNull Badge unreadCount,
            @NonNull ImageView userStatus, @NonNull TextView who) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.name = name;
        this.tvSubTitle = tvSubTitle;
        this.unreadCount = unreadCount;
        this.userStatus = userStatus;
        this.who = who;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false to the other overload, so the inflated root stays detached
     * and has no parent layout params.
     */
    @NonNull
    public static ItemAshleyInChatsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAshleyInChatsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so this returns the item's own root rather than the parent, which
        // bind needs for its lookups. Attaching happens separately when requested.
        View root = inflater.inflate(R.layout.item_ashley_in_chats, parent, false);
        // With attachToParent true, parent must be non-null, because addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAshleyInChatsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // id is set before each search, so a break carries out the id of the view that was not
        // found. For example, if name is present but tvSubTitle is absent, the message names
        // tvSubTitle and unreadCount is never searched.
        missingId: {
            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.tvSubTitle;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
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

            id = R.id.who;
            TextView who = ViewBindings.findChildViewById(rootView, id);
            if (who == null) {
                break missingId;
            }

            // Reached only when avatar, name, tvSubTitle, unreadCount, userStatus and who were all
            // found. The root cast happens last.
            return new ItemAshleyInChatsBinding((ConstraintLayout) rootView, avatar, name, tvSubTitle,
                    unreadCount, userStatus, who);
        }
        // Only runs after a break. It turns the failing numeric id into its resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
