/*
 * Wraps the photo-requirements layout, which exposes no child views, so the binding holds only its
 * CoordinatorLayout root. inflate builds the tree, attaches it on request and passes it to bind,
 * which just checks and casts the root.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.alrobex.dating.R;

public final class FrPhotoRequirementsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private FrPhotoRequirementsBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrPhotoRequirementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrPhotoRequirementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps parent layout params without attaching; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fr_photo_requirements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrPhotoRequirementsBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root fails here with a message naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the root element to be a CoordinatorLayout.
    return new FrPhotoRequirementsBinding((CoordinatorLayout) rootView);
  }
}
