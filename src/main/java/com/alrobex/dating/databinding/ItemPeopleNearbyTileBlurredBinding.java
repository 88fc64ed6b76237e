/*
 * Binds the item_people_nearby_tile_blurred layout, a CardView, to two fields: the name_age text
 * and a SquareImageView photo. inflate produces the tree and passes it to bind. bind requires both
 * children and throws a NullPointerException that names the first absent id.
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

public final class ItemPeopleNearbyTileBlurredBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView nameAge;

  @NonNull
  public final SquareImageView photo;

  private ItemPeopleNearbyTileBlurredBinding(@NonNull CardView rootView, @NonNull TextView nameAge,
      @NonNull SquareImageView photo) {
    this.rootView = rootView;
    this.nameAge = nameAge;
    this.photo = photo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPeopleNearbyTileBlurredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPeopleNearbyTileBlurredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the explicit addView does, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_people_nearby_tile_blurred, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPeopleNearbyTileBlurredBinding bind(@NonNull View rootView) {
    int id;
    // With only two lookups, a failure leaves id at either R.id.name_age or R.id.photo, in that
    // order of checking.
    missingId: {
      id = R.id.name_age;
      TextView nameAge = ViewBindings.findChildViewById(rootView, id);
      if (nameAge == null) {
        break missingId;
      }

      id = R.id.photo;
      // A view with id photo that is not a SquareImageView throws ClassCastException here rather
      // than being reported as missing.
      SquareImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws after both children are found.
      return new ItemPeopleNearbyTileBlurredBinding((CardView) rootView, nameAge, photo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
