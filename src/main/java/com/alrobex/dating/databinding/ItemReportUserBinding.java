/*
 * Wraps the item_report_user layout, whose root is itself a single TextView, so there are no child
 * lookups. inflate builds it and passes the root to bind, which only checks for null and casts.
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

public final class ItemReportUserBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ItemReportUserBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReportUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null /* root */, false);
    }

    @NonNull
    public static ItemReportUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, if any, supplies layout params only. Attaching happens below, and in that case
        // parent must be non-null.
        View root = inflater.inflate(R.layout.item_report_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReportUserBinding bind(@NonNull View rootView) {
        // The annotation is not enforced at run time, so null is caught here and reported with the
        // parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView throws ClassCastException.
        return new ItemReportUserBinding((TextView) rootView);
    }
}
