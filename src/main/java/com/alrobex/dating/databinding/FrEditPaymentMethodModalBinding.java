/*
 * Binds the fr_edit_payment_method_modal layout, whose ConstraintLayout root holds a Button, two
 * LinearLayout containers, two RadioButtons and an ImageView. Both inflate overloads pass the new
 * root to bind, which looks up the six children in order and builds the binding only if every
 * lookup succeeds; otherwise it throws with the first missing id. The binding only stores
 * references, so choosing between the radio buttons or reacting to the button is left to whoever
 * holds it.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class FrEditPaymentMethodModalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button applyBtn;

  @NonNull
  public final LinearLayout cardContainer;

  @NonNull
  public final LinearLayout googleContainer;

  /**
   * radioCard and radioGoogle are separate fields found by separate lookups, and nothing in this
   * class links them.
   */
  @NonNull
  public final RadioButton radioCard;

  @NonNull
  public final RadioButton radioGoogle;

  @NonNull
  public final ImageView shiftLine;

  private FrEditPaymentMethodModalBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button applyBtn, @NonNull LinearLayout cardContainer,
      @NonNull LinearLayout googleContainer, @NonNull RadioButton radioCard,
      @NonNull RadioButton radioGoogle, @NonNull ImageView shiftLine) {
    this.rootView = rootView;
    this.applyBtn = applyBtn;
    this.cardContainer = cardContainer;
    this.googleContainer = googleContainer;
    this.radioCard = radioCard;
    this.radioGoogle = radioGoogle;
    this.shiftLine = shiftLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrEditPaymentMethodModalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrEditPaymentMethodModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, is returned; a parent passed here
    // only supplies LayoutParams, and a true attachToParent needs it non-null.
    View root = inflater.inflate(R.layout.fr_edit_payment_method_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrEditPaymentMethodModalBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is applyBtn, cardContainer, googleContainer, radioCard, radioGoogle, shiftLine;
    // if, for example, radioCard is the first absent id, the exception names it and the later two
    // are never checked.
    missingId: {
      id = R.id.applyBtn;
      Button applyBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyBtn == null) {
        break missingId;
      }

      id = R.id.cardContainer;
      LinearLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.googleContainer;
      LinearLayout googleContainer = ViewBindings.findChildViewById(rootView, id);
      if (googleContainer == null) {
        break missingId;
      }

      id = R.id.radioCard;
      RadioButton radioCard = ViewBindings.findChildViewById(rootView, id);
      if (radioCard == null) {
        break missingId;
      }

      id = R.id.radioGoogle;
      RadioButton radioGoogle = ViewBindings.findChildViewById(rootView, id);
      if (radioGoogle == null) {
        break missingId;
      }

      id = R.id.shiftLine;
      ImageView shiftLine = ViewBindings.findChildViewById(rootView, id);
      if (shiftLine == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, else this cast throws ClassCastException even after
      // all six lookups succeed.
      return new FrEditPaymentMethodModalBinding((ConstraintLayout) rootView, applyBtn, cardContainer,
          googleContainer, radioCard, radioGoogle, shiftLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
