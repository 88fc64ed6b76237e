/*
 * Binds the fr_partner_photos_slider layout, whose root must be a CoordinatorLayout, to three
 * child views held in final fields. inflate creates the tree and calls bind, which looks up
 * like_view, message_sender and view_pager_partner_photos_slider in that order. A missing id ends
 * in a NullPointerException naming the first one not found.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;
import com.alrobex.ui.views.LikeView;
import com.alrobex.ui.views.MessageSender;
import com.alrobex.ui.views.ZoomableViewPager;

public final class FrPartnerPhotosSliderBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LikeView likeView;

  @NonNull
  public final MessageSender messageSender;

  @NonNull
  public final ZoomableViewPager viewPagerPartnerPhotosSlider;

  private FrPartnerPhotosSliderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LikeView likeView, @NonNull MessageSender messageSender,
      @NonNull ZoomableViewPager viewPagerPartnerPhotosSlider) {
    this.rootView = rootView;
    this.likeView = likeView;
    this.messageSender = messageSender;
    this.viewPagerPartnerPhotosSlider = viewPagerPartnerPhotosSlider;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrPartnerPhotosSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrPartnerPhotosSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root; the addView below
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fr_partner_photos_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrPartnerPhotosSliderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order matters for the message: if both like_view and message_sender are absent, only
    // like_view is named, because the first null lookup leaves the block.
    missingId: {
      id = R.id.like_view;
      LikeView likeView = ViewBindings.findChildViewById(rootView, id);
      if (likeView == null) {
        break missingId;
      }

      id = R.id.message_sender;
      MessageSender messageSender = ViewBindings.findChildViewById(rootView, id);
      if (messageSender == null) {
        break missingId;
      }

      id = R.id.view_pager_partner_photos_slider;
      ZoomableViewPager viewPagerPartnerPhotosSlider = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerPartnerPhotosSlider == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout comes after the three lookups, so a root of another type
      // throws ClassCastException, not the missing-id error.
      return new FrPartnerPhotosSliderBinding((CoordinatorLayout) rootView, likeView, messageSender,
          viewPagerPartnerPhotosSlider);
    }
    // id still holds the lookup that returned null; its resource name becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
