/*
 * Binds the item_partner_photos_tiles layout: a FrameLayout root with a lock container and a
 * SquareImageView photo. inflate builds the tree and passes its root to bind. bind looks up both
 * children by ID and returns the binding, or throws naming the first missing ID.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;
import com.alrobex.ui.views.SquareImageView;

public final class ItemPartnerPhotosTilesBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Looked up by R.id.lock_container; the field name differs from the ID name, so errors show
     * lock_container.
     */
    @NonNull
    public final FrameLayout lockContainer;

    /**
     * Must be a SquareImageView or a subclass of it; another class under this ID throws
     * ClassCastException.
     */
    @NonNull
    public final SquareImageView photo;

    private ItemPartnerPhotosTilesBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout lockContainer, @NonNull SquareImageView photo) {
        this.rootView = rootView;
        this.lockContainer = lockContainer;
        this.photo = photo;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPartnerPhotosTilesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPartnerPhotosTilesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment happens separately; attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_partner_photos_tiles, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPartnerPhotosTilesBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        // lock_container is checked before photo, so when both are absent the message names
        // lock_container.
        missingId: {
            id = R.id.lock_container;
            // Searches descendants of the root, not the root itself, and yields null if the root
            // is not a ViewGroup.
            FrameLayout lockContainer = ViewBindings.findChildViewById(rootView, id);
            if (lockContainer == null) {
                break missingId;
            }

            id = R.id.photo;
            SquareImageView photo = ViewBindings.findChildViewById(rootView, id);
            if (photo == null) {
                break missingId;
            }

            // Reached only when both children exist. Throws ClassCastException if the root is not
            // a FrameLayout.
            return new ItemPartnerPhotosTilesBinding((FrameLayout) rootView, lockContainer, photo);
        }
        // id holds whichever ID failed, turned into its full resource name such as
        // com.alrobex.dating:id/lock_container.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
