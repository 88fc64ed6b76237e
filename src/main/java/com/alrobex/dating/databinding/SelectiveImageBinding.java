/*
 * Wraps a layout whose root view is itself a SelectiveImage and gives typed access to it. Both
 * inflate overloads build the view and end in bind, and bind also accepts a view that was inflated
 * elsewhere; the binding holds nothing but that root.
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

public final class SelectiveImageBinding implements ViewBinding {
  @NonNull
  private final SelectiveImage rootView;

  private SelectiveImageBinding(@NonNull SelectiveImage rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public SelectiveImage getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectiveImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectiveImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false and added by hand afterwards, so the
    // returned root is always the inflated view and never the parent. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.selective_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectiveImageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a SelectiveImage.
    return new SelectiveImageBinding((SelectiveImage) rootView);
  }
}
