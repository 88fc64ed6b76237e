/*
 * Wraps the item_gender layout, whose root is itself a TextView. The binding therefore holds no
 * child references and only exposes that root through getRoot.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrobex.dating.R;

public final class ItemGenderBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ItemGenderBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * detached until the caller adds it somewhere.
     */
    @NonNull
    public static ItemGenderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so bind always receives the layout's
        // own root; parent only lends layout params. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_gender, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGenderBinding bind(@NonNull View rootView) {
        // Checks explicitly despite the annotation, so a null argument fails here with the
        // argument's name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the given view is not a TextView.
        return new ItemGenderBinding((TextView) rootView);
    }
}
