/*
 * Binds the activate-account layout by inflating it, or by wrapping a view that is already
 * inflated, and keeps its child views in final fields so callers skip repeated lookups. Both
 * inflate overloads end in bind. bind checks each required child and throws if one is absent, so a
 * returned instance has every field set. The root FrameLayout also serves as the
 * activateAccountLayer field.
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
import com.alrobex.ui.views.Toolbar;

public final class LayoutActivateAccountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout activateAccountLayer;

  @NonNull
  public final Button footerButton;

  @NonNull
  public final Toolbar toolbarActivateLayer;

  private LayoutActivateAccountBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout activateAccountLayer, @NonNull Button footerButton,
      @NonNull Toolbar toolbarActivateLayer) {
    this.rootView = rootView;
    this.activateAccountLayer = activateAccountLayer;
    this.footerButton = footerButton;
    this.toolbarActivateLayer = toolbarActivateLayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params and the root stays unattached.
    // It is added below only when attachToParent is true, which needs a non-null parent or addView
    // fails.
    View root = inflater.inflate(R.layout.layout_activate_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivateAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // This field reuses the root, so activateAccountLayer and getRoot() return the same view. A
      // root that is not a FrameLayout throws ClassCastException here, before any child lookup.
      FrameLayout activateAccountLayer = (FrameLayout) rootView;

      id = R.id.footer_button;
      Button footerButton = ViewBindings.findChildViewById(rootView, id);
      if (footerButton == null) {
        break missingId;
      }

      id = R.id.toolbar_activate_layer;
      Toolbar toolbarActivateLayer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarActivateLayer == null) {
        break missingId;
      }

      return new LayoutActivateAccountBinding((FrameLayout) rootView, activateAccountLayer,
          footerButton, toolbarActivateLayer);
    }
    // getResourceName turns the numeric id back into its package:type/entry form. For example, a
    // layout without the footer button gives a message ending in id/footer_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
