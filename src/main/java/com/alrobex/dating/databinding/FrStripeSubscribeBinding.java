/*
 * Gives typed, ready-made references to the views of the fr_stripe_subscribe layout: a
 * CoordinatorLayout root plus twenty-four children, among them card number, expiry and CVC inputs
 * with their layouts, two MaterialButtons, a FooterButtonProgressNew, a FullScreenProgressBlue and
 * the custom Toolbar. inflate produces the tree from R.layout.fr_stripe_subscribe and passes its
 * root to bind, which can also be called directly on a tree inflated elsewhere. bind resolves
 * every child by ID in a fixed order, passes them all to the private constructor, and throws a
 * NullPointerException naming the first ID it cannot find, so a binding is never partly filled.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.alrobex.dating.R;
import com.alrobex.ui.views.FooterButtonProgressNew;
import com.alrobex.ui.views.Toolbar;
import com.alrobex.ui.views.full_screen_progress.FullScreenProgressBlue;

public final class FrStripeSubscribeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView anchorDescription;

  @NonNull
  public final ImageView anchorPhoto;

  /**
   * Typed as plain View, so bind accepts any view class under anchorPhotoBg; the neighbouring
   * anchorPhoto must be an ImageView.
   */
  @NonNull
  public final View anchorPhotoBg;

  @NonNull
  public final ImageView anchorPictureSmall;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * A FooterButtonProgressNew from com.alrobex.ui.views, not a standard button; the view under
   * buyBtn must be that class or a subclass.
   */
  @NonNull
  public final FooterButtonProgressNew buyBtn;

  @NonNull
  public final MaterialButton buyWithGoogle;

  /**
   * Each of the three TextInputEditText fields has a TextInputLayout field bound separately under
   * its own ID, so the layout must give both views of each pair an ID.
   */
  @NonNull
  public final TextInputEditText cardNumberInput;

  @NonNull
  public final TextInputLayout cardNumberInputLayout;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextInputEditText cvcInput;

  @NonNull
  public final TextInputLayout cvcInputLayout;

  @NonNull
  public final MaterialButton editPaymentMethod;

  @NonNull
  public final TextView errorBlock;

  @NonNull
  public final TextInputEditText expirationDateInput;

  @NonNull
  public final TextInputLayout expirationDateInputLayout;

  /**
   * A FullScreenProgressBlue from com.alrobex.ui.views.full_screen_progress; like every other
   * field it must exist for bind to succeed.
   */
  @NonNull
  public final FullScreenProgressBlue fullScreenProgress;

  @NonNull
  public final TextView moneyBack;

  @NonNull
  public final FrameLayout photoContainer;

  @NonNull
  public final TextView priceAndPeriod;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout stripeFieldsContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout vipAnchor;

  /**
   * Takes twenty-five arguments in the same order as the fields; since many share a type (three
   * TextInputEditText, three TextInputLayout, four TextView), swapping two of them in the call in
   * bind would still compile but bind the wrong views, so the order here and in that call must
   * stay in step.
   */
  private FrStripeSubscribeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView anchorDescription, @NonNull ImageView anchorPhoto,
      @NonNull View anchorPhotoBg, @NonNull ImageView anchorPictureSmall,
      @NonNull AppBarLayout appBarLayout, @NonNull FooterButtonProgressNew buyBtn,
      @NonNull MaterialButton buyWithGoogle, @NonNull TextInputEditText cardNumberInput,
      @NonNull TextInputLayout cardNumberInputLayout, @NonNull CheckBox checkBox,
      @NonNull TextInputEditText cvcInput, @NonNull TextInputLayout cvcInputLayout,
      @NonNull MaterialButton editPaymentMethod, @NonNull TextView errorBlock,
      @NonNull TextInputEditText expirationDateInput,
      @NonNull TextInputLayout expirationDateInputLayout,
      @NonNull FullScreenProgressBlue fullScreenProgress, @NonNull TextView moneyBack,
      @NonNull FrameLayout photoContainer, @NonNull TextView priceAndPeriod,
      @NonNull NestedScrollView scrollView, @NonNull ConstraintLayout stripeFieldsContainer,
      @NonNull Toolbar toolbar, @NonNull ConstraintLayout vipAnchor) {
    this.rootView = rootView;
    this.anchorDescription = anchorDescription;
    this.anchorPhoto = anchorPhoto;
    this.anchorPhotoBg = anchorPhotoBg;
    this.anchorPictureSmall = anchorPictureSmall;
    this.appBarLayout = appBarLayout;
    this.buyBtn = buyBtn;
    this.buyWithGoogle = buyWithGoogle;
    this.cardNumberInput = cardNumberInput;
    this.cardNumberInputLayout = cardNumberInputLayout;
    this.checkBox = checkBox;
    this.cvcInput = cvcInput;
    this.cvcInputLayout = cvcInputLayout;
    this.editPaymentMethod = editPaymentMethod;
    this.errorBlock = errorBlock;
    this.expirationDateInput = expirationDateInput;
    this.expirationDateInputLayout = expirationDateInputLayout;
    this.fullScreenProgress = fullScreenProgress;
    this.moneyBack = moneyBack;
    this.photoContainer = photoContainer;
    this.priceAndPeriod = priceAndPeriod;
    this.scrollView = scrollView;
    this.stripeFieldsContainer = stripeFieldsContainer;
    this.toolbar = toolbar;
    this.vipAnchor = vipAnchor;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same view that bind received, now known to be a CoordinatorLayout.
    return rootView;
  }

  @NonNull
  public static FrStripeSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have no container to produce layout
    // parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrStripeSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches the root itself; the parent is used only for
    // layout parameters, and the addView below attaches it once.
    View root = inflater.inflate(R.layout.fr_stripe_subscribe, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    // Runs after attaching, so a failed lookup throws while the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static FrStripeSubscribeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Every lookup below breaks out of this labeled block on failure, skipping the return and
    // reaching the throw with id holding the ID that failed.
    missingId: {
      // IDs in this layout are already camelCase, so each field name equals its ID, whereas the
      // other bindings turn snake_case IDs such as settings_dev_mode into camelCase fields.
      id = R.id.anchorDescription;
      TextView anchorDescription = ViewBindings.findChildViewById(rootView, id);
      if (anchorDescription == null) {
        break missingId;
      }

      id = R.id.anchorPhoto;
      ImageView anchorPhoto = ViewBindings.findChildViewById(rootView, id);
      if (anchorPhoto == null) {
        break missingId;
      }

      id = R.id.anchorPhotoBg;
      View anchorPhotoBg = ViewBindings.findChildViewById(rootView, id);
      if (anchorPhotoBg == null) {
        break missingId;
      }

      id = R.id.anchorPictureSmall;
      ImageView anchorPictureSmall = ViewBindings.findChildViewById(rootView, id);
      if (anchorPictureSmall == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buyBtn;
      FooterButtonProgressNew buyBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyBtn == null) {
        break missingId;
      }

      id = R.id.buyWithGoogle;
      MaterialButton buyWithGoogle = ViewBindings.findChildViewById(rootView, id);
      if (buyWithGoogle == null) {
        break missingId;
      }

      // The input and its layout are looked up separately; if cardNumberInput is found but
      // cardNumberInputLayout is not, id is R.id.cardNumberInputLayout when the block is left, and
      // that name is reported.
      id = R.id.cardNumberInput;
      TextInputEditText cardNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberInput == null) {
        break missingId;
      }

      id = R.id.cardNumberInputLayout;
      TextInputLayout cardNumberInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberInputLayout == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.cvcInput;
      TextInputEditText cvcInput = ViewBindings.findChildViewById(rootView, id);
      if (cvcInput == null) {
        break missingId;
      }

      id = R.id.cvcInputLayout;
      TextInputLayout cvcInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (cvcInputLayout == null) {
        break missingId;
      }

      id = R.id.editPaymentMethod;
      MaterialButton editPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (editPaymentMethod == null) {
        break missingId;
      }

      id = R.id.errorBlock;
      TextView errorBlock = ViewBindings.findChildViewById(rootView, id);
      if (errorBlock == null) {
        break missingId;
      }

      id = R.id.expirationDateInput;
      TextInputEditText expirationDateInput = ViewBindings.findChildViewById(rootView, id);
      if (expirationDateInput == null) {
        break missingId;
      }

      id = R.id.expirationDateInputLayout;
      TextInputLayout expirationDateInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (expirationDateInputLayout == null) {
        break missingId;
      }

      // Assigning to FullScreenProgressBlue checks the found view's class; a view of another class
      // under this ID throws ClassCastException rather than NullPointerException.
      id = R.id.fullScreenProgress;
      FullScreenProgressBlue fullScreenProgress = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenProgress == null) {
        break missingId;
      }

      id = R.id.moneyBack;
      TextView moneyBack = ViewBindings.findChildViewById(rootView, id);
      if (moneyBack == null) {
        break missingId;
      }

      id = R.id.photoContainer;
      FrameLayout photoContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoContainer == null) {
        break missingId;
      }

      id = R.id.priceAndPeriod;
      TextView priceAndPeriod = ViewBindings.findChildViewById(rootView, id);
      if (priceAndPeriod == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.stripeFieldsContainer;
      ConstraintLayout stripeFieldsContainer = ViewBindings.findChildViewById(rootView, id);
      if (stripeFieldsContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The field type is the com.alrobex.ui.views.Toolbar imported here. A toolbar of another
      // class under this ID throws ClassCastException.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vipAnchor;
      // vipAnchor is the last view checked, so a layout missing only this view fails after all
      // twenty-three earlier lookups have succeeded.
      ConstraintLayout vipAnchor = ViewBindings.findChildViewById(rootView, id);
      if (vipAnchor == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded; the cast to CoordinatorLayout is the
      // last check and throws ClassCastException for a root of another class.
      return new FrStripeSubscribeBinding((CoordinatorLayout) rootView, anchorDescription,
          anchorPhoto, anchorPhotoBg, anchorPictureSmall, appBarLayout, buyBtn, buyWithGoogle,
          cardNumberInput, cardNumberInputLayout, checkBox, cvcInput, cvcInputLayout,
          editPaymentMethod, errorBlock, expirationDateInput, expirationDateInputLayout,
          fullScreenProgress, moneyBack, photoContainer, priceAndPeriod, scrollView,
          stripeFieldsContainer, toolbar, vipAnchor);
    }
    // Resolves the failed numeric ID to its resource name; for example, a missing moneyBack yields
    // a name ending in id/moneyBack.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException; bind never returns a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
