/*
 * Wraps the FrameLayout root of the Giphy no-result layout and exposes no child views. inflate
 * creates that root, attaches it to a parent only on request, and hands it to bind.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrobex.dating.R;

public final class LayoutNoResultGiphyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutNoResultGiphyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoResultGiphyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent provides layout parameters even when it is not attached to. A null parent together with
   * attachToParent true makes addView throw.
   */
  @NonNull
  public static LayoutNoResultGiphyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_no_result_giphy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoResultGiphyBinding bind(@NonNull View rootView) {
    // The annotation alone does not reject null at run time. This check fails fast with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The only requirement on the root is its type; anything other than a FrameLayout throws
    // ClassCastException.
    return new LayoutNoResultGiphyBinding((FrameLayout) rootView);
  }
}
