/*
 * Wraps the interest chip layout, whose root is a Material Chip. Nothing else is looked up, and
 * getRoot returns that chip. inflate builds it from the resource, and bind only checks for null
 * and casts.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.alrobex.dating.R;

public final class LayoutChipInterestBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private LayoutChipInterestBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChipInterestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChipInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the chip takes parent's layout params without being added. It is
    // added only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_chip_interest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChipInterestBinding bind(@NonNull View rootView) {
    // A null rootView fails here with a message naming it. A view that is not a Chip fails at the
    // cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutChipInterestBinding((Chip) rootView);
  }
}
