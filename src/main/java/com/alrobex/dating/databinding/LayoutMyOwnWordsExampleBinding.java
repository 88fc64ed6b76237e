/*
 * Wraps a layout that is a single TextView with no children, so the binding holds only the root,
 * and bind needs no child lookups.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrobex.dating.R;

public final class LayoutMyOwnWordsExampleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutMyOwnWordsExampleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyOwnWordsExampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyOwnWordsExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and relies on the following check to attach, so parent serves only for
    // layout params.
    View root = inflater.inflate(R.layout.layout_my_own_words_example, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyOwnWordsExampleBinding bind(@NonNull View rootView) {
    // With no children to look up, the only check is that rootView is not null, and a null root
    // throws with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Requires the root to be a TextView; any other view class throws ClassCastException here.
    TextView view = (TextView) rootView;
    return new LayoutMyOwnWordsExampleBinding(view);
  }
}
