/*
 * String constants used as keys, so code that stores a value and code that reads it back name the
 * key through one shared symbol instead of repeating literal text. Only the string value is
 * matched at runtime, so renaming a constant is harmless. Editing a value splits apart writers and
 * readers that use different text. Blank lines only group related keys.
 */
package com.alrobex.constants

object BundleKey {
    /**
     * No two keys read from the same container may share a string, or the second value written
     * replaces the first.
     */
    const val ALL_MY_CHECKED_INTERESTS = "all_my_checked_interests"
    const val CITY = "city"
    const val EMAIL = "email"
    const val FOLDER_NAME = "folder_name"
    const val PROFILE_ID = "profile_id"
    const val SEX = "sex"
    const val TITLE = "title"
    const val LAYOUT_ID = "layout_id"
    const val PHOTO_POSITION = "photo_position"
    const val PHOTO_NODE_ID = "photo_node_id"
    const val GENITIVE_CASE = "genitive_case"
    const val SEX_PARTNER = "sex_partner"
    const val PEOPLE_AROUND_PROFILE = "people_around_profile"

    const val IS_STEP_MODE = "is_step_mode"
    const val PENDING_MSG = "pending_msg"
    const val IS_LAST_DAILY_MATCH_USER = "is_last_daily_match_user"

    const val REFRESH_PEOPLE = "refresh_people"
    /**
     * The string here does not match the constant's name, so search by the constant rather than
     * the text when tracing where it is used.
     */
    const val SHOW_VIEW_NEXT_MATCHES_LAYOUT = "show_view_matches_layout"

    const val REASON_ID = "reason_id"
    const val REASON_TEXT = "reason_text"
    const val OPEN_KEYBOARD = "open_keyboardr"
    const val DIFFERENT_INTERESTS = "different_interests"

    /**
     * SELECTED_PHOTOS and PHOTOS_SELECTED hold different strings, so they address separate entries
     * and cannot stand in for each other.
     */
    const val SELECTED_PHOTOS = "selected_photos"
    const val PHOTOS_SELECTED = "photos_selected"
    const val PHOTOS_EDGE = "photos_edge"
    const val REMAINING_PHOTOS = "remaining_photos"
    const val ADD_PHOTOS = "add_photos"

    const val POPUP_MODE = "popup_mode"
    const val POPUP_INTERESTS = "popup_interests"
    const val POPUP_INTERESTS_POSITION_TO_SCROLL = "popup_interests_position_to_scroll"
    const val INTEREST_CATEGORY = "interest_category"

    const val MESSAGE_EDGE = "message_edge"
    const val VIEW_PAGER_POSITION = "view_pager_position"
    const val PAGE = "page"
    const val IS_CHAT_MODE = "is_chat_mode"
    const val IS_DM_MODE = "is_dm_mode"
    const val IS_QM_MODE = "is_qm_mode"
    const val FIRST_START_SEARCH_MODE_QM = "first_start_search_mode_qm"
    const val IS_NEW_DESIGN = "is_new_design"
    const val CHAT_PHOTO = "chat_photo"

    const val RATE_REASON = "rate_reason"

    const val BACK_STACK = "back_stack"
    const val SELECTED_TAB = "selected_tab"
    const val OPEN_DAILY_MATCHES = "open_daily_matches"
    const val OPEN_AFTER_SUBSCRIBE = "open_after_subscribe"

    const val SOCIAL_INFO_SIGN = "social_info_sign"
    const val GIPHY_ID = "giphy_id"
    const val OUT_OF_MODE = "out_of_mode"
    const val IS_TRACK_DAILY_MATCHES_PROPERTY_VALUE = "is_track_daily_matches_property_value"

    const val BOOST_PURCHASE_PROPERTY_VALUE = "boost_purchase_property_value"
    const val UPSALE_PURCHASE_PROPERTY_VALUE = "upsale_purchase_property_value"
    const val SUB_PURCHASE_PROPERTY_VALUE = "sub_purchase_property_value"
    const val LIMIT_SPENT = "limit_spent"
    const val LIMIT_TYPE = "limit_type"

    const val IS_CREDITS = "is_credits"
    const val FROM_CREDITS = "from_credits"
    const val FROM_MATCHES = "from_matches"
    const val FROM_DISCOUNT = "from_discount"

    const val IS_FREE_TRIAL = "is_free_trial"
    const val IS_GO_FROM_USER_PROFILE = "is_go_from_user_profile"
    const val SUBSCRIBE_SLIDE = "subscribe_slide"

    const val VIP_FEATURE = "vip_feature"

    /**
     * A new key needs a string not already used above, in the same lowercase snake_case form as
     * the others.
     */
    const val IN_APP_PURCHASE = "in_app_purchase"
}
