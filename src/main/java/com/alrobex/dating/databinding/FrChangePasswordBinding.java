/*
 * Inflates or wraps the fr_change_password layout, rooted at a CoordinatorLayout, and exposes
 * three nested editor bindings and a NestedScrollView. bind searches for the children in the order
 * confirm, current, new, then scroll, wrapping each editor container with
 * LayoutInputEditorBinding.bind as it goes. It throws a NullPointerException naming the first
 * absent ID.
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

public final class FrChangePasswordBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LayoutInputEditorBinding changePasswordConfirm;

  @NonNull
  public final LayoutInputEditorBinding changePasswordCurrent;

  @NonNull
  public final LayoutInputEditorBinding changePasswordNew;

  @NonNull
  public final NestedScrollView changePasswordScroll;

  private FrChangePasswordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutInputEditorBinding changePasswordConfirm,
      @NonNull LayoutInputEditorBinding changePasswordCurrent,
      @NonNull LayoutInputEditorBinding changePasswordNew,
      @NonNull NestedScrollView changePasswordScroll) {
    this.rootView = rootView;
    this.changePasswordConfirm = changePasswordConfirm;
    this.changePasswordCurrent = changePasswordCurrent;
    this.changePasswordNew = changePasswordNew;
    this.changePasswordScroll = changePasswordScroll;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed and nothing is attached, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the parent only contributes layout parameters.
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fr_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrChangePasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // The confirm field is looked up first, so the reported ID follows this order. If all three
    // editors exist but change_password_scroll does not, id ends at R.id.change_password_scroll.
    // If confirm is missing, it is reported no matter what else is absent.
    missingId: {
      id = R.id.change_password_confirm;
      View changePasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordConfirm == null) {
        break missingId;
      }
      // Each nested bind runs right after its container is found, so earlier editors are already
      // wrapped when a later check fails.
      LayoutInputEditorBinding binding_changePasswordConfirm = LayoutInputEditorBinding.bind(changePasswordConfirm);

      id = R.id.change_password_current;
      View changePasswordCurrent = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordCurrent == null) {
        break missingId;
      }
      LayoutInputEditorBinding binding_changePasswordCurrent = LayoutInputEditorBinding.bind(changePasswordCurrent);

      id = R.id.change_password_new;
      View changePasswordNew = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordNew == null) {
        break missingId;
      }
      LayoutInputEditorBinding binding_changePasswordNew = LayoutInputEditorBinding.bind(changePasswordNew);

      id = R.id.change_password_scroll;
      // The generic result is assigned to NestedScrollView, so a view of another type with this ID
      // throws ClassCastException.
      NestedScrollView changePasswordScroll = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordScroll == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless rootView is a CoordinatorLayout.
      return new FrChangePasswordBinding((CoordinatorLayout) rootView, binding_changePasswordConfirm,
          binding_changePasswordCurrent, binding_changePasswordNew, changePasswordScroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
