/*
 * Binds the custom notification layout: a LinearLayout root with two ImageViews and two TextViews
 * exposed as public final fields. The fields carry no nullness annotations, but bind constructs
 * the binding only when all four were found, so none of them is null.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class LayoutCustomNotificationBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final ImageView icon;

  public final TextView message;

  public final TextView name;

  public final ImageView photo;

  private LayoutCustomNotificationBinding(LinearLayout rootView, ImageView icon, TextView message,
      TextView name, ImageView photo) {
    this.rootView = rootView;
    this.icon = icon;
    this.message = message;
    this.name = name;
    this.photo = photo;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutCustomNotificationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutCustomNotificationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attach false makes the returned view the layout's own LinearLayout; addView runs only for
    // attachToParent and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_custom_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutCustomNotificationBinding bind(View rootView) {
    int id;
    // Lookups run in the order icon, message, name, photo; the first null breaks out with id still
    // holding that view's ID.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      return new LayoutCustomNotificationBinding((LinearLayout) rootView, icon, message, name,
          photo);
    }
    // Maps the ID to its resource name for the exception text; a missing photo view, for example,
    // is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
