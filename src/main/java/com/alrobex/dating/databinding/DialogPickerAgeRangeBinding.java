/*
 * Binds the age range picker layout. inflate builds the view tree, and bind looks up its two
 * NumberPicker children, the lower bound picker first and then the upper, and keeps them as fields
 * for callers. Lookup stops at the first missing child and reports its resource name in a
 * NullPointerException, so a binding is made only when both pickers exist.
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

public final class DialogPickerAgeRangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker numberPickerAgeFrom;

  @NonNull
  public final NumberPicker numberPickerAgeTo;

  private DialogPickerAgeRangeBinding(@NonNull LinearLayout rootView,
      @NonNull NumberPicker numberPickerAgeFrom, @NonNull NumberPicker numberPickerAgeTo) {
    this.rootView = rootView;
    this.numberPickerAgeFrom = numberPickerAgeFrom;
    this.numberPickerAgeTo = numberPickerAgeTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPickerAgeRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument overload passes a null parent, so the root's layout_ attributes are not
    // turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPickerAgeRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_picker_age_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPickerAgeRangeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so a break out of this block leaves id naming the
    // child that was not found. For example, if the upper picker is absent, id holds
    // R.id.number_picker_age_to.
    missingId: {
      id = R.id.number_picker_age_from;
      NumberPicker numberPickerAgeFrom = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerAgeFrom == null) {
        break missingId;
      }

      id = R.id.number_picker_age_to;
      NumberPicker numberPickerAgeTo = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerAgeTo == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found.
      return new DialogPickerAgeRangeBinding((LinearLayout) rootView, numberPickerAgeFrom,
          numberPickerAgeTo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
