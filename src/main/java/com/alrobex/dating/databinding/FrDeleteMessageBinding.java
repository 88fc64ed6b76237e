/*
 * Binds the fr_delete_message layout, whose root is a FrameLayout holding one required TextView;
 * both inflate overloads end in bind, which looks that view up and either wraps it with the root
 * in the private constructor or throws.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class FrDeleteMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView deleteMessage;

  private FrDeleteMessageBinding(@NonNull FrameLayout rootView, @NonNull TextView deleteMessage) {
    this.rootView = rootView;
    this.deleteMessage = deleteMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrDeleteMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrDeleteMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false only shapes the LayoutParams; attaching happens
    // through addView, which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fr_delete_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrDeleteMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.delete_message;
      TextView deleteMessage = ViewBindings.findChildViewById(rootView, id);
      if (deleteMessage == null) {
        break missingId;
      }

      // Casting demands a FrameLayout root, else ClassCastException; since only one view is looked
      // up, the missing-view message can only name delete_message.
      return new FrDeleteMessageBinding((FrameLayout) rootView, deleteMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
