/*
 * Binds fr_ashley, with a CoordinatorLayout root whose descendants include two ImageViews, three
 * TextViews, a plain View and a ConstraintLayout. inflate builds the tree and passes it to bind.
 * bind looks up each of the seven IDs in a fixed order and either constructs the binding with all
 * of them or throws a NullPointerException naming the first one it could not find.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class FrAshleyBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * Declared as plain View, so the view under the content ID can be any class.
   */
  @NonNull
  public final View content;

  /**
   * This field's type is ConstraintLayout, not CoordinatorLayout. It is a descendant found by ID,
   * distinct from the CoordinatorLayout root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final TextView nameAge;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView viewOffers;

  /**
   * Private, so only bind creates instances, after checking each of the seven children.
   */
  private FrAshleyBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView close,
      @NonNull View content, @NonNull ConstraintLayout coordinatorLayout,
      @NonNull TextView nameAge, @NonNull ImageView photo, @NonNull TextView title,
      @NonNull TextView viewOffers) {
    this.rootView = rootView;
    this.close = close;
    this.content = content;
    this.coordinatorLayout = coordinatorLayout;
    this.nameAge = nameAge;
    this.photo = photo;
    this.title = title;
    this.viewOffers = viewOffers;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrAshleyBinding inflate(@NonNull LayoutInflater inflater) {
    // Callers that manage attaching themselves use this overload. The root gets no layout params
    // from a parent while it is inflated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrAshleyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so the returned View is the layout root. A true
    // attachToParent with a null parent throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.fr_ashley, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrAshleyBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order written, and id is updated before each one. If several views
    // are missing, only the first in this order is named.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content;
      // The content lookup accepts any View subclass, so only a missing ID can fail here.
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      // The generic cast requires a ConstraintLayout. A CoordinatorLayout under this ID would
      // throw ClassCastException, because it is not a ConstraintLayout.
      ConstraintLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.nameAge;
      TextView nameAge = ViewBindings.findChildViewById(rootView, id);
      if (nameAge == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewOffers;
      TextView viewOffers = ViewBindings.findChildViewById(rootView, id);
      if (viewOffers == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be a CoordinatorLayout. The seven children
      // are passed in the same order the constructor declares them.
      return new FrAshleyBinding((CoordinatorLayout) rootView, close, content, coordinatorLayout,
          nameAge, photo, title, viewOffers);
    }
    // Reached only through a break, so id is set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
