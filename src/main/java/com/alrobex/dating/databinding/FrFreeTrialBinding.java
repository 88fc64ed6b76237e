/*
 * Binds the fr_free_trial layout, whose only bound view is its FrameLayout root, so the binding
 * carries no child fields and bind performs no ID lookups. inflate creates the tree, optionally
 * attaches it, and passes it to bind.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrobex.dating.R;

public final class FrFreeTrialBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FrFreeTrialBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrFreeTrialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrFreeTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fr_free_trial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrFreeTrialBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root is rejected here with a
    // NullPointerException naming the parameter, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FrFreeTrialBinding((FrameLayout) rootView);
  }
}
