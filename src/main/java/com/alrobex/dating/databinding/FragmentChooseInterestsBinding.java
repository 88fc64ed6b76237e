/*
 * Binds the fragment_choose_interests layout, whose root must be a CoordinatorLayout, to six typed
 * fields: two TextViews, a ChipGroup, a ScrollView, a ButtonProgress and a PointIndicator. inflate
 * produces the root and hands it to bind. bind resolves each id in turn and either returns an
 * instance with every field filled or throws a NullPointerException naming the first missing id.
 * Because the constructor is private, an instance exists only after all six lookups have
 * succeeded.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.alrobex.dating.R;
import com.alrobex.ui.views.ButtonProgress;
import com.alrobex.ui.views.PointIndicator;

public final class FragmentChooseInterestsBinding implements ViewBinding {
  /**
   * The root is typed as CoordinatorLayout so that getRoot can return that type. bind casts the
   * root to it, and the cast throws ClassCastException if the layout root is something else.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView body;

  /**
   * This is a Material ChipGroup, the container that tracks checked state for the Chips inside it.
   */
  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final ButtonProgress continueBtn;

  @NonNull
  public final PointIndicator pointIndicator;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView title;

  private FragmentChooseInterestsBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView body,
      @NonNull ChipGroup chipGroup, @NonNull ButtonProgress continueBtn,
      @NonNull PointIndicator pointIndicator, @NonNull ScrollView scrollView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.chipGroup = chipGroup;
    this.continueBtn = continueBtn;
    this.pointIndicator = pointIndicator;
    this.scrollView = scrollView;
    this.title = title;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseInterestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseInterestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root, which bind expects,
    // rather than parent. When attachToParent is true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_choose_interests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseInterestsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id first and breaks out on null, so the message after the block names
    // exactly the view that was missing. For example, if scrollView is absent, body, chipGroup,
    // continueBtn and pointIndicator resolve, id stays R.id.scrollView, and title is never looked
    // up.
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.continueBtn;
      ButtonProgress continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.pointIndicator;
      PointIndicator pointIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pointIndicator == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentChooseInterestsBinding((CoordinatorLayout) rootView, body, chipGroup,
          continueBtn, pointIndicator, scrollView, title);
    }
    // getResourceName turns the int id into its package:type/name string, which gives the
    // exception a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
