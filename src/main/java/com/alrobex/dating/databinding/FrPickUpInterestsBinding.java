/*
 * Wraps the pick-up-interests layout, which exposes no child views, so the binding holds only its
 * LinearLayout root. bind does no lookups; it only checks the root for null and casts it.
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

public final class FrPickUpInterestsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FrPickUpInterestsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrPickUpInterestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrPickUpInterestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps parent layout params without attaching; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fr_pick_up_interests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrPickUpInterestsBinding bind(@NonNull View rootView) {
    // With nothing to look up, a null root fails here with a message naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the root element to be a LinearLayout; any other type throws
    // ClassCastException.
    return new FrPickUpInterestsBinding((LinearLayout) rootView);
  }
}
