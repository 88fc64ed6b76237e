/*
 * Binds the fr_user layout, whose root is a WindowInsetFrameLayout holding one FrameLayout stored
 * as userContainer. Both inflate overloads inflate R.layout.fr_user detached and pass the root to
 * bind. bind looks up user_container and throws a NullPointerException naming that id if it is
 * absent.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;
import com.alrobex.ui.views.WindowInsetFrameLayout;

public final class FrUserBinding implements ViewBinding {
  @NonNull
  private final WindowInsetFrameLayout rootView;

  @NonNull
  public final FrameLayout userContainer;

  private FrUserBinding(@NonNull WindowInsetFrameLayout rootView,
      @NonNull FrameLayout userContainer) {
    this.rootView = rootView;
    this.userContainer = userContainer;
  }

  @Override
  @NonNull
  public WindowInsetFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, so the returned view is the layout
    // root and parent only supplies layout params. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fr_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrUserBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.user_container;
      FrameLayout userContainer = ViewBindings.findChildViewById(rootView, id);
      if (userContainer == null) {
        break missingId;
      }

      // The root is cast to WindowInsetFrameLayout, so binding a tree with any other root type
      // throws a ClassCastException.
      return new FrUserBinding((WindowInsetFrameLayout) rootView, userContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
