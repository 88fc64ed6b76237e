/*
 * Binds a subscription purchase card layout that is inflated into a caller-supplied parent. It
 * holds a card view, two linear layouts, six text views and one plain view. inflate attaches the
 * layout's views to the parent and then binds that parent, which acts as the root. bind resolves
 * all ten children in declaration order. It returns only when each one is present, and otherwise
 * throws with the resource name of the first missing id.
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

public final class ViewPurchaseCardSubBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Declared only as View, so any widget type that carries the best_value id satisfies the lookup.
   */
  @NonNull
  public final View bestValue;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView monthCount;

  @NonNull
  public final TextView monthCountLabel;

  @NonNull
  public final TextView percentage;

  @NonNull
  public final TextView period;

  @NonNull
  public final TextView price;

  @NonNull
  public final LinearLayout savingBg;

  @NonNull
  public final LinearLayout savingContainer;

  @NonNull
  public final TextView totalPrice;

  /**
   * Private, so bind is the only way to create an instance, and it passes views only after each
   * has been checked for null.
   */
  private ViewPurchaseCardSubBinding(@NonNull View rootView, @NonNull View bestValue,
      @NonNull CardView cardView, @NonNull TextView monthCount,
      @NonNull TextView monthCountLabel, @NonNull TextView percentage, @NonNull TextView period,
      @NonNull TextView price, @NonNull LinearLayout savingBg,
      @NonNull LinearLayout savingContainer, @NonNull TextView totalPrice) {
    this.rootView = rootView;
    this.bestValue = bestValue;
    this.cardView = cardView;
    this.monthCount = monthCount;
    this.monthCountLabel = monthCountLabel;
    this.percentage = percentage;
    this.period = period;
    this.price = price;
    this.savingBg = savingBg;
    this.savingContainer = savingContainer;
    this.totalPrice = totalPrice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPurchaseCardSubBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The inflated views are attached to parent and not returned, so bind has to search parent to
    // reach them.
    inflater.inflate(R.layout.view_purchase_card_sub, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPurchaseCardSubBinding bind(@NonNull View rootView) {
    int id;
    // A single labelled block handles every failure: id is set before each lookup and a null
    // breaks out with it intact. For example, if saving_bg is found but saving_container is not,
    // the error names saving_container and total_price is never searched.
    missingId: {
      id = R.id.best_value;
      View bestValue = ViewBindings.findChildViewById(rootView, id);
      if (bestValue == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.month_count;
      TextView monthCount = ViewBindings.findChildViewById(rootView, id);
      if (monthCount == null) {
        break missingId;
      }

      id = R.id.month_count_label;
      TextView monthCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (monthCountLabel == null) {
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

      id = R.id.saving_bg;
      LinearLayout savingBg = ViewBindings.findChildViewById(rootView, id);
      if (savingBg == null) {
        break missingId;
      }

      id = R.id.saving_container;
      // Cast to LinearLayout on assignment, so a view of a different type with this id throws
      // ClassCastException.
      LinearLayout savingContainer = ViewBindings.findChildViewById(rootView, id);
      if (savingContainer == null) {
        break missingId;
      }

      id = R.id.total_price;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      return new ViewPurchaseCardSubBinding(rootView, bestValue, cardView, monthCount,
          monthCountLabel, percentage, period, price, savingBg, savingContainer, totalPrice);
    }
    // Reached only through a break, and reports the failing id by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
