/*
 * Gives typed access to the fr_interaction_preferences layout: four SwitchCompat toggles and one
 * LinearLayout bar under a CoordinatorLayout root. An instance comes from inflate, which inflates
 * the layout and hands it to bind, or from bind called on an existing tree. bind looks up the five
 * views in field order and stops at the first missing one with a NullPointerException naming its
 * resource, so a partly filled binding is never returned.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class FrInteractionPreferencesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SwitchCompat interactionPreferencesAddUser;

  @NonNull
  public final SwitchCompat interactionPreferencesConnectWith;

  @NonNull
  public final SwitchCompat interactionPreferencesDoNotReceive;

  /**
   * The only field that is not a switch. It is a LinearLayout found under
   * interaction_preferences_do_not_receive_bar, separate from the
   * interactionPreferencesDoNotReceive switch.
   */
  @NonNull
  public final LinearLayout interactionPreferencesDoNotReceiveBar;

  @NonNull
  public final SwitchCompat interactionPreferencesReceiveAttention;

  /**
   * Stores the five views as given. Because the constructor is private, instances come only from
   * bind.
   */
  private FrInteractionPreferencesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SwitchCompat interactionPreferencesAddUser,
      @NonNull SwitchCompat interactionPreferencesConnectWith,
      @NonNull SwitchCompat interactionPreferencesDoNotReceive,
      @NonNull LinearLayout interactionPreferencesDoNotReceiveBar,
      @NonNull SwitchCompat interactionPreferencesReceiveAttention) {
    this.rootView = rootView;
    this.interactionPreferencesAddUser = interactionPreferencesAddUser;
    this.interactionPreferencesConnectWith = interactionPreferencesConnectWith;
    this.interactionPreferencesDoNotReceive = interactionPreferencesDoNotReceive;
    this.interactionPreferencesDoNotReceiveBar = interactionPreferencesDoNotReceiveBar;
    this.interactionPreferencesReceiveAttention = interactionPreferencesReceiveAttention;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrInteractionPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument inflate with a null parent and false, which skips the
    // addView branch.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrInteractionPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params, with attach set to false. A true
    // attachToParent needs a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.fr_interaction_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if every view is present except interaction_preferences_receive_attention, the first
   * four lookups succeed. The fifth returns null while id holds that resource id, and the thrown
   * message ends with its full resource name.
   */
  @NonNull
  public static FrInteractionPreferencesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.interaction_preferences_add_user;
      SwitchCompat interactionPreferencesAddUser = ViewBindings.findChildViewById(rootView, id);
      if (interactionPreferencesAddUser == null) {
        break missingId;
      }

      id = R.id.interaction_preferences_connect_with;
      SwitchCompat interactionPreferencesConnectWith = ViewBindings.findChildViewById(rootView, id);
      if (interactionPreferencesConnectWith == null) {
        break missingId;
      }

      id = R.id.interaction_preferences_do_not_receive;
      SwitchCompat interactionPreferencesDoNotReceive = ViewBindings.findChildViewById(rootView, id);
      if (interactionPreferencesDoNotReceive == null) {
        break missingId;
      }

      id = R.id.interaction_preferences_do_not_receive_bar;
      LinearLayout interactionPreferencesDoNotReceiveBar = ViewBindings.findChildViewById(rootView, id);
      if (interactionPreferencesDoNotReceiveBar == null) {
        break missingId;
      }

      id = R.id.interaction_preferences_receive_attention;
      SwitchCompat interactionPreferencesReceiveAttention = ViewBindings.findChildViewById(rootView, id);
      if (interactionPreferencesReceiveAttention == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast then throws a ClassCastException if
      // rootView is not a CoordinatorLayout.
      return new FrInteractionPreferencesBinding((CoordinatorLayout) rootView,
          interactionPreferencesAddUser, interactionPreferencesConnectWith,
          interactionPreferencesDoNotReceive, interactionPreferencesDoNotReceiveBar,
          interactionPreferencesReceiveAttention);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Always a NullPointerException rather than an inflation exception, so code catching a
    // missing-view failure has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
