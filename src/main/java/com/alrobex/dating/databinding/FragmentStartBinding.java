/*
 * Gives the start screen typed access to its views. inflate loads R.layout.fragment_start and
 * passes the root to bind. bind looks up seven child views by id in a fixed order, then either
 * builds the binding or throws, naming the first id it could not find. The fields are final and
 * set once, so each binding refers to the views of one inflated layout.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;
import com.alrobex.ui.views.ButtonProgress;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for R.layout.fragment_start, the start screen: an image, the email field with host
 * suggestions, the join button, sign-in and terms. Every view is required and is looked up under
 * the CoordinatorLayout root.
 */
public final class FragmentStartBinding implements ViewBinding {
  /**
   * Returned by getRoot. Callers add this view to their container, not any of the child fields.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ButtonProgress joinBtn;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView signIn;

  @NonNull
  public final TextView terms;

  @NonNull
  public final TextInputEditText textInputEditTextEmail;

  @NonNull
  public final TextInputLayout textInputLayoutEmail;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentStartBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView image,
      @NonNull ButtonProgress joinBtn, @NonNull RecyclerView recycler, @NonNull TextView signIn,
      @NonNull TextView terms, @NonNull TextInputEditText textInputEditTextEmail,
      @NonNull TextInputLayout textInputLayoutEmail) {
    this.rootView = rootView;
    this.image = image;
    this.joinBtn = joinBtn;
    this.recycler = recycler;
    this.signIn = signIn;
    this.terms = terms;
    this.textInputEditTextEmail = textInputEditTextEmail;
    this.textInputLayoutEmail = textInputLayoutEmail;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build LayoutParams for, so the root's
    // XML layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added below only on request. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so after a break it still names the view that was
    // missing.
    int id;
    // A failed lookup breaks out of this labeled block, which skips the return and falls through
    // to the throw below.
    missingId: {
      // findChildViewById searches the root's descendants, so a match on the root's own id does
      // not count.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.joinBtn;
      ButtonProgress joinBtn = ViewBindings.findChildViewById(rootView, id);
      if (joinBtn == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.signIn;
      TextView signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.textInputEditTextEmail;
      TextInputEditText textInputEditTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextEmail == null) {
        break missingId;
      }

      id = R.id.textInputLayoutEmail;
      TextInputLayout textInputLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutEmail == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view. The cast throws ClassCastException if
      // the layout root is not a CoordinatorLayout.
      return new FragmentStartBinding((CoordinatorLayout) rootView, image, joinBtn, recycler, signIn,
          terms, textInputEditTextEmail, textInputLayoutEmail);
    }
    // Example: if image is found but joinBtn is absent, id still equals R.id.joinBtn, so the
    // message ends with a name such as com.alrobex.dating:id/joinBtn.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first missing view, so only one id is reported even when several are
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
