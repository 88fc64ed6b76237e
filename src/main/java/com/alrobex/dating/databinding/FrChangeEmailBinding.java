/*
 * Inflates or wraps the fr_change_email layout, rooted at a CoordinatorLayout, and exposes three
 * nested editor bindings and a NestedScrollView. bind looks up the four children in a fixed order
 * and wraps each editor container with LayoutInputEditorBinding.bind as soon as it is found. It
 * returns a complete binding or throws a NullPointerException naming the first ID that was absent.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class FrChangeEmailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LayoutInputEditorBinding changeEmailCurrent;

  @NonNull
  public final LayoutInputEditorBinding changeEmailNew;

  @NonNull
  public final LayoutInputEditorBinding changeEmailPassword;

  @NonNull
  public final NestedScrollView changeEmailScroll;

  private FrChangeEmailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutInputEditorBinding changeEmailCurrent,
      @NonNull LayoutInputEditorBinding changeEmailNew,
      @NonNull LayoutInputEditorBinding changeEmailPassword,
      @NonNull NestedScrollView changeEmailScroll) {
    this.rootView = rootView;
    this.changeEmailCurrent = changeEmailCurrent;
    this.changeEmailNew = changeEmailNew;
    this.changeEmailPassword = changeEmailPassword;
    this.changeEmailScroll = changeEmailScroll;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrChangeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout parameters. The addView below
    // attaches on request and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fr_change_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrChangeEmailBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Say change_email_current and change_email_new are found but change_email_password is not.
    // The break then leaves id at R.id.change_email_password, and change_email_scroll is never
    // looked up.
    missingId: {
      id = R.id.change_email_current;
      View changeEmailCurrent = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailCurrent == null) {
        break missingId;
      }
      // The nested binding is built before the later lookups run, and it is discarded if one of
      // them breaks out.
      LayoutInputEditorBinding binding_changeEmailCurrent = LayoutInputEditorBinding.bind(changeEmailCurrent);

      id = R.id.change_email_new;
      View changeEmailNew = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailNew == null) {
        break missingId;
      }
      LayoutInputEditorBinding binding_changeEmailNew = LayoutInputEditorBinding.bind(changeEmailNew);

      id = R.id.change_email_password;
      View changeEmailPassword = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailPassword == null) {
        break missingId;
      }
      LayoutInputEditorBinding binding_changeEmailPassword = LayoutInputEditorBinding.bind(changeEmailPassword);

      id = R.id.change_email_scroll;
      // The generic result is assigned to NestedScrollView, so a view of another type under this
      // ID throws ClassCastException here.
      NestedScrollView changeEmailScroll = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailScroll == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless rootView is a CoordinatorLayout.
      return new FrChangeEmailBinding((CoordinatorLayout) rootView, binding_changeEmailCurrent,
          binding_changeEmailNew, binding_changeEmailPassword, changeEmailScroll);
    }
    // getResourceName converts the int ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
