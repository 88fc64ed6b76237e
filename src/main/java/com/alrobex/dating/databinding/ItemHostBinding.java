/*
 * Binds the item_host layout, whose root is a Chip with no child lookups. bind casts the root once
 * and stores that same object both as the root and as host. Callers can reach it through either
 * reference.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.alrobex.dating.R;

public final class ItemHostBinding implements ViewBinding {
    @NonNull
    private final Chip rootView;

    /**
     * Same object as rootView, not a child view; both come from the single argument to bind.
     */
    @NonNull
    public final Chip host;

    private ItemHostBinding(@NonNull Chip rootView, @NonNull Chip host) {
        this.rootView = rootView;
        this.host = host;
    }

    @Override
    @NonNull
    public Chip getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done separately, and only when asked; attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_host, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHostBinding bind(@NonNull View rootView) {
        // Guards explicitly so a null argument fails with the argument's name rather than at the
        // cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No ID lookup is needed. A root that is not a Chip fails here with ClassCastException
        // rather than a missing-view error.
        Chip host = (Chip) rootView;

        return new ItemHostBinding((Chip) rootView, host);
    }
}
