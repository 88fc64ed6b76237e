/*
 * Wraps the fr_portray_yourself layout, whose LinearLayout root is its only reference; both
 * inflate overloads end in bind, which checks for null and casts.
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

public final class FrPortrayYourselfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FrPortrayYourselfBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrPortrayYourselfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrPortrayYourselfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root, not parent, is returned; attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fr_portray_yourself, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrPortrayYourselfBinding bind(@NonNull View rootView) {
    // Explicit because casting null succeeds in Java, so without this check a null root would
    // yield a binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FrPortrayYourselfBinding((LinearLayout) rootView);
  }
}
