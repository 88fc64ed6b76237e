/*
 * Binds one advanced filter criterion row: a ConstraintLayout root with an add ImageView, colon,
 * title and value TextViews, and a plain divider view. bind resolves the five children by ID in a
 * fixed order. It either returns a binding holding all of them or throws naming the first one
 * absent.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class LayoutFilterAdvancedCriteriaItemBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final ImageView add;

  public final TextView colon;

  /**
   * Plain View type, so the lookup accepts any view class bearing this ID.
   */
  public final View divider;

  public final TextView title;

  public final TextView value;

  private LayoutFilterAdvancedCriteriaItemBinding(ConstraintLayout rootView, ImageView add,
      TextView colon, View divider, TextView title, TextView value) {
    this.rootView = rootView;
    this.add = add;
    this.colon = colon;
    this.divider = divider;
    this.title = title;
    this.value = value;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutFilterAdvancedCriteriaItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutFilterAdvancedCriteriaItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Detached inflation makes the returned view the ConstraintLayout root; parent, if given, only
    // lends layout parameters unless attachToParent adds the view, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_filter_advanced_criteria_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutFilterAdvancedCriteriaItemBinding bind(View rootView) {
    int id;
    // Each id assignment precedes its lookup, so a break leaves id at the missing child's ID; a
    // layout without the colon view, for example, stops at that step and never looks up divider,
    // title or value.
    missingId: {
      id = R.id.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.colon;
      TextView colon = ViewBindings.findChildViewById(rootView, id);
      if (colon == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new LayoutFilterAdvancedCriteriaItemBinding((ConstraintLayout) rootView, add, colon,
          divider, title, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
