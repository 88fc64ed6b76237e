/*
 * Binds the item_partner_profile_lock_photo layout: a ConstraintLayout root with a message
 * TextView, a photo ImageView and a view-photos Button. inflate builds the tree and passes its
 * root to bind. bind resolves the three children in a fixed order and returns a binding only if
 * all exist, otherwise it throws naming the first missing ID.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class ItemPartnerProfileLockPhotoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView msg;

    @NonNull
    public final ImageView photo;

    /**
     * Must be a Button or a subclass of it; a different class under this ID makes bind throw
     * ClassCastException.
     */
    @NonNull
    public final Button viewPhotosBtn;

    /**
     * Private; only bind calls it, after all three lookups succeed, so no field is null.
     */
    private ItemPartnerProfileLockPhotoBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView msg, @NonNull ImageView photo, @NonNull Button viewPhotosBtn) {
        this.rootView = rootView;
        this.msg = msg;
        this.photo = photo;
        this.viewPhotosBtn = viewPhotosBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPartnerProfileLockPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPartnerProfileLockPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; attaching is done below and needs a non-null parent
        // when requested.
        View root = inflater.inflate(R.layout.item_partner_profile_lock_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPartnerProfileLockPhotoBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        // Order is msg, photo, viewPhotosBtn. If photo and viewPhotosBtn are both absent, photo is
        // reported because it is checked second.
        missingId: {
            id = R.id.msg;
            // Searches below the root only, and returns null if the root is not a ViewGroup.
            TextView msg = ViewBindings.findChildViewById(rootView, id);
            if (msg == null) {
                break missingId;
            }

            id = R.id.photo;
            ImageView photo = ViewBindings.findChildViewById(rootView, id);
            if (photo == null) {
                break missingId;
            }

            id = R.id.viewPhotosBtn;
            Button viewPhotosBtn = ViewBindings.findChildViewById(rootView, id);
            if (viewPhotosBtn == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout, even after every
            // child was found.
            return new ItemPartnerProfileLockPhotoBinding((ConstraintLayout) rootView, msg, photo,
                    viewPhotosBtn);
        }
        // id still holds the ID whose lookup failed; it becomes the full resource name in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
