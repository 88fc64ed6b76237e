/*
 * Gives typed access to the reason-selection layout: a CoordinatorLayout root containing one
 * LinearLayout list. The inflate overloads inflate the layout and call bind, which checks for that
 * one child and builds the binding or throws an exception naming the missing ID.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class FrSelectReasonBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Only the list container is bound; any rows inside it are not exposed by this class.
   */
  @NonNull
  public final LinearLayout selectReasonList;

  private FrSelectReasonBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout selectReasonList) {
    this.rootView = rootView;
    this.selectReasonList = selectReasonList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrSelectReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrSelectReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the explicit addView below, which runs only when attachToParent is
    // true and needs parent to be non-null then.
    View root = inflater.inflate(R.layout.fr_select_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrSelectReasonBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.select_reason_list;
      LinearLayout selectReasonList = ViewBindings.findChildViewById(rootView, id);
      if (selectReasonList == null) {
        break missingId;
      }

      // Requires the root to be a CoordinatorLayout or the cast throws.
      return new FrSelectReasonBinding((CoordinatorLayout) rootView, selectReasonList);
    }
    // Only select_reason_list is tried, so it is the only name this message can contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
