/*
 * Binds the four children of the item_card_photo layout to typed final fields under a FrameLayout
 * root. Both inflate overloads inflate the layout and pass its root to bind. bind looks up
 * lockName, photo, privatePhotoContainer and upgradeToView in that order and builds the binding
 * only if all four are present. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

/**
 * item_card_photo.xml
 */
public final class ItemCardPhotoBinding implements ViewBinding {
    /**
     * Root returned by getRoot. bind casts the given view to FrameLayout, so any other root type
     * fails with a ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView lockName;

    @NonNull
    public final ImageView photo;

    @NonNull
    public final LinearLayout privatePhotoContainer;

    @NonNull
    public final Button upgradeToView;

    /**
     * Private, so instances come only from bind after all four lookups returned views. None of the
     * final fields can be null.
     */
    private ItemCardPhotoBinding(@NonNull FrameLayout rootView, @NonNull TextView lockName,
            @NonNull ImageView photo, @NonNull LinearLayout privatePhotoContainer,
            @NonNull Button upgradeToView) {
        this.rootView = rootView;
        this.lockName = lockName;
        this.photo = photo;
        this.privatePhotoContainer = privatePhotoContainer;
        this.upgradeToView = upgradeToView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to passing a null parent and false, so the root is detached and gets no parent
     * layout params.
     */
    @NonNull
    public static ItemCardPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCardPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so that the layout's own root is returned for bind.
        // Attaching to the parent, when asked, follows separately.
        View root = inflater.inflate(R.layout.item_card_photo, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCardPhotoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each step stores its id before searching, so a break leaves id naming the absent view.
        // If photo is missing, for example, the message names photo and the last two lookups are
        // skipped.
        missingId: {
            id = R.id.lockName;
            TextView lockName = ViewBindings.findChildViewById(rootView, id);
            if (lockName == null) {
                break missingId;
            }

            id = R.id.photo;
            ImageView photo = ViewBindings.findChildViewById(rootView, id);
            if (photo == null) {
                break missingId;
            }

            id = R.id.privatePhotoContainer;
            LinearLayout privatePhotoContainer = ViewBindings.findChildViewById(rootView, id);
            if (privatePhotoContainer == null) {
                break missingId;
            }

            id = R.id.upgradeToView;
            Button upgradeToView = ViewBindings.findChildViewById(rootView, id);
            if (upgradeToView == null) {
                break missingId;
            }

            // Reached only after all four children were found. The root is cast last.
            return new ItemCardPhotoBinding((FrameLayout) rootView, lockName, photo,
                    privatePhotoContainer, upgradeToView);
        }
        // Runs only after a break. The numeric id is resolved to its resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
