/*
 * String key constants shared across the app, kept in a final class that only declares them. Every
 * value is its constant's name in lower case, for example PROFILE_ID maps to "profile_id". All
 * values are distinct, so no two keys can overwrite each other in one map or bundle. A new key
 * should keep both rules.
 */
package com.alrobex.constants;

public final class Extras {

    public static final String PROFILE_ID = "profile_id";
    public static final String CITY = "city";
    public static final String INTENT_ID = "intent_id";
    public static final String TOKEN = "token";
    public static final String OWNER = "owner";
    public static final String PHOTOS_CHANGED = "photos_changed";
    public static final String ADDED_INTERESTS = "added_interests";
    public static final String REMOVED_INTERESTS = "removed_interests";
    public static final String IS_LOGOUT_IN_PROCESS = "is_logout_in_process";
    public static final String IS_PUSH = "is_push";
    /**
     * The value is the single letter "e", so no other key may use that string.
     */
    public static final String E = "e";
    public static final String REASON_TEXT = "reason_text";
    public static final String START_STEPS = "start_steps";
    public static final String VIP_FEATURE = "vip_feature";
    public static final String SELECTED_PHOTOS = "selected_photos";
    public static final String BACK_STACK = "back_stack";
    public static final String SHOW_RATING_APP = "show_rating_app";
    public static final String PEOPLE_AROUND_PROFILE = "people_around_profile";
    public static final String PEOPLE_AROUND_PROFILE_ID = "people_around_profile_id";
    public static final String SELECT_PHOTOS_CANCEL = "select_photos_cancel";
    public static final String SELECT_PHOTOS_DONE = "select_photos_done";
    public static final String PHOTO_POSITION = "photo_position";
    public static final String EVENT = "event";
    /**
     * The value keeps the same wording as the constant name, "possibly_go_from_mail" included.
     */
    public static final String IS_POSSIBLY_GO_FROM_MAIL = "is_possibly_go_from_mail";
    public static final String IMAGES_URL = "images_url";
    public static final String QM_LIKE = "qm_like";
    public static final String EMAIL = "email";
    public static final String MESSAGE_FOR_SEND = "message_for_send";
}
