/*
 * Carries app configuration values, each a plain public String with no parsing or checks, in a
 * Serializable class whose instances can be stored and loaded whole through
 * BaseModel.saveSerializable and readSerializable.
 */
package com.alrobex.models;

import java.io.Serializable;

public class AppConfigFields implements Serializable {

    /**
     * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing
     * or retyping a field makes earlier stored instances fail to read back.
     */
    public String autoReplies;
    public String smartReplies;
    public String smartRepliesCity;
    public String smartRepliesZodiac;
    public String reportReasons;
    public String ownWords;
    public String gifts;
    public String interests;
    public String interestCategories;
    public String zodiacSigns;
    public String popularInterestCategoryId;
    public String socialInfoMeta;
    public String feedbackReasons;
    public String supportEmail;
    public String photoUploadQuality;
    public String photoUploadMaxResolution;
    public String safetyLink;
    public String termsLink;
    public String privacyLink;
    public String potentialABTestsKeys;
    public String timeBetweenBoosts;
    public String inAppPurchases;
    public String pricesInCoinsLink;
    public String pricesInCoinsV2Link;
    public String featuresForCoins;
    public String onlineStatuses;
    public String vipFeatures;
    public String supportManagersIds;

}
