/*
 * Holds typed references to the two required children of the fr_qm_user layout, a ViewStub and a
 * FrameLayout, under a WindowInsetFrameLayout root. inflate builds the view tree and hands it to
 * bind. bind looks up each ID in turn and either returns a binding with every reference set or
 * throws, naming the first ID it could not find.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;
import com.alrobex.ui.views.WindowInsetFrameLayout;

public final class FrQmUserBinding implements ViewBinding {
  @NonNull
  private final WindowInsetFrameLayout rootView;

  /**
   * The stub reference itself; whatever it later inflates is not tracked by this binding.
   */
  @NonNull
  public final ViewStub layoutProfileBarStub;

  @NonNull
  public final FrameLayout userContainer;

  private FrQmUserBinding(@NonNull WindowInsetFrameLayout rootView,
      @NonNull ViewStub layoutProfileBarStub, @NonNull FrameLayout userContainer) {
    this.rootView = rootView;
    this.layoutProfileBarStub = layoutProfileBarStub;
    this.userContainer = userContainer;
  }

  @Override
  @NonNull
  public WindowInsetFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrQmUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrQmUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fr_qm_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrQmUserBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so on a break it still holds the ID that failed; e.g.
    // a missing user_container leaves id at R.id.user_container and the message ends with its
    // resource name.
    missingId: {
      id = R.id.layout_profile_bar_stub;
      ViewStub layoutProfileBarStub = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfileBarStub == null) {
        break missingId;
      }

      id = R.id.user_container;
      FrameLayout userContainer = ViewBindings.findChildViewById(rootView, id);
      if (userContainer == null) {
        break missingId;
      }

      return new FrQmUserBinding((WindowInsetFrameLayout) rootView, layoutProfileBarStub,
          userContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
