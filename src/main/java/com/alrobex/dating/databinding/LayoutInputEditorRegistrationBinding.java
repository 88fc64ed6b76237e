/*
 * Binds a registration variant of the input editor layout: a FrameLayout root wrapping one
 * TextInputLayout, exposed as textInputLayout. The short inflate delegates to the full one with no
 * parent and no attachment. The full one inflates, optionally adds the root to the parent, then
 * calls bind, which either returns an instance with the field set or throws if the child is
 * absent.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.alrobex.dating.R;

public final class LayoutInputEditorRegistrationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputLayout textInputLayout;

  private LayoutInputEditorRegistrationBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputEditorRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInputEditorRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so the inflater never attaches the view itself and parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.layout_input_editor_registration, parent, false);
    if (attachToParent) {
      // addView runs only when attachToParent is true, and then a null parent throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputEditorRegistrationBinding bind(@NonNull View rootView) {
    int id;
    // The only lookup is for text_input_layout, so a break from this block always leads to an
    // error that names that id.
    missingId: {
      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the inflated root is a FrameLayout.
      return new LayoutInputEditorRegistrationBinding((FrameLayout) rootView, textInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
