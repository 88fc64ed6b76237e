/*
 * Binds the ac_registration layout: a CoordinatorLayout root and one nested layout,
 * completeRegistration, which is wrapped in its own LayoutCompleteRegistrationBinding. bind finds
 * the nested root by id and hands it to that class's bind. If a view inside the nested layout is
 * missing, the failure therefore comes from the nested binder with its own message.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class AcRegistrationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LayoutCompleteRegistrationBinding completeRegistration;

  private AcRegistrationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutCompleteRegistrationBinding completeRegistration) {
    this.rootView = rootView;
    this.completeRegistration = completeRegistration;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcRegistrationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.completeRegistration;
      // The lookup uses plain View, because the concrete child views are checked later by
      // LayoutCompleteRegistrationBinding.bind.
      View completeRegistration = ViewBindings.findChildViewById(rootView, id);
      if (completeRegistration == null) {
        break missingId;
      }
      // The nested bind runs only after the null check. A missing include therefore reports
      // completeRegistration's id instead of failing inside the nested binder.
      LayoutCompleteRegistrationBinding binding_completeRegistration = LayoutCompleteRegistrationBinding.bind(completeRegistration);

      return new AcRegistrationBinding((CoordinatorLayout) rootView, binding_completeRegistration);
    }
    // Reached only when completeRegistration itself is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
