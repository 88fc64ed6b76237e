/*
 * Builds a dialog view with one number picker whose labels are the height values from the app
 * config, with duplicates removed. initCustomView inflates the layout, routes touches on the whole
 * view to the picker, fills the label array and only then configures the picker, which needs the
 * labels to exist. The picker itself is exposed so callers can read or set its value.
 */
package com.alrobex.ui.dialog.custom_dialogs;

import android.app.Activity;
import android.view.View;

import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.models.SocialInfoType;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.List;

public class PickerHeightManager extends DialogViewManagerBase {

    private View mView;
    private NumberPicker mNumberPicker;
    private String[] mDisplayedValues;

    public PickerHeightManager(Activity activity) {
        super(activity);

        initCustomView();
    }

    @Override
    public View getCustomView() {
        return mView;
    }

    private void initCustomView() {
        mView = getRootView(R.layout.dialog_picker_height);
        // The listener only runs on a touch event, and by then initNumberPicker has assigned
        // mNumberPicker.
        mView.setOnTouchListener((view, event) -> mNumberPicker.dispatchTouchEvent(event));

        initDisplayedValues();

        initNumberPicker();
    }

    private void initDisplayedValues() {
        List<SocialInfoType> heightWithoutDuplicates = Data.APP_CONFIG.getSocialInfoMeta()
                .getHeightWithoutDuplicates();

        // There is one label per height entry, in list order, so label i is entry i's value.
        mDisplayedValues = new String[heightWithoutDuplicates.size()];

        for (int i = 0; i < heightWithoutDuplicates.size(); i++) {
            SocialInfoType socialInfoType = heightWithoutDuplicates.get(i);
            mDisplayedValues[i] = socialInfoType.getValue();
        }
    }

    private void initNumberPicker() {
        mNumberPicker = mView.findViewById(R.id.number_picker);
        mNumberPicker.setDisplayedValues(mDisplayedValues);
        mNumberPicker.setMaxValue(mDisplayedValues.length);
        // Wrapping is off, so the wheel stops at both ends of the list.
        mNumberPicker.setWrapSelectorWheel(false);
    }

    public NumberPicker getNumberPicker() {
        return mNumberPicker;
    }
}
