/*
 * Wraps the item_profile_photo_stub layout, a FrameLayout root holding one ImageView with id stub.
 * inflate builds the layout and hands its root to bind. bind finds stub and returns the binding,
 * or throws NullPointerException naming the id if stub is absent.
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

public final class ItemProfilePhotoStubBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView stub;

    private ItemProfilePhotoStubBinding(@NonNull FrameLayout rootView, @NonNull ImageView stub) {
        this.rootView = rootView;
        this.stub = stub;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProfilePhotoStubBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null /* root */, false);
    }

    @NonNull
    public static ItemProfilePhotoStubBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only supplies layout params here. The view is added to it below only
        // when attachToParent is true, and that case requires a non-null parent.
        View root = inflater.inflate(R.layout.item_profile_photo_stub, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProfilePhotoStubBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.stub;
            ImageView stub = ViewBindings.findChildViewById(rootView, id);
            if (stub == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a FrameLayout.
            return new ItemProfilePhotoStubBinding((FrameLayout) rootView, stub);
        }
        // Reached only after the break above, so id is R.id.stub.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
