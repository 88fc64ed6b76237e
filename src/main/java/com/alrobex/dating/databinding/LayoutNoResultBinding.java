/*
 * Binds the no-result layout, exposing its FrameLayout root both as noResultLayout and through
 * getRoot, together with its footer button. inflate adds the root to a parent only on request and
 * then calls bind, which throws if the footer button cannot be found.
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

public final class LayoutNoResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button footerButton;

  /**
   * Refers to the root view itself, not to a child.
   */
  @NonNull
  public final FrameLayout noResultLayout;

  private LayoutNoResultBinding(@NonNull FrameLayout rootView, @NonNull Button footerButton,
      @NonNull FrameLayout noResultLayout) {
    this.rootView = rootView;
    this.footerButton = footerButton;
    this.noResultLayout = noResultLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent. The inflater is told not to attach, so the
   * addView below attaches the view exactly once.
   */
  @NonNull
  public static LayoutNoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_no_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoResultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The only child lookup. A missing button exits the block, and its ID is reported by
      // resource name.
      id = R.id.footer_button;
      Button footerButton = ViewBindings.findChildViewById(rootView, id);
      if (footerButton == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a root that is not a FrameLayout and also lacks the
      // button fails with the missing-ID exception rather than ClassCastException.
      FrameLayout noResultLayout = (FrameLayout) rootView;

      return new LayoutNoResultBinding((FrameLayout) rootView, footerButton, noResultLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
