/*
 * Wraps a saved-card row whose LinearLayout root holds a radio-button checker, a delete icon, a
 * card icon and a title. inflate creates the layout and delegates to bind, and bind can also wrap
 * an already inflated row. Each child is found once and kept in a final field, so the binding only
 * exists when every child is present.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class ItemStripeCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton checker;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private ItemStripeCardBinding(@NonNull LinearLayout rootView, @NonNull RadioButton checker,
      @NonNull ImageView delete, @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.checker = checker;
    this.delete = delete;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStripeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStripeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false for attach so parent only supplies layout params. The explicit
    // addView below requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_stripe_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStripeCardBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one is reported by its resource name.
    int id;
    // The order is checker, delete, icon, title. The first absent child leaves id at its own ID,
    // so a row missing delete and title reports delete.
    missingId: {
      id = R.id.checker;
      RadioButton checker = ViewBindings.findChildViewById(rootView, id);
      if (checker == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemStripeCardBinding((LinearLayout) rootView, checker, delete, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
