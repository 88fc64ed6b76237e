/*
 * Turns second-based epoch timestamps into "HH:MM:SS" countdown strings measured against the
 * current clock, and formats millisecond times as text in UTC or the device zone. Both countdowns
 * share the hour and minute constants and clamp long spans to a fixed "24:00:00" string.
 */
package com.alrobex.utils;

import com.alrobex.constants.Data;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {
    private static final long AN_HOUR_IN_SECONDS = 60 * 60;
    private static final long A_MINUTE_IN_SECONDS = 60;

    public static String getTimeLeft(int endTimeInSeconds) {
        // Current millis are divided down to whole seconds so both sides are in seconds; e.g. 5400
        // seconds left gives hours 1, then the remainder 1800 gives minutes 30 and seconds 0, so
        // "01:30:00".
        long timeLeft = endTimeInSeconds - System.currentTimeMillis() / 1000;
        long hours = timeLeft / AN_HOUR_IN_SECONDS;
        if (hours > 24) {
            return "24:00:00";
        } else {
            timeLeft %= AN_HOUR_IN_SECONDS;
            long minutes = timeLeft / A_MINUTE_IN_SECONDS;
            long seconds = timeLeft % A_MINUTE_IN_SECONDS;
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        }
    }

    public static String getBoostTimeLeft(Integer boostStartTime) {
        // The deadline is the boost start plus the configured gap between boosts, minus now, all
        // in seconds.
        long timeLeft = boostStartTime - System.currentTimeMillis() / 1000 + Data.APP_CONFIG.getTimeBetweenBoosts();
        long hours = timeLeft / AN_HOUR_IN_SECONDS;
        if (hours == 24) {
            return "24:00:00";
        } else {
            timeLeft %= AN_HOUR_IN_SECONDS;
            long minutes = timeLeft / A_MINUTE_IN_SECONDS;
            long seconds = timeLeft % A_MINUTE_IN_SECONDS;
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        }
    }

    public static String formatInUtcTimeZone(String format, long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return simpleDateFormat.format(time);
    }

    public static String formatInLocalTimeZone(String format, long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
        return simpleDateFormat.format(time);
    }
}
