/*
 * Binds the item_people_nearby layout, whose root is a MaterialCardView, to typed fields for age,
 * chat, name, photo, status and wink. inflate builds the tree and calls bind. bind resolves the
 * six children in order and throws a NullPointerException naming the first id that cannot be
 * found. A successful bind yields a holder whose fields are all non-null and final.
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

import com.google.android.material.card.MaterialCardView;
import com.alrobex.dating.R;

public final class ItemPeopleNearbyBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView age;

  @NonNull
  public final TextView chat;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView photo;

  /**
   * status is typed as plain View, so any view class carrying this id satisfies the lookup. Only a
   * missing id fails.
   */
  @NonNull
  public final View status;

  @NonNull
  public final ImageView wink;

  private ItemPeopleNearbyBinding(@NonNull MaterialCardView rootView, @NonNull TextView age,
      @NonNull TextView chat, @NonNull TextView name, @NonNull ImageView photo,
      @NonNull View status, @NonNull ImageView wink) {
    this.rootView = rootView;
    this.age = age;
    this.chat = chat;
    this.name = name;
    this.photo = photo;
    this.status = status;
    this.wink = wink;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPeopleNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPeopleNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; the optional addView below does that. parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_people_nearby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPeopleNearbyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup exit to one shared error path. id records which
    // lookup was running when the break happened.
    missingId: {
      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.chat;
      TextView chat = ViewBindings.findChildViewById(rootView, id);
      if (chat == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.status;
      View status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.wink;
      ImageView wink = ViewBindings.findChildViewById(rootView, id);
      if (wink == null) {
        break missingId;
      }

      // The cast to MaterialCardView happens last, after all six children have been found. A root
      // of another type throws ClassCastException here.
      return new ItemPeopleNearbyBinding((MaterialCardView) rootView, age, chat, name, photo,
          status, wink);
    }
    // For example, if age, chat and name are found but photo is not, id is R.id.photo, and that
    // id's resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
