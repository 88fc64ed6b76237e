/*
 * Reads remote configuration values for registration steps, paywall settings, chat and navigation
 * flags, and experiment labels, and falls back to hard-coded defaults when a value is absent. The
 * constructor configures the shared remote config instance, loads bundled XML defaults and starts
 * an asynchronous fetch-and-activate without waiting for it, so getters called early read defaults
 * or values activated on an earlier run. Most getters pass the raw remote string through
 * Data.APP_CONFIG.getABTestsKeyValueByFirebaseValue and treat a null result as "use the default".
 * isNewDesign reads a boolean directly and, when true, overrides both step-list getters.
 */
package com.alrobex.managers;

import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.utils.BuildTypeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The config instance is the only state; every getter reads it afresh, so results can change once
 * a fetch activates new values.
 */
public class FirebaseRemoteConfigManager {
    /**
     * The string stored under this key is itself the name of another key, which holds the
     * experiment label read by the two experiment getters.
     */
    private static final String KEY_NAME_KEY_FOR_EXPERIMENT = "Mt_nameKeyForExperiment";
    private static final String KEY_SEQUENCE_STEPS_MAN = "Mt_Registration_sequenceStepsMan";
    private static final String KEY_SEQUENCE_STEPS_WOMAN = "Mt_Registration_sequenceStepsWoman";
    private static final String KEY_REQUIRED_STEPS_MAN = "Mt_Registration_requiredStepsMan";
    private static final String KEY_REQUIRED_STEPS_WOMAN = "Mt_Registration_requiredStepsWoman";

    private static final String KEY_SELECTED_PLAN_BY_DEFAULT = "Mt_Feature_BuyVipScreen_Default_selectedPlanByDefault";
    private static final String KEY_IS_SHOW_TRIAL_DELETION = "Mt_BusinessModelsSettings_isShowTrialDeletion";
    private static final String KEY_TYPE_LOCAL_CURRENCY = "Mt_Settings_typeLocalCurrency";
    private static final String KEY_TYPE_PAYMENT_PAGES = "Mt_Settings_typePaymentPages";
    private static final String KEY_IS_SHOW_MATCHES_TAB = "Mt_Navigation_showMatchesTab";
    private static final String KEY_IS_SHOW_PAYMENT_ANCHOR = "Mt_BusinessModelsSettings_showPaymentAnchor";
    private static final String KEY_MAIN_SEARCH_MODE = "Mt_BusinessModelsSettings_mainSearchMode";
    private static final String KEY_SHOW_LIMIT_PEOPLE = "Mt_BusinessModelsSettings_showLimitPeople";
    private static final String KEY_IS_LOCK_USER_CHATS = "Mt_BusinessModelsSettings_lockUserChats";
    private static final String KEY_IS_SHOW_SEND_PHOTO = "Mt_Chats_isShowSendPhoto";
    private static final String KEY_IS_LOCK_USER_PHOTOS = "Mt_BusinessModelsSettings_lockUserPhotos";
    private static final String KEY_IS_SHOW_MONEY_BACK = "Mt_BusinessModelsSettings_showMoneyBack";
    private static final String KEY_CHAT_SUGGEST = "Mt_BusinessModelsSettings_chatSuggest";
    /**
     * Public, unlike the other keys, so code outside this class can refer to these two.
     */
    public static final String KEY_IS_AVAILABLE_RATE_AFTER_PURCHASE = "Mt_Review_showAfterPurchase";
    public static final String KEY_IS_AVAILABLE_RATE_AFTER_PUSH = "Mt_Review_showAfterPushRequest";
    private static final String KEY_IS_SHOW_SKIP_UPLOAD_PHOTO = "Mt_Registration_isShowSkipUploadPhoto";
    private static final String KEY_IS_SHOW_ONBOARDING_SKIP = "Mt_Registration_isShowOnboardingSkip";
    private static final String KEY_IS_SHOW_CHOOSE_PAYMENT_METHOD = "Mt_Checkout_isShowChoosePaymentMethod";
    private static final String KEY_NEW_DESIGN = "NewDesign";

    /**
     * Returned by both experiment getters when no usable label is found.
     */
    private static final String KEY_NOT_AVAILABLE = "n/a";

    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    public FirebaseRemoteConfigManager() {
        initConfig();
    }

    private void initConfig() {
        FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();
        // Outside production the minimum fetch interval is zero, so each fetch goes to the server;
        // production keeps the library's default interval.
        if (!BuildTypeUtil.isProduction()) {
            configSettings.setMinimumFetchIntervalInSeconds(0);
        }
        FirebaseRemoteConfigSettings builder = configSettings.build();
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        mFirebaseRemoteConfig.setConfigSettingsAsync(builder);
        // Defaults from the bundled XML answer getString and getBoolean until fetched values are
        // activated.
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.firebase_remote_config_defaults);
        // The returned task is not observed, so the constructor returns before fetched values are
        // active.
        mFirebaseRemoteConfig.fetchAndActivate();
    }

    /**
     * Callers that must not read stale or default values can wait on this task before using the
     * getters.
     */
    public Task<FirebaseRemoteConfigInfo> ensureRemoteConfigInitialized() {
        return mFirebaseRemoteConfig.ensureInitialized();
    }

    public List<Constants.Steps> getSequenceSteps(String gender) {
        // The new-design flag wins over the remote step keys: "male" gets four steps, any other
        // gender gets five, with QUICK_REPLY before GET_FULL_ACCESS.
        if (isNewDesign()) {
            if (gender.equals("male")) {
                return new ArrayList<Constants.Steps>(){{
                    add(Constants.Steps.UPLOAD_PHOTOS);
                    add(Constants.Steps.PORTRAY_YOURSELF);
                    add(Constants.Steps.PICK_UP_INTERESTS);
                    add(Constants.Steps.GET_FULL_ACCESS);
                }};
            } else {
                return new ArrayList<Constants.Steps>(){{
                    add(Constants.Steps.UPLOAD_PHOTOS);
                    add(Constants.Steps.PORTRAY_YOURSELF);
                    add(Constants.Steps.PICK_UP_INTERESTS);
                    add(Constants.Steps.QUICK_REPLY);
                    add(Constants.Steps.GET_FULL_ACCESS);
                }};
            }
        }

        // Any gender other than exactly "male", including other casing, reads the woman key;
        // gender must be non-null or equals throws.
        String key = gender.equals("male") ? KEY_SEQUENCE_STEPS_MAN : KEY_SEQUENCE_STEPS_WOMAN;
        String firebaseValue = mFirebaseRemoteConfig.getString(key);
        String value = Data.APP_CONFIG.getABTestsKeyValueByFirebaseValue(firebaseValue);
        if (value != null) {
            // The mapped value is a comma-separated list of Steps ordinals, kept in the given
            // order; for example "2,0" yields values()[2] then values()[0].
            String[] steps = value.split(",");
            List<Constants.Steps> stepList = new ArrayList<>(steps.length);
            for (String step : steps) {
                // parseInt sits outside the try, so a non-numeric or empty token throws
                // NumberFormatException to the caller instead of being skipped.
                int i = Integer.parseInt(step);
                try {
                    // An index outside the range of Steps ordinals, negative or too large, throws
                    // here and is dropped, so the list can be shorter than the token count.
                    stepList.add(Constants.Steps.values()[i]);
                } catch (ArrayIndexOutOfBoundsException e) {
                    // unknown step index is skipped
                }
            }
            return stepList;
        }
        // Default order when the mapping returns null puts PORTRAY_YOURSELF first and
        // UPLOAD_PHOTOS third, unlike the new-design order.
        return new ArrayList<Constants.Steps>(){{
            add(Constants.Steps.PORTRAY_YOURSELF);
            add(Constants.Steps.PICK_UP_INTERESTS);
            add(Constants.Steps.UPLOAD_PHOTOS);
            add(Constants.Steps.QUICK_REPLY);
            add(Constants.Steps.GET_FULL_ACCESS);

        }};
    }


    public List<Constants.Steps> getRequiredSteps(String gender) {
        // With the new design the required set is the same three steps for every gender.
        if (isNewDesign()) {
            return new ArrayList<Constants.Steps>(){{
                add(Constants.Steps.UPLOAD_PHOTOS);
                add(Constants.Steps.PORTRAY_YOURSELF);
                add(Constants.Steps.PICK_UP_INTERESTS);
            }};
        }

        // Same gender rule as the sequence getter: only exactly "male" selects the man key.
        String key = gender.equals("male") ? KEY_REQUIRED_STEPS_MAN : KEY_REQUIRED_STEPS_WOMAN;
        String firebaseValue = mFirebaseRemoteConfig.getString(key);
        String value = Data.APP_CONFIG.getABTestsKeyValueByFirebaseValue(firebaseValue);
        if (value != null) {
            String[] steps = value.split(",");
            List<Constants.Steps> stepList = new ArrayList<>(steps.length);
            for (String step : steps) {
                // Empty tokens are skipped, so "0,,2" gives two steps; a blank mapped value splits
                // into one empty token and yields an empty list rather than the defaults.
                if (!step.isEmpty()) {
                    int i = Integer.parseInt(step);
                    try {
                        stepList.add(Constants.Steps.values()[i]);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        // unknown step index is skipped
                    }
                }
            }
            return stepList;
        }
        return new ArrayList<Constants.Steps>(){{
            add(Constants.Steps.UPLOAD_PHOTOS);
            add(Constants.Steps.PORTRAY_YOURSELF);
            add(Constants.Steps.PICK_UP_INTERESTS);
        }};
    }

    /**
     * Reads the key name stored under KEY_NAME_KEY_FOR_EXPERIMENT, then the value under that name,
     * and keeps only its last two underscore-separated parts.
     */
    public String getValueForFirebaseExperiment() {
        String key = mFirebaseRemoteConfig.getString(KEY_NAME_KEY_FOR_EXPERIMENT);
        if (!key.isEmpty()) {
            String value = mFirebaseRemoteConfig.getString(key);
            if (!TextUtils.isEmpty(value)) {
                // For "exp_group_b" the parts are exp, group and b, and the result is "group_b"; a
                // value with no underscore gives one part and falls through to "n/a". split drops
                // trailing empty parts, so "a_b_" yields "a_b".
                String[] values = value.split("_");
                int len = values.length;
                if (len >= 2) {
                    return values[len - 2] + "_" + values[len - 1];
                }
            }
        }
        return KEY_NOT_AVAILABLE;
    }

    /**
     * Same two-step lookup as the previous method but returns the whole value unsplit, so
     * "exp_group_b" comes back as is.
     */
    public String getValueForAmplitudeExperiment() {
        String key = mFirebaseRemoteConfig.getString(KEY_NAME_KEY_FOR_EXPERIMENT);
        String result = KEY_NOT_AVAILABLE;
        if (!key.isEmpty()) {
            String value = mFirebaseRemoteConfig.getString(key);
            if (!TextUtils.isEmpty(value)) {
                result = value;
            }
        }
        return result;
    }

    public int getSelectedPlanByDefault() {
        String firebaseValue = mFirebaseRemoteConfig.getString(KEY_SELECTED_PLAN_BY_DEFAULT);
        String value = Data.APP_CONFIG.getABTestsKeyValueByFirebaseValue(firebaseValue);
        if (value != null) {
            // A non-null mapped value must be an integer string; parseInt throws
            // NumberFormatException otherwise.
            return Integer.parseInt(value);
        }
        return 6;
    }

    public boolean isShowTrialDeletion() {
        String firebaseValue = mFirebaseRemoteConfig.getString(KEY_IS_SHOW_TRIAL_DELETION);
        String value = Data.APP_CONFIG.getABTestsKeyValueByFirebaseValue(firebaseValue);
        // An absent value means shown; otherwise only a case-insensitive "YES" enables it, so "no"
        // or "1" disables it.
        return value == null || value.equalsIgnoreCase("YES");
    }

    public int getTypeLocalCurrency() {
        String firebaseValue = mFirebaseRemoteConfig.getString(KEY_TYPE_LOCAL_CURRENCY);
        String value = Data.APP_CONFIG.getABTestsKeyValueByFirebaseValue(firebaseValue);
        // Same contract as the default plan: a non-null value must parse as an integer, and null
        // gives 1.
        if (value != null) {
            return Integer.parseInt(value);
        }
        return 1;
    }

    public String getTypePaymentPages() {
        String firebaseValue = mFirebaseRemoteConfig.getString(KEY_TYPE_PAYMENT_PAGES);
        String value = Data.APP_CONFIG.getABTestsKeyValueByFirebaseValue(firebaseValue);
        // Returned verbatim as a JSON string for the caller to parse; a mapped value replaces it
        // wholesale rather than merging fields.
        String defaultValue = "{\"showTotalPrice\":true,\"type\":\"week\",\"denominator1month\":\"4\",\"denominator3months\":\"12\",\"denominator6months\":\"26.7\",\"denominator12months\":\"50\",\"denominator1boost\":\"1\",\"denominator5boosts\":\"5\",\"denominator10boosts\":\"10\",\"denominatorTrial\":\"4\"}";
        return value == null ? defaultValue : value;
    }

    public boolean isShowRateAfterPurchase() {
        String firebaseValue = mFirebaseRemoteConfig.getString(KEY_IS_AVAILABLE_RATE_AFTER_PURCHASE);
        String value = Data.APP_CONFIG.getABTestsKeyValueByFirebaseValue(firebaseValue);
        // Rating prompts default to enabled when the mapping returns null.
        return value == null || value.equalsIgnoreCase("YES");
    }

    public boolean isShowRateAfterPush() {
        String firebaseValue = mFirebaseRemoteConfig.getString(KEY_IS_AVAILABLE_RATE_AFTER_PUSH);
        String value = Data.APP_CONFIG.getABTestsKeyValueByFirebaseValue(firebaseValue);
        return value == null || value.equalsIgnoreCase("YES");
    }

    public boolean isShowSkipUploadPhoto() {
        String firebaseValue = mFirebaseRemoteConfig.getString(KEY_IS_SHOW_SKIP_UPLOAD_PHOTO);
        String value = Data.APP_CONFIG.getABTestsKeyValueByFirebaseValue(firebaseValue);
        // Unlike the trial-deletion, rating and matches-tab flags, an absent value here means
        // hidden.
        return value != null && value.equalsIgnoreCase("YES");
    }

    public boolean isShowOnboardingSkip() {
        String value = Data.APP_CONFIG.getABTestsKeyValueByFirebaseValue(mFirebaseRemoteConfig.getString(KEY_IS_SHOW_ONBOARDING_SKIP));
        return value != null && value.equalsIgnoreCase("YES");
    }

    public boolean isShowMatchesTab() {
        String firebaseValue = mFirebaseRemoteConfig.getString(KEY_IS_SHOW_MATCHES_TAB);
        String value = Data.APP_CONFIG.getABTestsKeyValueByFirebaseValue(firebaseValue);
        // An absent value means the tab is shown.
        return value == null || value.equalsIgnoreCase("YES");
    }

    public boolean isShowPaymentAnchor() {
        String firebaseValue = mFirebaseRemoteConfig.getString(KEY_IS_SHOW_PAYMENT_ANCHOR);
        String value = Data.APP_CONFIG.getABTestsKeyValueByFirebaseValue(firebaseValue);
        // Off unless the mapped value is a case-insensitive "YES".
        return value != null && value.equalsIgnoreCase("YES");
    }

    public String getMainSearchMode() {
        String firebaseValue = mFirebaseRemoteConfig.getString(KEY_MAIN_SEARCH_MODE);
        String value = Data.APP_CONFIG.getABTestsKeyValueByFirebaseValue(firebaseValue);
        // Any non-null value, even one not among the MainSearchMode values, passes through
        // unchanged.
        return value == null ? Constants.MainSearchMode.PEOPLE_NEARBY.getValue() : value;
    }

    public String getShowLimitPeople() {
        String firebaseValue = mFirebaseRemoteConfig.getString(KEY_SHOW_LIMIT_PEOPLE);
        String value = Data.APP_CONFIG.getABTestsKeyValueByFirebaseValue(firebaseValue);
        // Returns the raw string, so callers compare it against ShowLimitPeople values themselves.
        return value == null ? Constants.ShowLimitPeople.NO.getValue() : value;
    }

    public boolean isLockUserPhotos() {
        String firebaseValue = mFirebaseRemoteConfig.getString(KEY_IS_LOCK_USER_PHOTOS);
        String value = Data.APP_CONFIG.getABTestsKeyValueByFirebaseValue(firebaseValue);
        return value != null && value.equalsIgnoreCase("YES");
    }

    public boolean isShowSendPhoto() {
        String firebaseValue = mFirebaseRemoteConfig.getString(KEY_IS_SHOW_SEND_PHOTO);
        String value = Data.APP_CONFIG.getABTestsKeyValueByFirebaseValue(firebaseValue);
        return value != null && value.equalsIgnoreCase("YES");
    }

    public boolean isLockUserChats() {
        String firebaseValue = mFirebaseRemoteConfig.getString(KEY_IS_LOCK_USER_CHATS);
        String value = Data.APP_CONFIG.getABTestsKeyValueByFirebaseValue(firebaseValue);
        return value != null && value.equalsIgnoreCase("YES");
    }

    public boolean isShowMoneyBack() {
        String firebaseValue = mFirebaseRemoteConfig.getString(KEY_IS_SHOW_MONEY_BACK);
        String value = Data.APP_CONFIG.getABTestsKeyValueByFirebaseValue(firebaseValue);
        return value != null && value.equalsIgnoreCase("YES");
    }

    public String getChatSuggest() {
        String firebaseValue = mFirebaseRemoteConfig.getString(KEY_CHAT_SUGGEST);
        String value = Data.APP_CONFIG.getABTestsKeyValueByFirebaseValue(firebaseValue);
        // Null falls back to the MESSAGES value; other strings pass through unchecked.
        return value == null ? Constants.ChatSuggest.MESSAGES.getValue() : value;
    }

    public boolean isShowChoosePaymentMethod() {
        String firebaseValue = mFirebaseRemoteConfig.getString(KEY_IS_SHOW_CHOOSE_PAYMENT_METHOD);
        String value = Data.APP_CONFIG.getABTestsKeyValueByFirebaseValue(firebaseValue);
        return value != null && value.equalsIgnoreCase("YES");
    }

    /**
     * Reads the boolean directly, not through the A/B mapping; the library returns false when
     * neither a fetched nor a default value exists.
     */
    public boolean isNewDesign() {
        return mFirebaseRemoteConfig.getBoolean(KEY_NEW_DESIGN);
    }
}
