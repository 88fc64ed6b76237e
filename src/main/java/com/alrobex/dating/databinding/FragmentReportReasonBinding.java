/*
 * Gives callers typed access to the report screen's send button, text field and toolbar. inflate
 * builds the tree and calls bind. bind looks up sendBtn, then textInputEditTextReport, then
 * toolbar. It throws on the first missing id, or passes all three with the root to the private
 * constructor. The instance keeps only final references into that one inflated tree.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding for R.layout.fragment_report_reason, the report text screen: a toolbar, the text field
 * and a send button. Every view is required and is looked up under the CoordinatorLayout root.
 */
public final class FragmentReportReasonBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton sendBtn;

  /**
   * Only the edit text is bound here, with no TextInputLayout, so any error display has to go
   * through the edit text or be handled elsewhere.
   */
  @NonNull
  public final TextInputEditText textInputEditTextReport;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so the only instances are those bind builds after every lookup has succeeded.
   */
  private FragmentReportReasonBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton sendBtn, @NonNull TextInputEditText textInputEditTextReport,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.sendBtn = sendBtn;
    this.textInputEditTextReport = textInputEditTextReport;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to inflate only for the root's layout params; adding the root to parent
   * happens below and only on request.
   */
  @NonNull
  public static FragmentReportReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added below only on request. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_report_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportReasonBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so a break leaves the missing one in it for the message.
    int id;
    missingId: {
      id = R.id.sendBtn;
      // findChildViewById searches below rootView. A view with this id but of another class fails
      // the cast to MaterialButton with a ClassCastException.
      MaterialButton sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.textInputEditTextReport;
      TextInputEditText textInputEditTextReport = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextReport == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CoordinatorLayout; the child
      // lookups do not depend on the root's class.
      return new FragmentReportReasonBinding((CoordinatorLayout) rootView, sendBtn,
          textInputEditTextReport, toolbar);
    }
    // Example: if sendBtn is found but textInputEditTextReport is not, toolbar is never looked up,
    // and the message names textInputEditTextReport.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
