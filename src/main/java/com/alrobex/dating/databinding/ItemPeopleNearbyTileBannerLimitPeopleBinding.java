/*
 * Binds the item_people_nearby_tile_banner_limit_people layout, a CardView holding a button and a
 * Badge, to two typed fields. inflate creates the tree and forwards its root to bind. bind
 * requires both children and throws, naming the absent id, if either one is missing.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;
import com.alrobex.ui.views.Badge;

public final class ItemPeopleNearbyTileBannerLimitPeopleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button getFullAccessBtn;

  /**
   * The field's type is the Badge view class. A view with this id of another class throws
   * ClassCastException during bind.
   */
  @NonNull
  public final Badge getFullAccessBtnBadge;

  private ItemPeopleNearbyTileBannerLimitPeopleBinding(@NonNull CardView rootView,
      @NonNull Button getFullAccessBtn, @NonNull Badge getFullAccessBtnBadge) {
    this.rootView = rootView;
    this.getFullAccessBtn = getFullAccessBtn;
    this.getFullAccessBtnBadge = getFullAccessBtnBadge;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPeopleNearbyTileBannerLimitPeopleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPeopleNearbyTileBannerLimitPeopleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach; attaching, when requested, happens on the next lines.
    // It needs a non-null parent.
    View root = inflater.inflate(R.layout.item_people_nearby_tile_banner_limit_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPeopleNearbyTileBannerLimitPeopleBinding bind(@NonNull View rootView) {
    int id;
    // getFullAccessBtn is checked before getFullAccessBtnBadge. When both are missing, the error
    // names only getFullAccessBtn.
    missingId: {
      id = R.id.getFullAccessBtn;
      Button getFullAccessBtn = ViewBindings.findChildViewById(rootView, id);
      if (getFullAccessBtn == null) {
        break missingId;
      }

      id = R.id.getFullAccessBtnBadge;
      Badge getFullAccessBtnBadge = ViewBindings.findChildViewById(rootView, id);
      if (getFullAccessBtnBadge == null) {
        break missingId;
      }

      // The CardView cast runs only after both lookups succeed.
      return new ItemPeopleNearbyTileBannerLimitPeopleBinding((CardView) rootView,
          getFullAccessBtn, getFullAccessBtnBadge);
    }
    // id holds whichever of the two ids failed, and its resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
