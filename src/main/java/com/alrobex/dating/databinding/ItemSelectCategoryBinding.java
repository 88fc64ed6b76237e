/*
 * Wraps the item_select_category layout: a LinearLayout root holding one TextView with id
 * category. inflate builds the layout and passes it to bind. bind finds category and returns the
 * binding, or throws NullPointerException with the id's resource name if it is absent.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class ItemSelectCategoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView category;

    private ItemSelectCategoryBinding(@NonNull LinearLayout rootView, @NonNull TextView category) {
        this.rootView = rootView;
        this.category = category;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null /* root */, false);
    }

    @NonNull
    public static ItemSelectCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent gives layout params only. When attachToParent is true the view is added below,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_select_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectCategoryBinding bind(@NonNull View rootView) {
        int id;
        // There is only one lookup, so a break here always means category was not found.
        missingId: {
            id = R.id.category;
            TextView category = ViewBindings.findChildViewById(rootView, id);
            if (category == null) {
                break missingId;
            }

            // A root that is not a LinearLayout makes this cast throw ClassCastException.
            return new ItemSelectCategoryBinding((LinearLayout) rootView, category);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
