/*
 * Builds a dialog view with two number pickers that choose a from and to height range over the
 * height values from the app config, with duplicates removed. The pickers use values 1 through N
 * over the N labels and are linked so that the from value never goes above the to value. The
 * getters return those positions, not the height labels.
 */
package com.alrobex.ui.dialog.custom_dialogs;

import android.app.Activity;
import android.view.View;

import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.models.SocialInfoType;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.List;

@SuppressWarnings("FieldCanBeLocal")
public class PickerHeightRangeManager extends DialogViewManagerBase {

    private NumberPicker mNumberPickerFrom, mNumberPickerTo;
    private String[] mDisplayedValues;

    private View mView;

    public PickerHeightRangeManager(Activity act, int from, int to) {
        super(act);

        mView = getRootView(R.layout.dialog_picker_height_range);

        // The labels have to exist before the pickers are set up, because their count sets each
        // picker's maximum.
        initDisplayedValues();
        initNumberPickers();

        // A zero bound means the range is not set, so it widens to the full span; for example,
        // with 5 heights, from 0 and to 0 become 1 and 5.
        if(from == 0) from = 1;
        if(to == 0) to = mDisplayedValues.length;

        mNumberPickerFrom.setValue(from);
        mNumberPickerTo.setValue(to);

    }

    private void initDisplayedValues() {
        List<SocialInfoType> heightList = Data.APP_CONFIG.getSocialInfoMeta().getHeightWithoutDuplicates();
        mDisplayedValues = new String[heightList.size()];
        int i = 0;

        for(SocialInfoType item : heightList) {
            // Labels keep the config order, so picker value i shows the label at index i minus 1.
            mDisplayedValues[i++] = item.getValue();
        }
    }

    @Override
    public View getCustomView() {
        return mView;
    }

    private void initNumberPickers() {
        mNumberPickerFrom = mView.findViewById(R.id.number_picker_height_from);
        mNumberPickerFrom.setDisplayedValues(mDisplayedValues);
        mNumberPickerFrom.setMaxValue(mDisplayedValues.length);
        // Wrapping is off, so scrolling stops at the lowest and highest height instead of looping
        // around.
        mNumberPickerFrom.setWrapSelectorWheel(false);
        mNumberPickerFrom.setOnValueChangedListener((picker, oldVal, newVal) -> {
            // This pushes the to picker up along with the from picker; for example, moving from to
            // 4 while to is 2 sets to to 4.
            if(mNumberPickerTo.getValue() < newVal)
                mNumberPickerTo.setValue(newVal);
        });

        mNumberPickerTo = mView.findViewById(R.id.number_picker_height_to);
        mNumberPickerTo.setDisplayedValues(mDisplayedValues);
        mNumberPickerTo.setMaxValue(mDisplayedValues.length);
        mNumberPickerTo.setWrapSelectorWheel(false);
        mNumberPickerTo.setOnValueChangedListener((picker, oldVal, newVal) -> {
            // This mirrors the from picker's rule by pulling from down when to drops below it.
            if(mNumberPickerFrom.getValue() > newVal)
                mNumberPickerFrom.setValue(newVal);
        });
    }

    public int getFrom() {
        return mNumberPickerFrom.getValue();
    }

    public int getTo() {
        return mNumberPickerTo.getValue();
    }
}
