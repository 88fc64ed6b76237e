/*
 * Gives typed access to the feedback layout: a CoordinatorLayout root with a text input, a footer
 * button, the footer's gradient FrameLayout and a Toolbar. Both inflate overloads inflate the
 * layout and hand its root to bind. bind resolves the four children in order and returns the
 * binding only if all of them are found. Otherwise it throws an exception naming the first missing
 * one.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.alrobex.dating.R;
import com.alrobex.ui.views.Toolbar;

public final class FrSendFeedbackBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextInputEditText feedback;

  @NonNull
  public final Button footerButton;

  @NonNull
  public final FrameLayout footerButtonGradient;

  /**
   * Typed as the project's own Toolbar view, not a platform or AndroidX toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  private FrSendFeedbackBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputEditText feedback, @NonNull Button footerButton,
      @NonNull FrameLayout footerButtonGradient, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.feedback = feedback;
    this.footerButton = footerButton;
    this.footerButtonGradient = footerButtonGradient;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrSendFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: no container layout params are applied and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrSendFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root. The addView below attaches it when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fr_send_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrSendFeedbackBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.feedback;
      TextInputEditText feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      // These IDs are camelCase (footerButton, footerButtonGradient), unlike the snake_case IDs
      // used elsewhere, so the resource name in the error appears in that form.
      id = R.id.footerButton;
      Button footerButton = ViewBindings.findChildViewById(rootView, id);
      if (footerButton == null) {
        break missingId;
      }

      id = R.id.footerButtonGradient;
      FrameLayout footerButtonGradient = ViewBindings.findChildViewById(rootView, id);
      if (footerButtonGradient == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a CoordinatorLayout.
      return new FrSendFeedbackBinding((CoordinatorLayout) rootView, feedback, footerButton,
          footerButtonGradient, toolbar);
    }
    // Example: if feedback and toolbar are both absent, only feedback is reported, because the
    // lookups stop at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
