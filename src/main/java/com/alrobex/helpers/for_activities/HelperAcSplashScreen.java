/*
 * Runs the splash-screen start-up chain: it reads the advertising id, fetches the server's
 * config-fields string, may exchange a token from the launching intent, then loads either the
 * profile or the IP city, brings the locally cached AppConfig up to date and opens the next
 * activity. Each step starts the next one from its success callback, so the order is fixed. A
 * query error stops the chain at a server-unavailable dialog; a failed token exchange only lets it
 * continue. State is shared through the static Data holder (advertising id, city, APP_CONFIG) and
 * the inherited preferences. The config is refreshed whole or, when only some per-section values
 * in the fields string differ, partly, and the result is saved with the fields string, locale and
 * version code it matches.
 */
package com.alrobex.helpers.for_activities;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.gson.Gson;
import com.alrobex.activities.AcSplashScreen;
import com.alrobex.constants.Data;
import com.alrobex.dating.BuildConfig;
import com.alrobex.dating.R;
import com.alrobex.graphql.GraphqlData;
import com.alrobex.graphql.GraphqlSingleton;
import com.alrobex.graphql.ObserverBase;
import com.alrobex.graphql.request.GenerateAccessTokenMutation;
import com.alrobex.graphql.request.GraphqlQuery;
import com.alrobex.helpers.HelperBase;
import com.alrobex.models.AppConfig;
import com.alrobex.models.AppConfigFields;
import com.alrobex.models.BaseModel;
import com.alrobex.models.Viewer;
import com.alrobex.utils.NetworkUtils;

import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Locale;

public class HelperAcSplashScreen extends HelperBase {

    /**
     * Typed reference to the hosting activity, used for its dialogs, its intent extras and the
     * next-activity calls.
     */
    private final AcSplashScreen mActivity;

    /**
     * The cast makes this helper usable only with an AcSplashScreen; any other activity fails here
     * with a ClassCastException.
     */
    public HelperAcSplashScreen(Activity activity){
        super(activity);
        mActivity = (AcSplashScreen) activity;
    }

    /**
     * Entry point of the chain; with no network nothing is requested and the user only sees the
     * check-internet dialog.
     */
    public void getGoogleAdvertisingId(){
        if(NetworkUtils.isNetworkAvailable()) {
            // The advertising-id lookup blocks, so it runs on RxJava's io scheduler, and the rest
            // of the chain is started from that same background task.
            Schedulers.io().scheduleDirect(() -> {
                try {
                    AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(mActivity);
                    Data.GOOGLE_ADVERTISING_ID = info.getId();
                } catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
                    // The advertising id stays unset when it can't be read.
                    e.printStackTrace();
                }

                // Called outside the try block, so the chain goes on whether or not the
                // advertising id could be read.
                getAppConfigFields();
            });
        }else{
            mActivity.showCheckInternetDialog();
        }
    }

    private void getAppConfigFields(){
        // First server call; its result is the fields string that every later step carries along
        // until getAppConfig compares it with the cached copy.
        GraphqlSingleton.query(new ObserverBase(this, new GraphqlQuery(R.string.app_config_fields)) {
            @Override
            public void onError(Exception e) {
                // Any failure here ends the start-up at this dialog; no later step runs.
                mActivity.showServerUnavailableDialog(e.getMessage());
            }

            @Override
            public void onSuccess(GraphqlData data) {
                final String fields = data.viewer.appConfig.fields;
                checkPossiblyGoFromMail(fields);
            }
        });
    }

    /**
     * Decides whether an access token must first be made from a token passed in the intent; every
     * branch ends in getViewer with the same intent and fields.
     */
    private void checkPossiblyGoFromMail(String fields) {
        final Intent intent = mActivity.getIntent();
        // Defaults to false, so an intent without this extra goes straight to getViewer.
        final boolean isPossiblyGoFromMail = intent.getBooleanExtra("is_possibly_go_from_mail", false);
        if(isPossiblyGoFromMail){
            final String token = intent.getStringExtra("token");
            if(token != null){
                // The mutation is built from the intent token; the other two arguments are not
                // taken from the intent.
                GraphqlSingleton.mutation(new ObserverBase(this, new GenerateAccessTokenMutation("", "", token)) {
                    @Override
                    public void onError(Exception e) {
                        // A failed exchange is not fatal: getViewer then works with whatever
                        // access token is already stored.
                        getViewer(intent, fields);
                    }

                    @Override
                    public void onSuccess(GraphqlData data) {
                        final String accessToken = data.generateAccessToken.viewer.getAccessToken();
                        // Saved before getViewer runs, because getViewer reads the token back from
                        // preferences to pick the signed-in path.
                        saveAccessToken(accessToken);
                        getViewer(intent, fields);
                    }
                });
            }else{
                getViewer(intent, fields);
            }
        }else{
            getViewer(intent, fields);
        }
    }

    /**
     * Picks the signed-in or the anonymous path and passes that choice on as hasAccessToken; both
     * paths end in getAppConfig.
     */
    private void getViewer(Intent intent, String fields){
        final boolean isLogoutInProcess = intent.getBooleanExtra("is_logout_in_process", false);
        // A stored token is ignored while the intent says a logout is in progress, so that launch
        // takes the anonymous path.
        if(mDefPrefs.getAccessToken() != null && !isLogoutInProcess){
            GraphqlSingleton.query(new ObserverBase(this, new GraphqlQuery(R.string.viewer_profile)) {
                @Override
                public void onError(Exception e) {
                    mActivity.showServerUnavailableDialog(e.getMessage());
                }

                @Override
                public void onSuccess(GraphqlData data) {
                    final Viewer viewer = data.viewer;
                    saveProfile(viewer);
                    // Runs only after the profile is saved, with hasAccessToken true so
                    // doWhenAppConfigGetting may go on to checkFullProfile.
                    getAppConfig(true, fields);
                }
            });
        }else{
            // The session is cleared before the anonymous city lookup, so a token left over from a
            // logout in progress is not used.
            logout();
            getCity(fields);
        }
    }

    private void getCity(String fields){
        GraphqlSingleton.query(new ObserverBase(this, new GraphqlQuery(R.string.ip_city)) {
            @Override
            public void onError(Exception e) {
                mActivity.showServerUnavailableDialog(e.getMessage());
            }

            @Override
            public void onSuccess(GraphqlData data) {
                // The city is stored globally before the config step, and only on this anonymous
                // path.
                Data.CITY = data.viewer.ipCity;
                getAppConfig(false, fields);
            }
        });
    }

    /**
     * Refreshes Data.APP_CONFIG only when the cache is missing or stale, then hands over to
     * doWhenAppConfigGetting. For example, with a cached config whose fields string matches, the
     * same version code and stored locale "en_US" on a device now set to "de_DE", the locale test
     * alone triggers a request, and because the fields match that request asks for every section.
     */
    private void getAppConfig(boolean hasAccessToken, String fields){
        // Loads the config serialized by an earlier launch, so the checks below compare against
        // disk, not memory.
        Data.APP_CONFIG = (AppConfig) BaseModel.readSerializable("AppConfig");
        final boolean isAppConfigFieldsStringEquals;
        // The flag is also true when there is no cache at all; a missing cache is caught
        // separately, by the null tests in the refresh condition and in checkInclude.
        if(Data.APP_CONFIG != null && !fields.equals(Data.APP_CONFIG.getFields())){
            isAppConfigFieldsStringEquals = false;
        }else{
            isAppConfigFieldsStringEquals = true;
        }
        // Compared case-insensitively with the locale saved after the last successful refresh.
        final String currentLocale = Locale.getDefault().toString();
        final String locale = mDefPrefs.getLocale();
        final int versionCode = mDefPrefs.getVersionCode();

        if(Data.APP_CONFIG == null || !isAppConfigFieldsStringEquals || !currentLocale.equalsIgnoreCase(locale) || BuildConfig.VERSION_CODE != versionCode){
            AppConfigFields appConfigFields = null;

            // On a new app version the stored Firebase token and its registered flag are reset.
            // This happens once per version, since the success path records the new version code.
            if(BuildConfig.VERSION_CODE != versionCode){
                mDefPrefs.setFirebaseToken(null);
                mDefPrefs.setFirebaseTokenRegistered(false);
            }

            // The fields JSON is parsed only when sections may differ and the string is non-empty;
            // otherwise appConfigFields stays null, which makes checkInclude false and forces a
            // full request.
            if((Data.APP_CONFIG == null || !isAppConfigFieldsStringEquals) && !fields.isEmpty()){
                appConfigFields = new Gson().fromJson(fields, AppConfigFields.class);
            }

            // Effectively final copy, so the anonymous observer below can capture it.
            final AppConfigFields finalAppConfigFields = appConfigFields;

            // The request scope comes from getGraphqlQuery: either the changed sections or all of
            // them.
            GraphqlSingleton.query(new ObserverBase(this, getGraphqlQuery(finalAppConfigFields, isAppConfigFieldsStringEquals)) {
                @Override
                public void onError(Exception e) {
                    mActivity.showServerUnavailableDialog(e.getMessage());
                }

                @Override
                public void onSuccess(GraphqlData data) {
                    // Uses the same predicate as the request, so a full request always replaces
                    // the whole cache. Feedback reasons are sorted here and when merged partially.
                    if(!checkInclude(finalAppConfigFields, isAppConfigFieldsStringEquals)){
                        Data.APP_CONFIG = data.viewer.appConfig;
                        Data.APP_CONFIG.sortFeedbackReasons();
                    }

                    // On a partial request this merges the returned sections into the cached
                    // config. On a full request with parsed fields, the config already is the
                    // response, so this mainly records each returned section's new value.
                    reinitAppConfigFields(data, finalAppConfigFields);

                    // The whole new fields string is stored so the next launch's comparison
                    // matches. On error nothing is saved and the old disk cache stays as it was.
                    Data.APP_CONFIG.setFields(fields);

                    // Config, locale and version are saved together, so a later launch with the
                    // same fields, locale and version skips the request.
                    BaseModel.saveSerializable(Data.APP_CONFIG,"AppConfig");
                    mDefPrefs.setLocale(currentLocale);
                    mDefPrefs.setVersionCode(BuildConfig.VERSION_CODE);

                    // Only reached after the config is saved, so the next activities see the
                    // refreshed Data.APP_CONFIG.
                    doWhenAppConfigGetting(hasAccessToken);
                }
            });
        }else{
            doWhenAppConfigGetting(hasAccessToken);
        }
    }

    /**
     * Final step of the chain, reached with or without a config request.
     */
    private void doWhenAppConfigGetting(boolean hasAccessToken){
        // Billing is started on every route out of the splash screen, before the activity choice.
        mBillingManager.startBillingClientConnection(null, true);
        // A stored token is not enough: a fake logout recorded in preferences also sends the user
        // to registration, in non-resumed mode.
        if(hasAccessToken && !mDefPrefs.wasFakeLogout()){
            checkFullProfile();
        }else{
            mActivity.startRegistrationActivity(false);
        }
    }

    /**
     * Builds the app_config query variables: all sections for a full refresh, or only the sections
     * whose values changed.
     */
    private GraphqlQuery getGraphqlQuery(AppConfigFields fields, boolean isAppConfigFieldsStringEquals){
        final AppConfig.AppConfigVariables variables = new AppConfig.AppConfigVariables();
        if(checkInclude(fields, isAppConfigFieldsStringEquals)){
            includeFields(fields, variables);
        }else{
            variables.includeAll();
        }
        return new GraphqlQuery(R.string.app_config, variables);
    }

    /**
     * True only when a cache exists, the new fields string was parsed and it differs from the
     * cached one. For example, a first launch has no cache, so this is false and everything is
     * fetched.
     */
    private boolean checkInclude(AppConfigFields fields, boolean isAppConfigFieldsStringEquals){
        return Data.APP_CONFIG != null && fields != null && !isAppConfigFieldsStringEquals;
    }

    /**
     * Adds one include flag per section whose new value differs from the cached config's recorded
     * value.
     */
    private void includeFields(AppConfigFields fields, AppConfig.AppConfigVariables variables){
        // Per-section values recorded at the last refresh, compared one by one below.
        final AppConfigFields appConfigFields = Data.APP_CONFIG.getAppConfigFields();

        // A null new value never requests its section. A non-null value that differs, including
        // one whose cached value is null, does request it.
        if(fields.supportEmail != null && !fields.supportEmail.equals(appConfigFields.supportEmail)){
            variables.include(AppConfig.AppConfigVariables.IncludeType.SUPPORT_EMAIL);
        }
        if(fields.vipFeatures != null && !fields.vipFeatures.equals(appConfigFields.vipFeatures)){
            variables.include(AppConfig.AppConfigVariables.IncludeType.VIP_FEATURES);
        }
        if(fields.onlineStatuses != null && !fields.onlineStatuses.equals(appConfigFields.onlineStatuses)){
            variables.include(AppConfig.AppConfigVariables.IncludeType.ONLINE_STATUSES);
        }
        if(fields.zodiacSigns != null && !fields.zodiacSigns.equals(appConfigFields.zodiacSigns)){
            variables.include(AppConfig.AppConfigVariables.IncludeType.ZODIAC_SIGNS);
        }
        if(fields.autoReplies != null && !fields.autoReplies.equals(appConfigFields.autoReplies)){
            variables.include(AppConfig.AppConfigVariables.IncludeType.AUTO_REPLIES);
        }
        if(fields.timeBetweenBoosts != null && !fields.timeBetweenBoosts.equals(appConfigFields.timeBetweenBoosts)){
            variables.include(AppConfig.AppConfigVariables.IncludeType.TIME_BETWEEN_BOOSTS);
        }
        if(fields.supportManagersIds != null && !fields.supportManagersIds.equals(appConfigFields.supportManagersIds)){
            variables.include(AppConfig.AppConfigVariables.IncludeType.SUPPORT_MANAGERS_IDS);
        }
        if(fields.potentialABTestsKeys != null && !fields.potentialABTestsKeys.equals(appConfigFields.potentialABTestsKeys)){
            variables.include(AppConfig.AppConfigVariables.IncludeType.POTENTIAL_AB_TESTS_KEYS);
        }
        if(fields.termsLink != null && !fields.termsLink.equals(appConfigFields.termsLink)){
            variables.include(AppConfig.AppConfigVariables.IncludeType.TERMS_LINK);
        }
        if(fields.safetyLink != null && !fields.safetyLink.equals(appConfigFields.safetyLink)){
            variables.include(AppConfig.AppConfigVariables.IncludeType.SAFETY_LINK);
        }
        if(fields.privacyLink != null && !fields.privacyLink.equals(appConfigFields.privacyLink)){
            variables.include(AppConfig.AppConfigVariables.IncludeType.PRIVACY_LINK);
        }
        if(fields.pricesInCoinsLink != null && !fields.pricesInCoinsLink.equals(appConfigFields.pricesInCoinsLink)){
            variables.include(AppConfig.AppConfigVariables.IncludeType.PRICES_IN_COINS_LINK);
        }
        if(fields.pricesInCoinsV2Link != null && !fields.pricesInCoinsV2Link.equals(appConfigFields.pricesInCoinsV2Link)){
            variables.include(AppConfig.AppConfigVariables.IncludeType.PRICES_IN_COINS_V2_LINK);
        }
        if(fields.inAppPurchases != null && !fields.inAppPurchases.equals(appConfigFields.inAppPurchases)){
            variables.include(AppConfig.AppConfigVariables.IncludeType.IN_APP_PURCHASES);
        }
        if(fields.interestCategories != null && !fields.interestCategories.equals(appConfigFields.interestCategories)){
            variables.include(AppConfig.AppConfigVariables.IncludeType.INTEREST_CATEGORIES);
        }
        if(fields.popularInterestCategoryId != null && !fields.popularInterestCategoryId.equals(appConfigFields.popularInterestCategoryId)){
            variables.include(AppConfig.AppConfigVariables.IncludeType.POPULAR_INTEREST_CATEGORY_ID);
        }
        if(fields.interests != null && !fields.interests.equals(appConfigFields.interests)){
            variables.include(AppConfig.AppConfigVariables.IncludeType.INTERESTS);
        }
        if(fields.reportReasons != null && !fields.reportReasons.equals(appConfigFields.reportReasons)){
            variables.include(AppConfig.AppConfigVariables.IncludeType.REPORT_REASONS);
        }
        if(fields.ownWords != null && !fields.ownWords.equals(appConfigFields.ownWords)){
            variables.include(AppConfig.AppConfigVariables.IncludeType.OWN_WORDS);
        }
        if(fields.gifts != null && !fields.gifts.equals(appConfigFields.gifts)){
            variables.include(AppConfig.AppConfigVariables.IncludeType.GIFTS);
        }
        // Feedback reasons follow the same rule; they are re-sorted when merged in
        // reinitAppConfigFields.
        if(fields.feedbackReasons != null && !fields.feedbackReasons.equals(appConfigFields.feedbackReasons)){
            variables.include(AppConfig.AppConfigVariables.IncludeType.FEEDBACK_REASONS);
        }
        if(fields.featuresForCoins != null && !fields.featuresForCoins.equals(appConfigFields.featuresForCoins)){
            variables.include(AppConfig.AppConfigVariables.IncludeType.FEATURES_FOR_COINS);
        }
        if(fields.socialInfoMeta != null && !fields.socialInfoMeta.equals(appConfigFields.socialInfoMeta)){
            variables.include(AppConfig.AppConfigVariables.IncludeType.SOCIAL_INFO_META);
        }
        if(fields.smartReplies != null && !fields.smartReplies.equals(appConfigFields.smartReplies)){
            variables.include(AppConfig.AppConfigVariables.IncludeType.SMART_REPLIES);
        }
        if(fields.smartRepliesCity != null && !fields.smartRepliesCity.equals(appConfigFields.smartRepliesCity)){
            variables.include(AppConfig.AppConfigVariables.IncludeType.SMART_REPLIES_CITY);
        }
        if(fields.smartRepliesZodiac != null && !fields.smartRepliesZodiac.equals(appConfigFields.smartRepliesZodiac)){
            variables.include(AppConfig.AppConfigVariables.IncludeType.SMART_REPLIES_ZODIAC);
        }
        if(fields.photoUploadQuality != null && !fields.photoUploadQuality.equals(appConfigFields.photoUploadQuality)){
            variables.include(AppConfig.AppConfigVariables.IncludeType.PHOTO_UPLOAD_QUALITY);
        }
        if(fields.photoUploadMaxResolution != null && !fields.photoUploadMaxResolution.equals(appConfigFields.photoUploadMaxResolution)){
            // Sections not flagged here are left out of the partial response and keep their cached
            // data.
            variables.include(AppConfig.AppConfigVariables.IncludeType.PHOTO_UPLOAD_MAX_RESOLUTION);
        }
    }

    /**
     * Does nothing when fields is null, which is always the case for a full refresh caused only by
     * locale, version or an empty fields string.
     */
    private void reinitAppConfigFields(GraphqlData data, AppConfigFields fields){
        if(fields != null){
            // A section is taken only when the response carries it. The cached data and its
            // recorded value are updated together, so the recorded value keeps describing the data
            // actually held.
            if(data.viewer.appConfig.supportEmail != null){
                Data.APP_CONFIG.supportEmail = data.viewer.appConfig.supportEmail;
                Data.APP_CONFIG.getAppConfigFields().supportEmail = fields.supportEmail;
            }
            if(data.viewer.appConfig.vipFeatures != null){
                Data.APP_CONFIG.vipFeatures = data.viewer.appConfig.vipFeatures;
                Data.APP_CONFIG.getAppConfigFields().vipFeatures = fields.vipFeatures;
            }
            if(data.viewer.appConfig.onlineStatuses != null){
                Data.APP_CONFIG.onlineStatuses = data.viewer.appConfig.onlineStatuses;
                Data.APP_CONFIG.getAppConfigFields().onlineStatuses = fields.onlineStatuses;
            }
            if(data.viewer.appConfig.zodiacSigns != null){
                Data.APP_CONFIG.zodiacSigns = data.viewer.appConfig.zodiacSigns;
                Data.APP_CONFIG.getAppConfigFields().zodiacSigns = fields.zodiacSigns;
            }
            if(data.viewer.appConfig.autoReplies != null){
                Data.APP_CONFIG.autoReplies = data.viewer.appConfig.autoReplies;
                Data.APP_CONFIG.getAppConfigFields().autoReplies = fields.autoReplies;
            }
            if(data.viewer.appConfig.timeBetweenBoosts != null){
                Data.APP_CONFIG.timeBetweenBoosts = data.viewer.appConfig.timeBetweenBoosts;
                Data.APP_CONFIG.getAppConfigFields().timeBetweenBoosts = fields.timeBetweenBoosts;
            }
            if(data.viewer.appConfig.supportManagersIds != null){
                Data.APP_CONFIG.supportManagersIds = data.viewer.appConfig.supportManagersIds;
                Data.APP_CONFIG.getAppConfigFields().supportManagersIds = fields.supportManagersIds;
            }
            if(data.viewer.appConfig.potentialABTestsKeys != null){
                Data.APP_CONFIG.potentialABTestsKeys = data.viewer.appConfig.potentialABTestsKeys;
                Data.APP_CONFIG.getAppConfigFields().potentialABTestsKeys = fields.potentialABTestsKeys;
            }
            if(data.viewer.appConfig.termsLink != null){
                Data.APP_CONFIG.termsLink = data.viewer.appConfig.termsLink;
                Data.APP_CONFIG.getAppConfigFields().termsLink = fields.termsLink;
            }
            if(data.viewer.appConfig.safetyLink != null){
                Data.APP_CONFIG.safetyLink = data.viewer.appConfig.safetyLink;
                Data.APP_CONFIG.getAppConfigFields().safetyLink = fields.safetyLink;
            }
            if(data.viewer.appConfig.privacyLink != null){
                Data.APP_CONFIG.privacyLink = data.viewer.appConfig.privacyLink;
                Data.APP_CONFIG.getAppConfigFields().privacyLink = fields.privacyLink;
            }
            if(data.viewer.appConfig.pricesInCoinsLink != null){
                Data.APP_CONFIG.pricesInCoinsLink = data.viewer.appConfig.pricesInCoinsLink;
                Data.APP_CONFIG.getAppConfigFields().pricesInCoinsLink = fields.pricesInCoinsLink;
            }
            if(data.viewer.appConfig.pricesInCoinsV2Link != null){
                Data.APP_CONFIG.pricesInCoinsV2Link = data.viewer.appConfig.pricesInCoinsV2Link;
                Data.APP_CONFIG.getAppConfigFields().pricesInCoinsV2Link = fields.pricesInCoinsV2Link;
            }
            if(data.viewer.appConfig.inAppPurchases != null){
                Data.APP_CONFIG.inAppPurchases = data.viewer.appConfig.inAppPurchases;
                Data.APP_CONFIG.getAppConfigFields().inAppPurchases = fields.inAppPurchases;
            }
            if(data.viewer.appConfig.interestCategories != null){
                Data.APP_CONFIG.interestCategories = data.viewer.appConfig.interestCategories;
                Data.APP_CONFIG.getAppConfigFields().interestCategories = fields.interestCategories;
            }
            if(data.viewer.appConfig.popularInterestCategoryId != null){
                Data.APP_CONFIG.popularInterestCategoryId = data.viewer.appConfig.popularInterestCategoryId;
                Data.APP_CONFIG.getAppConfigFields().popularInterestCategoryId = fields.popularInterestCategoryId;
            }
            if(data.viewer.appConfig.interests != null){
                Data.APP_CONFIG.interests = data.viewer.appConfig.interests;
                Data.APP_CONFIG.getAppConfigFields().interests = fields.interests;
            }
            if(data.viewer.appConfig.reportReasons != null){
                Data.APP_CONFIG.reportReasons = data.viewer.appConfig.reportReasons;
                Data.APP_CONFIG.getAppConfigFields().reportReasons = fields.reportReasons;
            }
            if(data.viewer.appConfig.ownWords != null){
                Data.APP_CONFIG.ownWords = data.viewer.appConfig.ownWords;
                Data.APP_CONFIG.getAppConfigFields().ownWords = fields.ownWords;
            }
            if(data.viewer.appConfig.gifts != null){
                Data.APP_CONFIG.gifts = data.viewer.appConfig.gifts;
                Data.APP_CONFIG.getAppConfigFields().gifts = fields.gifts;
            }
            if(data.viewer.appConfig.feedbackReasons != null){
                Data.APP_CONFIG.feedbackReasons = data.viewer.appConfig.feedbackReasons;
                Data.APP_CONFIG.getAppConfigFields().feedbackReasons = fields.feedbackReasons;
                // Re-sorted after a partial merge, matching the sort done after a full replace.
                Data.APP_CONFIG.sortFeedbackReasons();
            }
            if(data.viewer.appConfig.featuresForCoins != null){
                Data.APP_CONFIG.featuresForCoins = data.viewer.appConfig.featuresForCoins;
                Data.APP_CONFIG.getAppConfigFields().featuresForCoins = fields.featuresForCoins;
            }
            if(data.viewer.appConfig.socialInfoMeta != null){
                Data.APP_CONFIG.socialInfoMeta = data.viewer.appConfig.socialInfoMeta;
                Data.APP_CONFIG.getAppConfigFields().socialInfoMeta = fields.socialInfoMeta;
            }
            if(data.viewer.appConfig.smartReplies != null){
                Data.APP_CONFIG.smartReplies = data.viewer.appConfig.smartReplies;
                Data.APP_CONFIG.getAppConfigFields().smartReplies = fields.smartReplies;
            }
            if(data.viewer.appConfig.smartRepliesCity != null){
                Data.APP_CONFIG.smartRepliesCity = data.viewer.appConfig.smartRepliesCity;
                Data.APP_CONFIG.getAppConfigFields().smartRepliesCity = fields.smartRepliesCity;
            }
            if(data.viewer.appConfig.smartRepliesZodiac != null){
                Data.APP_CONFIG.smartRepliesZodiac = data.viewer.appConfig.smartRepliesZodiac;
                Data.APP_CONFIG.getAppConfigFields().smartRepliesZodiac = fields.smartRepliesZodiac;
            }
            if(data.viewer.appConfig.photoUploadQuality != null){
                Data.APP_CONFIG.photoUploadQuality = data.viewer.appConfig.photoUploadQuality;
                Data.APP_CONFIG.getAppConfigFields().photoUploadQuality = fields.photoUploadQuality;
            }
            // Last section; any section missing from the response keeps its old data and its old
            // recorded value.
            if(data.viewer.appConfig.photoUploadMaxResolution != null){
                Data.APP_CONFIG.photoUploadMaxResolution = data.viewer.appConfig.photoUploadMaxResolution;
                Data.APP_CONFIG.getAppConfigFields().photoUploadMaxResolution = fields.photoUploadMaxResolution;
            }
        }
    }

    /**
     * Chooses between resuming registration and the normal loading screen for a signed-in user.
     */
    private void checkFullProfile(){
        // Uses the inherited openRegistrationSteps() to decide; true reopens registration in
        // resumed mode.
        if(openRegistrationSteps()){
            mActivity.startRegistrationActivity(true);
        }else{
            mActivity.startLoadingActivity(false);
        }
    }
}
