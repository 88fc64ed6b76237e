/*
 * Wraps the payment-settings layout in a holder with thirteen typed child references plus its
 * CoordinatorLayout root. A binding is made either through inflate, which builds the tree and
 * calls bind, or through bind on a tree that already exists. The private constructor only stores
 * references that bind has already checked. bind looks up every id in a fixed order and stops at
 * the first one that is absent, so each error names exactly one id even when several are missing.
 * The fields are final, so a binding reflects only the tree it was built from and must be rebuilt
 * for a newly inflated layout.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class FrPaymentSettingsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView action;

  @NonNull
  public final TextView addCard;

  @NonNull
  public final LinearLayout cardList;

  @NonNull
  public final LinearLayout deleteCardError;

  @NonNull
  public final LinearLayout deleteCardProcessing;

  @NonNull
  public final LinearLayout deleteCardSuccess;

  @NonNull
  public final Group groupHeader;

  @NonNull
  public final Group groupSpyKit;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final ConstraintLayout rootConstraint;

  @NonNull
  public final TextView setUpSpyKit;

  @NonNull
  public final View spyKitDivider;

  /**
   * Arguments are matched by position, and several share a type (three TextViews, five
   * LinearLayouts, two Groups, two Views). Swapping two of the same type would still compile but
   * bind the wrong views, so the order must match the call in bind.
   */
  private FrPaymentSettingsBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView action,
      @NonNull TextView addCard, @NonNull LinearLayout cardList,
      @NonNull LinearLayout deleteCardError, @NonNull LinearLayout deleteCardProcessing,
      @NonNull LinearLayout deleteCardSuccess, @NonNull Group groupHeader,
      @NonNull Group groupSpyKit, @NonNull LinearLayout header, @NonNull View headerDivider,
      @NonNull ConstraintLayout rootConstraint, @NonNull TextView setUpSpyKit,
      @NonNull View spyKitDivider) {
    this.rootView = rootView;
    this.action = action;
    this.addCard = addCard;
    this.cardList = cardList;
    this.deleteCardError = deleteCardError;
    this.deleteCardProcessing = deleteCardProcessing;
    this.deleteCardSuccess = deleteCardSuccess;
    this.groupHeader = groupHeader;
    this.groupSpyKit = groupSpyKit;
    this.header = header;
    this.headerDivider = headerDivider;
    this.rootConstraint = rootConstraint;
    this.setUpSpyKit = setUpSpyKit;
    this.spyKitDivider = spyKitDivider;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrPaymentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and no attachment means the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrPaymentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps parent layout params without attaching;
    // attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.fr_payment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrPaymentSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id.
    int id;
    missingId: {
      // Lookups run in field order. For example, if action and addCard resolve but cardList does
      // not, id becomes R.id.cardList and none of the later lookups run.
      TextView action = ViewBindings.findChildViewById(rootView, R.id.action);
      if (action == null) {
        id = R.id.action;
        break missingId;
      }
      TextView addCard = ViewBindings.findChildViewById(rootView, R.id.addCard);
      if (addCard == null) {
        id = R.id.addCard;
        break missingId;
      }
      LinearLayout cardList = ViewBindings.findChildViewById(rootView, R.id.cardList);
      if (cardList == null) {
        id = R.id.cardList;
        break missingId;
      }
      LinearLayout deleteCardError = ViewBindings.findChildViewById(rootView, R.id.deleteCardError);
      if (deleteCardError == null) {
        id = R.id.deleteCardError;
        break missingId;
      }
      LinearLayout deleteCardProcessing = ViewBindings.findChildViewById(rootView, R.id.deleteCardProcessing);
      if (deleteCardProcessing == null) {
        id = R.id.deleteCardProcessing;
        break missingId;
      }
      LinearLayout deleteCardSuccess = ViewBindings.findChildViewById(rootView, R.id.deleteCardSuccess);
      if (deleteCardSuccess == null) {
        id = R.id.deleteCardSuccess;
        break missingId;
      }
      // Group is a ConstraintLayout helper that controls the visibility of the views it
      // references. It is resolved by id like any other child.
      Group groupHeader = ViewBindings.findChildViewById(rootView, R.id.groupHeader);
      if (groupHeader == null) {
        id = R.id.groupHeader;
        break missingId;
      }
      Group groupSpyKit = ViewBindings.findChildViewById(rootView, R.id.groupSpyKit);
      if (groupSpyKit == null) {
        id = R.id.groupSpyKit;
        break missingId;
      }
      LinearLayout header = ViewBindings.findChildViewById(rootView, R.id.header);
      if (header == null) {
        id = R.id.header;
        break missingId;
      }
      // headerDivider is typed as plain View, so a view of any class with this id satisfies the
      // lookup.
      View headerDivider = ViewBindings.findChildViewById(rootView, R.id.headerDivider);
      if (headerDivider == null) {
        id = R.id.headerDivider;
        break missingId;
      }
      ConstraintLayout rootConstraint = ViewBindings.findChildViewById(rootView, R.id.rootConstraint);
      if (rootConstraint == null) {
        id = R.id.rootConstraint;
        break missingId;
      }
      TextView setUpSpyKit = ViewBindings.findChildViewById(rootView, R.id.setUpSpyKit);
      if (setUpSpyKit == null) {
        id = R.id.setUpSpyKit;
        break missingId;
      }
      View spyKitDivider = ViewBindings.findChildViewById(rootView, R.id.spyKitDivider);
      if (spyKitDivider == null) {
        id = R.id.spyKitDivider;
        break missingId;
      }
      // Runs only after all thirteen lookups have succeeded. The cast requires the root element to
      // be a CoordinatorLayout.
      return new FrPaymentSettingsBinding((CoordinatorLayout) rootView, action, addCard, cardList,
          deleteCardError, deleteCardProcessing, deleteCardSuccess, groupHeader, groupSpyKit,
          header, headerDivider, rootConstraint, setUpSpyKit, spyKitDivider);
    }
    // getResourceName turns the numeric id into a readable name of the form package:type/entry,
    // for example com.alrobex.dating:id/cardList, so the exception message shows which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
