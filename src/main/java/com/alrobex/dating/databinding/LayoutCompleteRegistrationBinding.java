/*
 * Wraps a layout whose root is a LinearLayout with no child views bound by ID; getRoot returns it,
 * and both inflate overloads end in bind.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.alrobex.dating.R;

public final class LayoutCompleteRegistrationBinding implements ViewBinding {

  private final LinearLayout rootView;

  private LayoutCompleteRegistrationBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutCompleteRegistrationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutCompleteRegistrationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the view the parent's layout parameters without
    // adding it; adding happens only below.
    View root = inflater.inflate(R.layout.layout_complete_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null view throws NullPointerException naming rootView; a root that is not a LinearLayout
   * throws ClassCastException at the cast below.
   */
  public static LayoutCompleteRegistrationBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutCompleteRegistrationBinding((LinearLayout) rootView);
  }
}
