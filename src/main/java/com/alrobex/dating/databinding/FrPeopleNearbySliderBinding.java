/*
 * Wraps the people-nearby slider layout, whose root is a WindowInsetFrameLayout, in a holder that
 * exposes a clickable FrameLayout layer, a progress bar and an IllegalStateIgnoringViewPager.
 * inflate builds the tree unattached, attaches it on request and passes it to bind. bind resolves
 * the three children in a fixed order and either returns a complete binding or throws for the
 * first absent id.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;
import com.alrobex.ui.views.IllegalStateIgnoringViewPager;
import com.alrobex.ui.views.WindowInsetFrameLayout;

public final class FrPeopleNearbySliderBinding implements ViewBinding {
  @NonNull
  private final WindowInsetFrameLayout rootView;

  @NonNull
  public final FrameLayout emptyClickableLayer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final IllegalStateIgnoringViewPager viewPager;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view.
   */
  private FrPeopleNearbySliderBinding(@NonNull WindowInsetFrameLayout rootView,
      @NonNull FrameLayout emptyClickableLayer, @NonNull ProgressBar progressBar,
      @NonNull IllegalStateIgnoringViewPager viewPager) {
    this.rootView = rootView;
    this.emptyClickableLayer = emptyClickableLayer;
    this.progressBar = progressBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public WindowInsetFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrPeopleNearbySliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrPeopleNearbySliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only provides layout params; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fr_people_nearby_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrPeopleNearbySliderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id.
    int id;
    missingId: {
      // Order matters for the error message. If both empty_clickable_layer and view_pager are
      // absent, only empty_clickable_layer is reported.
      FrameLayout emptyClickableLayer = ViewBindings.findChildViewById(rootView, R.id.empty_clickable_layer);
      if (emptyClickableLayer == null) {
        id = R.id.empty_clickable_layer;
        break missingId;
      }
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
      if (progressBar == null) {
        id = R.id.progress_bar;
        break missingId;
      }
      // The found view must actually be an IllegalStateIgnoringViewPager. The generic result is
      // cast on assignment, so a plain view with this id throws ClassCastException.
      IllegalStateIgnoringViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.view_pager);
      if (viewPager == null) {
        id = R.id.view_pager;
        break missingId;
      }
      // The root is cast to WindowInsetFrameLayout, so the layout's root element must be that
      // class.
      return new FrPeopleNearbySliderBinding((WindowInsetFrameLayout) rootView, emptyClickableLayer,
          progressBar, viewPager);
    }
    // Converts the id that failed into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
