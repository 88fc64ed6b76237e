/*
 * Binds a boost purchase card layout that is inflated into a caller-supplied parent, with a card
 * view, a linear layout and six text views. inflate attaches the layout's views to the parent and
 * then binds that parent, which serves as the root. bind requires all eight children and checks
 * them in declaration order. It throws with the resource name of the first one it does not find.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

import java.util.Objects;

public final class ViewPurchaseCardBoostBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView boostCount;

  @NonNull
  public final TextView boostCountLabel;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView percentage;

  @NonNull
  public final TextView period;

  @NonNull
  public final TextView price;

  @NonNull
  public final LinearLayout saving;

  @NonNull
  public final TextView totalPrice;

  private ViewPurchaseCardBoostBinding(@NonNull View rootView, @NonNull TextView boostCount,
      @NonNull TextView boostCountLabel, @NonNull CardView cardView, @NonNull TextView percentage,
      @NonNull TextView period, @NonNull TextView price, @NonNull LinearLayout saving,
      @NonNull TextView totalPrice) {
    this.rootView = rootView;
    this.boostCount = boostCount;
    this.boostCountLabel = boostCountLabel;
    this.cardView = cardView;
    this.percentage = percentage;
    this.period = period;
    this.price = price;
    this.saving = saving;
    this.totalPrice = totalPrice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPurchaseCardBoostBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The views are added to parent rather than returned, so the following bind call must search
    // parent for them.
    inflater.inflate(R.layout.view_purchase_card_boost, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPurchaseCardBoostBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the view that failed; if boost_count
    // and boost_count_label exist but card_view does not, the message names card_view and nothing
    // after it is searched.
    missingId: {
      id = R.id.boost_count;
      TextView boostCount = ViewBindings.findChildViewById(rootView, id);
      if (boostCount == null) {
        break missingId;
      }

      id = R.id.boost_count_label;
      TextView boostCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (boostCountLabel == null) {
        break missingId;
      }

      // The ids use underscores while the fields use camel case, so renaming a field does not
      // change which id is looked up.
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.percentage;
      TextView percentage = ViewBindings.findChildViewById(rootView, id);
      if (percentage == null) {
        break missingId;
      }

      id = R.id.period;
      TextView period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.saving;
      // The result is cast to the declared type on assignment, so a view with this id that is not
      // a LinearLayout raises ClassCastException instead of the missing-view error.
      LinearLayout saving = ViewBindings.findChildViewById(rootView, id);
      if (saving == null) {
        break missingId;
      }

      id = R.id.total_price;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      return new ViewPurchaseCardBoostBinding(rootView, boostCount, boostCountLabel, cardView,
          percentage, period, price, saving, totalPrice);
    }
    // Reached only via a break, and turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
