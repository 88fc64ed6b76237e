/*
 * Binds the layout with a gray footer button and an intercepting scroll view. inflate turns the
 * layout resource into views, and bind collects four required descendants into final fields. The
 * root FrameLayout is kept apart and returned by getRoot; it is not one of the looked-up fields.
 * Any absent child makes bind throw rather than return a partly filled binding.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;
import com.alrobex.ui.views.InterceptedScrollView;

public final class LayoutBlueGrayButtonsInterceptBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button footerButtonGray;

  @NonNull
  public final FrameLayout footerButtonLayout;

  @NonNull
  public final InterceptedScrollView scrollView;

  @NonNull
  public final LinearLayout scrollViewContainer;

  private LayoutBlueGrayButtonsInterceptBinding(@NonNull FrameLayout rootView,
      @NonNull Button footerButtonGray, @NonNull FrameLayout footerButtonLayout,
      @NonNull InterceptedScrollView scrollView, @NonNull LinearLayout scrollViewContainer) {
    this.rootView = rootView;
    this.footerButtonGray = footerButtonGray;
    this.footerButtonLayout = footerButtonLayout;
    this.scrollView = scrollView;
    this.scrollViewContainer = scrollViewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBlueGrayButtonsInterceptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBlueGrayButtonsInterceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. The view is added afterwards,
    // and only when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_blue_gray_buttons_intercept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBlueGrayButtonsInterceptBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in this order: gray button, button layout, scroll view, then container. id is
      // set again before each one, so a failure reports the exact view not found. For example, a
      // layout missing both scroll-related views reports scroll_view.
      id = R.id.footer_button_gray;
      Button footerButtonGray = ViewBindings.findChildViewById(rootView, id);
      if (footerButtonGray == null) {
        break missingId;
      }

      id = R.id.footer_button_layout;
      FrameLayout footerButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerButtonLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      InterceptedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.scroll_view_container;
      LinearLayout scrollViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException. It runs only after all four lookups succeed.
      return new LayoutBlueGrayButtonsInterceptBinding((FrameLayout) rootView, footerButtonGray,
          footerButtonLayout, scrollView, scrollViewContainer);
    }
    // The resource name, not the bare integer, ends up in the exception message, so the missing
    // view can be read off the stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
