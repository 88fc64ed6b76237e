/*
 * Binds the bottom_sheet_user_report layout: a ConstraintLayout root, a title TextView and a
 * userReportsLayout LinearLayout. Both inflate methods build the tree and then call bind. bind
 * resolves title first and then userReportsLayout, and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class BottomSheetUserReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout userReportsLayout;

  private BottomSheetUserReportBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull LinearLayout userReportsLayout) {
    this.rootView = rootView;
    this.title = title;
    this.userReportsLayout = userReportsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetUserReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetUserReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_user_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind always gets the inflated layout root, whether or not it was added to parent.
    return bind(root);
  }

  @NonNull
  public static BottomSheetUserReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      // The lookup searches only the root's descendants, so a title id used in other layouts has
      // no effect here.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.userReportsLayout;
      LinearLayout userReportsLayout = ViewBindings.findChildViewById(rootView, id);
      if (userReportsLayout == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new BottomSheetUserReportBinding((ConstraintLayout) rootView, title,
          userReportsLayout);
    }
    // Reached only after a break, and id names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
