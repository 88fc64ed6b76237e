/*
 * Gives typed access to a profile row whose ConstraintLayout root is also exposed as container,
 * alongside an edit ImageView and two TextViews for a label and a value. The inflate overloads
 * inflate the layout, optionally attach it, and call bind. bind casts the root, then checks the
 * three children in order and throws an exception naming the first one it cannot find.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class LayoutMyProfileItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root view itself, not a separate child, because bind fills it by casting
   * rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView myProfileEdit;

  @NonNull
  public final TextView myProfileLabel;

  @NonNull
  public final TextView myProfileValue;

  private LayoutMyProfileItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView myProfileEdit,
      @NonNull TextView myProfileLabel, @NonNull TextView myProfileValue) {
    this.rootView = rootView;
    this.container = container;
    this.myProfileEdit = myProfileEdit;
    this.myProfileLabel = myProfileLabel;
    this.myProfileValue = myProfileValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent used only for layout params, and is attached
    // solely by the check below.
    View root = inflater.inflate(R.layout.layout_my_profile_item, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyProfileItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting first means a root of any other class throws ClassCastException at once, before
      // any child is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The children are searched as my_profile_edit, myProfileLabel, then myProfileValue, and id
      // keeps the last id tried. For example, a row with no value view breaks out with id equal to
      // R.id.myProfileValue.
      id = R.id.my_profile_edit;
      ImageView myProfileEdit = ViewBindings.findChildViewById(rootView, id);
      if (myProfileEdit == null) {
        break missingId;
      }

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

      // container and the cast rootView are the same object, so getRoot() and container return one
      // view.
      return new LayoutMyProfileItemBinding((ConstraintLayout) rootView, container, myProfileEdit,
          myProfileLabel, myProfileValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
