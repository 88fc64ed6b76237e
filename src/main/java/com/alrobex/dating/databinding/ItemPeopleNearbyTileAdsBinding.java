/*
 * Binds the item_people_nearby_tile_ads layout, rooted in a CardView, to fields for its content
 * frame, chat-now text, square photo and title. The inflate overloads and bind form one path:
 * inflate the tree, then resolve the four children in order. A missing child stops the sequence
 * with an exception naming its id. getRoot returns the CardView captured at bind time.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;
import com.alrobex.ui.views.SquareImageView;

public final class ItemPeopleNearbyTileAdsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The layout ids are snake_case, card_content and chat_now, while the fields are camelCase. A
   * search for the field name will not find the id.
   */
  @NonNull
  public final FrameLayout cardContent;

  @NonNull
  public final TextView chatNow;

  @NonNull
  public final SquareImageView photo;

  @NonNull
  public final TextView title;

  private ItemPeopleNearbyTileAdsBinding(@NonNull CardView rootView,
      @NonNull FrameLayout cardContent, @NonNull TextView chatNow, @NonNull SquareImageView photo,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cardContent = cardContent;
    this.chatNow = chatNow;
    this.photo = photo;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPeopleNearbyTileAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPeopleNearbyTileAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching below keeps layout params from parent, without attaching
    // during inflation. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_people_nearby_tile_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPeopleNearbyTileAdsBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is card_content, chat_now, photo, title. The first null breaks out with id
    // still set to that entry.
    missingId: {
      id = R.id.card_content;
      FrameLayout cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.chat_now;
      TextView chatNow = ViewBindings.findChildViewById(rootView, id);
      if (chatNow == null) {
        break missingId;
      }

      id = R.id.photo;
      // photo must be a SquareImageView. A plain ImageView with this id throws ClassCastException
      // at this assignment rather than counting as missing.
      SquareImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemPeopleNearbyTileAdsBinding((CardView) rootView, cardContent, chatNow, photo,
          title);
    }
    // Only a break reaches this point, so id is always the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
