/*
 * Binds the item_photo_path layout, a ConstraintLayout, to a ShapeableImageView photo and an
 * ImageView remove. inflate creates the tree and calls bind. bind finds both children in order and
 * throws a NullPointerException naming the first id it cannot find.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.alrobex.dating.R;

public final class ItemPhotoPathBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field is typed ShapeableImageView, so the layout's photo view must be that class or a
   * subclass; otherwise bind throws ClassCastException.
   */
  @NonNull
  public final ShapeableImageView photo;

  @NonNull
  public final ImageView remove;

  private ItemPhotoPathBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView photo, @NonNull ImageView remove) {
    this.rootView = rootView;
    this.photo = photo;
    this.remove = remove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoPathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, and the next lines attach only on request. A null
    // parent with a true flag throws.
    View root = inflater.inflate(R.layout.item_photo_path, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoPathBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break reports photo if both views are missing, because
    // photo is checked first.
    missingId: {
      id = R.id.photo;
      ShapeableImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.remove;
      ImageView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after both children resolve.
      return new ItemPhotoPathBinding((ConstraintLayout) rootView, photo, remove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
