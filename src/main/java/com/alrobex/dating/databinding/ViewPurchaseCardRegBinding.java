/*
 * Binds a regular purchase card layout that is inflated into a caller-supplied parent, holding a
 * card view, two linear layouts and seven text views. inflate attaches the layout's views to the
 * parent and passes that parent to bind, so the parent is the root returned by getRoot. bind looks
 * up all ten children in a fixed order and builds the binding only if every one exists. Otherwise
 * it throws with the resource name of the first absent id.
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

public final class ViewPurchaseCardRegBinding implements ViewBinding {
  /**
   * The view given to bind; through inflate this is the caller's parent group rather than one of
   * the layout's own views.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout bestValueBg;

  @NonNull
  public final TextView bestValueText;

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
  public final LinearLayout saving;

  @NonNull
  public final TextView totalPrice;

  /**
   * Private, so bind is the only way to create an instance, and it has already checked each view.
   */
  private ViewPurchaseCardRegBinding(@NonNull View rootView, @NonNull LinearLayout bestValueBg,
      @NonNull TextView bestValueText, @NonNull CardView cardView, @NonNull TextView monthCount,
      @NonNull TextView monthCountLabel, @NonNull TextView percentage, @NonNull TextView period,
      @NonNull TextView price, @NonNull LinearLayout saving, @NonNull TextView totalPrice) {
    this.rootView = rootView;
    this.bestValueBg = bestValueBg;
    this.bestValueText = bestValueText;
    this.cardView = cardView;
    this.monthCount = monthCount;
    this.monthCountLabel = monthCountLabel;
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
  public static ViewPurchaseCardRegBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Attaching to parent means the layout's views become parent's children, which is why parent
    // is what bind then searches.
    inflater.inflate(R.layout.view_purchase_card_reg, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPurchaseCardRegBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching, so breaking out on a null keeps that id for the
    // error. For example, with best_value_bg through month_count present and month_count_label
    // missing, id holds R.id.month_count_label and percentage onward are skipped.
    missingId: {
      id = R.id.best_value_bg;
      LinearLayout bestValueBg = ViewBindings.findChildViewById(rootView, id);
      if (bestValueBg == null) {
        break missingId;
      }

      id = R.id.best_value_text;
      TextView bestValueText = ViewBindings.findChildViewById(rootView, id);
      if (bestValueText == null) {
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

      id = R.id.saving;
      // Assignment casts the found view to LinearLayout, so a view of another type under this id
      // fails with ClassCastException, not the missing-view message.
      LinearLayout saving = ViewBindings.findChildViewById(rootView, id);
      if (saving == null) {
        break missingId;
      }

      id = R.id.total_price;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      return new ViewPurchaseCardRegBinding(rootView, bestValueBg, bestValueText, cardView,
          monthCount, monthCountLabel, percentage, period, price, saving, totalPrice);
    }
    // Runs only after a break, and converts the stored id into its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
