/*
 * Inflates or wraps the fr_page_buy_boosts_slide layout, a LinearLayout root holding a picture and
 * two text views. bind checks that all three are present before building the binding, and a
 * missing one raises an exception naming its id.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class FrPageBuyBoostsSlideBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so it must be this layout's root or a ClassCastException
   * follows.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buyBoostsSlidePicture;

  @NonNull
  public final TextView buyBoostsSlideSubtitle;

  @NonNull
  public final TextView buyBoostsSlideTitle;

  private FrPageBuyBoostsSlideBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buyBoostsSlidePicture, @NonNull TextView buyBoostsSlideSubtitle,
      @NonNull TextView buyBoostsSlideTitle) {
    this.rootView = rootView;
    this.buyBoostsSlidePicture = buyBoostsSlidePicture;
    this.buyBoostsSlideSubtitle = buyBoostsSlideSubtitle;
    this.buyBoostsSlideTitle = buyBoostsSlideTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrPageBuyBoostsSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrPageBuyBoostsSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching is left to addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fr_page_buy_boosts_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrPageBuyBoostsSlideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each lookup, so after a break it names the view that was not found; if
    // picture and title were both absent, only the picture id would be reported.
    missingId: {
      id = R.id.buy_boosts_slide_picture;
      ImageView buyBoostsSlidePicture;
      buyBoostsSlidePicture = ViewBindings.findChildViewById(rootView, id);
      if (buyBoostsSlidePicture == null) {
        break missingId;
      }

      id = R.id.buy_boosts_slide_subtitle;
      TextView buyBoostsSlideSubtitle;
      buyBoostsSlideSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (buyBoostsSlideSubtitle == null) {
        break missingId;
      }

      id = R.id.buy_boosts_slide_title;
      TextView buyBoostsSlideTitle;
      buyBoostsSlideTitle = ViewBindings.findChildViewById(rootView, id);
      if (buyBoostsSlideTitle == null) {
        break missingId;
      }

      return new FrPageBuyBoostsSlideBinding((LinearLayout) rootView, buyBoostsSlidePicture,
          buyBoostsSlideSubtitle, buyBoostsSlideTitle);
    }
    // getResourceName turns the int id into its "package:type/entry" name for the message, and
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
