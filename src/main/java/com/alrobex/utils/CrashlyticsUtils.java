/*
 * Sends crash-reporting context to Firebase Crashlytics through one shared instance:
 * Data.PROFILE's id as the user id, custom keys for the last screen and the screen sequence, and
 * recorded non-fatal exceptions.
 */
package com.alrobex.utils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.alrobex.constants.Data;
import com.alrobex.models.PeopleAroundProfile;

public final class CrashlyticsUtils {

    private static final String USER_ID = "user_id";
    private static final String LAST_ACTIVITY = "last_activity";
    private static final String SCREENS_SEQUENCE = "screens_sequence";

    private static final FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

    /**
     * Does nothing while Data.PROFILE is null, so it must be called again once the profile is set.
     */
    public static void trackYourself() {
        if (Data.PROFILE != null) {
            crashlytics.setUserId(Data.PROFILE.getId());
        }
    }

    public static void logException(Throwable throwable) {
        crashlytics.recordException(throwable);
    }

    /**
     * The user_id key is set before the exception is recorded, so this report carries it; the key
     * stays set for later reports too.
     */
    public static void trackException(PeopleAroundProfile profile, String issue) {
        crashlytics.setCustomKey(USER_ID, profile.getId());
        crashlytics.recordException(new Exception(issue));
    }

    public static void trackLastScreen(String currentActivity, String screensSequence) {
        crashlytics.setCustomKey(LAST_ACTIVITY, currentActivity);
        crashlytics.setCustomKey(SCREENS_SEQUENCE, screensSequence);
    }
}
