/*
 * Holds a layout whose root is a single Chip and returns it from getRoot; both inflate overloads
 * end in bind, which rejects a null view and casts the root to Chip.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.alrobex.dating.R;

public final class LayoutChipUserPersonalInfoBinding implements ViewBinding {

  private final Chip rootView;

  private LayoutChipUserPersonalInfoBinding(Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  public Chip getRoot() {
    return rootView;
  }

  public static LayoutChipUserPersonalInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutChipUserPersonalInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters;
    // attachToParent adds the view afterwards, which throws if parent is null.
    View root = inflater.inflate(R.layout.layout_chip_user_personal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutChipUserPersonalInfoBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with ClassCastException.
    return new LayoutChipUserPersonalInfoBinding((Chip) rootView);
  }
}
