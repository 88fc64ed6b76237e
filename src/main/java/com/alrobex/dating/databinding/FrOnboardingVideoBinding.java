/*
 * Inflates or wraps the fr_onboarding_video layout and exposes seventeen of its children as final
 * fields. The three counter containers are held as their own LayoutOnboardingCounterBinding
 * objects, not as raw views. Both inflate overloads end in bind. bind looks up a fixed list of ids
 * under the root and then either builds the binding in one constructor call or throws, naming the
 * first id it could not find. The root stays private and is returned by getRoot, so callers put
 * that view on screen and reach its children through the fields.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alrobex.dating.R;
import com.alrobex.ui.views.scalable_video_view.ScalableVideoView;

public final class FrOnboardingVideoBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so a root of any other type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the binding for the first counter view, not the view itself; the second and third
   * counters work the same way, each built by LayoutOnboardingCounterBinding.bind on the view that
   * was found.
   */
  @NonNull
  public final LayoutOnboardingCounterBinding counterContainer1;

  @NonNull
  public final LayoutOnboardingCounterBinding counterContainer2;

  @NonNull
  public final LayoutOnboardingCounterBinding counterContainer3;

  @NonNull
  public final LinearLayout getStartedContainer;

  @NonNull
  public final RelativeLayout highContainer;

  @NonNull
  public final LottieAnimationView loader;

  @NonNull
  public final View lowCircle;

  @NonNull
  public final TextView percentage;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final FrameLayout photoContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final LottieAnimationView smallCircles;

  @NonNull
  public final TextView startChatting;

  @NonNull
  public final ScalableVideoView videoView;

  @NonNull
  public final TextView welcomeHeader;

  @NonNull
  public final View whiteCircle;

  private FrOnboardingVideoBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutOnboardingCounterBinding counterContainer1,
      @NonNull LayoutOnboardingCounterBinding counterContainer2,
      @NonNull LayoutOnboardingCounterBinding counterContainer3,
      @NonNull LinearLayout getStartedContainer, @NonNull RelativeLayout highContainer,
      @NonNull LottieAnimationView loader, @NonNull View lowCircle, @NonNull TextView percentage,
      @NonNull ImageView photo, @NonNull FrameLayout photoContainer,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout progressContainer,
      @NonNull LottieAnimationView smallCircles, @NonNull TextView startChatting,
      @NonNull ScalableVideoView videoView, @NonNull TextView welcomeHeader,
      @NonNull View whiteCircle) {
    this.rootView = rootView;
    this.counterContainer1 = counterContainer1;
    this.counterContainer2 = counterContainer2;
    this.counterContainer3 = counterContainer3;
    this.getStartedContainer = getStartedContainer;
    this.highContainer = highContainer;
    this.loader = loader;
    this.lowCircle = lowCircle;
    this.percentage = percentage;
    this.photo = photo;
    this.photoContainer = photoContainer;
    this.progressBar = progressBar;
    this.progressContainer = progressContainer;
    this.smallCircles = smallCircles;
    this.startChatting = startChatting;
    this.videoView = videoView;
    this.welcomeHeader = welcomeHeader;
    this.whiteCircle = whiteCircle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout params declared on the layout's root are not applied and
   * the view is not attached anywhere.
   */
  @NonNull
  public static FrOnboardingVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to inflate only so that the root's layout params are built for it; attaching
   * is always done here by addView, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static FrOnboardingVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fr_onboarding_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can wrap a view that was inflated elsewhere; rootView must be this layout's FrameLayout root,
   * and every required id must be found beneath it.
   */
  @NonNull
  public static FrOnboardingVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each lookup, so when a break leaves the block it still holds the id
    // that failed; views found before the failure are simply dropped.
    missingId: {
      // Ids are checked in alphabetical order of their names, so if both percentage and video_view
      // were missing, only percentage would be reported.
      id = R.id.counter_container_1;
      View counterContainer1;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, and
      // returns null rather than throwing when the id is absent.
      counterContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (counterContainer1 == null) {
        break missingId;
      }
      // The counter's own binding is built as soon as its view is found, so any exception from
      // LayoutOnboardingCounterBinding.bind comes out before the later lookups, not through the
      // missing-id message.
      LayoutOnboardingCounterBinding binding_counterContainer1 = LayoutOnboardingCounterBinding.bind(counterContainer1);

      id = R.id.counter_container_2;
      View counterContainer2;
      counterContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (counterContainer2 == null) {
        break missingId;
      }
      LayoutOnboardingCounterBinding binding_counterContainer2 = LayoutOnboardingCounterBinding.bind(counterContainer2);

      id = R.id.counter_container_3;
      View counterContainer3;
      counterContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (counterContainer3 == null) {
        break missingId;
      }
      LayoutOnboardingCounterBinding binding_counterContainer3 = LayoutOnboardingCounterBinding.bind(counterContainer3);

      id = R.id.get_started_container;
      LinearLayout getStartedContainer;
      getStartedContainer = ViewBindings.findChildViewById(rootView, id);
      if (getStartedContainer == null) {
        break missingId;
      }

      id = R.id.high_container;
      RelativeLayout highContainer;
      highContainer = ViewBindings.findChildViewById(rootView, id);
      if (highContainer == null) {
        break missingId;
      }

      id = R.id.loader;
      LottieAnimationView loader;
      loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.low_circle;
      View lowCircle;
      lowCircle = ViewBindings.findChildViewById(rootView, id);
      if (lowCircle == null) {
        break missingId;
      }

      id = R.id.percentage;
      TextView percentage;
      percentage = ViewBindings.findChildViewById(rootView, id);
      if (percentage == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo;
      photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.photo_container;
      FrameLayout photoContainer;
      photoContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar;
      progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_container;
      LinearLayout progressContainer;
      progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.small_circles;
      LottieAnimationView smallCircles;
      smallCircles = ViewBindings.findChildViewById(rootView, id);
      if (smallCircles == null) {
        break missingId;
      }

      id = R.id.start_chatting;
      TextView startChatting;
      startChatting = ViewBindings.findChildViewById(rootView, id);
      if (startChatting == null) {
        break missingId;
      }

      id = R.id.video_view;
      ScalableVideoView videoView;
      // The lookup's generic result is typed here as ScalableVideoView, so a view with this id of
      // another class fails with a ClassCastException.
      videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.welcome_header;
      TextView welcomeHeader;
      welcomeHeader = ViewBindings.findChildViewById(rootView, id);
      if (welcomeHeader == null) {
        break missingId;
      }

      id = R.id.white_circle;
      View whiteCircle;
      whiteCircle = ViewBindings.findChildViewById(rootView, id);
      if (whiteCircle == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded, so no instance ever holds a null field;
      // the cast of the root happens only at this point.
      return new FrOnboardingVideoBinding((FrameLayout) rootView, binding_counterContainer1,
          binding_counterContainer2, binding_counterContainer3, getStartedContainer, highContainer,
          loader, lowCircle, percentage, photo, photoContainer, progressBar, progressContainer,
          smallCircles, startChatting, videoView, welcomeHeader, whiteCircle);
    }
    // getResourceName gives the full "package:type/entry" name, so a missing photo would show up
    // as a name ending in id/photo; for an unknown id it throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
