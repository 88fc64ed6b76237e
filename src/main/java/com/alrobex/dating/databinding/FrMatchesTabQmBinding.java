/*
 * Binds the views of the fr_my_profile tab layout fr_matches_tab_qm to typed final fields, so
 * callers reach each view without their own lookups. A caller either inflates the layout through
 * one of the two inflate overloads, which both end in bind, or passes an already inflated root
 * straight to bind. bind looks up each required id in a fixed order and wraps the included
 * no-result layout in its own binding. It builds the instance only when every view is present, and
 * otherwise throws naming the first missing id. The instance holds only these view references,
 * fixed at construction.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;
import com.alrobex.ui.views.QuickMatchProgress;
import com.yuyakaido.android.cardstackview.CardStackView;

/**
 * Every field is non-null and final, set once by the private constructor, which only bind reaches.
 */
public final class FrMatchesTabQmBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot as a ConstraintLayout, the type that bind casts the
   * root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView adsCard;

  @NonNull
  public final Button adsChatNow;

  @NonNull
  public final ImageButton adsDislike;

  @NonNull
  public final ConstraintLayout adsLayout;

  @NonNull
  public final ImageButton adsLike;

  @NonNull
  public final ImageView adsPhoto;

  /**
   * A ConstraintLayout Group, so changing its visibility applies to each view it references rather
   * than to one view.
   */
  @NonNull
  public final Group buttonsGroup;

  @NonNull
  public final CardStackView cardStack;

  @NonNull
  public final ImageButton dislikeBtn;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageButton infoBtn;

  /**
   * Holds a nested binding for an included layout rather than a View; its own views are reached
   * through this object.
   */
  @NonNull
  public final LayoutNoResultBinding layoutNoResult;

  @NonNull
  public final ImageButton likeBtn;

  @NonNull
  public final QuickMatchProgress quickMatchProgress;

  @NonNull
  public final ImageButton rewindBtn;

  @NonNull
  public final TextView title;

  /**
   * Only stores references; all lookups and checks happen in bind before this runs.
   */
  private FrMatchesTabQmBinding(@NonNull ConstraintLayout rootView, @NonNull CardView adsCard,
      @NonNull Button adsChatNow, @NonNull ImageButton adsDislike,
      @NonNull ConstraintLayout adsLayout, @NonNull ImageButton adsLike,
      @NonNull ImageView adsPhoto, @NonNull Group buttonsGroup, @NonNull CardStackView cardStack,
      @NonNull ImageButton dislikeBtn, @NonNull Guideline guideline2,
      @NonNull ImageButton infoBtn, @NonNull LayoutNoResultBinding layoutNoResult,
      @NonNull ImageButton likeBtn, @NonNull QuickMatchProgress quickMatchProgress,
      @NonNull ImageButton rewindBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.adsCard = adsCard;
    this.adsChatNow = adsChatNow;
    this.adsDislike = adsDislike;
    this.adsLayout = adsLayout;
    this.adsLike = adsLike;
    this.adsPhoto = adsPhoto;
    this.buttonsGroup = buttonsGroup;
    this.cardStack = cardStack;
    this.dislikeBtn = dislikeBtn;
    this.guideline2 = guideline2;
    this.infoBtn = infoBtn;
    this.layoutNoResult = layoutNoResult;
    this.likeBtn = likeBtn;
    this.quickMatchProgress = quickMatchProgress;
    this.rewindBtn = rewindBtn;
    this.title = title;
  }

  /**
   * Returns the same root instance that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrMatchesTabQmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent-derived layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrMatchesTabQmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means the returned view is always the layout's own root.
    // Had it attached, inflate would return the parent and the cast in bind would see the wrong
    // view. A non-null parent still supplies layout params here.
    View root = inflater.inflate(R.layout.fr_matches_tab_qm, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrMatchesTabQmBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // The success path returns inside this labeled block, so the throw below is reached only
    // through a break on a failed lookup.
    missingId: {
      id = R.id.adsCard;
      // findChildViewById returns null when no view with this id is found under the root, which
      // triggers the break.
      CardView adsCard = ViewBindings.findChildViewById(rootView, id);
      if (adsCard == null) {
        break missingId;
      }

      id = R.id.adsChatNow;
      Button adsChatNow = ViewBindings.findChildViewById(rootView, id);
      if (adsChatNow == null) {
        break missingId;
      }

      id = R.id.adsDislike;
      ImageButton adsDislike = ViewBindings.findChildViewById(rootView, id);
      if (adsDislike == null) {
        break missingId;
      }

      id = R.id.adsLayout;
      ConstraintLayout adsLayout = ViewBindings.findChildViewById(rootView, id);
      if (adsLayout == null) {
        break missingId;
      }

      id = R.id.adsLike;
      ImageButton adsLike = ViewBindings.findChildViewById(rootView, id);
      if (adsLike == null) {
        break missingId;
      }

      id = R.id.adsPhoto;
      ImageView adsPhoto = ViewBindings.findChildViewById(rootView, id);
      if (adsPhoto == null) {
        break missingId;
      }

      id = R.id.buttonsGroup;
      Group buttonsGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonsGroup == null) {
        break missingId;
      }

      id = R.id.cardStack;
      CardStackView cardStack = ViewBindings.findChildViewById(rootView, id);
      if (cardStack == null) {
        break missingId;
      }

      id = R.id.dislikeBtn;
      ImageButton dislikeBtn = ViewBindings.findChildViewById(rootView, id);
      if (dislikeBtn == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.infoBtn;
      ImageButton infoBtn = ViewBindings.findChildViewById(rootView, id);
      if (infoBtn == null) {
        break missingId;
      }

      id = R.id.layoutNoResult;
      View layoutNoResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoResult == null) {
        break missingId;
      }
      // The included layout is found as a plain View and passed to LayoutNoResultBinding.bind, so
      // the field stores a binding rather than the raw view.
      LayoutNoResultBinding binding_layoutNoResult = LayoutNoResultBinding.bind(layoutNoResult);

      id = R.id.likeBtn;
      ImageButton likeBtn = ViewBindings.findChildViewById(rootView, id);
      if (likeBtn == null) {
        break missingId;
      }

      id = R.id.quickMatchProgress;
      QuickMatchProgress quickMatchProgress = ViewBindings.findChildViewById(rootView, id);
      if (quickMatchProgress == null) {
        break missingId;
      }

      id = R.id.rewindBtn;
      ImageButton rewindBtn = ViewBindings.findChildViewById(rootView, id);
      if (rewindBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type fails here with
      // ClassCastException after all lookups pass.
      return new FrMatchesTabQmBinding((ConstraintLayout) rootView, adsCard, adsChatNow, adsDislike,
          adsLayout, adsLike, adsPhoto, buttonsGroup, cardStack, dislikeBtn, guideline2, infoBtn,
          binding_layoutNoResult, likeBtn, quickMatchProgress, rewindBtn, title);
    }
    // getResourceName turns the int id into a package:type/entry name such as one ending in
    // id/adsCard. Lookups run in the fixed order above, so with both adsPhoto and title missing,
    // only adsPhoto is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // This is thrown as NullPointerException even though no null was dereferenced, so callers
    // handling a bad layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
