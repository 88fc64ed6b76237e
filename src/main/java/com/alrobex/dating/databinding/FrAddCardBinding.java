/*
 * Binds fr_add_card, a CoordinatorLayout root that holds three text inputs (card number,
 * expiration date and CVC), an add button, an error TextView, and three LinearLayout panels for
 * the error, processing and success states. Each input appears twice: once as the
 * TextInputEditText that holds the text and once as its TextInputLayout wrapper. bind resolves all
 * eleven child views before construction, so every field is non-null once a binding exists.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.alrobex.dating.R;

public final class FrAddCardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton addBtn;

  @NonNull
  public final LinearLayout addCardError;

  @NonNull
  public final LinearLayout addCardProcessing;

  @NonNull
  public final LinearLayout addCardSuccess;

  /**
   * The text itself lives in this TextInputEditText. Error and hint display belong to the matching
   * TextInputLayout field, so callers need both.
   */
  @NonNull
  public final TextInputEditText cardNumberInput;

  @NonNull
  public final TextInputLayout cardNumberInputLayout;

  @NonNull
  public final TextInputEditText cvcInput;

  @NonNull
  public final TextInputLayout cvcInputLayout;

  /**
   * A single TextView, separate from the addCardError panel, which is a LinearLayout.
   */
  @NonNull
  public final TextView errorBlock;

  @NonNull
  public final TextInputEditText expirationDateInput;

  @NonNull
  public final TextInputLayout expirationDateInputLayout;

  /**
   * Private and reached only from bind. The eleven child parameters are in the same order as the
   * lookups, and several share a type, so reordering them would compile but mislabel fields.
   */
  private FrAddCardBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton addBtn,
      @NonNull LinearLayout addCardError, @NonNull LinearLayout addCardProcessing,
      @NonNull LinearLayout addCardSuccess, @NonNull TextInputEditText cardNumberInput,
      @NonNull TextInputLayout cardNumberInputLayout, @NonNull TextInputEditText cvcInput,
      @NonNull TextInputLayout cvcInputLayout, @NonNull TextView errorBlock,
      @NonNull TextInputEditText expirationDateInput,
      @NonNull TextInputLayout expirationDateInputLayout) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.addCardError = addCardError;
    this.addCardProcessing = addCardProcessing;
    this.addCardSuccess = addCardSuccess;
    this.cardNumberInput = cardNumberInput;
    this.cardNumberInputLayout = cardNumberInputLayout;
    this.cvcInput = cvcInput;
    this.cvcInputLayout = cvcInputLayout;
    this.errorBlock = errorBlock;
    this.expirationDateInput = expirationDateInput;
    this.expirationDateInputLayout = expirationDateInputLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrAddCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout_ attributes are dropped until a caller attaches
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attaching happens after inflation, the View returned here is the layout root, so the
    // CoordinatorLayout cast in bind holds.
    View root = inflater.inflate(R.layout.fr_add_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrAddCardBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before searching. On the first null, the labeled break skips the
    // constructor and leaves id pointing at that view.
    missingId: {
      id = R.id.addBtn;
      MaterialButton addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.addCardError;
      LinearLayout addCardError = ViewBindings.findChildViewById(rootView, id);
      if (addCardError == null) {
        break missingId;
      }

      id = R.id.addCardProcessing;
      LinearLayout addCardProcessing = ViewBindings.findChildViewById(rootView, id);
      if (addCardProcessing == null) {
        break missingId;
      }

      id = R.id.addCardSuccess;
      LinearLayout addCardSuccess = ViewBindings.findChildViewById(rootView, id);
      if (addCardSuccess == null) {
        break missingId;
      }

      id = R.id.cardNumberInput;
      // IDs in this layout are camelCase, so each R.id name here is spelled exactly as the
      // layout's android:id.
      TextInputEditText cardNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberInput == null) {
        break missingId;
      }

      id = R.id.cardNumberInputLayout;
      // The generic return casts to TextInputLayout. If the wrapper is changed to another class,
      // this throws ClassCastException instead of returning null.
      TextInputLayout cardNumberInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberInputLayout == null) {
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

      id = R.id.errorBlock;
      TextView errorBlock = ViewBindings.findChildViewById(rootView, id);
      if (errorBlock == null) {
        break missingId;
      }

      id = R.id.expirationDateInput;
      // The expiration input follows the same pattern as the card number and CVC inputs: the edit
      // text first, then its layout.
      TextInputEditText expirationDateInput = ViewBindings.findChildViewById(rootView, id);
      if (expirationDateInput == null) {
        break missingId;
      }

      id = R.id.expirationDateInputLayout;
      TextInputLayout expirationDateInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (expirationDateInputLayout == null) {
        break missingId;
      }

      // This call is reached only when all eleven lookups succeeded. The root cast fails with
      // ClassCastException if the layout's top element is not a CoordinatorLayout.
      return new FrAddCardBinding((CoordinatorLayout) rootView, addBtn, addCardError,
          addCardProcessing, addCardSuccess, cardNumberInput, cardNumberInputLayout, cvcInput,
          cvcInputLayout, errorBlock, expirationDateInput, expirationDateInputLayout);
    }
    // The resource name makes the message readable, showing the missing ID's entry name rather
    // than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
