/*
 * Binds the cancel-recurring layout. Its LinearLayout root is also exposed as
 * cancelRecurringContainer, alongside a header text view and a description text view found by id.
 * inflate creates the views and bind gathers them; a binding is returned only when both text views
 * exist.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class LayoutCancelRecurringBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cancelRecurringContainer;

  @NonNull
  public final TextView cancelRecurringDescription;

  @NonNull
  public final TextView cancelRecurringHeader;

  private LayoutCancelRecurringBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cancelRecurringContainer,
      @NonNull TextView cancelRecurringDescription, @NonNull TextView cancelRecurringHeader) {
    this.rootView = rootView;
    this.cancelRecurringContainer = cancelRecurringContainer;
    this.cancelRecurringDescription = cancelRecurringDescription;
    this.cancelRecurringHeader = cancelRecurringHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCancelRecurringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCancelRecurringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent gives layout params without adopting the view. The view is
    // added only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_cancel_recurring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCancelRecurringBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The container field is the root itself, so no lookup is needed. A root that is not a
      // LinearLayout throws ClassCastException before either text view is searched.
      LinearLayout cancelRecurringContainer = (LinearLayout) rootView;

      // The description is looked up before the header. If both are absent, the message names
      // cancel_recurring_description.
      id = R.id.cancel_recurring_description;
      TextView cancelRecurringDescription = ViewBindings.findChildViewById(rootView, id);
      if (cancelRecurringDescription == null) {
        break missingId;
      }

      id = R.id.cancel_recurring_header;
      TextView cancelRecurringHeader = ViewBindings.findChildViewById(rootView, id);
      if (cancelRecurringHeader == null) {
        break missingId;
      }

      return new LayoutCancelRecurringBinding((LinearLayout) rootView, cancelRecurringContainer,
          cancelRecurringDescription, cancelRecurringHeader);
    }
    // The id is resolved to its full resource name for the exception text, rather than reported as
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
