/*
 * Binds a social-info editing section: a FrameLayout root with a ChipGroup and a title TextView.
 * bind finds both by ID in that order, throws with the resource name of the first one absent, and
 * otherwise returns a binding holding them.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.alrobex.dating.R;

public final class LayoutEditSocialInfoItemBinding implements ViewBinding {

  private final FrameLayout rootView;

  public final ChipGroup chipGroup;

  public final TextView title;

  private LayoutEditSocialInfoItemBinding(FrameLayout rootView, ChipGroup chipGroup,
      TextView title) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.title = title;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LayoutEditSocialInfoItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutEditSocialInfoItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attach false keeps the returned view the FrameLayout root; addView for attachToParent throws
    // if parent is null.
    View root = inflater.inflate(R.layout.layout_edit_social_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutEditSocialInfoItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutEditSocialInfoItemBinding((FrameLayout) rootView, chipGroup, title);
    }
    // If chipGroup is missing, id still holds its ID here and title is never looked up; the name
    // is resolved through the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
