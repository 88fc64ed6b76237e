/*
 * Binds the fr_deactivate_account layout: an inflate overload builds the tree and passes its root
 * to bind, or bind is called on an existing tree. bind finds the two required children, an
 * AnimationDeletion and a TextView, under a CoordinatorLayout root and stores them in final fields
 * through the private constructor, or throws naming the first id it could not find.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;
import com.alrobex.ui.views.AnimationDeletion;

public final class FrDeactivateAccountBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AnimationDeletion animationDeletion;

  @NonNull
  public final TextView deleteAccount;

  private FrDeactivateAccountBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AnimationDeletion animationDeletion, @NonNull TextView deleteAccount) {
    this.rootView = rootView;
    this.animationDeletion = animationDeletion;
    this.deleteAccount = deleteAccount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrDeactivateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrDeactivateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the return value is the layout root even when a parent is
    // given; a true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fr_deactivate_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrDeactivateAccountBinding bind(@NonNull View rootView) {
    int id;
    // animation_deletion is checked first, so if both views are absent the exception names it, not
    // delete_account.
    missingId: {
      id = R.id.animation_deletion;
      AnimationDeletion animationDeletion = ViewBindings.findChildViewById(rootView, id);
      if (animationDeletion == null) {
        break missingId;
      }

      id = R.id.delete_account;
      TextView deleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      // The cast requires the root to be a CoordinatorLayout, otherwise it throws
      // ClassCastException.
      return new FrDeactivateAccountBinding((CoordinatorLayout) rootView, animationDeletion,
          deleteAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
