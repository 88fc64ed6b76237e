/*
 * Gives typed access to the views of the personal information screen. Either inflate overload
 * builds the tree from the layout and passes its root to bind. bind resolves the save button, the
 * scroll view and seven included social info rows, and wraps each row in its own
 * LayoutEditSocialInfoItemBinding. All references are final and set once in the private
 * constructor, so a binding can only come from bind and never points at a partial tree.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for R.layout.fragment_personal_information, the personal information editor: one chip row
 * per social info field and a save button. Every view is required and is looked up under the
 * CoordinatorLayout root.
 */
public final class FragmentPersonalInformationBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as the ViewBinding interface requires; its type is
   * narrowed to CoordinatorLayout by the cast in bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton saveBtn;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Each of these seven fields is a nested binding, not a view: the include's root is found in
   * bind, and its inner views are reached through the nested object's own fields.
   */
  @NonNull
  public final LayoutEditSocialInfoItemBinding socialInfoBodyType;

  @NonNull
  public final LayoutEditSocialInfoItemBinding socialInfoChildren;

  @NonNull
  public final LayoutEditSocialInfoItemBinding socialInfoEducation;

  @NonNull
  public final LayoutEditSocialInfoItemBinding socialInfoEthnicity;

  @NonNull
  public final LayoutEditSocialInfoItemBinding socialInfoIntent;

  @NonNull
  public final LayoutEditSocialInfoItemBinding socialInfoRelationshipStatus;

  @NonNull
  public final LayoutEditSocialInfoItemBinding socialInfoWantKids;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; it stores the
   * arguments without checking them.
   */
  private FragmentPersonalInformationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton saveBtn, @NonNull NestedScrollView scrollView,
      @NonNull LayoutEditSocialInfoItemBinding socialInfoBodyType,
      @NonNull LayoutEditSocialInfoItemBinding socialInfoChildren,
      @NonNull LayoutEditSocialInfoItemBinding socialInfoEducation,
      @NonNull LayoutEditSocialInfoItemBinding socialInfoEthnicity,
      @NonNull LayoutEditSocialInfoItemBinding socialInfoIntent,
      @NonNull LayoutEditSocialInfoItemBinding socialInfoRelationshipStatus,
      @NonNull LayoutEditSocialInfoItemBinding socialInfoWantKids) {
    this.rootView = rootView;
    this.saveBtn = saveBtn;
    this.scrollView = scrollView;
    this.socialInfoBodyType = socialInfoBodyType;
    this.socialInfoChildren = socialInfoChildren;
    this.socialInfoEducation = socialInfoEducation;
    this.socialInfoEthnicity = socialInfoEthnicity;
    this.socialInfoIntent = socialInfoIntent;
    this.socialInfoRelationshipStatus = socialInfoRelationshipStatus;
    this.socialInfoWantKids = socialInfoWantKids;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated with no parent layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added below only on request. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_personal_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Goes through the same bind used for existing views, so a missing ID surfaces from here as
    // the NullPointerException built at the end of bind.
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalInformationBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives the break and can be turned
    // into a resource name below.
    int id;
    // Lookups run in field order and stop at the first missing view. id then holds that view's
    // ID, and the message below names it.
    missingId: {
      id = R.id.saveBtn;
      MaterialButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.socialInfoBodyType;
      View socialInfoBodyType = ViewBindings.findChildViewById(rootView, id);
      if (socialInfoBodyType == null) {
        break missingId;
      }
      // The null check above covers only the include's root view; the views inside it are resolved
      // by LayoutEditSocialInfoItemBinding.bind, not by this block's checks or its break.
      LayoutEditSocialInfoItemBinding binding_socialInfoBodyType = LayoutEditSocialInfoItemBinding.bind(socialInfoBodyType);

      id = R.id.socialInfoChildren;
      View socialInfoChildren = ViewBindings.findChildViewById(rootView, id);
      if (socialInfoChildren == null) {
        break missingId;
      }
      LayoutEditSocialInfoItemBinding binding_socialInfoChildren = LayoutEditSocialInfoItemBinding.bind(socialInfoChildren);

      id = R.id.socialInfoEducation;
      View socialInfoEducation = ViewBindings.findChildViewById(rootView, id);
      if (socialInfoEducation == null) {
        break missingId;
      }
      LayoutEditSocialInfoItemBinding binding_socialInfoEducation = LayoutEditSocialInfoItemBinding.bind(socialInfoEducation);

      id = R.id.socialInfoEthnicity;
      View socialInfoEthnicity = ViewBindings.findChildViewById(rootView, id);
      if (socialInfoEthnicity == null) {
        break missingId;
      }
      LayoutEditSocialInfoItemBinding binding_socialInfoEthnicity = LayoutEditSocialInfoItemBinding.bind(socialInfoEthnicity);

      id = R.id.socialInfoIntent;
      View socialInfoIntent = ViewBindings.findChildViewById(rootView, id);
      if (socialInfoIntent == null) {
        break missingId;
      }
      LayoutEditSocialInfoItemBinding binding_socialInfoIntent = LayoutEditSocialInfoItemBinding.bind(socialInfoIntent);

      id = R.id.socialInfoRelationshipStatus;
      View socialInfoRelationshipStatus = ViewBindings.findChildViewById(rootView, id);
      if (socialInfoRelationshipStatus == null) {
        break missingId;
      }
      LayoutEditSocialInfoItemBinding binding_socialInfoRelationshipStatus = LayoutEditSocialInfoItemBinding.bind(socialInfoRelationshipStatus);

      id = R.id.socialInfoWantKids;
      View socialInfoWantKids = ViewBindings.findChildViewById(rootView, id);
      if (socialInfoWantKids == null) {
        // For example, if the layout had no socialInfoWantKids, the two plain lookups and six row
        // bindings before it would already have run. id would hold R.id.socialInfoWantKids, and
        // the thrown message would end with that resource's full name.
        break missingId;
      }
      LayoutEditSocialInfoItemBinding binding_socialInfoWantKids = LayoutEditSocialInfoItemBinding.bind(socialInfoWantKids);

      // Throws ClassCastException if the layout root is not a CoordinatorLayout.
      return new FragmentPersonalInformationBinding((CoordinatorLayout) rootView, saveBtn,
          scrollView, binding_socialInfoBodyType, binding_socialInfoChildren,
          binding_socialInfoEducation, binding_socialInfoEthnicity, binding_socialInfoIntent,
          binding_socialInfoRelationshipStatus, binding_socialInfoWantKids);
    }
    // getResourceName returns the name in package:type/entry form, so the message names the view
    // rather than a raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
