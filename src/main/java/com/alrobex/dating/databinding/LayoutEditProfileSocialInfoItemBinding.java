/*
 * Binds one social-info row for profile editing: a ConstraintLayout root with a divider view, an
 * edit ImageView, and title and value TextViews. inflate creates the tree, and bind resolves the
 * four children by ID, throwing with the resource name of the first one missing. The resulting
 * binding holds the same views for its whole life.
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

public final class LayoutEditProfileSocialInfoItemBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any view class under this ID is accepted.
   */
  public final View divider;

  public final ImageView edit;

  public final TextView title;

  public final TextView value;

  private LayoutEditProfileSocialInfoItemBinding(ConstraintLayout rootView, View divider,
      ImageView edit, TextView title, TextView value) {
    this.rootView = rootView;
    this.divider = divider;
    this.edit = edit;
    this.title = title;
    this.value = value;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutEditProfileSocialInfoItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutEditProfileSocialInfoItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the returned view is the ConstraintLayout root; attachToParent adds it
    // afterwards and assumes parent is non-null.
    View root = inflater.inflate(R.layout.layout_edit_profile_social_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutEditProfileSocialInfoItemBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the missing child; only a complete
    // set reaches the constructor.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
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

      return new LayoutEditProfileSocialInfoItemBinding((ConstraintLayout) rootView, divider, edit,
          title, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
