/*
 * Binds the badge layout, exposing a count TextView and a plain View named collapse. inflate adds
 * the layout's views to the given parent and binds the parent itself. The parent becomes the root
 * and must not be null.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class ViewBadgeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Held as a plain View, so a view of any type with this id satisfies the lookup.
   */
  @NonNull
  public final View collapse;

  @NonNull
  public final TextView count;

  private ViewBadgeBinding(@NonNull View rootView, @NonNull View collapse,
      @NonNull TextView count) {
    this.rootView = rootView;
    this.collapse = collapse;
    this.count = count;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_badge, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewBadgeBinding bind(@NonNull View rootView) {
    // Order matters only for the error message. collapse is checked first, so if both views are
    // missing the exception names collapse.
    int id;
    missingId: {
      id = R.id.collapse;
      View collapse = ViewBindings.findChildViewById(rootView, id);
      if (collapse == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      return new ViewBadgeBinding(rootView, collapse, count);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
