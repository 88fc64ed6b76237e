/*
 * Holds a footer layout made of a Button and a FrameLayout named progressBarPanel inside a
 * FrameLayout root. Callers obtain an instance either by inflating the layout through one of the
 * two inflate methods or by passing an already inflated root to bind. bind checks both children
 * and throws as soon as one is missing, so the button and the panel are always present together.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

public final class LayoutFooterButtonProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button footerButtonView;

  @NonNull
  public final FrameLayout progressBarPanel;

  private LayoutFooterButtonProgressBinding(@NonNull FrameLayout rootView,
      @NonNull Button footerButtonView, @NonNull FrameLayout progressBarPanel) {
    this.rootView = rootView;
    this.footerButtonView = footerButtonView;
    this.progressBarPanel = progressBarPanel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFooterButtonProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFooterButtonProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation, because the third argument is false; parent
    // contributes only layout params, and the attachToParent check below does any attaching.
    View root = inflater.inflate(R.layout.layout_footer_button_progress, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException on this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFooterButtonProgressBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order footer_button_view, then progress_bar_panel. A break leaves id set
    // to the one that failed, which the code after the block reports.
    missingId: {
      id = R.id.footer_button_view;
      Button footerButtonView = ViewBindings.findChildViewById(rootView, id);
      if (footerButtonView == null) {
        break missingId;
      }

      id = R.id.progress_bar_panel;
      // The result is assigned to FrameLayout, so a view with this id but of another class fails
      // with ClassCastException, not with the missing-view exception.
      FrameLayout progressBarPanel = ViewBindings.findChildViewById(rootView, id);
      if (progressBarPanel == null) {
        break missingId;
      }

      return new LayoutFooterButtonProgressBinding((FrameLayout) rootView, footerButtonView,
          progressBarPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name of the first id that was not
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
