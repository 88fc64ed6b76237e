/*
 * Inflates or wraps the fr_basic_information layout, rooted at a CoordinatorLayout, and exposes
 * four nested editor bindings and a Button found under it. bind finds each child by ID in a fixed
 * order and builds a LayoutInputEditorBinding for each editor container as it goes. It then
 * returns a binding holding all five, or throws naming the first ID it could not find.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class FrBasicInformationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LayoutInputEditorBinding basicInformationBirthday;

  @NonNull
  public final LayoutInputEditorBinding basicInformationIAm;

  @NonNull
  public final LayoutInputEditorBinding basicInformationLookingFor;

  @NonNull
  public final LayoutInputEditorBinding basicInformationNickname;

  @NonNull
  public final Button settingsSave;

  private FrBasicInformationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutInputEditorBinding basicInformationBirthday,
      @NonNull LayoutInputEditorBinding basicInformationIAm,
      @NonNull LayoutInputEditorBinding basicInformationLookingFor,
      @NonNull LayoutInputEditorBinding basicInformationNickname, @NonNull Button settingsSave) {
    this.rootView = rootView;
    this.basicInformationBirthday = basicInformationBirthday;
    this.basicInformationIAm = basicInformationIAm;
    this.basicInformationLookingFor = basicInformationLookingFor;
    this.basicInformationNickname = basicInformationNickname;
    this.settingsSave = settingsSave;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrBasicInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrBasicInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the parent only lends layout parameters. addView below
    // does the attaching and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fr_basic_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrBasicInformationBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Lookups run birthday, i_am, looking_for, nickname, then settings_save. If the first three
    // are found but basic_information_nickname is not, id stays at that ID and the exception names
    // it, whether or not settings_save is also absent.
    missingId: {
      id = R.id.basic_information_birthday;
      View basicInformationBirthday = ViewBindings.findChildViewById(rootView, id);
      if (basicInformationBirthday == null) {
        break missingId;
      }
      // Each editor container is wrapped right after it is found, so the nested binds for earlier
      // editors have already run when a later lookup breaks out.
      LayoutInputEditorBinding binding_basicInformationBirthday = LayoutInputEditorBinding.bind(basicInformationBirthday);

      id = R.id.basic_information_i_am;
      View basicInformationIAm = ViewBindings.findChildViewById(rootView, id);
      if (basicInformationIAm == null) {
        break missingId;
      }
      LayoutInputEditorBinding binding_basicInformationIAm = LayoutInputEditorBinding.bind(basicInformationIAm);

      id = R.id.basic_information_looking_for;
      View basicInformationLookingFor = ViewBindings.findChildViewById(rootView, id);
      if (basicInformationLookingFor == null) {
        break missingId;
      }
      LayoutInputEditorBinding binding_basicInformationLookingFor = LayoutInputEditorBinding.bind(basicInformationLookingFor);

      id = R.id.basic_information_nickname;
      View basicInformationNickname = ViewBindings.findChildViewById(rootView, id);
      if (basicInformationNickname == null) {
        break missingId;
      }
      LayoutInputEditorBinding binding_basicInformationNickname = LayoutInputEditorBinding.bind(basicInformationNickname);

      id = R.id.settings_save;
      // The generic lookup result is assigned to Button, so a view of another type under this ID
      // throws ClassCastException here instead of reaching the null check.
      Button settingsSave = ViewBindings.findChildViewById(rootView, id);
      if (settingsSave == null) {
        break missingId;
      }

      // Casting rootView limits bind to CoordinatorLayout roots; any other root type throws
      // ClassCastException.
      return new FrBasicInformationBinding((CoordinatorLayout) rootView,
          binding_basicInformationBirthday, binding_basicInformationIAm,
          binding_basicInformationLookingFor, binding_basicInformationNickname, settingsSave);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // a readable layout ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
