/*
 * Holds typed references to a gift item whose root is a FrameLayout with a checked marker, a coins
 * label, a free label and an icon. The two inflate overloads create the layout and pass it to
 * bind, which can also wrap a view that already exists. All four children are resolved together,
 * so a binding either has every reference or is never built.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class ItemSendGiftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View checked;

  @NonNull
  public final TextView coinsLabel;

  @NonNull
  public final TextView freeLabel;

  @NonNull
  public final ImageView icon;

  private ItemSendGiftBinding(@NonNull FrameLayout rootView, @NonNull View checked,
      @NonNull TextView coinsLabel, @NonNull TextView freeLabel, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.checked = checked;
    this.coinsLabel = coinsLabel;
    this.freeLabel = freeLabel;
    this.icon = icon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSendGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSendGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false for attach so parent contributes only layout params. The manual
    // addView below then requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_send_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSendGiftBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one is reported by its resource name.
    int id;
    // Lookups run in the order checked, coinsLabel, freeLabel, icon. The first null breaks out
    // while id still holds that ID, so a layout missing both freeLabel and icon reports only
    // freeLabel.
    missingId: {
      id = R.id.checked;
      // checked is typed as a plain View, so whatever widget carries this ID satisfies the lookup.
      View checked = ViewBindings.findChildViewById(rootView, id);
      if (checked == null) {
        break missingId;
      }

      id = R.id.coinsLabel;
      TextView coinsLabel = ViewBindings.findChildViewById(rootView, id);
      if (coinsLabel == null) {
        break missingId;
      }

      id = R.id.freeLabel;
      TextView freeLabel = ViewBindings.findChildViewById(rootView, id);
      if (freeLabel == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Casting the root needs a FrameLayout; any other root type throws ClassCastException after
      // all four lookups have succeeded.
      return new ItemSendGiftBinding((FrameLayout) rootView, checked, coinsLabel, freeLabel, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
