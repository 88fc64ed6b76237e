/*
 * Binds a splash layout made of a FrameLayout root with one LogoImageView child called logo. The
 * root is exposed twice, once through getRoot and once as splashImageLayout, and both refer to the
 * same FrameLayout. Both inflate overloads end in bind, which needs the logo child to be present.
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
import com.alrobex.ui.views.LogoImageView;

public final class LayoutSplashImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LogoImageView logo;

  /**
   * Holds the same object as rootView, so changes made through either one show in both.
   */
  @NonNull
  public final FrameLayout splashImageLayout;

  private LayoutSplashImageBinding(@NonNull FrameLayout rootView, @NonNull LogoImageView logo,
      @NonNull FrameLayout splashImageLayout) {
    this.rootView = rootView;
    this.logo = logo;
    this.splashImageLayout = splashImageLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSplashImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSplashImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params; attaching is left to the addView call
    // below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_splash_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSplashImageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.logo;
      // Only the logo is searched for, so this is the only id the missing-view exception can name
      // in this class.
      LogoImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up, because findChildViewById searches only
      // beneath the root and would not match it.
      FrameLayout splashImageLayout = (FrameLayout) rootView;

      return new LayoutSplashImageBinding((FrameLayout) rootView, logo, splashImageLayout);
    }
    // If the logo is missing, the message names the logo id in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
