/*
 * Gives callers typed access to the password reset screen: the request button, the email field and
 * its layout. inflate builds the tree and hands the root to bind. bind looks up getNewPasswordBtn,
 * textInputEditTextEmail and textInputLayoutEmail in that order. It throws on the first one
 * missing, or passes all three to the private constructor. The instance holds only final
 * references into that one tree.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;
import com.alrobex.ui.views.ButtonProgress;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for R.layout.fragment_reset_password, the password reset screen: an email field and the
 * request button. Every view is required and is looked up under the ConstraintLayout root.
 */
public final class FragmentResetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A public field despite its get prefix. Here the id must be a ButtonProgress, or the lookup in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ButtonProgress getNewPasswordBtn;

  /**
   * The email edit text and its layout are found separately from the root, so bind does not check
   * that one is nested in the other.
   */
  @NonNull
  public final TextInputEditText textInputEditTextEmail;

  @NonNull
  public final TextInputLayout textInputLayoutEmail;

  /**
   * Private; bind is the only caller and passes views it has already checked to be non-null.
   */
  private FragmentResetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonProgress getNewPasswordBtn, @NonNull TextInputEditText textInputEditTextEmail,
      @NonNull TextInputLayout textInputLayoutEmail) {
    this.rootView = rootView;
    this.getNewPasswordBtn = getNewPasswordBtn;
    this.textInputEditTextEmail = textInputEditTextEmail;
    this.textInputLayoutEmail = textInputLayoutEmail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params for the root even when attachToParent is false and the root
   * stays detached.
   */
  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added below only on request. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetPasswordBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.getNewPasswordBtn;
      ButtonProgress getNewPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (getNewPasswordBtn == null) {
        break missingId;
      }

      id = R.id.textInputEditTextEmail;
      TextInputEditText textInputEditTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextEmail == null) {
        break missingId;
      }

      id = R.id.textInputLayoutEmail;
      TextInputLayout textInputLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutEmail == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentResetPasswordBinding((ConstraintLayout) rootView, getNewPasswordBtn,
          textInputEditTextEmail, textInputLayoutEmail);
    }
    // Example: if the button is found but textInputEditTextEmail is not, id is
    // R.id.textInputEditTextEmail here and the message carries its package:id/ name;
    // textInputLayoutEmail is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here means no binding is returned, so the public fields of any
    // binding that exists are all non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
