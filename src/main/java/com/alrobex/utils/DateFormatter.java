package com.alrobex.utils;

import android.content.Context;

import androidx.annotation.StringRes;

import com.alrobex.App;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateFormatter {

    /**
     * format is a string resource holding a SimpleDateFormat pattern, applied with ASCII digits
     * (Locale.US), as the server reads them.
     */
    public static String formatDate(Date date, @StringRes int format) {
        Context context = App.getContext();

        String formatStr = context.getString(format);

        return new SimpleDateFormat(formatStr, Locale.US).format(date);
    }

    /**
     * A time in milliseconds in a SimpleDateFormat pattern, with the device locale.
     */
    public static String formatDate(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }

    public static Calendar getMinDateBirthday() {
        Calendar calendar = Calendar.getInstance();
        // Birthday picker bounds count back from today: oldest 100 years, youngest 18 years,
        // default 26 years.
        calendar.add(Calendar.YEAR, -100);
        return calendar;
    }

    public static Calendar getMaxDateBirthday() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR,  -18);
        return calendar;
    }

    public static Calendar getInitialDateBirthday() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR,  -26);
        return calendar;
    }
}
