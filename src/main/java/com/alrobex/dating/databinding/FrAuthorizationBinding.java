/*
 * Inflates or wraps the fr_authorization layout, whose root must be a CoordinatorLayout, and
 * exposes a TextView and two nested editor bindings found under that root. Both inflate overloads
 * end in bind. bind looks up each required child by ID, wraps the two editor containers through
 * LayoutInputEditorRegistrationBinding.bind, and throws rather than return a partial binding.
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

public final class FrAuthorizationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView forgotYourPassword;

  @NonNull
  public final LayoutInputEditorRegistrationBinding layoutEditorEmail;

  @NonNull
  public final LayoutInputEditorRegistrationBinding layoutEditorPassword;

  private FrAuthorizationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView forgotYourPassword,
      @NonNull LayoutInputEditorRegistrationBinding layoutEditorEmail,
      @NonNull LayoutInputEditorRegistrationBinding layoutEditorPassword) {
    this.rootView = rootView;
    this.forgotYourPassword = forgotYourPassword;
    this.layoutEditorEmail = layoutEditorEmail;
    this.layoutEditorPassword = layoutEditorPassword;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters. The addView below does the
    // attaching, and attachToParent true with a null parent fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fr_authorization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrAuthorizationBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // The order of the id assignments decides which view gets reported. Say forgot_your_password
    // and layout_editor_email are present but layout_editor_password is absent: the break leaves
    // id at R.id.layout_editor_password, and the throw names that view.
    missingId: {
      id = R.id.forgot_your_password;
      TextView forgotYourPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotYourPassword == null) {
        break missingId;
      }

      id = R.id.layout_editor_email;
      View layoutEditorEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditorEmail == null) {
        break missingId;
      }
      // The nested binding is built as soon as its container is found, and it is discarded if a
      // later lookup breaks out.
      LayoutInputEditorRegistrationBinding binding_layoutEditorEmail = LayoutInputEditorRegistrationBinding.bind(layoutEditorEmail);

      id = R.id.layout_editor_password;
      View layoutEditorPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditorPassword == null) {
        break missingId;
      }
      LayoutInputEditorRegistrationBinding binding_layoutEditorPassword = LayoutInputEditorRegistrationBinding.bind(layoutEditorPassword);

      // The cast throws ClassCastException when rootView is not a CoordinatorLayout.
      return new FrAuthorizationBinding((CoordinatorLayout) rootView, forgotYourPassword,
          binding_layoutEditorEmail, binding_layoutEditorPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
