/*
 * Gives typed access to a plan-benefit row: a LinearLayout root holding two TextViews, description
 * and header, and an ImageView, icon. Inflation goes through the three-argument inflate, which may
 * attach the root before passing it to bind. bind looks up the three children in order and builds
 * the binding only if all are present. Otherwise it throws an exception naming the first one it
 * could not find.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class LayoutManagePlanBenefitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView icon;

  private LayoutManagePlanBenefitBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull TextView header, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.description = description;
    this.header = header;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutManagePlanBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutManagePlanBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent affects only the root's layout params and cannot end up
    // holding the view twice.
    View root = inflater.inflate(R.layout.layout_manage_plan_benefit, parent, false);
    if (attachToParent) {
      // Precondition: parent is non-null whenever attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutManagePlanBenefitBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is description, header, icon, and id is reassigned before each search. If
    // only icon is absent, id equals R.id.icon when control leaves the block, and that is the name
    // reported.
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

      id = R.id.icon;
      // The result is assigned to ImageView, so a view of another class under this id fails with
      // ClassCastException instead of reaching the null check.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LayoutManagePlanBenefitBinding((LinearLayout) rootView, description, header, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
