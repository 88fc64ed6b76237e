/*
 * Binds a FrameLayout-rooted layout to its two TextViews, description and header, and returns them
 * as final fields. The no-parent inflate delegates to the three-argument form, which inflates and
 * optionally attaches the root, then hands the root to bind. bind resolves the children in a fixed
 * order and turns the first one it cannot find into an exception that names that id.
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

public final class LayoutFilterBasicCriteriaItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView header;

  private LayoutFilterBasicCriteriaItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView description, @NonNull TextView header) {
    this.rootView = rootView;
    this.description = description;
    this.header = header;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterBasicCriteriaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterBasicCriteriaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only uses parent for layout params and
    // the attachToParent flag alone decides whether the view is added.
    View root = inflater.inflate(R.layout.layout_filter_basic_criteria_item, parent, false);
    if (attachToParent) {
      // This is reached only when attachToParent is true, and then a null parent throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterBasicCriteriaItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view it was looking
    // for. For example, if description is found but header is not, id equals R.id.header when the
    // exception message is built.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      return new LayoutFilterBasicCriteriaItemBinding((FrameLayout) rootView, description, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view that could not be found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
