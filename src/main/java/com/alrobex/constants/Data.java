/*
 * Shared static state for the whole process: attribution strings, the current profile and city,
 * app config, purchase offer lists, the pending registration questions, and raw referrer and
 * attribution payloads. Callers assign the fields directly, and two helper methods derive answers
 * from them. The fields are plain mutable statics with no locking, so every reader sees whatever
 * value was last assigned.
 */
package com.alrobex.constants;

import com.alrobex.App;
import com.alrobex.models.AppConfig;
import com.alrobex.models.AshleyProfile;
import com.alrobex.models.City;
import com.alrobex.models.Profile;
import com.alrobex.models.PurchaseDetails;
import com.alrobex.models.Questions;
import com.alrobex.utils.BuildTypeUtil;

import java.util.List;

public final class Data {
    public static String GOOGLE_ADVERTISING_ID;
    public static String AF_AGENCY;
    public static String AF_MEDIA_SOURCE;
    public static String AF_CAMPAIGN;

    public static Profile PROFILE;
    public static City CITY;

    public static AppConfig APP_CONFIG;

    public static List<PurchaseDetails> PURCHASE_DETAILS;
    public static List<PurchaseDetails> PURCHASE_DETAILS_MANUAL_LOCALIZED;

    public static AshleyProfile ASHLEY_PROFILE;

    /**
     * The questions that registration has left to ask, as last fetched.
     */
    public static Questions QUESTIONS;

    public static String APPS_FLYER_JSON;
    public static String GOOGLE_INSTALL_REFERER;

    /**
     * A profile alone is not enough to count as logged in; it must also have counters. PROFILE is
     * copied to a local first, so both checks look at the same object even if the field is
     * reassigned between them.
     */
    public static boolean isViewerLoggedIn() {
        Profile profile = PROFILE;
        return profile != null && profile.getCounters() != null;
    }

    /**
     * Dev and QA builds return PURCHASE_DETAILS when no localized language is stored, and
     * PURCHASE_DETAILS_MANUAL_LOCALIZED when one is. Every other build type always returns
     * PURCHASE_DETAILS.
     */
    public static List<PurchaseDetails> getPurchaseDetails() {
        return BuildTypeUtil.isDev() || BuildTypeUtil.isQa() ? (App.getAppComponent().getDefaultPreferences().getLocalizedLanguage() == null ? PURCHASE_DETAILS : PURCHASE_DETAILS_MANUAL_LOCALIZED) : PURCHASE_DETAILS;
    }
}
