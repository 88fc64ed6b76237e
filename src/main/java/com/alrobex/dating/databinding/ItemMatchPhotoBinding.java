/*
 * Binds the item_match_photo layout: a FrameLayout root holding one required ImageView. inflate
 * builds the tree and passes its root to bind. bind looks up the photo by ID and returns the
 * binding, or throws with the missing ID's resource name.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class ItemMatchPhotoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Descendant of the root with R.id.photo; non-null once bind returns.
     */
    @NonNull
    public final ImageView photo;

    private ItemMatchPhotoBinding(@NonNull FrameLayout rootView, @NonNull ImageView photo) {
        this.rootView = rootView;
        this.photo = photo;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMatchPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMatchPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is handled below, so bind always receives the layout's own root;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_match_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMatchPhotoBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        // Labeled block: a failed lookup breaks out with id still naming the ID that was searched
        // for.
        missingId: {
            id = R.id.photo;
            // Searches below the root only, and yields null if the root is not a ViewGroup. A
            // match of the wrong class throws ClassCastException.
            ImageView photo = ViewBindings.findChildViewById(rootView, id);
            if (photo == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a FrameLayout.
            return new ItemMatchPhotoBinding((FrameLayout) rootView, photo);
        }
        // Turns the numeric ID into its full resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
