/*
 * Binds a layout whose root is a single TextView, exposed both as header and through getRoot.
 * inflate optionally attaches the inflated view to a parent, and bind then wraps it without any
 * child lookup.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrobex.dating.R;

public final class LayoutPartnerProfilePersonalInfoHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as rootView, because bind passes the one cast root for both.
   */
  @NonNull
  public final TextView header;

  private LayoutPartnerProfilePersonalInfoHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView header) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPartnerProfilePersonalInfoHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static LayoutPartnerProfilePersonalInfoHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_partner_profile_personal_info_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPartnerProfilePersonalInfoHeaderBinding bind(@NonNull View rootView) {
    // An explicit null check, because the annotation alone does not stop a null argument at run
    // time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must itself be a TextView; otherwise this cast throws ClassCastException.
    TextView header = (TextView) rootView;

    return new LayoutPartnerProfilePersonalInfoHeaderBinding((TextView) rootView, header);
  }
}
