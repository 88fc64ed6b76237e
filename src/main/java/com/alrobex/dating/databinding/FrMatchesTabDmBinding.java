/*
 * Binds fr_matches_tab_dm, whose root is a WindowInsetFrameLayout, so getRoot returns that type.
 * inflate builds the tree and calls bind, which finds eleven children by id and passes them to the
 * private constructor. These are three FrameLayouts, two ImageButtons, three TextViews, a
 * ConstraintLayout, a RecyclerView and a Button. There are no nested bindings; each field is a
 * direct view reference fixed at construction.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;
import com.alrobex.ui.views.WindowInsetFrameLayout;

public final class FrMatchesTabDmBinding implements ViewBinding {
  /**
   * Private; exposed through getRoot with its exact WindowInsetFrameLayout type.
   */
  @NonNull
  private final WindowInsetFrameLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final FrameLayout likeBar;

  @NonNull
  public final ImageButton likeBarLeft;

  @NonNull
  public final ImageButton likeBarRight;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final TextView likeQuestion;

  @NonNull
  public final TextView matchingText;

  @NonNull
  public final FrameLayout profileContainer;

  @NonNull
  public final ConstraintLayout promoContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button startMatching;

  private FrMatchesTabDmBinding(@NonNull WindowInsetFrameLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull FrameLayout likeBar,
      @NonNull ImageButton likeBarLeft, @NonNull ImageButton likeBarRight,
      @NonNull TextView likeCount, @NonNull TextView likeQuestion, @NonNull TextView matchingText,
      @NonNull FrameLayout profileContainer, @NonNull ConstraintLayout promoContainer,
      @NonNull RecyclerView recyclerView, @NonNull Button startMatching) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.likeBar = likeBar;
    this.likeBarLeft = likeBarLeft;
    this.likeBarRight = likeBarRight;
    this.likeCount = likeCount;
    this.likeQuestion = likeQuestion;
    this.matchingText = matchingText;
    this.profileContainer = profileContainer;
    this.promoContainer = promoContainer;
    this.recyclerView = recyclerView;
    this.startMatching = startMatching;
  }

  /**
   * Covariant return type, so callers get the WindowInsetFrameLayout without casting.
   */
  @Override
  @NonNull
  public WindowInsetFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrMatchesTabDmBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is returned unattached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrMatchesTabDmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fr_matches_tab_dm, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrMatchesTabDmBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Each break jumps past the return to the error path, with id holding the id that was not
    // found.
    missingId: {
      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.like_bar;
      // The assignment casts the generic result, so a view of a different type with this id throws
      // ClassCastException instead of being treated as missing.
      FrameLayout likeBar = ViewBindings.findChildViewById(rootView, id);
      if (likeBar == null) {
        break missingId;
      }

      id = R.id.like_bar_left;
      // Left is checked before right, so if both buttons are missing, like_bar_left is the one
      // reported.
      ImageButton likeBarLeft = ViewBindings.findChildViewById(rootView, id);
      if (likeBarLeft == null) {
        break missingId;
      }

      id = R.id.like_bar_right;
      ImageButton likeBarRight = ViewBindings.findChildViewById(rootView, id);
      if (likeBarRight == null) {
        break missingId;
      }

      id = R.id.like_count;
      TextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.like_question;
      TextView likeQuestion = ViewBindings.findChildViewById(rootView, id);
      if (likeQuestion == null) {
        break missingId;
      }

      id = R.id.matching_text;
      TextView matchingText = ViewBindings.findChildViewById(rootView, id);
      if (matchingText == null) {
        break missingId;
      }

      id = R.id.profile_container;
      FrameLayout profileContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileContainer == null) {
        break missingId;
      }

      id = R.id.promo_container;
      ConstraintLayout promoContainer = ViewBindings.findChildViewById(rootView, id);
      if (promoContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.start_matching;
      // The cast accepts Button or any subclass of it; a plain TextView with this id throws
      // ClassCastException.
      Button startMatching = ViewBindings.findChildViewById(rootView, id);
      if (startMatching == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for a root that is not a WindowInsetFrameLayout,
      // and only after all eleven lookups succeed.
      return new FrMatchesTabDmBinding((WindowInsetFrameLayout) rootView, contentContainer, likeBar,
          likeBarLeft, likeBarRight, likeCount, likeQuestion, matchingText, profileContainer,
          promoContainer, recyclerView, startMatching);
    }
    // Example: if every id through recycler_view is present but start_matching is not, id holds
    // R.id.start_matching. The message then ends with its package:id/start_matching name.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces as a NullPointerException, so code that handles a missing child must catch that
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
