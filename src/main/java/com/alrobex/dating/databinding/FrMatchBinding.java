/*
 * Gives typed access to the views of the fr_match layout under a CoordinatorLayout root. These
 * include a ViewPager2 with an IndefinitePagerIndicator, a TextInputEditText with a
 * TextInputLayout, a SmartRepliesGroup, a HorizontalScrollView, a summary text and two image
 * views. inflate creates the tree and calls bind, which resolves ten children by id and passes
 * them, plus the root, to the private constructor. No nested bindings are involved; every field is
 * a direct view reference fixed at construction.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.alrobex.dating.R;
import com.alrobex.ui.views.IndefinitePagerIndicator;
import com.alrobex.ui.views.SmartRepliesGroup;

public final class FrMatchBinding implements ViewBinding {
  /**
   * Private; getRoot returns it with the narrowed CoordinatorLayout type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SmartRepliesGroup chipGroup;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Public alias of the root: bind fills it from the same rootView cast, so this field and
   * getRoot() return the same object.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final IndefinitePagerIndicator pageIndicator;

  @NonNull
  public final ImageView photoStub;

  @NonNull
  public final HorizontalScrollView smartRepliesContainer;

  @NonNull
  public final TextView summary;

  @NonNull
  public final ViewPager2 viewPager;

  private FrMatchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SmartRepliesGroup chipGroup, @NonNull ImageView close,
      @NonNull ConstraintLayout constraintLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull TextInputEditText input, @NonNull TextInputLayout inputLayout,
      @NonNull IndefinitePagerIndicator pageIndicator, @NonNull ImageView photoStub,
      @NonNull HorizontalScrollView smartRepliesContainer, @NonNull TextView summary,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.close = close;
    this.constraintLayout = constraintLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.input = input;
    this.inputLayout = inputLayout;
    this.pageIndicator = pageIndicator;
    this.photoStub = photoStub;
    this.smartRepliesContainer = smartRepliesContainer;
    this.summary = summary;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach mean the root is neither added to a container nor given layout
    // params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the returned view is the fr_match root, not the parent;
    // the parent only lends layout params.
    View root = inflater.inflate(R.layout.fr_match, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrMatchBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Any break exits to the error path, with id set to the id whose lookup returned null.
    missingId: {
      id = R.id.chipGroup;
      // Assigning to SmartRepliesGroup casts the generic result, so a view of another type with
      // this id throws ClassCastException rather than being reported as missing.
      SmartRepliesGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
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

      // The root is taken without a lookup, so it can never trigger the missing-id path. A root
      // that is not a CoordinatorLayout fails here with ClassCastException, before input and the
      // later ids are checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.input;
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.pageIndicator;
      IndefinitePagerIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.photoStub;
      ImageView photoStub = ViewBindings.findChildViewById(rootView, id);
      if (photoStub == null) {
        break missingId;
      }

      id = R.id.smartRepliesContainer;
      HorizontalScrollView smartRepliesContainer = ViewBindings.findChildViewById(rootView, id);
      if (smartRepliesContainer == null) {
        break missingId;
      }

      id = R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast again for the private field; both casts yield the same reference.
      return new FrMatchBinding((CoordinatorLayout) rootView, chipGroup, close, constraintLayout,
          coordinatorLayout, input, inputLayout, pageIndicator, photoStub, smartRepliesContainer,
          summary, viewPager);
    }
    // Example: if only viewPager is absent, the nine earlier lookups pass and id holds
    // R.id.viewPager. The message then ends with its resource name in package:id/viewPager form.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, the same type used by the other bindings here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
