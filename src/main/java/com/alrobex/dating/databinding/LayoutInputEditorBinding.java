/*
 * Wraps a layout whose FrameLayout root contains one TextInputLayout and exposes it as
 * textInputLayout. Both inflate overloads end in bind, which finds that one child and either
 * builds the binding or throws an exception naming the missing id.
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

public final class LayoutInputEditorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputLayout textInputLayout;

  private LayoutInputEditorBinding(@NonNull FrameLayout rootView,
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
  public static LayoutInputEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInputEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets matching layout params; attachToRoot is false, so
    // attaching is left to the flag check below.
    View root = inflater.inflate(R.layout.layout_input_editor, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must not be null or a
      // NullPointerException follows.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputEditorBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here always means text_input_layout was not found, and id
    // still holds that id for the message.
    missingId: {
      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout root; any other class throws ClassCastException.
      return new LayoutInputEditorBinding((FrameLayout) rootView, textInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
