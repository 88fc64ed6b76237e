/*
 * String identifiers for requests, so code that issues a request and code that handles it match on
 * one constant rather than on repeated literal text. Each value must stay unique within this
 * object.
 */
package com.alrobex.constants

object RequestKey {
    const val USER_PHOTOS_SLIDER = "user_photos_slider"
    const val RESET_PASSWORD = "reset_password"
    const val ENTER_AGE = "enter_age"
    const val ENTER_NAME = "enter_name"
    const val SELECT_SEX = "select_sex"
    const val SEARCH_CITY = "search_city"
    const val USER_REPORT_CHOOSE_REASON = "user_report_choose_reason"
    const val USER_REPORT_WRITE_REASON = "user_report_write_reason"
    const val CLICK_USER_PHOTO = "click_user_photo"
    const val SELECT_PHOTOS = "select_photos"
    const val TAKE_PHOTO = "take_photo"
    const val SELECT_FROM_PHONE = "select_from_phone"
    const val SELECT_SOCIAL_INFO_TYPE = "select_social_info_type"
    const val REPORT_REASON = "report_reason"
    const val USER = "user"
    const val FILTER = "filter"
}
