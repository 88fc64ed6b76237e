/*
 * Wraps the item_select_folder layout, whose root is a CardView holding an image and two
 * TextViews. inflate builds the layout and passes its root to bind. bind finds
 * select_folder_image, select_folder_name and select_folder_photos_count in that order and stores
 * them as camel-case fields. It then returns the binding, or throws NullPointerException naming
 * the first id it cannot find.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;
import com.alrobex.ui.views.SquareImageView;

public final class ItemSelectFolderBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Typed as SquareImageView, so the view with this id in the layout must be that class, or bind
     * throws ClassCastException at the lookup.
     */
    @NonNull
    public final SquareImageView selectFolderImage;

    @NonNull
    public final TextView selectFolderName;

    @NonNull
    public final TextView selectFolderPhotosCount;

    private ItemSelectFolderBinding(@NonNull CardView rootView,
            @NonNull SquareImageView selectFolderImage, @NonNull TextView selectFolderName,
            @NonNull TextView selectFolderPhotosCount) {
        this.rootView = rootView;
        this.selectFolderImage = selectFolderImage;
        this.selectFolderName = selectFolderName;
        this.selectFolderPhotosCount = selectFolderPhotosCount;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectFolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null /* root */, false);
    }

    @NonNull
    public static ItemSelectFolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Using parent with attachToRoot false gives the root layout params from parent without
        // adding it. The next check adds the view only when asked, and then parent must not be
        // null.
        View root = inflater.inflate(R.layout.item_select_folder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectFolderBinding bind(@NonNull View rootView) {
        int id;
        // For example, if the image and name are found but select_folder_photos_count is not, id
        // ends as R.id.select_folder_photos_count and that name is reported.
        missingId: {
            id = R.id.select_folder_image;
            SquareImageView selectFolderImage = ViewBindings.findChildViewById(rootView, id);
            if (selectFolderImage == null) {
                break missingId;
            }

            id = R.id.select_folder_name;
            TextView selectFolderName = ViewBindings.findChildViewById(rootView, id);
            if (selectFolderName == null) {
                break missingId;
            }

            id = R.id.select_folder_photos_count;
            TextView selectFolderPhotosCount = ViewBindings.findChildViewById(rootView, id);
            if (selectFolderPhotosCount == null) {
                break missingId;
            }

            // The root must be a CardView, or this cast throws ClassCastException.
            return new ItemSelectFolderBinding((CardView) rootView, selectFolderImage,
                    selectFolderName, selectFolderPhotosCount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
