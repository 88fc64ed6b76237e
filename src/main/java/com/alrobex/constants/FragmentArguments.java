/*
 * Holds string constants that serve as keys, each a distinct literal, so code that stores a value
 * under a key and code that reads it back share one spelling. The class has no state or logic of
 * its own, and callers only reference its static fields. Every field is a compile-time constant
 * String, so javac copies its value into each class that uses it. Changing a value therefore takes
 * effect only after those callers are recompiled.
 */
package com.alrobex.constants;

/**
 * The suppression silences IDE inspections about members that look unused and about visibility
 * that could be narrower.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public final class FragmentArguments {
    // A key carries no type of its own, so whoever reads a value must ask for the same type the
    // writer stored under that key.
    public static final String IS_GO_FROM_USER_PROFILE = "is_go_from_user_profile";
    public static final String IS_FREE_TRIAL = "is_free_trial";
    public static final String IS_CREDITS = "is_credits";
    public static final String FROM_CREDITS = "from_credits";
    public static final String IS_REFRESH_PEOPLE = "is_refresh_people";
    public static final String IS_LAST_DAILY_MATCH_USER = "is_last_daily_match_user";
    public static final String OPEN_DAILY_MATCHES = "open_daily_matches";
    // The stored value leaves out the word next that is in the field name, so a key typed by hand
    // from the field name would not match; use the constant.
    public static final String SHOW_VIEW_NEXT_MATCHES_LAYOUT = "show_view_matches_layout";
    public static final String OUT_OF_MODE = "out_of_mode";
    public static final String FOLDER_NAME = "folder_name";
    public static final String GENITIVE_CASE = "genitive_case";
    public static final String IS_TRACK_DAILY_MATCHES_PROPERTY_VALUE = "is_track_daily_matches_property_value";
    public static final String TITLE = "title";
    public static final String INTEREST_CATEGORY = "interest_category";
    public static final String DIFFERENT_INTERESTS = "different_interests";
    public static final String ALL_MY_CHECKED_INTERESTS = "all_my_checked_interests";
    public static final String EMAIL = "email";
    public static final String REASON_ID = "reason_id";
    public static final String REASON_TEXT = "reason_text";
    public static final String GIPHY_ID = "giphy_id";
    public static final String PHOTO_NODE_ID = "photo_node_id";
    public static final String PEOPLE_AROUND_PROFILE = "people_around_profile";
    public static final String LIMIT_TYPE = "limit_type";
    public static final String PAGE = "page";
    public static final String SELECTED_TAB = "selected_tab";
    public static final String POPUP_MODE = "popup_mode";
    public static final String OPEN_AFTER_SUBSCRIBE = "open_after_subscribe";
    // This key and the next one share the open_after_subscribe prefix but are separate entries, so
    // storing one does not set the others.
    public static final String OPEN_AFTER_SUBSCRIBE_PROFILE_ID = "open_after_subscribe_profile_id";
    public static final String OPEN_AFTER_SUBSCRIBE_BACK_STACK = "open_after_subscribe_back_stack";
    public static final String RATE_REASON = "rate_reason";
    public static final String CHAT_PHOTO = "chat_photo";
    public static final String ADD_PHOTOS = "add_photos";
    public static final String PHOTOS_SELECTED = "photos_selected";
    public static final String PENDING_MSG = "pending_msg";
    public static final String IS_DM_MODE = "is_dm_mode";
    public static final String IS_CHAT_MODE = "is_chat_mode";
    public static final String IS_QM_MODE = "is_qm_mode";
    public static final String FIRST_START_SEARCH_MODE_QM = "first_start_search_mode_qm";
    public static final String VIEW_PAGER_POSITION = "view_pager_position";
    public static final String PHOTO_POSITION = "photo_position";
    public static final String IN_APP_PURCHASE = "in_app_purchase";
    public static final String OPEN_KEYBOARD = "open_keyboardr";
    public static final String MESSAGE_EDGE = "message_edge";
    public static final String LIMIT_SPENT = "limit_spent";
    public static final String UPSALE_PURCHASE_PROPERTY_VALUE = "upsale_purchase_property_value";
    public static final String BOOST_PURCHASE_PROPERTY_VALUE = "boost_purchase_property_value";

    public static final String SUB_PURCHASE_PROPERTY_VALUE = "sub_purchase_property_value";
    public static final String SEX = "sex";
    public static final String SEX_PARTNER = "sex_partner";
    public static final String POPUP_INTERESTS = "popup_interests";
    public static final String POPUP_INTERESTS_POSITION_TO_SCROLL = "popup_interests_position_to_scroll";
    public static final String LAYOUT_ID = "layout_id";
    public static final String SUBSCRIBE_SLIDE = "subscribe_slide";
    public static final String SHOW_ICON = "show_icon";

    // The constructor is public, so instances can be made, but they carry no data.
    public FragmentArguments() {
    }

}
