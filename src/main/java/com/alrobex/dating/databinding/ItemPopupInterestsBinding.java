/*
 * Binds the item_popup_interests layout, a ConstraintLayout, to a round interest image and its
 * title text. Both inflate overloads build the tree and hand its root to bind. bind resolves
 * imageInterest and then titleInterest, and throws a NullPointerException naming whichever id is
 * missing first. The returned holder keeps both views in final fields.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemPopupInterestsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field uses CircleImageView from the de.hdodenhof library. A view with this id of another
   * class throws ClassCastException in bind.
   */
  @NonNull
  public final CircleImageView imageInterest;

  @NonNull
  public final TextView titleInterest;

  private ItemPopupInterestsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView imageInterest, @NonNull TextView titleInterest) {
    this.rootView = rootView;
    this.imageInterest = imageInterest;
    this.titleInterest = titleInterest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopupInterestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopupInterestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not allowed to attach; the optional addView does that, and parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.item_popup_interests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopupInterestsBinding bind(@NonNull View rootView) {
    int id;
    // imageInterest is checked first, so when both children are missing, the message names
    // imageInterest.
    missingId: {
      id = R.id.imageInterest;
      CircleImageView imageInterest = ViewBindings.findChildViewById(rootView, id);
      if (imageInterest == null) {
        break missingId;
      }

      id = R.id.titleInterest;
      TextView titleInterest = ViewBindings.findChildViewById(rootView, id);
      if (titleInterest == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed.
      return new ItemPopupInterestsBinding((ConstraintLayout) rootView, imageInterest,
          titleInterest);
    }
    // id holds the failed lookup's id, and getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
