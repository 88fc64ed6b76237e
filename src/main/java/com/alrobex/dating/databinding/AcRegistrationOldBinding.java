/*
 * Binding for the ac_registration_old layout that exposes only its CoordinatorLayout root. It
 * looks up no child views, so bind cannot fail on a missing id.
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

public final class AcRegistrationOldBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private AcRegistrationOldBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcRegistrationOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcRegistrationOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac_registration_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcRegistrationOldBinding bind(@NonNull View rootView) {
    // A cast of null succeeds, so without this check a null root would be stored silently. With
    // it, bind fails at once with an exception naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a CoordinatorLayout.
    return new AcRegistrationOldBinding((CoordinatorLayout) rootView);
  }
}
