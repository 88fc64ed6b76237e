/*
 * Binds a purchase option layout that is inflated into a caller-supplied parent, covering an
 * image, six text views, a constraint layout and two plain layer views. inflate attaches the
 * layout's views to the parent and then calls bind on that parent, so getRoot returns the parent
 * group. bind resolves the ten required children one at a time in a fixed order. It returns a
 * binding only when every lookup succeeds, and otherwise throws a NullPointerException carrying
 * the resource name of the first id that was absent.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

import java.util.Objects;

public final class ViewPurchaseBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; after inflate this is the parent group, not a view declared
   * by the layout itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView chamomileImage;

  @NonNull
  public final TextView chamomileText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView periodPrice;

  @NonNull
  public final TextView popular;

  @NonNull
  public final View selectedLayer;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final View unselectedLayer;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check
   * there.
   */
  private ViewPurchaseBinding(@NonNull View rootView, @NonNull ImageView chamomileImage,
      @NonNull TextView chamomileText, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView count, @NonNull TextView label, @NonNull TextView periodPrice,
      @NonNull TextView popular, @NonNull View selectedLayer, @NonNull TextView totalPrice,
      @NonNull View unselectedLayer) {
    this.rootView = rootView;
    this.chamomileImage = chamomileImage;
    this.chamomileText = chamomileText;
    this.contentLayout = contentLayout;
    this.count = count;
    this.label = label;
    this.periodPrice = periodPrice;
    this.popular = popular;
    this.selectedLayer = selectedLayer;
    this.totalPrice = totalPrice;
    this.unselectedLayer = unselectedLayer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Attaches the inflated views to parent, and that is why the parent itself, not a new child,
    // is what gets bound.
    inflater.inflate(R.layout.view_purchase, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPurchaseBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives a single exit for every failed lookup: each step writes its id
    // first, and a null result breaks out with that id still set. For example, if label is
    // missing, id is R.id.label, and periodPrice through unselectedLayer are never looked up.
    missingId: {
      id = R.id.chamomileImage;
      ImageView chamomileImage = ViewBindings.findChildViewById(rootView, id);
      if (chamomileImage == null) {
        break missingId;
      }

      id = R.id.chamomileText;
      TextView chamomileText = ViewBindings.findChildViewById(rootView, id);
      if (chamomileText == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.periodPrice;
      TextView periodPrice = ViewBindings.findChildViewById(rootView, id);
      if (periodPrice == null) {
        break missingId;
      }

      id = R.id.popular;
      TextView popular = ViewBindings.findChildViewById(rootView, id);
      if (popular == null) {
        break missingId;
      }

      // selectedLayer and unselectedLayer need only be some View, so a widget of any type with
      // these ids passes the lookup.
      id = R.id.selectedLayer;
      View selectedLayer = ViewBindings.findChildViewById(rootView, id);
      if (selectedLayer == null) {
        break missingId;
      }

      id = R.id.totalPrice;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.unselectedLayer;
      View unselectedLayer = ViewBindings.findChildViewById(rootView, id);
      if (unselectedLayer == null) {
        break missingId;
      }

      return new ViewPurchaseBinding(rootView, chamomileImage, chamomileText, contentLayout, count,
          label, periodPrice, popular, selectedLayer, totalPrice, unselectedLayer);
    }
    // Reached only after a break, and reports the missing view by resource name rather than by its
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
