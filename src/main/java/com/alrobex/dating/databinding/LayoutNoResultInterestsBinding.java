/*
 * Wraps the FrameLayout root of the interests no-result layout, with no child fields. inflate
 * inflates that root, adds it to a parent only when asked, and then binds it.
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

public final class LayoutNoResultInterestsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutNoResultInterestsBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoResultInterestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false keeps the inflater from adding the view. The optional
   * addView does that instead, and it needs a non-null parent.
   */
  @NonNull
  public static LayoutNoResultInterestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_no_result_interests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoResultInterestsBinding bind(@NonNull View rootView) {
    // @NonNull is only a lint hint, so a null argument is rejected here with an exception that
    // names rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than FrameLayout throws ClassCastException at this cast.
    return new LayoutNoResultInterestsBinding((FrameLayout) rootView);
  }
}
