/*
 * Binds the fragment_about_me layout, a ConstraintLayout root with seven required descendants,
 * among them a nested ConstraintLayout, a ViewPager2, an ImageSwitcher, a TextSwitcher, a
 * PointIndicator, a Guideline and a plain View stored as wave. inflate creates the tree, and bind
 * resolves the ids in alphabetical order of field name. It stops at the first missing one and
 * throws an exception naming it; otherwise all seven references go to the private constructor and
 * stay fixed for the binding's lifetime.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageSwitcher;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.alrobex.dating.R;
import com.alrobex.ui.views.PointIndicator;

public final class FragmentAboutMeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline is a ConstraintLayout positioning helper that is not drawn; it is still found by id
   * and held like the visible views.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout imageLayout;

  @NonNull
  public final ImageSwitcher imageSwitcher;

  @NonNull
  public final PointIndicator pointIndicator;

  @NonNull
  public final TextSwitcher textSwitcher;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Typed as plain View, so callers get only View methods without a cast.
   */
  @NonNull
  public final View wave;

  private FragmentAboutMeBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ConstraintLayout imageLayout, @NonNull ImageSwitcher imageSwitcher,
      @NonNull PointIndicator pointIndicator, @NonNull TextSwitcher textSwitcher,
      @NonNull ViewPager2 viewPager, @NonNull View wave) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.imageLayout = imageLayout;
    this.imageSwitcher = imageSwitcher;
    this.pointIndicator = pointIndicator;
    this.textSwitcher = textSwitcher;
    this.viewPager = viewPager;
    this.wave = wave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back detached unless attachToParent is true, in which case parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_about_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutMeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // A break leaves id on the view that was not found. For example, if viewPager is missing, the
    // first five lookups succeed, id stays R.id.viewPager, and wave is never searched.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      ConstraintLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.imageSwitcher;
      ImageSwitcher imageSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (imageSwitcher == null) {
        break missingId;
      }

      id = R.id.pointIndicator;
      PointIndicator pointIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pointIndicator == null) {
        break missingId;
      }

      id = R.id.textSwitcher;
      TextSwitcher textSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (textSwitcher == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.wave;
      View wave = ViewBindings.findChildViewById(rootView, id);
      if (wave == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; imageLayout is a separate
      // ConstraintLayout found among the descendants.
      return new FragmentAboutMeBinding((ConstraintLayout) rootView, guideline, imageLayout,
          imageSwitcher, pointIndicator, textSwitcher, viewPager, wave);
    }
    // Reached only via break; the resource name of the missing id goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
