/*
 * Wraps a layout whose root is a CollapsibleChecker and returns that view from getRoot; both
 * inflate overloads inflate the layout and hand the root to bind, which throws on null and casts.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.alrobex.dating.R;
import com.alrobex.ui.views.CollapsibleChecker;

public final class LayoutColapsibleCheckerBinding implements ViewBinding {

  private final CollapsibleChecker rootView;

  private LayoutColapsibleCheckerBinding(CollapsibleChecker rootView) {
    this.rootView = rootView;
  }

  @Override
  public CollapsibleChecker getRoot() {
    return rootView;
  }

  public static LayoutColapsibleCheckerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutColapsibleCheckerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout root that bind expects;
    // attachToParent adds it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_colapsible_checker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutColapsibleCheckerBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutColapsibleCheckerBinding((CollapsibleChecker) rootView);
  }
}
