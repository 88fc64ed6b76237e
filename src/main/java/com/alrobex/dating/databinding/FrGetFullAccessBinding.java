/*
 * Holds typed references to the views of the fr_get_full_access layout, so callers can use them
 * without their own id lookups. A caller gets an instance from inflate, which inflates the layout
 * and then calls bind, or by calling bind directly on a view tree that is already inflated. bind
 * resolves each id in a fixed order and builds the object only after every id is found, so a
 * returned binding never holds a null view. The root must be a CoordinatorLayout, and the
 * cancel-recurring area is wrapped in its own nested binding, built from the view found under that
 * id.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.alrobex.dating.R;
import com.alrobex.ui.views.scalable_video_view.ScalableVideoView;

/**
 * Nothing in an instance changes after it is built: every field is final and is set once by the
 * private constructor, and only bind calls that constructor.
 */
public final class FrGetFullAccessBinding implements ViewBinding {
  /**
   * The top view of the inflated tree, exposed only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The bestValue, card, duration, durationLabel, period and price fields come in sets numbered 1
   * to 3. Each field is looked up by its own id, so the number in a name is the only link between,
   * for example, priceCard2 and card2.
   */
  @NonNull
  public final TextView bestValue1;

  @NonNull
  public final TextView bestValue2;

  @NonNull
  public final TextView bestValue3;

  /**
   * This is a nested binding, not a view. It is made by calling LayoutCancelRecurringBinding.bind
   * on the view found under cancel_recurring_container, and the children of that included layout
   * are reached through it.
   */
  @NonNull
  public final LayoutCancelRecurringBinding cancelRecurringContainer;

  @NonNull
  public final MaterialCardView card1;

  @NonNull
  public final MaterialCardView card2;

  @NonNull
  public final MaterialCardView card3;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView durationCard1;

  @NonNull
  public final TextView durationCard2;

  @NonNull
  public final TextView durationCard3;

  @NonNull
  public final TextView durationLabelCard1;

  @NonNull
  public final TextView durationLabelCard2;

  @NonNull
  public final TextView durationLabelCard3;

  @NonNull
  public final MaterialButton footerBtn;

  @NonNull
  public final View gradient;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView periodCard1;

  @NonNull
  public final TextView periodCard2;

  @NonNull
  public final TextView periodCard3;

  @NonNull
  public final TextView priceCard1;

  @NonNull
  public final TextView priceCard2;

  @NonNull
  public final TextView priceCard3;

  @NonNull
  public final ConstraintLayout purchaseCardsContainer;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * bind assigns the lookup result to a ScalableVideoView variable, so a view under the video id
   * that is of any other type fails with a ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final ScalableVideoView video;

  @NonNull
  public final View videoForeground;

  /**
   * Takes the resolved views in field order and checks nothing itself. It relies on bind to pass
   * only non-null values.
   */
  private FrGetFullAccessBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView bestValue1,
      @NonNull TextView bestValue2, @NonNull TextView bestValue3,
      @NonNull LayoutCancelRecurringBinding cancelRecurringContainer,
      @NonNull MaterialCardView card1, @NonNull MaterialCardView card2,
      @NonNull MaterialCardView card3, @NonNull ImageView close,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView durationCard1,
      @NonNull TextView durationCard2, @NonNull TextView durationCard3,
      @NonNull TextView durationLabelCard1, @NonNull TextView durationLabelCard2,
      @NonNull TextView durationLabelCard3, @NonNull MaterialButton footerBtn,
      @NonNull View gradient, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView periodCard1, @NonNull TextView periodCard2, @NonNull TextView periodCard3,
      @NonNull TextView priceCard1, @NonNull TextView priceCard2, @NonNull TextView priceCard3,
      @NonNull ConstraintLayout purchaseCardsContainer, @NonNull TextView subtitle,
      @NonNull TextView title, @NonNull ScalableVideoView video, @NonNull View videoForeground) {
    this.rootView = rootView;
    this.bestValue1 = bestValue1;
    this.bestValue2 = bestValue2;
    this.bestValue3 = bestValue3;
    this.cancelRecurringContainer = cancelRecurringContainer;
    this.card1 = card1;
    this.card2 = card2;
    this.card3 = card3;
    this.close = close;
    this.constraintLayout = constraintLayout;
    this.durationCard1 = durationCard1;
    this.durationCard2 = durationCard2;
    this.durationCard3 = durationCard3;
    this.durationLabelCard1 = durationLabelCard1;
    this.durationLabelCard2 = durationLabelCard2;
    this.durationLabelCard3 = durationLabelCard3;
    this.footerBtn = footerBtn;
    this.gradient = gradient;
    this.nestedScrollView = nestedScrollView;
    this.periodCard1 = periodCard1;
    this.periodCard2 = periodCard2;
    this.periodCard3 = periodCard3;
    this.priceCard1 = priceCard1;
    this.priceCard2 = priceCard2;
    this.priceCard3 = priceCard3;
    this.purchaseCardsContainer = purchaseCardsContainer;
    this.subtitle = subtitle;
    this.title = title;
    this.video = video;
    this.videoForeground = videoForeground;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against any container.
   */
  @NonNull
  public static FrGetFullAccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the parent.addView branch is never reached from this
    // overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrGetFullAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, which then uses parent only to build layout params.
    // Attaching, if asked for, is done by the addView below. When attachToParent is true, parent
    // must be non-null, or parent.addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fr_get_full_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if bind throws, the root has already been added to parent.
    return bind(root);
  }

  /**
   * Example: if the layout lacks only the view with id footerBtn, the lookups from bestValue1
   * through durationLabelCard3 succeed. id is then set to R.id.footerBtn, that lookup returns
   * null, the block is left, and the exception names footerBtn. The views after it are never
   * searched.
   */
  @NonNull
  public static FrGetFullAccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bestValue1;
      TextView bestValue1 = ViewBindings.findChildViewById(rootView, id);
      if (bestValue1 == null) {
        break missingId;
      }

      id = R.id.bestValue2;
      TextView bestValue2 = ViewBindings.findChildViewById(rootView, id);
      if (bestValue2 == null) {
        break missingId;
      }

      id = R.id.bestValue3;
      TextView bestValue3 = ViewBindings.findChildViewById(rootView, id);
      if (bestValue3 == null) {
        break missingId;
      }

      // The included layout is first found as a plain View and then handed to
      // LayoutCancelRecurringBinding.bind. If that nested bind throws, its exception passes
      // straight out of this method and skips the message built below.
      id = R.id.cancel_recurring_container;
      View cancelRecurringContainer = ViewBindings.findChildViewById(rootView, id);
      if (cancelRecurringContainer == null) {
        break missingId;
      }
      // The nested binding is created before the remaining lookups. If a later id is missing, this
      // object is simply dropped with the other locals.
      LayoutCancelRecurringBinding binding_cancelRecurringContainer = LayoutCancelRecurringBinding.bind(cancelRecurringContainer);

      id = R.id.card1;
      MaterialCardView card1 = ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.card2;
      MaterialCardView card2 = ViewBindings.findChildViewById(rootView, id);
      if (card2 == null) {
        break missingId;
      }

      id = R.id.card3;
      MaterialCardView card3 = ViewBindings.findChildViewById(rootView, id);
      if (card3 == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.durationCard1;
      TextView durationCard1 = ViewBindings.findChildViewById(rootView, id);
      if (durationCard1 == null) {
        break missingId;
      }

      id = R.id.durationCard2;
      TextView durationCard2 = ViewBindings.findChildViewById(rootView, id);
      if (durationCard2 == null) {
        break missingId;
      }

      id = R.id.durationCard3;
      TextView durationCard3 = ViewBindings.findChildViewById(rootView, id);
      if (durationCard3 == null) {
        break missingId;
      }

      id = R.id.durationLabelCard1;
      TextView durationLabelCard1 = ViewBindings.findChildViewById(rootView, id);
      if (durationLabelCard1 == null) {
        break missingId;
      }

      id = R.id.durationLabelCard2;
      TextView durationLabelCard2 = ViewBindings.findChildViewById(rootView, id);
      if (durationLabelCard2 == null) {
        break missingId;
      }

      id = R.id.durationLabelCard3;
      TextView durationLabelCard3 = ViewBindings.findChildViewById(rootView, id);
      if (durationLabelCard3 == null) {
        break missingId;
      }

      id = R.id.footerBtn;
      MaterialButton footerBtn = ViewBindings.findChildViewById(rootView, id);
      if (footerBtn == null) {
        break missingId;
      }

      id = R.id.gradient;
      View gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.periodCard1;
      TextView periodCard1 = ViewBindings.findChildViewById(rootView, id);
      if (periodCard1 == null) {
        break missingId;
      }

      id = R.id.periodCard2;
      TextView periodCard2 = ViewBindings.findChildViewById(rootView, id);
      if (periodCard2 == null) {
        break missingId;
      }

      id = R.id.periodCard3;
      TextView periodCard3 = ViewBindings.findChildViewById(rootView, id);
      if (periodCard3 == null) {
        break missingId;
      }

      id = R.id.priceCard1;
      TextView priceCard1 = ViewBindings.findChildViewById(rootView, id);
      if (priceCard1 == null) {
        break missingId;
      }

      id = R.id.priceCard2;
      TextView priceCard2 = ViewBindings.findChildViewById(rootView, id);
      if (priceCard2 == null) {
        break missingId;
      }

      id = R.id.priceCard3;
      TextView priceCard3 = ViewBindings.findChildViewById(rootView, id);
      if (priceCard3 == null) {
        break missingId;
      }

      id = R.id.purchase_cards_container;
      ConstraintLayout purchaseCardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (purchaseCardsContainer == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.video;
      ScalableVideoView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      id = R.id.videoForeground;
      View videoForeground = ViewBindings.findChildViewById(rootView, id);
      if (videoForeground == null) {
        break missingId;
      }

      // Reached only when all 29 lookups returned non-null. The cast runs only at this point, so a
      // root that is not a CoordinatorLayout gives a ClassCastException only after every view was
      // found.
      return new FrGetFullAccessBinding((CoordinatorLayout) rootView, bestValue1, bestValue2,
          bestValue3, binding_cancelRecurringContainer, card1, card2, card3, close, constraintLayout,
          durationCard1, durationCard2, durationCard3, durationLabelCard1, durationLabelCard2,
          durationLabelCard3, footerBtn, gradient, nestedScrollView, periodCard1, periodCard2,
          periodCard3, priceCard1, priceCard2, priceCard3, purchaseCardsContainer, subtitle, title,
          video, videoForeground);
    }
    // Turns the numeric id into its full name for the message, e.g.
    // "com.alrobex.dating:id/close".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure type is NullPointerException with a fixed prefix. A caller can tell which view
    // was missing only from the message, not from the exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
