/*
 * Binds the fr_quick_reply_settings layout, a CoordinatorLayout holding three numbered sets of
 * radio button, label and LinearLayout. The binding is produced only through inflate or bind. bind
 * looks up nine IDs: buttons first, then labels, then the LinearLayouts. The first null aborts
 * with an exception naming that ID. The LinearLayouts are plain LinearLayouts, not RadioGroups, so
 * nothing in this class makes the three buttons mutually exclusive.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class FrQuickReplySettingsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Suffixes 1 to 3 link a button, a label and a LinearLayout only by name; bind does not check
   * how they nest in the layout.
   */
  @NonNull
  public final RadioButton quickReplyRadiobutton1;

  @NonNull
  public final RadioButton quickReplyRadiobutton2;

  @NonNull
  public final RadioButton quickReplyRadiobutton3;

  @NonNull
  public final TextView quickReplyRadiobuttonLabel1;

  @NonNull
  public final TextView quickReplyRadiobuttonLabel2;

  @NonNull
  public final TextView quickReplyRadiobuttonLabel3;

  @NonNull
  public final LinearLayout quickReplyRadiogroup1;

  @NonNull
  public final LinearLayout quickReplyRadiogroup2;

  @NonNull
  public final LinearLayout quickReplyRadiogroup3;

  private FrQuickReplySettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RadioButton quickReplyRadiobutton1, @NonNull RadioButton quickReplyRadiobutton2,
      @NonNull RadioButton quickReplyRadiobutton3, @NonNull TextView quickReplyRadiobuttonLabel1,
      @NonNull TextView quickReplyRadiobuttonLabel2, @NonNull TextView quickReplyRadiobuttonLabel3,
      @NonNull LinearLayout quickReplyRadiogroup1, @NonNull LinearLayout quickReplyRadiogroup2,
      @NonNull LinearLayout quickReplyRadiogroup3) {
    // Only assignment happens here; every reference was already null-checked in bind, which is why
    // the constructor is private.
    this.rootView = rootView;
    this.quickReplyRadiobutton1 = quickReplyRadiobutton1;
    this.quickReplyRadiobutton2 = quickReplyRadiobutton2;
    this.quickReplyRadiobutton3 = quickReplyRadiobutton3;
    this.quickReplyRadiobuttonLabel1 = quickReplyRadiobuttonLabel1;
    this.quickReplyRadiobuttonLabel2 = quickReplyRadiobuttonLabel2;
    this.quickReplyRadiobuttonLabel3 = quickReplyRadiobuttonLabel3;
    this.quickReplyRadiogroup1 = quickReplyRadiogroup1;
    this.quickReplyRadiogroup2 = quickReplyRadiogroup2;
    this.quickReplyRadiogroup3 = quickReplyRadiogroup3;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrQuickReplySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params have no parent to be built against, and the
    // view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrQuickReplySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; passing null with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.fr_quick_reply_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrQuickReplySettingsBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which ID the error names when several are missing; e.g. if both
    // radiobutton_3 and label_1 are absent, the break happens at radiobutton_3 and only that name
    // appears.
    missingId: {
      id = R.id.quick_reply_radiobutton_1;
      RadioButton quickReplyRadiobutton1 = ViewBindings.findChildViewById(rootView, id);
      if (quickReplyRadiobutton1 == null) {
        break missingId;
      }

      id = R.id.quick_reply_radiobutton_2;
      RadioButton quickReplyRadiobutton2 = ViewBindings.findChildViewById(rootView, id);
      if (quickReplyRadiobutton2 == null) {
        break missingId;
      }

      id = R.id.quick_reply_radiobutton_3;
      RadioButton quickReplyRadiobutton3 = ViewBindings.findChildViewById(rootView, id);
      if (quickReplyRadiobutton3 == null) {
        break missingId;
      }

      id = R.id.quick_reply_radiobutton_label_1;
      TextView quickReplyRadiobuttonLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (quickReplyRadiobuttonLabel1 == null) {
        break missingId;
      }

      id = R.id.quick_reply_radiobutton_label_2;
      TextView quickReplyRadiobuttonLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (quickReplyRadiobuttonLabel2 == null) {
        break missingId;
      }

      id = R.id.quick_reply_radiobutton_label_3;
      TextView quickReplyRadiobuttonLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (quickReplyRadiobuttonLabel3 == null) {
        break missingId;
      }

      id = R.id.quick_reply_radiogroup_1;
      LinearLayout quickReplyRadiogroup1 = ViewBindings.findChildViewById(rootView, id);
      if (quickReplyRadiogroup1 == null) {
        break missingId;
      }

      id = R.id.quick_reply_radiogroup_2;
      LinearLayout quickReplyRadiogroup2 = ViewBindings.findChildViewById(rootView, id);
      if (quickReplyRadiogroup2 == null) {
        break missingId;
      }

      id = R.id.quick_reply_radiogroup_3;
      LinearLayout quickReplyRadiogroup3 = ViewBindings.findChildViewById(rootView, id);
      if (quickReplyRadiogroup3 == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the CoordinatorLayout cast throws
      // ClassCastException if the root is some other type.
      return new FrQuickReplySettingsBinding((CoordinatorLayout) rootView, quickReplyRadiobutton1,
          quickReplyRadiobutton2, quickReplyRadiobutton3, quickReplyRadiobuttonLabel1,
          quickReplyRadiobuttonLabel2, quickReplyRadiobuttonLabel3, quickReplyRadiogroup1,
          quickReplyRadiogroup2, quickReplyRadiogroup3);
    }
    // id holds the last ID assigned before the break, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
