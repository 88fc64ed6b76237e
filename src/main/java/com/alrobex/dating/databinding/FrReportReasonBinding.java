/*
 * Binds the fr_report_reason layout, a CoordinatorLayout holding one required TextInputEditText.
 * inflate produces the view tree, and bind looks up the single ID. bind returns a binding, or
 * throws a NullPointerException naming report_reason_text when that view is absent.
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

import com.google.android.material.textfield.TextInputEditText;
import com.alrobex.dating.R;

public final class FrReportReasonBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextInputEditText reportReasonText;

  private FrReportReasonBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputEditText reportReasonText) {
    this.rootView = rootView;
    this.reportReasonText = reportReasonText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrReportReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrReportReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind gets the layout root, then attaches by hand when asked; a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fr_report_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrReportReasonBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the labeled block can only break with id set to report_reason_text.
    missingId: {
      id = R.id.report_reason_text;
      TextInputEditText reportReasonText = ViewBindings.findChildViewById(rootView, id);
      if (reportReasonText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CoordinatorLayout.
      return new FrReportReasonBinding((CoordinatorLayout) rootView, reportReasonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
