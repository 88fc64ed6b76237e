/*
 * Holds direct references to the views of the fr_upsale layout so callers avoid repeated id
 * lookups. Either inflate overload builds the view tree from R.layout.fr_upsale and hands its root
 * to bind. bind looks up 26 descendant views by id in a fixed order and passes them, with the root
 * cast to CoordinatorLayout, to the private constructor. Every field is final and set once, and
 * none can be null, because bind throws before construction if any lookup fails.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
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
import com.alrobex.ui.views.full_screen_progress.FullScreenProgressBlue;

public final class FrUpsaleBinding implements ViewBinding {
  /**
   * The inflated layout root, exposed only through getRoot; the child views below are public
   * finals set once in the constructor.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView addCard;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton buyWithGoogle;

  @NonNull
  public final CoordinatorLayout buyWithGoogleContainer;

  @NonNull
  public final LinearLayout cardList;

  @NonNull
  public final TextInputEditText cardNumberInput;

  @NonNull
  public final TextInputLayout cardNumberInputLayout;

  @NonNull
  public final FooterButtonProgressNew continueBtn;

  @NonNull
  public final TextInputEditText cvcInput;

  @NonNull
  public final TextInputLayout cvcInputLayout;

  @NonNull
  public final TextView discountTerms;

  @NonNull
  public final TextView errorBlock;

  @NonNull
  public final TextInputEditText expirationDateInput;

  @NonNull
  public final TextInputLayout expirationDateInputLayout;

  @NonNull
  public final FullScreenProgressBlue fullScreenProgress;

  /**
   * A ConstraintLayout helper rather than a drawn view: changing its visibility applies to every
   * view it references in the layout. It is still looked up and stored like any other child.
   */
  @NonNull
  public final Group groupHeader;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView icons;

  @NonNull
  public final TextView priceDescription;

  @NonNull
  public final TextView priceDescriptionDiscount;

  @NonNull
  public final TextView priceFull;

  @NonNull
  public final TextView pricePeriod;

  @NonNull
  public final ConstraintLayout rootConstraint;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout stripeFieldsContainer;

  @NonNull
  public final LinearLayout successScreen;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; each assignment below copies one reference unchanged.
   */
  private FrUpsaleBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView addCard,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton buyWithGoogle,
      @NonNull CoordinatorLayout buyWithGoogleContainer, @NonNull LinearLayout cardList,
      @NonNull TextInputEditText cardNumberInput, @NonNull TextInputLayout cardNumberInputLayout,
      @NonNull FooterButtonProgressNew continueBtn, @NonNull TextInputEditText cvcInput,
      @NonNull TextInputLayout cvcInputLayout, @NonNull TextView discountTerms,
      @NonNull TextView errorBlock, @NonNull TextInputEditText expirationDateInput,
      @NonNull TextInputLayout expirationDateInputLayout,
      @NonNull FullScreenProgressBlue fullScreenProgress, @NonNull Group groupHeader,
      @NonNull LinearLayout header, @NonNull ImageView icons, @NonNull TextView priceDescription,
      @NonNull TextView priceDescriptionDiscount, @NonNull TextView priceFull,
      @NonNull TextView pricePeriod, @NonNull ConstraintLayout rootConstraint,
      @NonNull NestedScrollView scrollView, @NonNull ConstraintLayout stripeFieldsContainer,
      @NonNull LinearLayout successScreen) {
    this.rootView = rootView;
    this.addCard = addCard;
    this.appBarLayout = appBarLayout;
    this.buyWithGoogle = buyWithGoogle;
    this.buyWithGoogleContainer = buyWithGoogleContainer;
    this.cardList = cardList;
    this.cardNumberInput = cardNumberInput;
    this.cardNumberInputLayout = cardNumberInputLayout;
    this.continueBtn = continueBtn;
    this.cvcInput = cvcInput;
    this.cvcInputLayout = cvcInputLayout;
    this.discountTerms = discountTerms;
    this.errorBlock = errorBlock;
    this.expirationDateInput = expirationDateInput;
    this.expirationDateInputLayout = expirationDateInputLayout;
    this.fullScreenProgress = fullScreenProgress;
    this.groupHeader = groupHeader;
    this.header = header;
    this.icons = icons;
    this.priceDescription = priceDescription;
    this.priceDescriptionDiscount = priceDescriptionDiscount;
    this.priceFull = priceFull;
    this.pricePeriod = pricePeriod;
    this.rootConstraint = rootConstraint;
    this.scrollView = scrollView;
    this.stripeFieldsContainer = stripeFieldsContainer;
    this.successScreen = successScreen;
  }

  /**
   * Returns the same root instance on every call; all the public child views live inside it.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * For callers without a container: passes a null parent and false, so the root is created
   * detached and gets no layout params from a parent.
   */
  @NonNull
  public static FrUpsaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the root by hand afterwards, so the returned
   * root is the layout's own top view and never the parent. When attachToParent is true, parent
   * must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static FrUpsaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent here, even without attaching, lets the inflater build layout params for the
    // root from that parent.
    View root = inflater.inflate(R.layout.fr_upsale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so an exception from a missing view leaves the root already
    // added to parent.
    return bind(root);
  }

  /**
   * Also binds a root inflated elsewhere. That root must be a CoordinatorLayout whose descendants
   * carry every id below, or this throws.
   */
  @NonNull
  public static FrUpsaleBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id just tried, and
    // only the path where all 26 lookups succeed reaches the return inside. For example, if
    // cardList is absent, the four lookups before it succeed, id is left at R.id.cardList, and the
    // 21 lookups after it never run.
    missingId: {
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches. The result is assigned to the declared type unchecked, so a view of
      // another class under this id fails with a ClassCastException.
      id = R.id.addCard;
      TextView addCard = ViewBindings.findChildViewById(rootView, id);
      if (addCard == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buyWithGoogle;
      MaterialButton buyWithGoogle = ViewBindings.findChildViewById(rootView, id);
      if (buyWithGoogle == null) {
        break missingId;
      }

      id = R.id.buyWithGoogleContainer;
      CoordinatorLayout buyWithGoogleContainer = ViewBindings.findChildViewById(rootView, id);
      if (buyWithGoogleContainer == null) {
        break missingId;
      }

      id = R.id.cardList;
      LinearLayout cardList = ViewBindings.findChildViewById(rootView, id);
      if (cardList == null) {
        break missingId;
      }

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

      id = R.id.continueBtn;
      FooterButtonProgressNew continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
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

      id = R.id.discountTerms;
      TextView discountTerms = ViewBindings.findChildViewById(rootView, id);
      if (discountTerms == null) {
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

      id = R.id.fullScreenProgress;
      FullScreenProgressBlue fullScreenProgress = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenProgress == null) {
        break missingId;
      }

      id = R.id.groupHeader;
      Group groupHeader = ViewBindings.findChildViewById(rootView, id);
      if (groupHeader == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.icons;
      ImageView icons = ViewBindings.findChildViewById(rootView, id);
      if (icons == null) {
        break missingId;
      }

      id = R.id.priceDescription;
      TextView priceDescription = ViewBindings.findChildViewById(rootView, id);
      if (priceDescription == null) {
        break missingId;
      }

      id = R.id.priceDescriptionDiscount;
      TextView priceDescriptionDiscount = ViewBindings.findChildViewById(rootView, id);
      if (priceDescriptionDiscount == null) {
        break missingId;
      }

      id = R.id.priceFull;
      TextView priceFull = ViewBindings.findChildViewById(rootView, id);
      if (priceFull == null) {
        break missingId;
      }

      id = R.id.pricePeriod;
      TextView pricePeriod = ViewBindings.findChildViewById(rootView, id);
      if (pricePeriod == null) {
        break missingId;
      }

      id = R.id.rootConstraint;
      ConstraintLayout rootConstraint = ViewBindings.findChildViewById(rootView, id);
      if (rootConstraint == null) {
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

      // Last lookup; getting past it means all 26 references are non-null.
      id = R.id.successScreen;
      LinearLayout successScreen = ViewBindings.findChildViewById(rootView, id);
      if (successScreen == null) {
        break missingId;
      }

      // The cast assumes the root is a CoordinatorLayout; any other root type fails here with a
      // ClassCastException, after every child lookup has already succeeded.
      return new FrUpsaleBinding((CoordinatorLayout) rootView, addCard, appBarLayout, buyWithGoogle,
          buyWithGoogleContainer, cardList, cardNumberInput, cardNumberInputLayout, continueBtn,
          cvcInput, cvcInputLayout, discountTerms, errorBlock, expirationDateInput,
          expirationDateInputLayout, fullScreenProgress, groupHeader, header, icons,
          priceDescription, priceDescriptionDiscount, priceFull, pricePeriod, rootConstraint,
          scrollView, stripeFieldsContainer, successScreen);
    }
    // Reached only through a break, so id is the first id in lookup order that was not found.
    // getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout lacking a required view is reported at bind time, with its name,
    // rather than when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
