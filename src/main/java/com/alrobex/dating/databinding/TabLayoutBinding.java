/*
 * Typed binding for a layout whose root is a TabLayout, exposed both as the root and as the public
 * tabLayout field. The inflate overloads build the view and pass it to bind, which casts it and
 * constructs the binding.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.alrobex.dating.R;

public final class TabLayoutBinding implements ViewBinding {
  @NonNull
  private final TabLayout rootView;

  /**
   * This is the same object as rootView, because the layout's only bound view is its root.
   */
  @NonNull
  public final TabLayout tabLayout;

  private TabLayoutBinding(@NonNull TabLayout rootView, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
  }

  @NonNull
  @Override
  public TabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached manually after inflation, so getRoot returns the TabLayout and not the
    // parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the view is not a TabLayout; both constructor arguments end
    // up as this one instance.
    TabLayout tabLayout = (TabLayout) rootView;

    return new TabLayoutBinding((TabLayout) rootView, tabLayout);
  }
}
