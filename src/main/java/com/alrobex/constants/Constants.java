/*
 * Gathers app-wide settings and lookup values: server URLs, paging and content limits, animation
 * timings, and many enums that pair each constant with a string. Several parts read Android
 * resources through App.getContext() while their classes initialize (ANIMATION_DURATION,
 * MessageStatus, DescribeYourSelf), so the application context must exist before they are first
 * touched, and their text stays in the locale of that moment. The methods that map strings back to
 * constants differ on unknown input: some return null, some return a fallback constant, and some
 * throw on null. The two static helpers read Data.APP_CONFIG and string resources at call time.
 */
package com.alrobex.constants;

import com.alrobex.App;
import com.alrobex.adapters.base.recycler.Item;
import com.alrobex.dating.R;
import com.alrobex.models.EnumValue;
import com.alrobex.utils.BuildTypeUtil;

public final class Constants {


    /**
     * String and primitive literals such as this one are compile-time constants, so callers copy
     * the value in and reading them does not run this class's static initializer; BASE_API_URL and
     * ANIMATION_DURATION are computed at runtime and do trigger it.
     */
    public static final String SOCKET_URL = "https://wss.datingservice.example:3443";

    /**
     * Fixed once at class init. The stage host is used when either QA build check is true;
     * otherwise the production host is used. The system property alrobex.api.url replaces both
     * (the tests and the start command point it at stubs/server).
     */
    public static final String BASE_API_URL = System.getProperty("alrobex.api.url", !BuildTypeUtil.isQaStage() && !BuildTypeUtil.isQaStageAnalytics()
            ? "https://api.datingservice.example" : "https://api.stage.datingservice.example");

    /**
     * Read from the platform's short-animation integer when the class initializes, so the first
     * use of any member that is not a compile-time constant, the static methods included, needs
     * App.getContext() to return a live context; the value then stays fixed for the process.
     */
    public static final long ANIMATION_DURATION = App.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
    public static final long ANIMATION_FADE_DURATION = 150L;

    public static final long COMPLETE_DURATION = 3000;

    public static final String NEW_YORK_CITY_ID = "Y2l0eTo5Mjg0Ng==";

    public static final int REQUEST_LIMIT = 20;

    public static final int REQUEST_MAX_PHOTOS = 200;

    public static final int REQUEST_EXCLUDE_IDS_LIMIT = 1000;

    public static final int MAX_CHARS_IN_DIALOG = 1000;

    public static final int OWN_WORDS_EXAMPLES_COUNT = 20;

    public static final int MAX_PHOTO_COUNT = 6;

    public static final int REQUIRED_VIEWER_INTERESTS_COUNT = 5;

    public static final String CLIENT_ID = "android.mtvl.def";

    /**
     * Linear scan over the zodiac entries of Data.APP_CONFIG, read on every call, returning the
     * value of the first entry whose id equals signId; when nothing matches, or the list is empty,
     * the result is null.
     */
    public static String getZodiacSignValue(String signId) {
        for (EnumValue enumValue: Data.APP_CONFIG.getZodiacSigns()) {
            if (enumValue.getId().equals(signId)) return enumValue.getValue();
        }
        return null;
    }

    /**
     * Exact, case-sensitive match on the Sex codes: "male" gives the R.string.man text, while
     * "Male" or any other string gives null; a null sex throws NullPointerException, as any switch
     * on a null String does.
     */
    public static String getLookingForValue(String sex) {
        switch (sex) {
            case Constants.Sex.MALE:
                return App.getContext().getString(R.string.man);
            case Constants.Sex.FEMALE:
                return App.getContext().getString(R.string.woman);
            default:
                return null;
        }
    }

    public static final int ADS_QUICK_MATCHES_INTERVAL = 5;
    public static final int ADS_PEOPLE_AROUND_TILE_INTERVAL = 12;

    public enum InputMode {
        DEFAULT,
        SMART_REPLY,
    }

    /**
     * Each scope maps to one letter, which getValue returns, so FILTER gives "f"; there is no
     * method that maps a letter back to its constant.
     */
    public enum SocialInfoTypeScopeValue {
        REGISTRATION("r"),
        PROFILE("p"),
        MY_PERFECT_MATCH("m"),
        FILTER("f");

        private String mValue;

        SocialInfoTypeScopeValue(String value) {
            mValue = value;
        }

        public String getValue() {
            return mValue;
        }
    }

    public enum MainSearchMode {
        PEOPLE_NEARBY("PeopleNearby"),
        QM("QM");

        private final String mValue;

        MainSearchMode(String value) {
            mValue = value;
        }

        public String getValue() {
            return mValue;
        }

        /**
         * Only an exact "PeopleNearby" yields PEOPLE_NEARBY; every other string, including "" and
         * "peopleNearby", falls back to QM, and a null type throws NullPointerException from
         * equals.
         */
        public static MainSearchMode get(String type) {
            if (type.equals(PEOPLE_NEARBY.getValue())) return PEOPLE_NEARBY;
            return QM;
        }
    }

    public enum ChatSuggest {
        MESSAGES("MESSAGES"),
        GIFT("GIFT");

        private final String mValue;

        ChatSuggest(String value) {
            mValue = value;
        }

        public String getValue() {
            return mValue;
        }

        /**
         * Follows the same pattern as MainSearchMode.get: exactly "MESSAGES" gives MESSAGES, any
         * other string gives GIFT, and null throws NullPointerException.
         */
        public static ChatSuggest get(String type) {
            if (type.equals(MESSAGES.getValue())) return MESSAGES;
            return GIFT;
        }
    }

    public enum TypeLocalPageType {
        DAY("day"),
        WEEK("week"),
        MONTH("month"),
        TOTAL("total");

        private final String mValue;

        TypeLocalPageType(String value) {
            mValue = value;
        }

        public String getValue() {
            return mValue;
        }
    }

    public enum TypeLocalCurrency {
        DEFAULT,
        LOCALIZED,
    }

    public enum Steps {

        DEFAULT,
        UPLOAD_PHOTOS,
        PORTRAY_YOURSELF,
        PICK_UP_INTERESTS,
        EXPRESS_YOURSELF,
        GET_FULL_ACCESS,
        QUICK_REPLY,
        ONBOARDING

    }

    /**
     * Constant names differ from their strings ("YES1", "YES2"), so valueOf cannot parse the
     * stored value; get does that mapping.
     */
    public enum ShowLimitPeople {
        NO("NO"),
        BLUR_WITH_BUTTON("YES1"),
        BANNER("YES2");

        String mValue;

        ShowLimitPeople(String value) {
            mValue = value;
        }

        /**
         * "NO", "" and any unrecognised string all give NO, so an unexpected value reads as NO
         * rather than failing; a null value throws NullPointerException from the String switch.
         */
        public static ShowLimitPeople get(String value) {
            switch (value) {
                case "YES1":
                    return BLUR_WITH_BUTTON;

                case "YES2":
                    return BANNER;

                case "NO":
                default:
                    return NO;
            }
        }

        public String getValue() {
            return mValue;
        }
    }

    /**
     * The constants are written in lower case with underscores, so name() and valueOf() use
     * exactly those spellings, e.g. valueOf("photo_like"); any other spelling throws
     * IllegalArgumentException.
     */
    public enum NotificationType {
        fav_add,
        photo_like,
        profile_visitor
    }

    public enum MeasuresSystem {
        IMPERIAL,
        METRIC
    }

    /**
     * getValue returns a lower-camel string that differs from name(), e.g. QM_LIKE gives "qmLike";
     * no reverse lookup is provided.
     */
    public enum RatingAppReason {

        PURCHASE_SUB("purchaseSub"),
        PURCHASE_BOOST("purchaseBoost"),
        BOOST_ACTIVATE("boostActivate"),
        ACTIVATE_FREE_TRIAL("activateFreeTrial"),
        PHOTO_LIKE("photoLike"),
        QM_LIKE("qmLike"),
        WINK_PROFILE("winkProfile"),
        WINK_PEOPLE("winkPeople"),
        FAVE_ADD("faveAdd"),
        GIFT_SEND("giftSend"),
        MESSAGE_SEND("messageSend"),
        CHAT_EXIT("chatExit");

        private final String mValue;

        RatingAppReason(String value) {
            mValue = value;
        }

        public String getValue() {
            return mValue;
        }

    }

    public enum RadioField {
        LANGUAGE,
        RELATIONSHIP,
        INTENT,
        KIDS_AT_HOME,
        WANTS_KIDS,
        ETHNICITIES,
        EDUCATIONS,
        RELIGIONS,
        POLITICAL_VIEWS,
        BODY_TYPE,
        EYE_COLOR,
        HAIR_COLOR,
        OCCUPATION,
        INCOME,
        SMOKING,
        DRINKING
    }

    /**
     * Plain String constants rather than an enum; as compile-time constants they can serve as case
     * labels, which getLookingForValue relies on.
     */
    public static class Sex {
        public static final String MALE = "male";
        public static final String FEMALE = "female";
    }

    public enum VipStatusType {
        SUBS,
        CREDITS,
    }

    /**
     * The strings "1" to "4" follow declaration order, but getValue, not ordinal(), supplies them,
     * so reordering constants does not change the strings.
     */
    public enum SafetyGuidePropertyValue {
        CREATING_PROFILE("1"),
        CONNECTING_PEOPLE("2"),
        MEETING_PEOPLE("3"),
        IDENTIFYING_SCAMMERS("4");

        private final String mValue;

        SafetyGuidePropertyValue(String value) {
            mValue = value;
        }

        public String getValue() {
            return mValue;
        }
    }

    public enum GiftPropertyValue {
        CHAT("chat"),
        PROFILE("profile"),
        GALLERY("gallery");

        private final String mValue;

        GiftPropertyValue(String value) {
            mValue = value;
        }

        public String getValue() {
            return mValue;
        }
    }

    public enum BoostPurchasePropertyValue {
        PUSH_PROMO("pushPromo"),
        DASHBOARD("dashboard"),
        PROFILE("profile"),
        BANNER("banner"),
        GET_MORE_BOOSTS("getMoreBoosts"),
        GET_MORE("getMore"),
        MENU("menu");

        private final String mValue;

        BoostPurchasePropertyValue(String value) {
            mValue = value;
        }

        public String getValue() {
            return mValue;
        }
    }

    public enum PaymentGateway {

        STRIPE("stripe");

        private final String mValue;

        PaymentGateway(String value) {
            mValue = value;
        }

        public String getValue() {
            return mValue;
        }

    }

    /**
     * Spellings are mixed: "peopleNearby" and "notificationList" are lower camel while "DM" and
     * "QM" are upper case, and getValue returns each exactly as written.
     */
    public enum SourcePropertyValue {
        PEOPLE_NEARBY("peopleNearby"),
        DM("DM"),
        QM("QM"),
        NOTIFICATION_LIST("notificationList");

        private final String mValue;

        SourcePropertyValue(String value) {
            mValue = value;
        }

        public String getValue() {
            return mValue;
        }
    }

    /**
     * SMART_REPLY gives "smart_reply" with an underscore, unlike
     * SubPurchasePropertyValue.SMART_REPLY, which gives "smartReply"; the two enums cannot share
     * strings.
     */
    public enum MessagePropertyValue {
        MESSAGE("message"),
        PHOTO("photo"),
        INTERESTS("interests"),
        SMART_REPLY("smart_reply"),
        GIF("gif"),
        PROFILE_COMPLIMENT("profileCompliment"),
        PROFILE_INTERESTS("profileInterests");

        private final String mValue;

        MessagePropertyValue(String value) {
            mValue = value;
        }

        public String getValue() {
            return mValue;
        }
    }

    public enum PaymentMethodPropertyValue {
        GOOGLE_PLAY("googlePlay"),
        CREDIT_CARD("creditCard");

        private final String mValue;

        PaymentMethodPropertyValue(String value) {
            mValue = value;
        }

        public String getValue() {
            return mValue;
        }
    }

    /**
     * Several strings here also appear in other enums, e.g. "profile" and "premiumSupport", so a
     * string alone does not show which enum produced it.
     */
    public enum UpsalePurchasePropertyValue {
        AFTER_SUBSCRIPTION("afterSubscription"),
        AFTER_OFFER("afterOffer"),
        AFTER_CREDITS("afterCredits"),
        PEOPLE_NEARBY("peopleNearby"),
        PROFILE("profile"),
        SECURE_MODE("secureMode"),
        INCOGNITO_MODE("incognitoMode"),
        READ_STATUS("readStatus"),
        PREMIUM_SUPPORT("premiumSupport");

        private final String mValue;

        UpsalePurchasePropertyValue(String value) {
            mValue = value;
        }

        public String getValue() {
            return mValue;
        }
    }

    /**
     * Some strings do not follow the constant names: CHAT_QM_I_LIKE gives "chatILike" and QM_UNDO
     * gives "undo", so code that needs the string must call getValue rather than derive it from
     * name().
     */
    public enum SubPurchasePropertyValue {
        DELETION("deletion"),
        PUSH_PROMO("pushPromo"),
        TRIAL_LETTER("trialLetter"),
        EMPTY("empty"),
        FLIRT_BOMB("flirtBomb"),
        GIFT("gift"),
        QUICK_REPLY("quickReply"),
        WINK("wink"),
        MESSAGE("message"),
        PHOTO("photo"),
        WANTS_CHAT("wantsChat"),
        QM_LIKED_ME("qmLikedMe"),
        QM_MATCH_MESSAGE("qmMatchMessage"),
        QM_CHAT("qmChat"),
        CHAT_PEOPLE("chatPeople"),
        CHAT_PROFILE("chatProfile"),
        STEP("step"),
        CREDITS_STEP("creditsStep"),
        MENU("menu"),
        MATCHES("matches"),
        UNLIM_GIFTS("unlimGifts"),
        UNLIM_LIKES("unlimLikes"),
        UNLIM_WINKS("unlimWinks"),
        BOOST("boost"),
        PRIVATE_PHOTO("privatePhoto"),
        PHOTO_COMMENT("photoComment"),
        DAILY_MATCHES("dailyMatches"),
        ADVANCED_SEARCH("advancedSearch"),
        MY_PROFILE_AD("myProfileAd"),
        MY_PROFILE_BALANCE("myProfileBalance"),
        NOTIFICATIONS("notifications"),
        LIKED_ME("likedMe"),
        FAVED_ME("favedMe"),
        VIEWED_ME("viewedMe"),
        CHAT_MY_FAVES("chatMyFaves"),
        CHAT_QM_I_LIKE("chatILike"),
        CHAT_MATCH("chatMatch"),
        QM_UNDO("undo"),
        SMART_REPLY("smartReply"),
        INTERESTS("interests"),
        PROFILE_INTERESTS("profileInterests"),
        CHATS_PROMO("chatsPromo"),
        PREMIUM_SUPPORT("premiumSupport"),
        LIMIT_PROFILES("limitProfiles"),
        USER_PROFILE_PROMO("userProfilePromo"),
        PROFILE_PHOTO("profilePhoto"),
        CHAT_OFFER("chatOffer");

        private final String mValue;

        SubPurchasePropertyValue(String value) {
            mValue = value;
        }

        public String getValue() {
            return mValue;
        }
    }

    /**
     * Each event is keyed by a numeric string, and the codes have gaps (there is no "3" or "6",
     * and the list jumps to "60" and "10000"), so a code cannot be derived from ordinal().
     */
    public enum SocketEvents {

        EVENT_PROFILE_VIEW("1"),
        EVENT_WINK("2"),
        EVENT_CHAT_MESSAGE("4"),
        EVENT_ADDED_TO_FAVORITES("5"),
        EVENT_LIKED_PHOTO("7"),
        EVENT_WANTS_CHAT("11"),
        EVENT_GIFT("15"),

        EVENT_GROUP_LIKE_WINK_FAVORITE("16"),
        EVENT_GROUP_LIKE_WINK("17"),
        EVENT_GROUP_LIKE_FAVORITE("18"),
        EVENT_GROUP_WINK_FAVORITE("19"),
        EVENT_GROUP_LIKE("20"),
        EVENT_GROUP_WINK("21"),
        EVENT_GROUP_FAVORITE("22"),
        EVENT_GROUP_PROFILE_WANTSCHAT("23"),
        EVENT_GROUP_PROFILE("24"),
        EVENT_GROUP_WANTSCHAT("25"),
        EVENT_NEW_DAILY_MATCHES("26"),
        EVENT_LAST_MESSAGE_WAS_READ("27"),

        EVENT_QM_PAIR("60"),
        EVENT_VIP_PROMO("61"),
        EVENT_BOOST_PROMO("62"),
        EVENT_NEW_USERS("63"),
        EVENT_WELCOME_LETTER_WAS_SENT("70"),
        EVENT_CHAT_PHOTO_MODERATED("71"),
        EVENT_CHAT_MESSAGE_DELETED("72"),
        EVENT_ASHLEY_PUSH("74"),

        EVENT_DATA_UPDATED("10000");

        private final String mTypeValue;

        SocketEvents(String value) {
            mTypeValue = value;
        }

        /**
         * Linear scan comparing each code as toString returns it: value("4") gives
         * EVENT_CHAT_MESSAGE, value("3") gives null, and value(null) gives null because no code
         * equals null.
         */
        public static SocketEvents value(String type) {
            for (SocketEvents val : values()) {
                if (val.toString().equals(type)) return val;
            }
            return null;
        }

        /**
         * Returns the code instead of the name, so concatenation and logging show "2" for
         * EVENT_WINK, while valueOf still expects names such as "EVENT_WINK".
         */
        @Override
        public String toString() {
            return mTypeValue;
        }
    }

    /**
     * Most values are path-like strings sharing one common prefix; DEFAULT ("0") and ASHLEY
     * ("ashley") do not have it.
     */
    public enum BackStack {
        DEFAULT("0"),
        PEOPLE_AROUND("13.10.17/peopleAround"),
        PRIVACY("13.10.17/privacy"),
        TERMS("13.10.17/terms"),
        SECURITY("13.10.17/security"),
        NOTIFICATION_SETTINGS("13.10.17/notificationSettings"),
        UPLOAD_PHOTO("13.10.17/uploadPhoto"),
        VIEWER_PROFILE("13.10.17/viewerProfile"),
        USER_PROFILE_PEOPLE_AROUND("13.10.17/userProfile/peopleAround"),
        USER_PROFILE_VIEWED_ME("13.10.17/userProfile/viewedMe"),
        USER_PROFILE_LIKED_ME("13.10.17/userProfile/likedMe"),
        USER_PROFILE_FAVED_ME("13.10.17/userProfile/favedMe"),
        USER_CHAT_USER_PROFILE_PEOPLE_AROUND("13.10.17/userChat/userProfile/peopleAround"),
        USER_CHAT_USER_PROFILE_VIEWED_ME("13.10.17/userChat/userProfile/viewedMe"),
        USER_CHAT_USER_PROFILE_LIKED_ME("13.10.17/userChat/userProfile/likedMe"),
        USER_CHAT_USER_PROFILE_FAVED_ME("13.10.17/userChat/userProfile/favedMe"),
        USER_CHAT_CHATS("13.10.17/userChat/chats"),
        USER_CHATS("13.10.17/chats"),
        USER_PROFILE_USER_CHAT_CHATS("13.10.17/userProfile/userChat/chats"),
        DAILY_MATCHES("13.10.17/dailyMatches"),
        BUY_VIP("13.10.17/buyVip"),
        TRIAL("13.10.17/trial/peopleAround"),
        BUY_BOOSTS("13.10.17/buyBoosts"),

        ASHLEY("ashley");


        private final String mTypeValue;

        BackStack(String value) {
            mTypeValue = value;
        }

        /**
         * Unlike SocketEvents.value, unknown or null input falls back to DEFAULT, so callers never
         * receive null: value("ashley") gives ASHLEY, while value("x") and value("0") both give
         * DEFAULT.
         */
        public static BackStack value(String type) {
            for (BackStack val : values()) {
                if (val.toString().equals(type)) return val;
            }
            return DEFAULT;
        }

        @Override
        public String toString() {
            return mTypeValue;
        }
    }

    public enum VipFeature {

        WANTED_2_CHAT("wanted2chat"),
        PEOPLE_INTERESTED_IN_YOU("peopleInterestedInYou"),
        FREE_BOOSTS("freeBoosts"),
        UNLIMITED_PROFILES("unlimitedProfiles"),
        VIEW_ALL_PHOTOS("viewAllPhotos"),
        FILTER("filter"),
        UNLIMITED_LIKES("unlimitedLikes"),
        UNLIMITED_WINKS("unlimitedWinks"),
        QM_UNDO("qmUndo"),
        GIFT("gift"),
        PRIVATE_PHOTO("privatePhoto"),
        PREMIUM_SUPPORT("premiumSupport"),
        MY_GUESTS("myGuests"),
        LIKES_ME_OR_ADDED("likesmeOrAdded"),
        GET_ALL_THE_FEATURES("getAllTheFeatures"),
        SUPER_LIKE("superLike"),
        DAILY_MATCHES("dailyMatches"),
        USER_PHOTOS("userPhotos");

        private final String mTypeValue;

        VipFeature(String value) {
            mTypeValue = value;
        }

        /**
         * Returns null for any string that is not an exact value, e.g. "qmundo" or null;
         * WANTED_2_CHAT matches only "wanted2chat".
         */
        public static VipFeature value(String type) {
            for (VipFeature val : values()) {
                if (val.toString().equals(type)) return val;
            }
            return null;
        }

        /**
         * getTypeValue and toString return the same string, so either one yields the text that
         * value() maps back to the constant.
         */
        public String getTypeValue() {
            return mTypeValue;
        }

        @Override
        public String toString() {
            return mTypeValue;
        }
    }

    public enum FeedbackReasonType {
        RESTORE_ACCOUNT("restoreAccount");

        private final String mTypeValue;

        FeedbackReasonType(String value) {
            mTypeValue = value;
        }

        public String getTypeValue() {
            return mTypeValue;
        }
    }

    /**
     * Implements Item so that a status row can sit in a chat list; each constant's text is fetched
     * from resources once, when the enum initializes, and so stays in the locale that was active
     * at first use.
     */
    public enum MessageStatus implements Item {

        /**
         * UNDEFINED has null text, so its toString returns null and any caller that displays the
         * text must allow for that.
         */
        UNDEFINED(null),
        DELIVERED(App.getContext().getString(R.string.chat_message_delivered)),
        NOT_DELIVERED(App.getContext().getString(R.string.chat_message_not_delivered)),
        READ(App.getContext().getString(R.string.chat_message_read));

        private final String mTypeValue;

        MessageStatus(String value) {
            mTypeValue = value;
        }

        @Override
        public String toString() {
            return mTypeValue;
        }

        /**
         * Each status, at any position, reports the same layout id as its view type, so every
         * status row uses item_chat_status.
         */
        @Override
        public int getItemViewType(int position) {
            return R.layout.item_chat_status;
        }
    }

    public enum MessageTypeEnum {

        DEFAULT("default"),
        WINK("wink"),
        QM("qm"),
        WANTS_CHAT("wants_chat"),
        GIFT("gift"),
        GIPHY("giphy"),
        FLIRT_BOMB("flirt_bomb"),
        AUTOREPLY("autoreply"),
        PHOTO("photo"),
        ASHLEY_OFFER_DEFAULT("ashley_offer_default"),
        ASHLEY_OFFER_VIP("ashley_offer_vip");

        private final String mTypeValue;

        MessageTypeEnum(String value) {
            mTypeValue = value;
        }

        /**
         * Unknown or null input falls back to DEFAULT: value("wants_chat") gives WANTS_CHAT and
         * value("sticker") gives DEFAULT; matching uses the snake-case strings that toString
         * returns, not the names.
         */
        public static MessageTypeEnum value(String type) {
            for (MessageTypeEnum val : values()) {
                if (val.toString().equals(type)) return val;
            }
            return DEFAULT;
        }

        @Override
        public String toString() {
            return mTypeValue;
        }
    }

    public enum PurchaseItemTypeEnum {

        DEFAULT("default"),
        BOOST("boost"),
        TRIAL("trial"),
        LIFETIME("lifetime"),
        DISCOUNT("discount"),
        UPSALE("upsale"),
        COINS("coins");

        private final String mTypeValue;

        PurchaseItemTypeEnum(String value) {
            mTypeValue = value;
        }

        public String getTypeValue() {
            return mTypeValue;
        }
    }

    public enum PurchaseTypeEnum {

        SUBSCRIPTION("subscription"),
        PAYMENT("payment");

        private final String mTypeValue;

        PurchaseTypeEnum(String value) {
            mTypeValue = value;
        }

        public String getTypeValue() {
            return mTypeValue;
        }
    }

    /**
     * Strings do not always follow the names: MESSAGE gives "purchase_chat", MESSAGE_V2 gives
     * "v2_purchase_chat", and the boost bundles put the digit first, e.g. BOOSTS_5 gives
     * "5boosts".
     */
    public enum CreditsFeature {

        PHOTOS("photo"),
        GIFT("gift"),
        MESSAGE("purchase_chat"),
        MESSAGE_V2("v2_purchase_chat"),
        REPLENISH_PHOTO_UPLOAD("replenish_photo_upload"),
        AUTO_REFILL_THRESHOLD("auto_refill_threshold"),
        REWIND("rewind"),
        LIKE("like"),
        WINK("wink"),
        NOTIFICATION("notification"),
        BOOST_1("1boost"),
        BOOSTS_5("5boosts"),
        BOOSTS_10("10boosts");

        private final String mTypeValue;

        CreditsFeature(String value) {
            mTypeValue = value;
        }

        public String getTypeValue() {
            return mTypeValue;
        }
    }

    public enum AdsPlacement {
        PEOPLE_NEARBY("peopleNearby"),
        QUICK_MATCH("quickMatch"),
        CHAT("chat"),
        INSIDE_PROFILE("insideProfile"),
        MENU("menu"),
        LOGOUT("logout");

        private final String mTypeValue;

        AdsPlacement(String value) {
            mTypeValue = value;
        }

        public String getTypeValue() {
            return mTypeValue;
        }
    }

    /**
     * The verification method a profile verification screen offers, as sent to analytics.
     */
    public enum VerificationPropertyValue {
        PHOTO("photo"),
        PHONE("phone"),
        INSTAGRAM("instagram"),
        FACEBOOK("facebook");

        private final String mValue;

        VerificationPropertyValue(String value) {
            mValue = value;
        }

        public String getValue() {
            return mValue;
        }
    }

    public enum PhotoUploadPropertyValue {
        STEP("step"),
        WALL("wall"),
        PROFILE("profile");

        private final String mValue;

        PhotoUploadPropertyValue(String value) {
            mValue = value;
        }

        public String getValue() {
            return mValue;
        }

    }

    /**
     * Each constant's type value is localized display text read from resources when the enum
     * initializes, so that text serves both as the label and as the key getType matches against.
     */
    public enum DescribeYourSelf {

        INTENT(App.getContext().getString(R.string.portray_yourself_parameter_intent)),
        RELATIONSHIP(App.getContext().getString(R.string.portray_yourself_parameter_relationship)),
        HAVE_KIDS(App.getContext().getString(R.string.portray_yourself_parameter_have_kids)),
        WANT_CHILDREN(App.getContext().getString(R.string.portray_yourself_parameter_want_children)),
        EDUCATION(App.getContext().getString(R.string.portray_yourself_parameter_education)),
        ETHNICITY(App.getContext().getString(R.string.portray_yourself_parameter_ethnicity)),
        RELIGION(App.getContext().getString(R.string.portray_yourself_parameter_religion)),
        HEIGHT(App.getContext().getString(R.string.portray_yourself_parameter_height)),
        BODY_TYPE(App.getContext().getString(R.string.portray_yourself_parameter_body_type)),
        SMOKING(App.getContext().getString(R.string.portray_yourself_parameter_smoking)),
        DRINKING(App.getContext().getString(R.string.portray_yourself_parameter_drinking));

        private final String mTypeValue;

        DescribeYourSelf(String value) {
            mTypeValue = value;
        }

        /**
         * Matches the exact text loaded at init, so a label in another locale, or one shown after
         * a locale change, returns null, as does any unknown text; if two labels were equal, the
         * constant declared first would win.
         */
        public static DescribeYourSelf getType(String type) {
            for (DescribeYourSelf val : values()) {
                if (val.getTypeValue().equals(type)) {
                    return val;
                }
            }
            return null;
        }

        public String getTypeValue() {
            return mTypeValue;
        }

    }

    /**
     * The events lists: nearby, new to the viewer, and those the viewer is interested in.
     */
    public enum EventArgTypeEnum {
        NEARBY, NEW, INTERESTING
    }

    /**
     * Where an event was marked as interesting: on its own page or in a list.
     */
    public enum EventsTypeValue {
        EVENT_PAGE, EVENTS_LIST
    }

    /**
     * The list an event was opened from.
     */
    public enum EventsReasonValue {
        /**
         * Has the same constant names as EventArgTypeEnum but is a separate type; converting
         * between the two needs valueOf(other.name()).
         */
        NEARBY, NEW, INTERESTING
    }

}
