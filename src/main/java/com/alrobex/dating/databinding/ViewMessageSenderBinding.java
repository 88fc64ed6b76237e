/*
 * Binds a message sender layout: a clickable FrameLayout, a TextInputEditText editor and an
 * ImageView send button. inflate adds these views to the caller's parent and binds the parent as
 * the root. bind looks them up in that order and builds the object only when all three are found;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.alrobex.dating.R;

public final class ViewMessageSenderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout clickableLayout;

  @NonNull
  public final TextInputEditText editor;

  @NonNull
  public final ImageView sendButton;

  private ViewMessageSenderBinding(@NonNull View rootView,
      @NonNull FrameLayout clickableLayout, @NonNull TextInputEditText editor,
      @NonNull ImageView sendButton) {
    this.rootView = rootView;
    this.clickableLayout = clickableLayout;
    this.editor = editor;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMessageSenderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches directly to parent, so the parent, not the inflated view, becomes the binding's
    // root.
    inflater.inflate(R.layout.view_message_sender, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMessageSenderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clickable_layout;
      FrameLayout clickableLayout = ViewBindings.findChildViewById(rootView, id);
      if (clickableLayout == null) {
        break missingId;
      }

      id = R.id.editor;
      // A view with this id whose type is not TextInputEditText raises ClassCastException at this
      // assignment instead of the missing-id error.
      TextInputEditText editor = ViewBindings.findChildViewById(rootView, id);
      if (editor == null) {
        break missingId;
      }

      id = R.id.send_button;
      ImageView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      return new ViewMessageSenderBinding(rootView, clickableLayout, editor, sendButton);
    }
    // getResources on the root turns the id back into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
