/*
 * Binds the fr_settings_notifications layout, giving typed access to its CoordinatorLayout root
 * and its two SwitchCompat views. inflate creates the view tree and hands its root to bind; bind
 * alone can wrap a tree inflated elsewhere. Both switches must be present or bind throws, naming
 * the first missing ID, with the email switch checked before the push switch.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class FrSettingsNotificationsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SwitchCompat notificationsEmailSwitch;

  @NonNull
  public final SwitchCompat notificationsPushSwitch;

  private FrSettingsNotificationsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SwitchCompat notificationsEmailSwitch,
      @NonNull SwitchCompat notificationsPushSwitch) {
    this.rootView = rootView;
    this.notificationsEmailSwitch = notificationsEmailSwitch;
    this.notificationsPushSwitch = notificationsPushSwitch;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrSettingsNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrSettingsNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent given here only supplies layout parameters; attaching happens on the next lines
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fr_settings_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrSettingsNotificationsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.notifications_email_switch;
      SwitchCompat notificationsEmailSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationsEmailSwitch == null) {
        break missingId;
      }

      id = R.id.notifications_push_switch;
      SwitchCompat notificationsPushSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationsPushSwitch == null) {
        // If the email switch is found but the push switch is not, control leaves the block here
        // with id set to R.id.notifications_push_switch, and that name appears in the exception.
        break missingId;
      }

      // The root must be a CoordinatorLayout, otherwise this cast throws ClassCastException even
      // though both switches were found.
      return new FrSettingsNotificationsBinding((CoordinatorLayout) rootView,
          notificationsEmailSwitch, notificationsPushSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
