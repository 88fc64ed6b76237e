/*
 * Wraps one inflated photo-selection item whose root is a FrameLayout and gives typed access to
 * its checked icon, its unchecked icon and its photo image. Both inflate overloads end in bind,
 * and bind can also be called on a view that already exists. bind looks each child up once and
 * keeps it in a final field, so later reads do no searching.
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
import com.alrobex.ui.views.SquareImageView;

public final class ItemSelectPhotosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView photoChecked;

  @NonNull
  public final SquareImageView photoImage;

  @NonNull
  public final ImageView photoUnchecked;

  private ItemSelectPhotosBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView photoChecked, @NonNull SquareImageView photoImage,
      @NonNull ImageView photoUnchecked) {
    this.rootView = rootView;
    this.photoChecked = photoChecked;
    this.photoImage = photoImage;
    this.photoUnchecked = photoUnchecked;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false, so parent only supplies layout params.
    // Attaching is done just below, which means passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_select_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectPhotosBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one is reported by its resource name.
    int id;
    // id always holds the ID of the lookup being tried, so breaking out names the first missing
    // child. For example, if photo_checked is found but photo_image is not, the message carries
    // photo_image's resource name and photo_unchecked is never searched.
    missingId: {
      id = R.id.photo_checked;
      ImageView photoChecked = ViewBindings.findChildViewById(rootView, id);
      if (photoChecked == null) {
        break missingId;
      }

      id = R.id.photo_image;
      SquareImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.photo_unchecked;
      ImageView photoUnchecked = ViewBindings.findChildViewById(rootView, id);
      if (photoUnchecked == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a FrameLayout, even when
      // every child was found.
      return new ItemSelectPhotosBinding((FrameLayout) rootView, photoChecked, photoImage,
          photoUnchecked);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
