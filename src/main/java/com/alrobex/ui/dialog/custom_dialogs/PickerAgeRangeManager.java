/*
 * Builds a dialog view for picking an age range with two number pickers that are kept in order, so
 * the lower bound never exceeds the upper. Raising the lower picker pushes the upper one up, and
 * lowering the upper picker pulls the lower one down. The constructor inflates the layout, wires
 * both listeners and then applies the starting values; getFrom and getTo read the pickers' current
 * values.
 */
package com.alrobex.ui.dialog.custom_dialogs;

import android.app.Activity;
import android.view.View;

import com.alrobex.dating.R;
import com.shawnlin.numberpicker.NumberPicker;

public class PickerAgeRangeManager extends DialogViewManagerBase {

    private View mView;
    private NumberPicker mNumberPickerFrom;
    private NumberPicker mNumberPickerTo;

    public PickerAgeRangeManager(Activity activity, int ageFrom, int ageTo) {
        super(activity);

        mView = getRootView(R.layout.dialog_picker_age_range);

        initNumberPickers(ageFrom, ageTo);
    }

    @Override
    public View getCustomView() {
        return mView;
    }

    private void initNumberPickers(int ageFrom, int ageTo) {
        mNumberPickerFrom = mView.findViewById(R.id.number_picker_age_from);
        // This lambda reads mNumberPickerTo, which is assigned below before the starting values
        // are applied.
        mNumberPickerFrom.setOnValueChangedListener((picker, oldVal, newVal) -> {
            // Example: From moves to 30 while To shows 25, so To is raised to 30.
            if (mNumberPickerTo.getValue() < newVal) {
                mNumberPickerTo.setValue(newVal);
            }
        });

        mNumberPickerTo = mView.findViewById(R.id.number_picker_age_to);
        mNumberPickerTo.setOnValueChangedListener((picker, oldVal, newVal) -> {
            // Example: To drops to 20 while From shows 25, so From is lowered to 20.
            if (mNumberPickerFrom.getValue() > newVal) {
                mNumberPickerFrom.setValue(newVal);
            }
        });

        mNumberPickerFrom.setValue(ageFrom);
        mNumberPickerTo.setValue(ageTo);
    }

    public int getFrom() {
        return mNumberPickerFrom.getValue();
    }

    public int getTo() {
        return mNumberPickerTo.getValue();
    }

}
