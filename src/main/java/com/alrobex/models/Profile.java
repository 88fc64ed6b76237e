/*
 * Holds a user profile as boxed, nullable fields, and adds derived checks over its experiment
 * list, attribution strings, coin balance and saved cards, plus a builder of search parameters
 * from its search settings. It moves between Android components as a Parcelable: writeToParcel and
 * the Parcel constructor must write and read the same fields in the same order, with a presence
 * byte before each nullable Integer and a 0/1/2 byte for each nullable Boolean. CREATOR rebuilds
 * instances through that constructor. The coin helpers price features through Data.APP_CONFIG, and
 * search parameter building can pull excluded ids from People.getPeopleAroundProfiles().
 */
package com.alrobex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.managers.pageable_lists.People;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class Profile implements Serializable, Parcelable {

    public static final String FILE_NAME_SAVED_INSTANCE = "ProfileSavedInstance";

    private String firstName;

    private String sex;

    private String zodiacSign;

    private Integer fullYears;

    private City city;

    private SocialInfo socialInfo;

    private String ownWords;

    /**
     * Holds interest ids, not Interest objects: addInterests and removeInterests work by
     * Interest.getId().
     */
    private List<String> interests;

    /**
     * answers is neither written by writeToParcel nor read by the Parcel constructor, so a profile
     * rebuilt from a parcel has answers null until setAnswers is called.
     */
    private Answers answers;

    private Partner partner;

    private Photos photos;

    private String id;

    private String dbId;

    private String email;

    private Integer rating;

    private String birthdate;

    private String timezone;

    /**
     * Raw flag only. getIsVip also treats membership in the "credits.v2.exp" experiment as VIP, so
     * read this field through the getter when that rule should apply.
     */
    private Boolean isVip;

    private Upsale upsale;

    private Boolean isLifeTimeVip;

    /**
     * Scanned by name in the isUserIn...Model checks. Each of those loops dereferences this list,
     * so it must be non-null before any of them is called.
     */
    private List<Experiment> experiments;

    private VipSubscription vipSubscription;

    private String lookingFor;

    private Integer seekingAgeFrom;

    private Integer seekingAgeTo;

    private Boosts boosts;

    private Boolean hasActiveBoostsSubscription;

    private Boolean hasActiveCoinsSubscription;

    private Integer lastDayGiftsCount;

    private String autoreply;

    /**
     * Compared case-insensitively against fixed value sets in isNonOrganicAttribution and the
     * three isSexualDifferentiationAttribution checks. A null value makes all of them false unless
     * resolveAttribution matches.
     */
    private String attribution;

    /**
     * Checked first by isNonOrganicAttribution. A value of "Non-organic" in any letter case
     * decides the result on its own.
     */
    private String resolveAttribution;

    /**
     * Matched by substring after lower-casing in isUserInDm950Campaign.
     */
    private String campaign;

    private Boolean isFromGoogle;

    private Boolean isFromIAd;

    private PhotoDeletionReason photoDeletionReason;

    private Integer vipDaysCount;

    private Integer vipExpiresDate;

    /**
     * Source of every filter in getFindParameters. That method needs this object and its city to
     * be non-null.
     */
    private SearchSettings searchSettings;

    /**
     * Searched by placement in getAdsByType, which returns the first entry whose placement
     * matches.
     */
    private List<Ads> ads;

    private Counters counters;

    private Integer nextGiftDt;

    private Integer nextLikeDt;

    private Integer priceLevelUpsale;

    private Integer appRatedDt;

    private Integer finishedRegistrationDt;

    private UserPreferences preferences;

    private Boolean usedTrial;

    private Boolean rwExp;

    private Boolean deactivated;

    private Boolean haveAutoEmail;

    private Boolean hidden;

    private Boolean agreementsAccepted;

    /**
     * Balance changed by incrementCoins and decrementCoins and compared by hasUserEnoughCoins. All
     * three unbox it, so it must be non-null before they run.
     */
    private Integer coins;

    private Integer freeMessagesLeft;

    private Boolean freeMessagesUsed;

    /**
     * updateActiveStripeCards changes entries in place, and getClonedStripeCards hands out copies.
     */
    private List<StripeCard> stripeCards;

    public Profile() {}

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side without the other shifts every later read and corrupts the rebuilt
     * object.
     */
    protected Profile(Parcel in) {
        firstName = in.readString();
        sex = in.readString();
        zodiacSign = in.readString();
        // A presence byte comes before each nullable Integer. Zero means null and no int follows;
        // any other value means an int follows. For example, writer bytes 1 then 34 give fullYears
        // = 34, and a single 0 gives null.
        if (in.readByte() == 0) {
            fullYears = null;
        } else {
            fullYears = in.readInt();
        }
        // Nested Parcelables are read with their own class loader. A null written by
        // writeParcelable comes back as null.
        city = in.readParcelable(City.class.getClassLoader());
        socialInfo = in.readParcelable(SocialInfo.class.getClassLoader());
        ownWords = in.readString();
        // Pairs with writeStringList. A null list written there is read back as null, not as an
        // empty list.
        interests = in.createStringArrayList();
        partner = in.readParcelable(Partner.class.getClassLoader());
        photos = in.readParcelable(Photos.class.getClassLoader());
        id = in.readString();
        dbId = in.readString();
        email = in.readString();
        if (in.readByte() == 0) {
            rating = null;
        } else {
            rating = in.readInt();
        }
        birthdate = in.readString();
        timezone = in.readString();
        // Nullable Booleans use one byte: 0 is null, 1 is true, and any other value is false. The
        // writer uses 2 for false.
        byte tmpIsVip = in.readByte();
        isVip = tmpIsVip == 0 ? null : tmpIsVip == 1;
        upsale = in.readParcelable(Upsale.class.getClassLoader());
        byte tmpIsLifeTimeVip = in.readByte();
        isLifeTimeVip = tmpIsLifeTimeVip == 0 ? null : tmpIsLifeTimeVip == 1;
        // Pairs with writeTypedList and rebuilds each element through Experiment.CREATOR.
        experiments = in.createTypedArrayList(Experiment.CREATOR);
        vipSubscription = in.readParcelable(VipSubscription.class.getClassLoader());
        lookingFor = in.readString();
        if (in.readByte() == 0) {
            seekingAgeFrom = null;
        } else {
            seekingAgeFrom = in.readInt();
        }
        if (in.readByte() == 0) {
            seekingAgeTo = null;
        } else {
            seekingAgeTo = in.readInt();
        }
        boosts = in.readParcelable(Boosts.class.getClassLoader());
        byte tmpHasActiveBoostsSubscription = in.readByte();
        hasActiveBoostsSubscription = tmpHasActiveBoostsSubscription == 0 ? null : tmpHasActiveBoostsSubscription == 1;
        byte tmpHasActiveCoinsSubscription = in.readByte();
        hasActiveCoinsSubscription = tmpHasActiveCoinsSubscription == 0 ? null : tmpHasActiveCoinsSubscription == 1;
        if (in.readByte() == 0) {
            lastDayGiftsCount = null;
        } else {
            lastDayGiftsCount = in.readInt();
        }
        autoreply = in.readString();
        attribution = in.readString();
        resolveAttribution = in.readString();
        campaign = in.readString();
        byte tmpIsFromGoogle = in.readByte();
        isFromGoogle = tmpIsFromGoogle == 0 ? null : tmpIsFromGoogle == 1;
        byte tmpIsFromIAd = in.readByte();
        isFromIAd = tmpIsFromIAd == 0 ? null : tmpIsFromIAd == 1;
        photoDeletionReason = in.readParcelable(PhotoDeletionReason.class.getClassLoader());
        if (in.readByte() == 0) {
            vipDaysCount = null;
        } else {
            vipDaysCount = in.readInt();
        }
        if (in.readByte() == 0) {
            vipExpiresDate = null;
        } else {
            vipExpiresDate = in.readInt();
        }
        searchSettings = in.readParcelable(SearchSettings.class.getClassLoader());
        ads = in.createTypedArrayList(Ads.CREATOR);
        counters = in.readParcelable(Counters.class.getClassLoader());
        if (in.readByte() == 0) {
            nextGiftDt = null;
        } else {
            nextGiftDt = in.readInt();
        }
        if (in.readByte() == 0) {
            nextLikeDt = null;
        } else {
            nextLikeDt = in.readInt();
        }
        if (in.readByte() == 0) {
            priceLevelUpsale = null;
        } else {
            priceLevelUpsale = in.readInt();
        }
        if (in.readByte() == 0) {
            appRatedDt = null;
        } else {
            appRatedDt = in.readInt();
        }
        if (in.readByte() == 0) {
            finishedRegistrationDt = null;
        } else {
            finishedRegistrationDt = in.readInt();
        }
        preferences = in.readParcelable(UserPreferences.class.getClassLoader());
        byte tmpUsedTrial = in.readByte();
        usedTrial = tmpUsedTrial == 0 ? null : tmpUsedTrial == 1;
        // These five bytes are read one after another before any is decoded. That order matches
        // the five consecutive writes from rwExp to agreementsAccepted in writeToParcel.
        byte tmpRwExp = in.readByte();
        byte tmpDeactivated = in.readByte();
        byte tmpHaveAutoEmail = in.readByte();
        byte tmpHidden = in.readByte();
        byte tmpAgreementsAccepted = in.readByte();
        rwExp = tmpRwExp == 0 ? null : tmpRwExp == 1;
        deactivated = tmpDeactivated == 0 ? null : tmpDeactivated == 1;
        haveAutoEmail = tmpHaveAutoEmail == 0 ? null : tmpHaveAutoEmail == 1;
        hidden = tmpHidden == 0 ? null : tmpHidden == 1;
        agreementsAccepted = tmpAgreementsAccepted == 0 ? null : tmpAgreementsAccepted == 1;
        if (in.readByte() == 0) {
            coins = null;
        } else {
            coins = in.readInt();
        }
        if (in.readByte() == 0) {
            freeMessagesLeft = null;
        } else {
            freeMessagesLeft = in.readInt();
        }
        byte tmpFreeMessagesUsed = in.readByte();
        freeMessagesUsed = tmpFreeMessagesUsed == 0 ? null : tmpFreeMessagesUsed == 1;
        // Last field in the stream. It must stay last here while writeTypedList(stripeCards) stays
        // last in writeToParcel.
        stripeCards = in.createTypedArrayList(StripeCard.CREATOR);
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getZodiacSign() {
        return zodiacSign;
    }

    public Integer getFullYears() {
        return fullYears;
    }

    public void setFullYears(Integer fullYears) {
        this.fullYears = fullYears;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public SocialInfo getSocialInfo() {
        return socialInfo;
    }

    public String getOwnWords() {
        return ownWords;
    }

    public void setOwnWords(String ownWords) {
        this.ownWords = ownWords;
    }

    public List<String> getInterests() {
        return interests;
    }

    public void setInterests(List<String> interests) {
        this.interests = interests;
    }

    public Answers getAnswers() {
        return answers;
    }

    public void setAnswers(Answers answers) {
        this.answers = answers;
    }

    /**
     * Merges the ids of the given interests into the current ids through a HashSet, so duplicates
     * collapse and the order is not kept. For example, current [a, b] plus interests with ids b
     * and c gives three ids in any order. this.interests must be non-null, because the HashSet
     * copy constructor rejects null. The field is replaced with a new ArrayList, so a list
     * reference taken earlier from getInterests does not see the change.
     */
    public void addInterests(List<Interest> interests) {
        final Set<String> set = new HashSet<>(this.interests);

        for (Interest interest : interests) {
            set.add(interest.getId());
        }

        this.interests = new ArrayList<>(set);
    }

    /**
     * Edits the current list in place, so it must be non-null and mutable. List.remove(Object)
     * drops only the first equal id per interest. After addInterests there is at most one copy of
     * each id, but a list set through setInterests with repeats keeps the extra copies.
     */
    public void removeInterests(List<Interest> interests) {
        for (Interest interest : interests) {
            this.interests.remove(interest.getId());
        }
    }

    /**
     * Compares the balance with the feature price parsed from the app config. For example, coins
     * 15 against a configured "20" gives false, and against "15" gives true. coins must be
     * non-null, and a non-numeric config value throws NumberFormatException.
     */
    public boolean hasUserEnoughCoins(Constants.CreditsFeature feature) {
        return coins >= Integer.parseInt(Data.APP_CONFIG.getCreditsFeatureValue(feature));
    }

    public Partner getPartner() {
        return partner;
    }

    public Photos getPhotos() {
        return photos;
    }

    public void setPhotos(Photos photos) {
        this.photos = photos;
    }

    /**
     * True only when photos and its edge list both exist and the list has at least one entry. A
     * null at either level counts as no photos.
     */
    public boolean hasPhotos() {
        return photos != null && photos.getEdges() != null && !photos.getEdges().isEmpty();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDbId() {
        return dbId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    /**
     * Short-circuits: membership in "credits.v2.exp" returns true without reading isVip. Otherwise
     * isVip is unboxed, so a null flag throws NullPointerException for a user outside that
     * experiment.
     */
    public Boolean getIsVip() {
        return isUserInCreditsV2Model() || isVip;
    }

    public void setIsVip(Boolean vip) {
        isVip = vip;
    }

    public Upsale getUpsale() {
        return upsale;
    }

    public void setUpsale(Upsale upsale) {
        this.upsale = upsale;
    }

    public Boolean getIsLifeTimeVip() {
        return isLifeTimeVip;
    }

    public void setIsLifeTimeVip(Boolean lifeTimeVip) {
        isLifeTimeVip = lifeTimeVip;
    }

    public List<Experiment> getExperiments() {
        return experiments;
    }

    /**
     * Linear scan that returns true on the first experiment named exactly "6mPromo.exp". The
     * comparison is case-sensitive, and an empty list gives false.
     */
    public boolean isUserInPromoModel() {
        for (Experiment experiment : experiments) {
            if (experiment.getName().equals("6mPromo.exp")) {
                return true;
            }
        }

        return false;
    }

    /**
     * Same scan as isUserInPromoModel, matching the exact name "just.google.exp.3".
     */
    public boolean isUserInDm697Model() {
        for (Experiment experiment : experiments) {
            if (experiment.getName().equals("just.google.exp.3")) {
                return true;
            }
        }

        return false;
    }

    /**
     * Same scan, matching the exact name "credits.exp". isStripeAvailableForUserInCreditsModel and
     * the coin helpers build on this name.
     */
    public boolean isUserInCreditsModel() {
        for (Experiment experiment : experiments) {
            if (experiment.getName().equals("credits.exp")) {
                return true;
            }
        }

        return false;
    }

    /**
     * Looks at every experiment named "credits.exp", not just the first. For each one it parses
     * the params string as JSON and returns true only if "stripeEnabled" holds the exact string
     * "1". A null params value, malformed JSON or a missing key raises or skips without a result
     * and moves on to the next experiment. The value is cast to String, so a JSON number or
     * boolean there throws ClassCastException, which the catch does not cover.
     */
    public boolean isStripeAvailableForUserInCreditsModel() {
        for (Experiment experiment : experiments) {
            if (experiment.getName().equals("credits.exp")) {
                String params = experiment.getParams();

                if (params != null) {
                    try {
                        JSONObject jsonParams = new JSONObject(params);
                        String isStripeEnabled = (String) jsonParams.get("stripeEnabled");

                        if (isStripeEnabled.equals("1")) {
                            return true;
                        }
                    } catch (JSONException e) {}
                }
            }
        }

        return false;
    }

    /**
     * Same scan, matching the exact name "credits.v2.exp". The result feeds getIsVip and the coin
     * adjusters.
     */
    public boolean isUserInCreditsV2Model() {
        for (Experiment experiment : experiments) {
            if (experiment.getName().equals("credits.v2.exp")) {
                return true;
            }
        }

        return false;
    }

    public VipSubscription getVipSubscription() {
        return vipSubscription;
    }

    public void setVipSubscription(VipSubscription vipSubscription) {
        this.vipSubscription = vipSubscription;
    }

    public String getLookingFor() {
        return lookingFor;
    }

    public void setLookingFor(String lookingFor) {
        this.lookingFor = lookingFor;
    }

    public Integer getSeekingAgeFrom() {
        return seekingAgeFrom;
    }

    public void setSeekingAgeFrom(Integer seekingAgeFrom) {
        this.seekingAgeFrom = seekingAgeFrom;
    }

    public Integer getSeekingAgeTo() {
        return seekingAgeTo;
    }

    public void setSeekingAgeTo(Integer seekingAgeTo) {
        this.seekingAgeTo = seekingAgeTo;
    }

    public Boosts getBoosts() {
        return boosts;
    }

    public void setBoosts(Boosts boosts) {
        this.boosts = boosts;
    }

    public Boolean getHasActiveBoostsSubscription() {
        return hasActiveBoostsSubscription;
    }

    public void setHasActiveBoostsSubscription(Boolean hasActiveBoostsSubscription) {
        this.hasActiveBoostsSubscription = hasActiveBoostsSubscription;
    }

    public String getAutoreply() {
        return autoreply;
    }

    public void setAutoreply(String autoreply) {
        this.autoreply = autoreply;
    }

    /**
     * resolveAttribution takes priority: "Non-organic" in any case returns true at once. Otherwise
     * attribution is tested case-insensitively against nine fixed values, so an upper-case
     * spelling of a listed value also matches. Every value accepted by the three
     * isSexualDifferentiationAttribution checks is in this list, so any attribution that passes
     * one of them also makes this method return true.
     */
    public boolean isNonOrganicAttribution() {
        if (resolveAttribution != null && resolveAttribution.equalsIgnoreCase("Non-organic")) {
            return true;
        }

        if (attribution != null) {
            if (attribution.equalsIgnoreCase("snapchat_in") ||
                    attribution.equalsIgnoreCase("facebook ads") ||
                    attribution.equalsIgnoreCase("bytedanceglobal_int") ||
                    attribution.equalsIgnoreCase("vungle_int") ||
                    attribution.equalsIgnoreCase("liftoff_int") ||
                    attribution.equalsIgnoreCase("googleadwords_int") ||
                    attribution.equalsIgnoreCase("moloco_int") ||
                    attribution.equalsIgnoreCase("unityads_int") ||
                    attribution.equalsIgnoreCase("applovin_int")) {
                return true;
            }
        }

        return false;
    }

    /**
     * Four-value set. It contains the single value of isSexualDifferentiationAttribution2 and
     * shares three values with isSexualDifferentiationAttribution3.
     */
    public boolean isSexualDifferentiationAttribution1() {
        return attribution != null &&
                (attribution.equalsIgnoreCase("liftoff_int") ||
                attribution.equalsIgnoreCase("googleadwords_int") ||
                attribution.equalsIgnoreCase("moloco_int") ||
                attribution.equalsIgnoreCase("unityads_int"));
    }

    /**
     * Single-value check. It is the one value in set 1 that set 3 lacks.
     */
    public boolean isSexualDifferentiationAttribution2() {
        return attribution != null && attribution.equalsIgnoreCase("liftoff_int");
    }

    /**
     * Four-value set. It differs from set 1 by including "applovin_int" and leaving out
     * "liftoff_int".
     */
    public boolean isSexualDifferentiationAttribution3() {
        return attribution != null &&
                (attribution.equalsIgnoreCase("googleadwords_int") ||
                attribution.equalsIgnoreCase("moloco_int") ||
                attribution.equalsIgnoreCase("unityads_int") ||
                attribution.equalsIgnoreCase("applovin_int"));
    }

    /**
     * Lower-cases the campaign and then looks for a substring anywhere, so a campaign such as
     * "X_DM950_b" matches.
     */
    public boolean isUserInDm950Campaign() {
        return campaign != null && campaign.toLowerCase().contains("dm950");
    }

    public Boolean getIsFromGoogle() {
        return isFromGoogle;
    }

    public Boolean getUsedTrial() {
        return usedTrial;
    }

    public void setUsedTrial(Boolean usedTrial) {
        this.usedTrial = usedTrial;
    }

    public Boolean getRwExp() {
        return rwExp;
    }

    public Boolean getDeactivated() {
        return deactivated;
    }

    public void setDeactivated(Boolean deactivated) {
        this.deactivated = deactivated;
    }

    public Boolean getHaveAutoEmail() {
        return haveAutoEmail;
    }

    public void setHaveAutoEmail(Boolean haveAutoEmail) {
        this.haveAutoEmail = haveAutoEmail;
    }

    public Boolean getHidden() {
        return hidden;
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    public Boolean getAgreementsAccepted() {
        return agreementsAccepted;
    }

    public void setAgreementsAccepted(Boolean agreementsAccepted) {
        this.agreementsAccepted = agreementsAccepted;
    }

    public PhotoDeletionReason getPhotoDeletionReason() {
        return photoDeletionReason;
    }

    public Integer getVipDaysCount() {
        return vipDaysCount;
    }

    public Integer getVipExpiresDate() {
        return vipExpiresDate;
    }

    public void setVipExpiresDate(Integer vipExpiresDate) {
        this.vipExpiresDate = vipExpiresDate;
    }

    public SearchSettings getSearchSettings() {
        return searchSettings;
    }

    /**
     * Returns the first ads entry whose placement equals the placement's type value, or null if
     * none matches. The ads list must be non-null.
     */
    public Ads getAdsByType(Constants.AdsPlacement type) {
        for (Ads ads : this.ads) {
            if (ads.getPlacement().equals(type.getTypeValue())) {
                return ads;
            }
        }

        return null;
    }

    public Counters getCounters() {
        return counters;
    }

    public void setCounters(Counters counters) {
        this.counters = counters;
    }

    public Integer getNextGiftDt() {
        return nextGiftDt;
    }

    public void setNextGiftDt(Integer nextGiftDt) {
        this.nextGiftDt = nextGiftDt;
    }

    public Integer getNextLikeDt() {
        return nextLikeDt;
    }

    public void setNextLikeDt(Integer nextLikeDt) {
        this.nextLikeDt = nextLikeDt;
    }

    public Integer getPriceLevelUpsale() {
        return priceLevelUpsale;
    }

    public Integer getAppRatedDt() {
        return appRatedDt;
    }

    public void setAppRatedDt(Integer appRatedDt) {
        this.appRatedDt = appRatedDt;
    }

    public Integer getFinishedRegistrationDt() {
        return finishedRegistrationDt;
    }

    public void setFinishedRegistrationDt(Integer finishedRegistrationDt) {
        this.finishedRegistrationDt = finishedRegistrationDt;
    }

    public UserPreferences getPreferences() {
        return preferences;
    }

    public Integer getCoins() {
        return coins;
    }

    public void setCoins(Integer coins) {
        this.coins = coins;
    }

    /**
     * Adds the configured feature price only for users in either credits experiment, and does
     * nothing for anyone else. For example, coins 10 and a configured "5" give 15. coins must be
     * non-null, and the config value must parse as an int.
     */
    public void incrementCoins(Constants.CreditsFeature feature) {
        if (isUserInCreditsModel() || isUserInCreditsV2Model()) {
            this.coins += Integer.parseInt(Data.APP_CONFIG.getCreditsFeatureValue(feature));
        }
    }

    /**
     * Mirror of incrementCoins under the same experiment condition. The balance is not clamped, so
     * coins 3 with a configured "5" gives -2.
     */
    public void decrementCoins(Constants.CreditsFeature feature) {
        if (isUserInCreditsModel() || isUserInCreditsV2Model()) {
            this.coins -= Integer.parseInt(Data.APP_CONFIG.getCreditsFeatureValue(feature));
        }
    }

    public Boolean getHasActiveCoinsSubscription() {
        return hasActiveCoinsSubscription;
    }

    public void setHasActiveCoinsSubscription(Boolean hasActiveCoinsSubscription) {
        this.hasActiveCoinsSubscription = hasActiveCoinsSubscription;
    }

    public Integer getFreeMessagesLeft() {
        return freeMessagesLeft;
    }

    public void setFreeMessagesLeft(Integer freeMessagesLeft) {
        this.freeMessagesLeft = freeMessagesLeft;
    }

    public Boolean getFreeMessagesUsed() {
        return freeMessagesUsed;
    }

    public void setFreeMessagesUsed(Boolean freeMessagesUsed) {
        this.freeMessagesUsed = freeMessagesUsed;
    }

    /**
     * Uses Constants.REQUEST_LIMIT as the page size.
     */
    public FindParameters getFindParameters(boolean withExcludeIds) {
        return getFindParameters(Constants.REQUEST_LIMIT, withExcludeIds);
    }

    /**
     * Copies every filter from searchSettings into a new FindParameters with the given page size.
     * searchSettings and its city must be non-null, because getCity().getId() is dereferenced.
     */
    public FindParameters getFindParameters(int first, boolean withExcludeIds) {
        FindParameters parameters = new FindParameters();

        // Exclude ids come from the shared People.getPeopleAroundProfiles() list, not from this
        // profile. When withExcludeIds is false, setExcludeIds is not called at all.
        if (withExcludeIds) {
            parameters.setExcludeIds(People.getPeopleAroundProfiles().getExcludeIds());
        }

        parameters.setFirst(first);
        // Blocks and likes are never excluded from this query, whatever the settings say.
        parameters.setExcludeBlocks(false);
        parameters.setExcludeLikes(false);
        parameters.setSex(searchSettings.getSex());
        parameters.setSexAll(searchSettings.getSexAll());
        parameters.setAgeFrom(searchSettings.getAgeFrom());
        parameters.setAgeTo(searchSettings.getAgeTo());
        parameters.setCityId(searchSettings.getCity().getId());
        parameters.setDistance(searchSettings.getDistance());
        parameters.setRelationshipStatus(searchSettings.getRelationshipStatus());
        parameters.setIntent(searchSettings.getIntent());
        parameters.setBodyType(searchSettings.getBodyType());
        parameters.setEyeColor(searchSettings.getEyeColor());
        parameters.setHairColor(searchSettings.getHairColor());
        parameters.setHeightFrom(searchSettings.getHeightFrom());
        parameters.setHeightTo(searchSettings.getHeightTo());
        parameters.setEthnicity(searchSettings.getEthnicity());
        parameters.setReligion(searchSettings.getReligion());
        parameters.setEducation(searchSettings.getEducation());
        parameters.setSmokes(searchSettings.getSmokes());
        parameters.setPoliticalViews(searchSettings.getPoliticalViews());
        parameters.setDrinks(searchSettings.getDrinks());
        parameters.setKidsAtHome(searchSettings.getKidsAtHome());
        parameters.setWantsKids(searchSettings.getWantsKids());

        return parameters;
    }

    public List<StripeCard> getStripeCards() {
        return stripeCards;
    }

    public void setStripeCards(List<StripeCard> stripeCards) {
        this.stripeCards = stripeCards;
    }

    /**
     * For each card in the given list, finds the stored card with the same id and copies only its
     * active state. The break stops at the first id match. Stored cards with no match keep their
     * old state, and incoming cards with no stored match are not added. Both lists must be
     * non-null.
     */
    public void updateActiveStripeCards(List<StripeCard> actualStripeCards) {
        for (StripeCard actualStripeCard : actualStripeCards) {
            for (StripeCard stripeCard : stripeCards) {
                if (stripeCard.getId().equals(actualStripeCard.getId())) {
                    stripeCard.setActive(actualStripeCard.getActive());
                    break;
                }
            }
        }
    }

    /**
     * Builds a new list by passing each stored card to the StripeCard copy constructor, so callers
     * can change the list itself without touching this profile. A null stored list gives null, not
     * an empty list.
     */
    public List<StripeCard> getClonedStripeCards() {
        List<StripeCard> clonedCards = null;

        if (stripeCards != null) {
            clonedCards = new ArrayList<>();

            for (StripeCard card : stripeCards) {
                clonedCards.add(new StripeCard(card));
            }
        }

        return clonedCards;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written to the parcel, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName);
        dest.writeString(sex);
        dest.writeString(zodiacSign);
        // Writes 0 for a null Integer, or 1 followed by the value. The Parcel constructor relies
        // on this pairing.
        if (fullYears == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(fullYears);
        }
        dest.writeParcelable(city, flags);
        dest.writeParcelable(socialInfo, flags);
        dest.writeString(ownWords);
        dest.writeStringList(interests);
        dest.writeParcelable(partner, flags);
        dest.writeParcelable(photos, flags);
        dest.writeString(id);
        dest.writeString(dbId);
        dest.writeString(email);
        if (rating == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(rating);
        }
        dest.writeString(birthdate);
        dest.writeString(timezone);
        // Encodes a nullable Boolean as 0 for null, 1 for true and 2 for false. The reader maps
        // any value other than 0 or 1 to false.
        dest.writeByte((byte) (isVip == null ? 0 : isVip ? 1 : 2));
        dest.writeParcelable(upsale, flags);
        dest.writeByte((byte) (isLifeTimeVip == null ? 0 : isLifeTimeVip ? 1 : 2));
        dest.writeTypedList(experiments);
        dest.writeParcelable(vipSubscription, flags);
        dest.writeString(lookingFor);
        if (seekingAgeFrom == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(seekingAgeFrom);
        }
        if (seekingAgeTo == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(seekingAgeTo);
        }
        dest.writeParcelable(boosts, flags);
        dest.writeByte((byte) (hasActiveBoostsSubscription == null ? 0 : hasActiveBoostsSubscription ? 1 : 2));
        dest.writeByte((byte) (hasActiveCoinsSubscription == null ? 0 : hasActiveCoinsSubscription ? 1 : 2));
        if (lastDayGiftsCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(lastDayGiftsCount);
        }
        dest.writeString(autoreply);
        dest.writeString(attribution);
        dest.writeString(resolveAttribution);
        dest.writeString(campaign);
        dest.writeByte((byte) (isFromGoogle == null ? 0 : isFromGoogle ? 1 : 2));
        dest.writeByte((byte) (isFromIAd == null ? 0 : isFromIAd ? 1 : 2));
        dest.writeParcelable(photoDeletionReason, flags);
        if (vipDaysCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(vipDaysCount);
        }
        if (vipExpiresDate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(vipExpiresDate);
        }
        dest.writeParcelable(searchSettings, flags);
        dest.writeTypedList(ads);
        dest.writeParcelable(counters, flags);
        if (nextGiftDt == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(nextGiftDt);
        }
        if (nextLikeDt == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(nextLikeDt);
        }
        if (priceLevelUpsale == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(priceLevelUpsale);
        }
        if (appRatedDt == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(appRatedDt);
        }
        if (finishedRegistrationDt == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(finishedRegistrationDt);
        }
        dest.writeParcelable(preferences, flags);
        dest.writeByte((byte) (usedTrial == null ? 0 : usedTrial ? 1 : 2));
        // These five flag bytes are written in a row, and the Parcel constructor reads them in the
        // same row before decoding.
        dest.writeByte((byte) (rwExp == null ? 0 : rwExp ? 1 : 2));
        dest.writeByte((byte) (deactivated == null ? 0 : deactivated ? 1 : 2));
        dest.writeByte((byte) (haveAutoEmail == null ? 0 : haveAutoEmail ? 1 : 2));
        dest.writeByte((byte) (hidden == null ? 0 : hidden ? 1 : 2));
        dest.writeByte((byte) (agreementsAccepted == null ? 0 : agreementsAccepted ? 1 : 2));
        if (coins == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(coins);
        }
        if (freeMessagesLeft == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(freeMessagesLeft);
        }
        dest.writeByte((byte) (freeMessagesUsed == null ? 0 : freeMessagesUsed ? 1 : 2));
        // Writes the card list last through writeTypedList. A null list is written in a form that
        // createTypedArrayList reads back as null.
        dest.writeTypedList(stripeCards);
    }

    /**
     * Android looks up this public static field to rebuild Profile objects, and arrays of them,
     * from a Parcel. createFromParcel delegates to the protected Parcel constructor.
     */
    public static final Creator<Profile> CREATOR = new Creator<Profile>() {
        @Override
        public Profile createFromParcel(Parcel in) {
            return new Profile(in);
        }

        @Override
        public Profile[] newArray(int size) {
            return new Profile[size];
        }
    };

}
