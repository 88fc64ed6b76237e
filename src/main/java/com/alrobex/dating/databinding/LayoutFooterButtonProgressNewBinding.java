/*
 * Gives typed access to a footer layout whose FrameLayout root holds a MaterialButton,
 * footerButtonView, and a FrameLayout, progressBarPanel. The single-argument inflate passes a null
 * parent and no attachment to the full overload. That overload inflates the layout, attaches it if
 * asked, and passes the root to bind. bind either finds both children and builds the instance, or
 * throws an exception naming the first id it could not find.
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

import com.google.android.material.button.MaterialButton;
import com.alrobex.dating.R;

public final class LayoutFooterButtonProgressNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton footerButtonView;

  @NonNull
  public final FrameLayout progressBarPanel;

  private LayoutFooterButtonProgressNewBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton footerButtonView, @NonNull FrameLayout progressBarPanel) {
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
  public static LayoutFooterButtonProgressNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFooterButtonProgressNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false here means the view is attached at most once, by the explicit
    // addView below, while parent still supplies layout params.
    View root = inflater.inflate(R.layout.layout_footer_button_progress_new, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true; otherwise this line throws
      // a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFooterButtonProgressNewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works as a single exit for every failed lookup. id is updated before each
    // search, so after a break it holds the missing view's id; footer_button_view is checked
    // before progress_bar_panel.
    missingId: {
      id = R.id.footer_button_view;
      // The lookup result is assigned to MaterialButton, so a plain view of another class with
      // this id raises ClassCastException instead of the missing-view error.
      MaterialButton footerButtonView = ViewBindings.findChildViewById(rootView, id);
      if (footerButtonView == null) {
        break missingId;
      }

      id = R.id.progress_bar_panel;
      FrameLayout progressBarPanel = ViewBindings.findChildViewById(rootView, id);
      if (progressBarPanel == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout root.
      return new LayoutFooterButtonProgressNewBinding((FrameLayout) rootView, footerButtonView,
          progressBarPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
