/*
 * Inflates a date picker layout for choosing a birthday, limits it to the birthday bounds from
 * DateFormatter and sets the starting date. The getters then read the chosen date back.
 */
package com.alrobex.ui.dialog.custom_dialogs;

import android.app.Activity;
import android.view.View;
import android.widget.DatePicker;

import com.alrobex.dating.R;
import com.alrobex.utils.DateFormatter;

public class PickerBirthdayManager extends DialogViewManagerBase {

    private DatePicker mDatePicker;

    private View mView;

    public PickerBirthdayManager(Activity act, int year, int month, int dayOfMonth) {
        super(act);

        mView = getRootView(R.layout.dialog_date);

        initDatePicker(year, month, dayOfMonth);
    }

    @Override
    public View getCustomView() {
        return mView;
    }

    private void initDatePicker(int year, int month, int dayOfMonth) {
        mDatePicker = mView.findViewById(R.id.date_picker);
        mDatePicker.setMinDate(DateFormatter.getMinDateBirthday().getTimeInMillis());
        mDatePicker.setMaxDate(DateFormatter.getMaxDateBirthday().getTimeInMillis());
        // The bounds are set before the date, so a starting date outside the range is clamped to
        // it.
        mDatePicker.updateDate(year, month, dayOfMonth);
    }

    public int getYear() {
        return mDatePicker.getYear();
    }

    public int getMonth() {
        // DatePicker months are zero-based, so January is 0.
        return mDatePicker.getMonth();
    }

    public int getDayOfMonth() {
        return mDatePicker.getDayOfMonth();
    }
}
