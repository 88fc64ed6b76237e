/*
 * Binds the onboarding counter layout: a LinearLayout root holding a TickerView counter and a
 * description text. inflate inflates without attaching, adds the root to a parent if asked, and
 * then calls bind. bind looks up the counter and then the description, and builds the binding only
 * when both are found.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;
import com.robinhood.ticker.TickerView;

public final class LayoutOnboardingCounterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TickerView counter;

  @NonNull
  public final TextView counterDescription;

  /**
   * Private, so every instance passes through bind's lookups.
   */
  private LayoutOnboardingCounterBinding(@NonNull LinearLayout rootView, @NonNull TickerView counter,
      @NonNull TextView counterDescription) {
    this.rootView = rootView;
    this.counter = counter;
    this.counterDescription = counterDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOnboardingCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout parameters even when attachToParent is false. With attachToParent true,
   * a null parent makes addView throw.
   */
  @NonNull
  public static LayoutOnboardingCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_onboarding_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOnboardingCounterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break exits this block with id set to the failed lookup, which the code after the block
    // turns into the exception message.
    missingId: {
      // Checked first: if both the counter and the description are absent, only the counter's ID
      // is reported.
      id = R.id.counter;
      TickerView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.counter_description;
      TextView counterDescription = ViewBindings.findChildViewById(rootView, id);
      if (counterDescription == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups, so a wrong root type shows up as
      // ClassCastException only when every child was found.
      return new LayoutOnboardingCounterBinding((LinearLayout) rootView, counter, counterDescription);
    }
    // getResourceName converts the integer ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
