/*
 * Binds a full-screen progress layout that exposes no child views, only its root. inflate adds the
 * layout into the caller's parent and binds that parent, so the root is the parent view. bind
 * accepts any non-null View without checking its type or contents.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.alrobex.dating.R;

public final class ViewFullScreenProgressBlueBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewFullScreenProgressBlueBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFullScreenProgressBlueBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_full_screen_progress_blue, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewFullScreenProgressBlueBinding bind(@NonNull View rootView) {
    // A null root is the only failure bind can report.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewFullScreenProgressBlueBinding(rootView);
  }
}
