/*
 * Holds only the root of the primary full-screen progress layout, which has no bound children.
 * inflate attaches the layout to the given parent and passes that parent to bind, making it the
 * root.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.alrobex.dating.R;

public final class ViewFullScreenProgressPrimaryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewFullScreenProgressPrimaryBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFullScreenProgressPrimaryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Depends on the inflater attaching to parent; the view it returns is ignored.
    inflater.inflate(R.layout.view_full_screen_progress_primary, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewFullScreenProgressPrimaryBinding bind(@NonNull View rootView) {
    // Without this check a null root would be stored without error, because no child lookup
    // dereferences it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewFullScreenProgressPrimaryBinding(rootView);
  }
}
