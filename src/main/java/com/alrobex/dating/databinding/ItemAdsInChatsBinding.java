/*
 * Binds the children of the item_ads_in_chats layout to typed final fields. inflate produces the
 * layout root and hands it to bind, which checks seven children by id in order and then builds the
 * binding. If a child is missing, bind throws a NullPointerException naming the first id it could
 * not find. The content field is not looked up at all: it is the root itself cast to
 * ConstraintLayout, so content and getRoot return the same object.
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
 * item_ads_in_chats.xml
 */
public final class ItemAdsInChatsBinding implements ViewBinding {
    /**
     * Also stored in content, since bind passes the same cast root for both.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView adsLabel;

    @NonNull
    public final TextView btn;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final ImageView photo;

    /**
     * Kept as a plain View with no narrower type, so only View methods are available on it without
     * a cast.
     */
    @NonNull
    public final View photoBorder;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    @NonNull
    public final Badge unreadCount;

    /**
     * Private, so instances come only from bind after every lookup succeeded. For that reason no
     * field is ever null.
     */
    private ItemAdsInChatsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView adsLabel,
            @NonNull TextView btn, @NonNull ConstraintLayout content, @NonNull ImageView photo,
            @NonNull View photoBorder, @NonNull TextView subtitle, @NonNull TextView title,
            @NonNull Badge unreadCount) {
        this.rootView = rootView;
        this.adsLabel = adsLabel;
        this.btn = btn;
        this.content = content;
        this.photo = photo;
        this.photoBorder = photoBorder;
        this.subtitle = subtitle;
        this.title = title;
        this.unreadCount = unreadCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as passing a null parent and false, so the root is neither given parent layout params
     * nor attached.
     */
    @NonNull
    public static ItemAdsInChatsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAdsInChatsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the item's own root, which bind
        // needs. Attaching, when asked, is done separately below.
        View root = inflater.inflate(R.layout.item_ads_in_chats, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAdsInChatsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each lookup records its id first, so a break leaves id naming the view that was absent.
        // Later lookups are then skipped.
        missingId: {
            id = R.id.adsLabel;
            TextView adsLabel = ViewBindings.findChildViewById(rootView, id);
            if (adsLabel == null) {
                break missingId;
            }

            id = R.id.btn;
            TextView btn = ViewBindings.findChildViewById(rootView, id);
            if (btn == null) {
                break missingId;
            }

            // Taken from the root, not searched for, and id is not updated here. So content can
            // never be the id reported as missing. If the root is not a ConstraintLayout, this
            // cast throws a ClassCastException before photo and the later views are searched.
            ConstraintLayout content = (ConstraintLayout) rootView;

            id = R.id.photo;
            ImageView photo = ViewBindings.findChildViewById(rootView, id);
            if (photo == null) {
                break missingId;
            }

            id = R.id.photoBorder;
            View photoBorder = ViewBindings.findChildViewById(rootView, id);
            if (photoBorder == null) {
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

            id = R.id.unreadCount;
            Badge unreadCount = ViewBindings.findChildViewById(rootView, id);
            if (unreadCount == null) {
                break missingId;
            }

            // Reached only once all seven lookups succeed. The root is passed twice here, once as
            // the root and once as content.
            return new ItemAdsInChatsBinding((ConstraintLayout) rootView, adsLabel, btn, content,
                    photo, photoBorder, subtitle, title, unreadCount);
        }
        // Runs only after a break. The numeric id from the failed step becomes its resource name
        // for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
