/*
 * Keeps typed references to the views of the item_premium_in_chats layout. inflate creates the
 * layout and passes the new root to bind, and bind can also be called on a view the caller already
 * has. bind finds avatar, smallIcon, subtitle and title by id and reuses the root as content. It
 * either returns a binding with every field set or throws; it never returns a partial binding.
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

public final class ItemPremiumInChatsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final ImageView smallIcon;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    private ItemPremiumInChatsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
            @NonNull ConstraintLayout content, @NonNull ImageView smallIcon, @NonNull TextView subtitle,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.content = content;
        this.smallIcon = smallIcon;
        this.subtitle = subtitle;
        this.title = title;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPremiumInChatsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null /* root */, false);
    }

    @NonNull
    public static ItemPremiumInChatsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the inflater parent with attachToRoot false lets it create layout params from
        // parent without adding the view, so adding stays under the attachToParent check below.
        View root = inflater.inflate(R.layout.item_premium_in_chats, parent, false);
        // With attachToParent true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPremiumInChatsBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it holding the first missing view,
        // checked in the order avatar, smallIcon, subtitle, title.
        missingId: {
            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            // content is not looked up: it is the root itself, so content and getRoot() return the
            // same ConstraintLayout.
            ConstraintLayout content = (ConstraintLayout) rootView;

            id = R.id.smallIcon;
            ImageView smallIcon = ViewBindings.findChildViewById(rootView, id);
            if (smallIcon == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ItemPremiumInChatsBinding((ConstraintLayout) rootView, avatar, content,
                    smallIcon, subtitle, title);
        }
        // getResourceName gives the full name of the missing id, such as package:id/title, for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
