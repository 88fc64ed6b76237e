/*
 * Binding for the ac_splash_loading_screen layout that exposes only its FrameLayout root. No child
 * views are looked up, so a root of the right type is the only requirement.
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

public final class AcSplashLoadingScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private AcSplashLoadingScreenBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcSplashLoadingScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcSplashLoadingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac_splash_loading_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcSplashLoadingScreenBinding bind(@NonNull View rootView) {
    // Casting null would succeed and store a null root, so a null argument is rejected here with
    // an exception naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root element is not a FrameLayout.
    return new AcSplashLoadingScreenBinding((FrameLayout) rootView);
  }
}
