/*
 * Binds the fr_registration_main layout: a CoordinatorLayout root with a checkbox, a text view and
 * three included sub-layouts. Each sub-layout is wrapped in its own
 * LayoutInputEditorRegistrationBinding. bind finds each included layout's root as a plain View and
 * passes it to LayoutInputEditorRegistrationBinding.bind, so this binding holds nested bindings
 * over one view hierarchy. Lookups run in field order, and the first missing ID ends bind with an
 * exception naming it.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class FrRegistrationMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Three fields share one binding type, but each wraps a different included view found under its
   * own ID.
   */
  @NonNull
  public final LayoutInputEditorRegistrationBinding layoutEditorBirthday;

  @NonNull
  public final LayoutInputEditorRegistrationBinding layoutEditorCity;

  @NonNull
  public final LayoutInputEditorRegistrationBinding layoutEditorEmail;

  @NonNull
  public final TextView registrationByContinuing;

  /**
   * Receives the nested bindings already built, not their raw views.
   */
  private FrRegistrationMainBinding(@NonNull CoordinatorLayout rootView, @NonNull CheckBox checkBox,
      @NonNull LayoutInputEditorRegistrationBinding layoutEditorBirthday,
      @NonNull LayoutInputEditorRegistrationBinding layoutEditorCity,
      @NonNull LayoutInputEditorRegistrationBinding layoutEditorEmail,
      @NonNull TextView registrationByContinuing) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.layoutEditorBirthday = layoutEditorBirthday;
    this.layoutEditorCity = layoutEditorCity;
    this.layoutEditorEmail = layoutEditorEmail;
    this.registrationByContinuing = registrationByContinuing;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrRegistrationMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrRegistrationMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fr_registration_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrRegistrationMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checkbox is checked first, so its absence is reported even if later views are also
      // missing.
      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.layout_editor_birthday;
      // Looked up as a plain View rather than a concrete type, since only the nested bind below
      // uses it.
      View layoutEditorBirthday = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditorBirthday == null) {
        break missingId;
      }
      // The nested bind runs right after its view is found and before the next ID is tried.
      // Anything it reports therefore comes ahead of the checks on city, email and the text view.
      LayoutInputEditorRegistrationBinding binding_layoutEditorBirthday = LayoutInputEditorRegistrationBinding.bind(layoutEditorBirthday);

      id = R.id.layout_editor_city;
      View layoutEditorCity = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditorCity == null) {
        break missingId;
      }
      LayoutInputEditorRegistrationBinding binding_layoutEditorCity = LayoutInputEditorRegistrationBinding.bind(layoutEditorCity);

      id = R.id.layout_editor_email;
      View layoutEditorEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditorEmail == null) {
        break missingId;
      }
      LayoutInputEditorRegistrationBinding binding_layoutEditorEmail = LayoutInputEditorRegistrationBinding.bind(layoutEditorEmail);

      id = R.id.registration_by_continuing;
      TextView registrationByContinuing = ViewBindings.findChildViewById(rootView, id);
      if (registrationByContinuing == null) {
        break missingId;
      }

      // Only the three nested bindings are passed; the raw include views are not stored as
      // separate fields.
      return new FrRegistrationMainBinding((CoordinatorLayout) rootView, checkBox,
          binding_layoutEditorBirthday, binding_layoutEditorCity, binding_layoutEditorEmail,
          registrationByContinuing);
    }
    // id still names the include or view whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
