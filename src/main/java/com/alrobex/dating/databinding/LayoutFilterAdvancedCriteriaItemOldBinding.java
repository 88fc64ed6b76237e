/*
 * Wraps a layout whose root is a FrameLayout holding two TextViews, exposing them as the fields
 * hint and title so callers do not look them up by id. Both inflate overloads end in bind, which
 * finds each child once and either returns an instance with every field set or throws, so a
 * returned binding never holds a null view.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class LayoutFilterAdvancedCriteriaItemOldBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView title;

  private LayoutFilterAdvancedCriteriaItemOldBinding(@NonNull FrameLayout rootView,
      @NonNull TextView hint, @NonNull TextView title) {
    this.rootView = rootView;
    this.hint = hint;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterAdvancedCriteriaItemOldBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterAdvancedCriteriaItemOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the parent supply layout params for the
    // root, and attachment is then left to the flag check below.
    View root = inflater.inflate(R.layout.layout_filter_advanced_criteria_item_old, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterAdvancedCriteriaItemOldBinding bind(@NonNull View rootView) {
    // id always holds the id of the last child looked up, so a break out of the labeled block lets
    // the code after it name the child that was missing. hint is checked first, so if both
    // children are absent only hint is reported.
    int id;
    missingId: {
      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a FrameLayout; any other root class fails here with
      // ClassCastException, not with the missing-view error.
      return new LayoutFilterAdvancedCriteriaItemOldBinding((FrameLayout) rootView, hint, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
