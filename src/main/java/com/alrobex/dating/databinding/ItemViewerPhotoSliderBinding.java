/*
 * Wraps a slider photo item whose inflated root is itself a PhotoView, so bind needs no child
 * lookups. Both inflate overloads end in bind, which stores the same view as both the root and
 * photo.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.alrobex.dating.R;

public final class ItemViewerPhotoSliderBinding implements ViewBinding {
  @NonNull
  private final PhotoView rootView;

  @NonNull
  public final PhotoView photo;

  private ItemViewerPhotoSliderBinding(@NonNull PhotoView rootView, @NonNull PhotoView photo) {
    this.rootView = rootView;
    this.photo = photo;
  }

  @Override
  @NonNull
  public PhotoView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewerPhotoSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewerPhotoSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given attach false so parent only supplies layout params. Attaching is done
    // with addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_viewer_photo_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewerPhotoSliderBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException named "rootView" before the casts are reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting to PhotoView throws ClassCastException if the layout's root is some other view type.
    PhotoView photo = (PhotoView) rootView;

    return new ItemViewerPhotoSliderBinding((PhotoView) rootView, photo);
  }
}
