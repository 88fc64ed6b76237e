/*
 * Binds a layout whose root is itself a SelectiveImage. It exposes no child fields, so getRoot is
 * the only way to reach the view.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrobex.dating.R;
import com.alrobex.ui.views.SelectiveImage;

public final class LayoutSelectiveImageBinding implements ViewBinding {
  @NonNull
  private final SelectiveImage rootView;

  private LayoutSelectiveImageBinding(@NonNull SelectiveImage rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SelectiveImage getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectiveImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectiveImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent only supplies layout params, and a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_selective_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectiveImageBinding bind(@NonNull View rootView) {
    // No child lookup runs here, and casting null succeeds, so without this check a null root
    // would be stored silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root passed in is not a SelectiveImage.
    return new LayoutSelectiveImageBinding((SelectiveImage) rootView);
  }
}
