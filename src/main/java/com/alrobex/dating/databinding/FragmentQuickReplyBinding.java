package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;
import com.alrobex.ui.views.PointIndicator;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for R.layout.fragment_quick_reply, the quick-reply step of registration: the suggested
 * reply as a check box and a continue button. Every view is required and is looked up under the
 * ConstraintLayout root.
 */
public final class FragmentQuickReplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checker;

  @NonNull
  public final MaterialButton continueBtn;

  @NonNull
  public final PointIndicator pointIndicator;

  private FragmentQuickReplyBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checker,
      @NonNull MaterialButton continueBtn, @NonNull PointIndicator pointIndicator) {
    this.rootView = rootView;
    this.checker = checker;
    this.continueBtn = continueBtn;
    this.pointIndicator = pointIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added below only on request. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_quick_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickReplyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first missing view. id then holds that view's
    // ID, and the message below names it.
    missingId: {
      id = R.id.checker;
      CheckBox checker = ViewBindings.findChildViewById(rootView, id);
      if (checker == null) {
        break missingId;
      }

      id = R.id.continueBtn;
      MaterialButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.pointIndicator;
      PointIndicator pointIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pointIndicator == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentQuickReplyBinding((ConstraintLayout) rootView, checker, continueBtn,
          pointIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
