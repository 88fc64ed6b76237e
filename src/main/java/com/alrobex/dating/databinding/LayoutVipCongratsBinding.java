/*
 * Binds the VIP congratulations layout, which exposes no child views, so the binding only carries
 * its LinearLayout root. Both inflate overloads inflate without attaching, optionally add the root
 * to the parent, and pass it to bind.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrobex.dating.R;

public final class LayoutVipCongratsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutVipCongratsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipCongratsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipCongratsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_vip_congrats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipCongratsBinding bind(@NonNull View rootView) {
    // There are no child lookups, so there is no missing-id path. The only checks are this
    // explicit null test and the LinearLayout cast, which throws ClassCastException for any other
    // root type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutVipCongratsBinding((LinearLayout) rootView);
  }
}
