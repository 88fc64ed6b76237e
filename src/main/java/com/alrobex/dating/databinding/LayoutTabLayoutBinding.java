/*
 * Binds a layout whose root is a Material TabLayout. It exposes that root twice, through getRoot
 * and as the tabLayout field, and both hold one object.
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

public final class LayoutTabLayoutBinding implements ViewBinding {
  @NonNull
  private final TabLayout rootView;

  /**
   * Set from the root itself, so it equals getRoot and adds no separate view.
   */
  @NonNull
  public final TabLayout tabLayout;

  private LayoutTabLayoutBinding(@NonNull TabLayout rootView, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public TabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; parent only supplies layout params, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabLayoutBinding bind(@NonNull View rootView) {
    // Casting null succeeds, and no child search runs here, so this explicit check is what rejects
    // a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    TabLayout tabLayout = (TabLayout) rootView;

    return new LayoutTabLayoutBinding((TabLayout) rootView, tabLayout);
  }
}
