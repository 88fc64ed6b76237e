/*
 * Binds a title block layout: a FrameLayout root holding two TextViews, edit and title. Both
 * inflate overloads end in bind, which finds edit first and then title, and stops at the first one
 * missing. The root is cast only after both children are found.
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

public final class LayoutTitleBlockEditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView edit;

  @NonNull
  public final TextView title;

  private LayoutTitleBlockEditBinding(@NonNull FrameLayout rootView, @NonNull TextView edit,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.edit = edit;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBlockEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBlockEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false, so parent only supplies layout params; the addView below attaches
    // the root, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_title_block_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBlockEditBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.edit;
      // A view under this id that is not a TextView throws ClassCastException at this assignment
      // instead of being reported as missing.
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      // If edit is present and title is absent, id is now R.id.title, so the exception names title
      // rather than edit.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type throws ClassCastException after both
      // children were found.
      return new LayoutTitleBlockEditBinding((FrameLayout) rootView, edit, title);
    }
    // getResourceName gives the package:id/entry form of whichever id was last assigned before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
