/*
 * Wraps an inflated CollapsibleChecker root so callers get it already typed. inflate loads the
 * layout and passes it to bind, which only checks the root and casts it.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrobex.dating.R;
import com.alrobex.ui.views.CollapsibleChecker;

public final class ColapsibleCheckerBinding implements ViewBinding {
  @NonNull
  private final CollapsibleChecker rootView;

  private ColapsibleCheckerBinding(@NonNull CollapsibleChecker rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CollapsibleChecker getRoot() {
    return rootView;
  }

  @NonNull
  public static ColapsibleCheckerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColapsibleCheckerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes resolve against it, and attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.colapsible_checker, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColapsibleCheckerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with ClassCastException.
    return new ColapsibleCheckerBinding((CollapsibleChecker) rootView);
  }
}
