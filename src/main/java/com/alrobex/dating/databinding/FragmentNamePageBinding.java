/*
 * Gives callers typed access to the name page's text field and the layout around it. inflate
 * builds the tree and hands the root to bind. bind looks up textInputEditTextName and then
 * textInputLayoutName, throws on the first one missing, and otherwise passes both to the private
 * constructor. The instance holds only final references into that one tree.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for R.layout.fragment_name_page, the name page of the create-profile flow. Every view is
 * required and is looked up under the ConstraintLayout root.
 */
public final class FragmentNamePageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The edit text and its layout are found separately from the root. bind does not check that the
   * edit text is nested in textInputLayoutName.
   */
  @NonNull
  public final TextInputEditText textInputEditTextName;

  @NonNull
  public final TextInputLayout textInputLayoutName;

  private FragmentNamePageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText textInputEditTextName, @NonNull TextInputLayout textInputLayoutName) {
    this.rootView = rootView;
    this.textInputEditTextName = textInputEditTextName;
    this.textInputLayoutName = textInputLayoutName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNamePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only to build layout params for the root unless attachToParent asks for it to
   * be added as well.
   */
  @NonNull
  public static FragmentNamePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added below only on request. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_name_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNamePageBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it names the view that was missing.
    int id;
    missingId: {
      id = R.id.textInputEditTextName;
      TextInputEditText textInputEditTextName = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextName == null) {
        break missingId;
      }

      id = R.id.textInputLayoutName;
      TextInputLayout textInputLayoutName = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentNamePageBinding((ConstraintLayout) rootView, textInputEditTextName,
          textInputLayoutName);
    }
    // Example: if the edit text is found but textInputLayoutName is not, id is
    // R.id.textInputLayoutName here, and the message carries its full package:id/ name.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException, not a null field, so every public field of a binding
    // that was built can be used without a null check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
