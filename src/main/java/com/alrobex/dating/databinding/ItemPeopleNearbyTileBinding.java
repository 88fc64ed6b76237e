/*
 * Binds the item_people_nearby_tile layout, rooted in a CardView, to typed fields for chat,
 * name_age, a square photo and wink. Callers inflate through either overload or pass an existing
 * root to bind. bind checks the four children in order and throws at the first missing one. Every
 * field is final and non-null once an instance exists.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;
import com.alrobex.ui.views.SquareImageView;

public final class ItemPeopleNearbyTileBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView chat;

  @NonNull
  public final TextView nameAge;

  @NonNull
  public final SquareImageView photo;

  /**
   * wink is a TextView in this layout, while the item_people_nearby binding types its wink as an
   * ImageView. Code shared between the two must not assume one type.
   */
  @NonNull
  public final TextView wink;

  private ItemPeopleNearbyTileBinding(@NonNull CardView rootView, @NonNull TextView chat,
      @NonNull TextView nameAge, @NonNull SquareImageView photo, @NonNull TextView wink) {
    this.rootView = rootView;
    this.chat = chat;
    this.nameAge = nameAge;
    this.photo = photo;
    this.wink = wink;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPeopleNearbyTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPeopleNearbyTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation. If attachToParent is true, parent cannot be
    // null.
    View root = inflater.inflate(R.layout.item_people_nearby_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPeopleNearbyTileBinding bind(@NonNull View rootView) {
    int id;
    // Order is chat, name_age, photo, wink. Because id is overwritten before each search, the
    // error names exactly the first view not found.
    missingId: {
      id = R.id.chat;
      TextView chat = ViewBindings.findChildViewById(rootView, id);
      if (chat == null) {
        break missingId;
      }

      // The id is name_age, exposed as the camelCase field nameAge.
      id = R.id.name_age;
      TextView nameAge = ViewBindings.findChildViewById(rootView, id);
      if (nameAge == null) {
        break missingId;
      }

      id = R.id.photo;
      SquareImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.wink;
      TextView wink = ViewBindings.findChildViewById(rootView, id);
      if (wink == null) {
        break missingId;
      }

      // Casting the root last means a non-CardView root fails only after all four children were
      // found.
      return new ItemPeopleNearbyTileBinding((CardView) rootView, chat, nameAge, photo, wink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
