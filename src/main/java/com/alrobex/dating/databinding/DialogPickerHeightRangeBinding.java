/*
 * Binds the dialog_picker_height_range layout, with a LinearLayout root and two NumberPicker
 * children for the lower and upper height. inflate creates the tree and bind looks up both
 * pickers, keeping them in final fields. No values, ranges or links between the two pickers are
 * set here.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;
import com.shawnlin.numberpicker.NumberPicker;

public final class DialogPickerHeightRangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker numberPickerHeightFrom;

  @NonNull
  public final NumberPicker numberPickerHeightTo;

  private DialogPickerHeightRangeBinding(@NonNull LinearLayout rootView,
      @NonNull NumberPicker numberPickerHeightFrom, @NonNull NumberPicker numberPickerHeightTo) {
    this.rootView = rootView;
    this.numberPickerHeightFrom = numberPickerHeightFrom;
    this.numberPickerHeightTo = numberPickerHeightTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPickerHeightRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload suits callers that place the root themselves, for example as a dialog's
    // content view, so the root has no parent while it is inflated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPickerHeightRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the view is added afterwards. This way bind always
    // receives the layout's own root rather than the parent, so the LinearLayout cast below holds.
    View root = inflater.inflate(R.layout.dialog_picker_height_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPickerHeightRangeBinding bind(@NonNull View rootView) {
    int id;
    // The "from" picker is looked up before the "to" picker. A null result jumps past the return,
    // leaving id set to the view that was missing.
    missingId: {
      id = R.id.number_picker_height_from;
      NumberPicker numberPickerHeightFrom = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerHeightFrom == null) {
        break missingId;
      }

      id = R.id.number_picker_height_to;
      NumberPicker numberPickerHeightTo = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerHeightTo == null) {
        break missingId;
      }

      // Both pickers are non-null here, so the constructor's @NonNull contract holds.
      return new DialogPickerHeightRangeBinding((LinearLayout) rootView, numberPickerHeightFrom,
          numberPickerHeightTo);
    }
    // getResourceName turns the numeric ID into its package:type/entry text, so the exception
    // message names the missing view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
