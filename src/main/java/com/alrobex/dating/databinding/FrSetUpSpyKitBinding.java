/*
 * Gives typed access to the fr_set_up_spy_kit layout: a CoordinatorLayout root with one TextView,
 * cancel. The inflate overloads inflate the layout and call bind, which builds the binding if
 * cancel exists and otherwise throws an exception naming its ID.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class FrSetUpSpyKitBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The only child this binding exposes; nothing else in the layout is reachable through it.
   */
  @NonNull
  public final TextView cancel;

  private FrSetUpSpyKitBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView cancel) {
    this.rootView = rootView;
    this.cancel = cancel;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrSetUpSpyKitBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrSetUpSpyKitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled by the explicit addView below, which runs only when attachToParent is
    // true and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.fr_set_up_spy_kit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrSetUpSpyKitBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a CoordinatorLayout.
      return new FrSetUpSpyKitBinding((CoordinatorLayout) rootView, cancel);
    }
    // Reached only when cancel is absent, since it is the only ID tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
