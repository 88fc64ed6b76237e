/*
 * Binds the range item layout's label, value text and RangeSeekBar to final fields, and exposes
 * the root ConstraintLayout both as container and through getRoot. inflate inflates without
 * attaching, adds the root to the parent only when asked, then calls bind. bind looks up each
 * child and throws if one is absent, so a returned binding has every field set.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;
import com.alrobex.ui.views.RangeSeekBar;

public final class LayoutMyProfileItemRangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView myProfileLabel;

  @NonNull
  public final TextView myProfileValue;

  @NonNull
  public final RangeSeekBar rangeSeekBar;

  /**
   * Private: only bind creates instances, after checking that every child was found.
   */
  private LayoutMyProfileItemRangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView myProfileLabel,
      @NonNull TextView myProfileValue, @NonNull RangeSeekBar rangeSeekBar) {
    this.rootView = rootView;
    this.container = container;
    this.myProfileLabel = myProfileLabel;
    this.myProfileValue = myProfileValue;
    this.rangeSeekBar = rangeSeekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyProfileItemRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while attachToRoot is false lets the inflater build layout parameters for that
   * parent without adding the view. A true attachToParent with a null parent throws at addView.
   */
  @NonNull
  public static LayoutMyProfileItemRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_my_profile_item_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyProfileItemRangeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // container and rootView end up as the same object. A root of any other type throws
      // ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.myProfileLabel;
      TextView myProfileLabel = ViewBindings.findChildViewById(rootView, id);
      if (myProfileLabel == null) {
        break missingId;
      }

      id = R.id.myProfileValue;
      TextView myProfileValue = ViewBindings.findChildViewById(rootView, id);
      if (myProfileValue == null) {
        break missingId;
      }

      // The seek bar is checked last, so a layout that lacks both it and the label reports only
      // the label's ID.
      id = R.id.rangeSeekBar;
      RangeSeekBar rangeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (rangeSeekBar == null) {
        break missingId;
      }

      return new LayoutMyProfileItemRangeBinding((ConstraintLayout) rootView, container,
          myProfileLabel, myProfileValue, rangeSeekBar);
    }
    // Reached only through a break, when id holds the ID of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
