/*
 * Stores app settings, one-time flags and counters in the app's default SharedPreferences, which
 * it obtains when constructed. Each getter reads one key and falls back to a fixed default, and
 * each setter writes through apply(), which updates memory at once and saves to disk in the
 * background. Several keys get "_" plus a report type, device id or profile id appended, so one
 * key name holds a separate value per item. Incognito and secure mode read the current profile
 * from Data.PROFILE at every call, so they follow whichever profile is active. The private-note
 * hint combines persisted flags with a static counter that lives only as long as the process.
 */
package com.alrobex;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;

import java.util.Set;
import java.util.UUID;

public class DefaultPreferences {

    private static final String FIRST_LAUNCH = "first_launch";

    private static final String RECEIVE_GOOGLE_ATTRIBUTION = "receive_google_attribution";

    private static final String ACCESS_TOKEN = "access_token";

    private static final String FIREBASE_TOKEN = "firebase_token";

    private static final String FIREBASE_TOKEN_REGISTERED = "firebase_token_registered";

    private static final String INSTALLATION_ID = "installation_id";

    private static final String LAST_REPORT_TIMESTAMP = "last_report_timestamp";

    private static final String CHECKER_ITEM_IDS = "checker_item_ids";

    private static final String VERSION_CODE = "version_code";

    private static final String FIRST_PHOTOS_UPLOAD = "first_photos_upload";

    private static final String FIRST_SUBSCRIBE_STEP = "first_subscribe_step";

    private static final String FIRST_QUICK_REPLY_STEP = "first_quick_reply_step";

    private static final String FIRST_ONBOARDING_STEP = "first_onboarding_step";

    private static final String MEASURES_SYSTEM = "measures_system";

    private static final String IS_SHOW_PHOTO_STEP = "is_show_photo_step";

    private static final String LOCALIZED_LANGUAGE = "localized_language";

    private static final String IS_NOTIFICATIONS_TURNED = "is_notifications_turned";

    private static final String LOCALE = "locale";

    private static final String INCOGNITO_MODE = "incognito_mode";

    private static final String SECURE_MODE = "secure_mode";

    private static final String SHOW_RATING_APP = "show_rating_app";

    private static final String HINT_SMART_REPLY_COUNTER = "hint_smart_reply_counter";

    private static final String WAS_FAKE_LOGOUT = "was_fake_logout";

    private static final String WAS_ASHLEY_PUSH = "was_ashley_push";

    private static final String FIRST_PRIVATE_NOTE = "first_private_note";

    private static final String SECOND_PRIVATE_NOTE = "second_private_note";

    /**
     * Static and not persisted, so it is shared by every instance and goes back to 0 whenever the
     * process restarts.
     */
    private static int sFirstPrivateNoteCounter = 0;

    private static final String SHOW_TIP_USER_FAVE = "show_tip_user_fave";

    private static final String ONE_FREE_PROFILE_ID = "one_free_profile_id";

    private final SharedPreferences mPrefs;

    public DefaultPreferences() {
        // App.getContext() must already return a usable context when this constructor runs.
        mPrefs = PreferenceManager.getDefaultSharedPreferences(App.getContext());
    }

    public boolean isFirstLaunch() {
        // Defaults to true, so a new install counts as a first launch until setFirstLaunch(false)
        // is called.
        return mPrefs.getBoolean(FIRST_LAUNCH, true);
    }

    public void setFirstLaunch(boolean value) {
        mPrefs.edit().putBoolean(FIRST_LAUNCH, value).apply();
    }

    public boolean isReceiveGoogleAttribution() {
        return mPrefs.getBoolean(RECEIVE_GOOGLE_ATTRIBUTION, true);
    }

    public void setReceiveGoogleAttribution(boolean value) {
        mPrefs.edit().putBoolean(RECEIVE_GOOGLE_ATTRIBUTION, value).apply();
    }

    public boolean isShowHintSmartReply() {
        // The hint shows while the stored count is 0 through 8. With the count at 8 this returns
        // true; after one more increment the count is 9 and it returns false until
        // resetHintSmartReplyCounter sets it back to 0.
        int counter = mPrefs.getInt(HINT_SMART_REPLY_COUNTER, 0);
        if (counter < 9) {
            return true;
        }
        return false;
    }

    public void resetHintSmartReplyCounter() {
        mPrefs.edit().putInt(HINT_SMART_REPLY_COUNTER, 0).apply();
    }

    public void incrementHintSmartReplyCounter() {
        int counter = mPrefs.getInt(HINT_SMART_REPLY_COUNTER, 0) + 1;
        mPrefs.edit().putInt(HINT_SMART_REPLY_COUNTER, counter).apply();
    }

    // The hint is shown twice in the very first session and once more in a later session.
    public boolean isShowMakePrivateNote() {
        // Trace for a new install. The first call finds the flag true and the counter at 0: it
        // returns true, sets the counter to 1 and stores false. The second call matches counter 1:
        // it returns true and moves the counter to 2. Every later call in that process hits the
        // counter-2 branch and returns false.
        if (mPrefs.getBoolean(FIRST_PRIVATE_NOTE, true) && sFirstPrivateNoteCounter == 0) {
            sFirstPrivateNoteCounter++;
            mPrefs.edit().putBoolean(FIRST_PRIVATE_NOTE, false).apply();
            return true;
        } else if (sFirstPrivateNoteCounter == 1) {
            sFirstPrivateNoteCounter++;
            return true;
        } else if (sFirstPrivateNoteCounter == 2) {
            return false;
        } else if (mPrefs.getBoolean(SECOND_PRIVATE_NOTE, true)) {
            mPrefs.edit().putBoolean(SECOND_PRIVATE_NOTE, false).apply();
            return true;
        }
        return false;
    }

    public String getAccessToken() {
        // Returns null when no token has been stored.
        return mPrefs.getString(ACCESS_TOKEN, null);
    }

    public void setAccessToken(String accessToken) {
        mPrefs.edit().putString(ACCESS_TOKEN, accessToken).apply();
    }

    public String getFirebaseToken() {
        return mPrefs.getString(FIREBASE_TOKEN, null);
    }

    public void setFirebaseToken(String firebaseToken) {
        mPrefs.edit().putString(FIREBASE_TOKEN, firebaseToken).apply();
    }

    public String getInstallationId() {
        // On the first call the id is missing, so a random UUID string is created and stored.
        // Later calls return that same value until the app's data is cleared.
        String installationId = mPrefs.getString(INSTALLATION_ID, null);
        if (installationId == null) {
            installationId = UUID.randomUUID().toString();
            mPrefs.edit().putString(INSTALLATION_ID, installationId).apply();
        }
        return installationId;
    }

    public String getLocale() {
        return mPrefs.getString(LOCALE, null);
    }

    public void setLocale(String locale) {
        mPrefs.edit().putString(LOCALE, locale).apply();
    }

    public boolean isFirebaseTokenRegistered() {
        // Unlike most flags here, this defaults to false, so a token counts as unregistered until
        // it is marked registered.
        return mPrefs.getBoolean(FIREBASE_TOKEN_REGISTERED, false);
    }

    public void setFirebaseTokenRegistered(boolean value) {
        mPrefs.edit().putBoolean(FIREBASE_TOKEN_REGISTERED, value).apply();
    }

    public boolean isFirstPhotosUpload() {
        return mPrefs.getBoolean(FIRST_PHOTOS_UPLOAD, true);
    }

    public void setFirstPhotosUpload(boolean value) {
        mPrefs.edit().putBoolean(FIRST_PHOTOS_UPLOAD, value).apply();
    }

    public boolean isFirstSubscribeStep() {
        return mPrefs.getBoolean(FIRST_SUBSCRIBE_STEP, true);
    }

    public void setFirstSubscribeStep(boolean value) {
        mPrefs.edit().putBoolean(FIRST_SUBSCRIBE_STEP, value).apply();
    }

    public boolean isFirstQuickReplyStep() {
        return mPrefs.getBoolean(FIRST_QUICK_REPLY_STEP, true);
    }

    public void setFirstQuickReplyStep(boolean value) {
        mPrefs.edit().putBoolean(FIRST_QUICK_REPLY_STEP, value).apply();
    }

    public boolean isFirstOnboardingStep() {
        return mPrefs.getBoolean(FIRST_ONBOARDING_STEP, true);
    }

    public void setFirstOnboardingStep(boolean value) {
        mPrefs.edit().putBoolean(FIRST_ONBOARDING_STEP, value).apply();
    }

    public long getLastReportTimestamp(String type) {
        // The key is built as "last_report_timestamp_" + type; for example, type "daily" reads
        // "last_report_timestamp_daily". It returns 0 when that type has never been recorded.
        return mPrefs.getLong(LAST_REPORT_TIMESTAMP + "_" + type, 0);
    }

    public void setLastReportTimestamp(String type, long timestamp) {
        mPrefs.edit().putLong(LAST_REPORT_TIMESTAMP + "_" + type, timestamp).apply();
    }

    public Set<String> getCheckerItemIds() {
        // Returns null, not an empty set, when nothing has been stored.
        return mPrefs.getStringSet(CHECKER_ITEM_IDS, null);
    }

    public void setCheckerItemIds(Set<String> checkerItemIds) {
        mPrefs.edit().putStringSet(CHECKER_ITEM_IDS, checkerItemIds).apply();
    }

    public int getVersionCode() {
        return mPrefs.getInt(VERSION_CODE, 0);
    }

    public void setVersionCode(int versionCode) {
        mPrefs.edit().putInt(VERSION_CODE, versionCode).apply();
    }

    public void setShowRatingApp(boolean value, String profileId) {
        mPrefs.edit().putBoolean(SHOW_RATING_APP + "_" + profileId, value).apply();
    }

    public boolean isShowRatingApp(String profileId) {
        // The value is stored per profile, and a profile with no entry is not shown the rating
        // prompt.
        return mPrefs.getBoolean(SHOW_RATING_APP + "_" + profileId, false);
    }

    public boolean isShowPhotoStep() {
        // Defaults to false, unlike the first-step flags above, so the photo step stays hidden
        // until it is turned on.
        return mPrefs.getBoolean(IS_SHOW_PHOTO_STEP, false);
    }

    public void setShowPhotoStep(boolean value) {
        mPrefs.edit().putBoolean(IS_SHOW_PHOTO_STEP, value).apply();
    }

    public Constants.MeasuresSystem getMeasuresSystem() {
        // The enum is stored by name and parsed back with valueOf, with IMPERIAL as the default. A
        // stored string that matches no constant makes valueOf throw IllegalArgumentException.
        return Constants.MeasuresSystem.valueOf(mPrefs.getString(MEASURES_SYSTEM, Constants.MeasuresSystem.IMPERIAL.name()));
    }

    public void setMeasuresSystem(Constants.MeasuresSystem measuresSystem) {
        mPrefs.edit().putString(MEASURES_SYSTEM, measuresSystem.name()).apply();
    }

    public String getLocalizedLanguage() {
        return mPrefs.getString(LOCALIZED_LANGUAGE, null);
    }

    public void setLocalizedLanguage(String lang) {
        mPrefs.edit().putString(LOCALIZED_LANGUAGE, lang).apply();
    }

    public Boolean hasNotificationsTurned() {
        // Tells "never set" apart from "set to false", because getNotificationsTurned returns
        // false in both cases.
        return mPrefs.contains(IS_NOTIFICATIONS_TURNED);
    }

    public boolean getNotificationsTurned() {
        return mPrefs.getBoolean(IS_NOTIFICATIONS_TURNED, false);
    }

    public void setNotificationsTurned(boolean value) {
        mPrefs.edit().putBoolean(IS_NOTIFICATIONS_TURNED, value).apply();
    }

    public boolean wasFakeLogout() {
        return mPrefs.getBoolean(WAS_FAKE_LOGOUT, false);
    }

    public void setFakeLogout(boolean value) {
        mPrefs.edit().putBoolean(WAS_FAKE_LOGOUT, value).apply();
    }

    public boolean wasAshleyPush() {
        return mPrefs.getBoolean(WAS_ASHLEY_PUSH, false);
    }

    public void setAshleyPush(boolean value) {
        mPrefs.edit().putBoolean(WAS_ASHLEY_PUSH, value).apply();
    }

    public String getOneFreeProfileId(String deviceId) {
        // One entry per device id; returns null if none is stored for that device.
        return mPrefs.getString(ONE_FREE_PROFILE_ID + "_" + deviceId, null);
    }

    public void setOneFreeProfileId(String deviceId,String profileId) {
        mPrefs.edit().putString(ONE_FREE_PROFILE_ID + "_" + deviceId, profileId).apply();
    }

    public boolean getIncognitoMode() {
        // The key is tied to the current profile's id. If nothing is stored, incognito defaults to
        // on when the profile has an upsale and off when it does not. Data.PROFILE must be
        // non-null here and in the three methods below.
        return mPrefs.getBoolean(INCOGNITO_MODE + "_" + Data.PROFILE.getId(), Data.PROFILE.getUpsale() != null);
    }

    public void setIncognitoMode(boolean incognitoMode) {
        mPrefs.edit().putBoolean(INCOGNITO_MODE + "_" + Data.PROFILE.getId(), incognitoMode).apply();
    }

    public boolean getSecureMode() {
        // Uses the same per-profile key scheme and the same upsale-based default as incognito
        // mode, but under its own key.
        return mPrefs.getBoolean(SECURE_MODE + "_" + Data.PROFILE.getId(), Data.PROFILE.getUpsale() != null);
    }

    public void setSecureMode(boolean secureMode) {
        mPrefs.edit().putBoolean(SECURE_MODE + "_" + Data.PROFILE.getId(), secureMode).apply();
    }

    public boolean isShowTipUserFave() {
        // Defaults to true, so the tip shows until it is set to false.
        return mPrefs.getBoolean(SHOW_TIP_USER_FAVE, true);
    }

    public void setShowTipUserFave(boolean value) {
        mPrefs.edit().putBoolean(SHOW_TIP_USER_FAVE, value).apply();
    }
}
