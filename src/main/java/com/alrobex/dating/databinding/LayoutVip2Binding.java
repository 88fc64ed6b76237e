/*
 * Gives typed, final access to the views of the layout_vip_2 layout. It matches LayoutVip1Binding
 * field for field: the same ids, the same types and the same lookup order, and only the inflated
 * layout resource differs. inflate builds the tree and hands the root to bind, which searches for
 * each required view and builds the binding only once all are found. The root is cast to
 * ConstraintLayout and serves as both getRoot() and contentLayout.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alrobex.dating.R;
import com.alrobex.ui.views.CustomCircleIndicator;
import com.alrobex.ui.views.SmoothScrollViewPager;
import com.alrobex.ui.views.scalable_video_view.ScalableVideoView;

public final class LayoutVip2Binding implements ViewBinding {
  /**
   * The view passed to bind; getRoot() returns it, and contentLayout refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bestValue1;

  @NonNull
  public final ImageView bestValue2;

  @NonNull
  public final ImageView bestValue3;

  @NonNull
  public final TextView cancelRecurringHeader;

  @NonNull
  public final ImageView close;

  /**
   * Filled by casting the root rather than by an id search, so it never differs from getRoot().
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView durationPrice1;

  @NonNull
  public final TextView durationPrice2;

  @NonNull
  public final TextView durationPrice3;

  @NonNull
  public final MaterialButton footerBtn;

  @NonNull
  public final TextView fullPrice1;

  @NonNull
  public final TextView fullPrice2;

  @NonNull
  public final TextView fullPrice3;

  @NonNull
  public final TextView initialPrice1;

  @NonNull
  public final TextView initialPrice2;

  @NonNull
  public final TextView initialPrice3;

  @NonNull
  public final ConstraintLayout item1;

  @NonNull
  public final ConstraintLayout item2;

  @NonNull
  public final ConstraintLayout item3;

  @NonNull
  public final TextView privacy;

  /**
   * Looked up under R.id.slider_layout; every other id in this class is written in camel case.
   */
  @NonNull
  public final RelativeLayout sliderLayout;

  @NonNull
  public final SmoothScrollViewPager subscribeSlider;

  @NonNull
  public final CustomCircleIndicator subscribeSliderIndicator;

  @NonNull
  public final TextView terms;

  @NonNull
  public final ScalableVideoView video;

  /**
   * Declared as plain View, so bind accepts any widget under this id; videoOverlay is treated the
   * same way.
   */
  @NonNull
  public final View videoForeground;

  @NonNull
  public final View videoOverlay;

  private LayoutVip2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView bestValue1,
      @NonNull ImageView bestValue2, @NonNull ImageView bestValue3,
      @NonNull TextView cancelRecurringHeader, @NonNull ImageView close,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView durationPrice1,
      @NonNull TextView durationPrice2, @NonNull TextView durationPrice3,
      @NonNull MaterialButton footerBtn, @NonNull TextView fullPrice1, @NonNull TextView fullPrice2,
      @NonNull TextView fullPrice3, @NonNull TextView initialPrice1,
      @NonNull TextView initialPrice2, @NonNull TextView initialPrice3,
      @NonNull ConstraintLayout item1, @NonNull ConstraintLayout item2,
      @NonNull ConstraintLayout item3, @NonNull TextView privacy,
      @NonNull RelativeLayout sliderLayout, @NonNull SmoothScrollViewPager subscribeSlider,
      @NonNull CustomCircleIndicator subscribeSliderIndicator, @NonNull TextView terms,
      @NonNull ScalableVideoView video, @NonNull View videoForeground,
      @NonNull View videoOverlay) {
    this.rootView = rootView;
    this.bestValue1 = bestValue1;
    this.bestValue2 = bestValue2;
    this.bestValue3 = bestValue3;
    this.cancelRecurringHeader = cancelRecurringHeader;
    this.close = close;
    this.contentLayout = contentLayout;
    this.durationPrice1 = durationPrice1;
    this.durationPrice2 = durationPrice2;
    this.durationPrice3 = durationPrice3;
    this.footerBtn = footerBtn;
    this.fullPrice1 = fullPrice1;
    this.fullPrice2 = fullPrice2;
    this.fullPrice3 = fullPrice3;
    this.initialPrice1 = initialPrice1;
    this.initialPrice2 = initialPrice2;
    this.initialPrice3 = initialPrice3;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.privacy = privacy;
    this.sliderLayout = sliderLayout;
    this.subscribeSlider = subscribeSlider;
    this.subscribeSliderIndicator = subscribeSliderIndicator;
    this.terms = terms;
    this.video = video;
    this.videoForeground = videoForeground;
    this.videoOverlay = videoOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the inflater leaves the root's layout_* attributes unapplied until the view
   * is placed in a container.
   */
  @NonNull
  public static LayoutVip2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVip2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the new root and not the parent. The parent
    // is still passed so the root's layout params are generated to fit that container.
    View root = inflater.inflate(R.layout.layout_vip_2, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView. Because
    // the view is added before bind, a bind failure still leaves it inside the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a tree that is already built; calling it twice on one root gives two bindings that point
   * at the same views.
   */
  @NonNull
  public static LayoutVip2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The id is set just before each search, so a break carries the failing id out of the block.
    // Example: if only videoOverlay is missing, all 25 earlier lookups succeed and id ends as
    // R.id.videoOverlay.
    missingId: {
      id = R.id.bestValue1;
      // A null result means no view with this id sits below rootView. The typed local adds a cast,
      // so a view of the wrong class throws ClassCastException instead.
      ImageView bestValue1 = ViewBindings.findChildViewById(rootView, id);
      if (bestValue1 == null) {
        break missingId;
      }

      id = R.id.bestValue2;
      ImageView bestValue2 = ViewBindings.findChildViewById(rootView, id);
      if (bestValue2 == null) {
        break missingId;
      }

      id = R.id.bestValue3;
      ImageView bestValue3 = ViewBindings.findChildViewById(rootView, id);
      if (bestValue3 == null) {
        break missingId;
      }

      id = R.id.cancelRecurringHeader;
      TextView cancelRecurringHeader = ViewBindings.findChildViewById(rootView, id);
      if (cancelRecurringHeader == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The root is cast here without a search. If the layout's top element is not a
      // ConstraintLayout, this throws ClassCastException before the price ids are checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.durationPrice1;
      TextView durationPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (durationPrice1 == null) {
        break missingId;
      }

      id = R.id.durationPrice2;
      TextView durationPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (durationPrice2 == null) {
        break missingId;
      }

      id = R.id.durationPrice3;
      TextView durationPrice3 = ViewBindings.findChildViewById(rootView, id);
      if (durationPrice3 == null) {
        break missingId;
      }

      id = R.id.footerBtn;
      MaterialButton footerBtn = ViewBindings.findChildViewById(rootView, id);
      if (footerBtn == null) {
        break missingId;
      }

      id = R.id.fullPrice1;
      TextView fullPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (fullPrice1 == null) {
        break missingId;
      }

      id = R.id.fullPrice2;
      TextView fullPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (fullPrice2 == null) {
        break missingId;
      }

      id = R.id.fullPrice3;
      TextView fullPrice3 = ViewBindings.findChildViewById(rootView, id);
      if (fullPrice3 == null) {
        break missingId;
      }

      id = R.id.initialPrice1;
      TextView initialPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (initialPrice1 == null) {
        break missingId;
      }

      id = R.id.initialPrice2;
      TextView initialPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (initialPrice2 == null) {
        break missingId;
      }

      id = R.id.initialPrice3;
      TextView initialPrice3 = ViewBindings.findChildViewById(rootView, id);
      if (initialPrice3 == null) {
        break missingId;
      }

      id = R.id.item1;
      ConstraintLayout item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      ConstraintLayout item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      ConstraintLayout item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.slider_layout;
      RelativeLayout sliderLayout = ViewBindings.findChildViewById(rootView, id);
      if (sliderLayout == null) {
        break missingId;
      }

      id = R.id.subscribeSlider;
      SmoothScrollViewPager subscribeSlider = ViewBindings.findChildViewById(rootView, id);
      if (subscribeSlider == null) {
        break missingId;
      }

      id = R.id.subscribeSliderIndicator;
      CustomCircleIndicator subscribeSliderIndicator = ViewBindings.findChildViewById(rootView, id);
      if (subscribeSliderIndicator == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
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

      id = R.id.videoOverlay;
      View videoOverlay = ViewBindings.findChildViewById(rootView, id);
      if (videoOverlay == null) {
        break missingId;
      }

      // Only reached when every search succeeded; the first argument is the same root object that
      // was stored as contentLayout.
      return new LayoutVip2Binding((ConstraintLayout) rootView, bestValue1, bestValue2, bestValue3,
          cancelRecurringHeader, close, contentLayout, durationPrice1, durationPrice2,
          durationPrice3, footerBtn, fullPrice1, fullPrice2, fullPrice3, initialPrice1,
          initialPrice2, initialPrice3, item1, item2, item3, privacy, sliderLayout, subscribeSlider,
          subscribeSliderIndicator, terms, video, videoForeground, videoOverlay);
    }
    // getResourceName gives a readable package:type/entry name for the stored id, so the error
    // shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view is reported; fixing it may reveal another missing id on the next
    // call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
