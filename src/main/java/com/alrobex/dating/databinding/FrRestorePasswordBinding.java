/*
 * Gives typed access to the restore-password layout, whose CoordinatorLayout root contains an
 * included editor layout. The inflate overloads inflate the layout and hand its root to bind. bind
 * finds the included view by ID and wraps it in its own LayoutInputEditorRegistrationBinding, so
 * callers reach the nested fields through layoutEditorEmail.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class FrRestorePasswordBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds a nested binding rather than a plain view; the included layout's children are read
   * through this object.
   */
  @NonNull
  public final LayoutInputEditorRegistrationBinding layoutEditorEmail;

  private FrRestorePasswordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutInputEditorRegistrationBinding layoutEditorEmail) {
    this.rootView = rootView;
    this.layoutEditorEmail = layoutEditorEmail;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrRestorePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrRestorePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; attachment only happens through the
    // explicit addView call when attachToParent is true.
    View root = inflater.inflate(R.layout.fr_restore_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrRestorePasswordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.layout_editor_email;
      View layoutEditorEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditorEmail == null) {
        break missingId;
      }
      // Only the included view's presence is checked in this method. Whatever checks the nested
      // bind makes happen inside that call, not in the labelled block.
      LayoutInputEditorRegistrationBinding binding_layoutEditorEmail = LayoutInputEditorRegistrationBinding.bind(layoutEditorEmail);

      return new FrRestorePasswordBinding((CoordinatorLayout) rootView, binding_layoutEditorEmail);
    }
    // Reached only when layout_editor_email is absent, since it is the only ID tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
