/*
 * Builds a dialog view holding a DatePicker that starts on the given date and cannot move earlier
 * than the moment the view is built; the getters return the picker's current year, month and day.
 */
package com.alrobex.ui.dialog.custom_dialogs;

import android.app.Activity;
import android.view.View;
import android.widget.DatePicker;

import com.alrobex.dating.R;

import java.util.Calendar;

public class PickerDateManager extends DialogViewManagerBase {

    private View mView;
    private DatePicker mDatePicker;

    public PickerDateManager(Activity activity, int year, int month, int day) {
        super(activity);

        mView = getRootView(R.layout.dialog_date);

        initDatePicker(year,month,day);
    }

    @Override
    public View getCustomView() {
        return mView;
    }

    private void initDatePicker (int year, int month, int day) {
        mDatePicker = mView.findViewById(R.id.date_picker);
        // The minimum is the current time at construction, so days before today cannot be
        // selected.
        mDatePicker.setMinDate(Calendar.getInstance().getTimeInMillis());

        // The month follows DatePicker's zero-based convention, so callers pass 0 for January and
        // getMonth returns the same scale.
        mDatePicker.updateDate(year, month, day);
    }

    public int getYear() {
        return mDatePicker.getYear();
    }

    public int getMonth() {
        return mDatePicker.getMonth();
    }

    public int getDayOfMonth() {
        return mDatePicker.getDayOfMonth();
    }
}
