/*
 * Gives typed references to the two views of the fr_gdpr_popup layout, a Button and a TextView
 * under a FrameLayout root. inflate creates the tree and calls bind, which looks up both children
 * by ID and fails with a NullPointerException naming the first one it cannot find.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class FrGdprPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button gdprPopupDialogButtonOk;

  @NonNull
  public final TextView gdprPopupText;

  private FrGdprPopupBinding(@NonNull FrameLayout rootView,
      @NonNull Button gdprPopupDialogButtonOk, @NonNull TextView gdprPopupText) {
    this.rootView = rootView;
    this.gdprPopupDialogButtonOk = gdprPopupDialogButtonOk;
    this.gdprPopupText = gdprPopupText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrGdprPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrGdprPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by this method rather than the inflater, so the returned root is the
    // layout's own root; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fr_gdpr_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrGdprPopupBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.gdpr_popup_dialog_button_ok;
      Button gdprPopupDialogButtonOk = ViewBindings.findChildViewById(rootView, id);
      if (gdprPopupDialogButtonOk == null) {
        break missingId;
      }

      id = R.id.gdpr_popup_text;
      TextView gdprPopupText = ViewBindings.findChildViewById(rootView, id);
      if (gdprPopupText == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast fails with ClassCastException if the
      // root is not a FrameLayout.
      return new FrGdprPopupBinding((FrameLayout) rootView, gdprPopupDialogButtonOk,
          gdprPopupText);
    }
    // id holds whichever of the two IDs was missing; getResourceName gives its full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
