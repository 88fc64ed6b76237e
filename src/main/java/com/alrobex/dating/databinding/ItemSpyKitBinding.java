/*
 * Binds a card item whose MaterialCardView root holds an icon, a material button, a subtitle and a
 * title. Callers inflate through either overload, both of which end in bind, or call bind on an
 * inflated view. bind stops at the first missing child and throws, so a returned binding always
 * has all four references.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.alrobex.dating.R;

public final class ItemSpyKitBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MaterialButton spyKitBtn;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ItemSpyKitBinding(@NonNull MaterialCardView rootView, @NonNull ImageView icon,
      @NonNull MaterialButton spyKitBtn, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.spyKitBtn = spyKitBtn;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpyKitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpyKitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so parent only shapes layout params. Attaching happens through
    // addView when requested, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.item_spy_kit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpyKitBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one is reported by its resource name.
    int id;
    // The search order is icon, spyKitBtn, subtitle, title. Because id is updated before each
    // lookup, a view lacking subtitle and title throws with subtitle's resource name.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.spyKitBtn;
      // The lookup result is typed as MaterialButton, so the view found under this ID must be that
      // class or a subclass.
      MaterialButton spyKitBtn = ViewBindings.findChildViewById(rootView, id);
      if (spyKitBtn == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView, and any other root type ends in ClassCastException.
      return new ItemSpyKitBinding((MaterialCardView) rootView, icon, spyKitBtn, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
