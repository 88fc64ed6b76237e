/*
 * Binds the fr_quick_reply layout: a RelativeLayout root holding a footer button, a checkbox, a
 * text view and a LinearLayout. Creation goes inflate, then bind, then the private constructor.
 * bind resolves the four IDs in field order and constructs the binding only once all are found, so
 * callers never get a partly filled binding. The fields are final and set once.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class FrQuickReplyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button footerButton;

  @NonNull
  public final CheckBox quickReplyCheckbox;

  @NonNull
  public final TextView quickReplyText;

  @NonNull
  public final LinearLayout statusBarPaddingLayout;

  private FrQuickReplyBinding(@NonNull RelativeLayout rootView, @NonNull Button footerButton,
      @NonNull CheckBox quickReplyCheckbox, @NonNull TextView quickReplyText,
      @NonNull LinearLayout statusBarPaddingLayout) {
    this.rootView = rootView;
    this.footerButton = footerButton;
    this.quickReplyCheckbox = quickReplyCheckbox;
    this.quickReplyText = quickReplyText;
    this.statusBarPaddingLayout = statusBarPaddingLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrQuickReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrQuickReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating, because LayoutInflater returns the parent rather
    // than the inflated root when it attaches itself; bind needs the root.
    View root = inflater.inflate(R.layout.fr_quick_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrQuickReplyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one shared failure path: any null lookup breaks out with id still
    // set to that view's ID, skipping the constructor.
    missingId: {
      id = R.id.footer_button;
      Button footerButton = ViewBindings.findChildViewById(rootView, id);
      if (footerButton == null) {
        break missingId;
      }

      id = R.id.quick_reply_checkbox;
      CheckBox quickReplyCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (quickReplyCheckbox == null) {
        break missingId;
      }

      id = R.id.quick_reply_text;
      TextView quickReplyText = ViewBindings.findChildViewById(rootView, id);
      if (quickReplyText == null) {
        break missingId;
      }

      id = R.id.status_bar_padding_layout;
      LinearLayout statusBarPaddingLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPaddingLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new FrQuickReplyBinding((RelativeLayout) rootView, footerButton, quickReplyCheckbox,
          quickReplyText, statusBarPaddingLayout);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
