/*
 * Gives typed access to the views of the sign-in screen. The inflate overloads build the tree from
 * the layout and hand it to bind. bind resolves seven views in field order and constructs the
 * binding only when all of them are present; otherwise it throws, naming the missing view's
 * resource. Fields are final and public, so callers read them directly for as long as they hold
 * the binding.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;
import com.alrobex.ui.views.ButtonProgress;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for R.layout.fragment_sign_in, the sign-in screen: email and password fields, the log-in
 * button and the reset-password link. Every view is required and is looked up under the
 * CoordinatorLayout root.
 */
public final class FragmentSignInBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as the app's ButtonProgress rather than a plain button, so the lookup in bind casts the
   * found view to that class.
   */
  @NonNull
  public final ButtonProgress logInBtn;

  @NonNull
  public final TextView resetPassword;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Each text field and its TextInputLayout are separate fields found by separate lookups; nothing
   * here ties a given edit text to a given layout.
   */
  @NonNull
  public final TextInputEditText textInputEditTextEmail;

  @NonNull
  public final TextInputEditText textInputEditTextPassword;

  @NonNull
  public final TextInputLayout textInputLayoutEmail;

  @NonNull
  public final TextInputLayout textInputLayoutPassword;

  private FragmentSignInBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ButtonProgress logInBtn, @NonNull TextView resetPassword,
      @NonNull NestedScrollView scrollView, @NonNull TextInputEditText textInputEditTextEmail,
      @NonNull TextInputEditText textInputEditTextPassword,
      @NonNull TextInputLayout textInputLayoutEmail,
      @NonNull TextInputLayout textInputLayoutPassword) {
    this.rootView = rootView;
    this.logInBtn = logInBtn;
    this.resetPassword = resetPassword;
    this.scrollView = scrollView;
    this.textInputEditTextEmail = textInputEditTextEmail;
    this.textInputEditTextPassword = textInputEditTextPassword;
    this.textInputLayoutEmail = textInputLayoutEmail;
    this.textInputLayoutPassword = textInputLayoutPassword;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the result has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added below only on request. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    // With attachToParent false, the returned root is not in any hierarchy and the caller has to
    // add getRoot() itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the ID of the failed lookup is still in scope after
    // the break.
    int id;
    // Lookups run in field order and stop at the first missing view. id then holds that view's
    // ID, and the message below names it.
    missingId: {
      id = R.id.logInBtn;
      ButtonProgress logInBtn = ViewBindings.findChildViewById(rootView, id);
      if (logInBtn == null) {
        break missingId;
      }

      id = R.id.resetPassword;
      TextView resetPassword = ViewBindings.findChildViewById(rootView, id);
      if (resetPassword == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textInputEditTextEmail;
      TextInputEditText textInputEditTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextEmail == null) {
        break missingId;
      }

      id = R.id.textInputEditTextPassword;
      TextInputEditText textInputEditTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextPassword == null) {
        break missingId;
      }

      id = R.id.textInputLayoutEmail;
      TextInputLayout textInputLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutEmail == null) {
        break missingId;
      }

      // For example, in a layout with every view except textInputLayoutPassword, the six earlier
      // lookups succeed and this one returns null. The break then leaves id as
      // R.id.textInputLayoutPassword, the exception names that ID, and no binding is constructed.
      id = R.id.textInputLayoutPassword;
      TextInputLayout textInputLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPassword == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a CoordinatorLayout.
      return new FragmentSignInBinding((CoordinatorLayout) rootView, logInBtn, resetPassword,
          scrollView, textInputEditTextEmail, textInputEditTextPassword, textInputLayoutEmail,
          textInputLayoutPassword);
    }
    // Reached only after a break, since the success path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
