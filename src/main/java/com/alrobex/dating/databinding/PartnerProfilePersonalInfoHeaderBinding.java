/*
 * Wraps a layout whose only element is a TextView, exposing that view twice: as getRoot() and as
 * the header field, which are the same object.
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

public final class PartnerProfilePersonalInfoHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView header;

  private PartnerProfilePersonalInfoHeaderBinding(@NonNull TextView rootView,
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
  public static PartnerProfilePersonalInfoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartnerProfilePersonalInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.partner_profile_personal_info_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartnerProfilePersonalInfoHeaderBinding bind(@NonNull View rootView) {
    // Checked by hand because bind has no id lookup that would fail first; a null root gives a
    // NullPointerException whose message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child search: the root itself is the header. The cast throws ClassCastException if the
    // layout's top element is not a TextView.
    TextView header = (TextView) rootView;

    return new PartnerProfilePersonalInfoHeaderBinding((TextView) rootView, header);
  }
}
