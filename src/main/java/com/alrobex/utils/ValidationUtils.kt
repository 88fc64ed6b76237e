/*
 * Checks sign-up and payment input: the get*Error methods return a localized message for the first
 * rule that fails, tested in order, or null when the input passes, while the is* and validate*
 * methods return only a Boolean.
 */
package com.alrobex.utils

import com.alrobex.App
import com.alrobex.dating.R
import java.util.Calendar
import java.util.regex.Pattern

object ValidationUtils {

    private fun getErrorById(id: Int): String {
        return App.context.getString(id)
    }

    private fun getErrorById(id: Int, vararg args: String): String {
        return App.context.getString(id, *args)
    }

    @JvmStatic
    fun getNicknameError(nickname: String): String? {
        return when {
            // Order matters: empty is caught before the length check, so "" reports empty rather
            // than too small.
            nickname.isEmpty() -> getErrorById(R.string.error_nickname_empty)
            nickname.contains(" ") -> getErrorById(R.string.error_nickname_space)
            nickname.length < 2 -> getErrorById(R.string.error_nickname_small)
            nickname.length > 16 -> getErrorById(R.string.error_nickname_big)
            // \w admits ASCII letters, digits and underscore, so "ab-c" fails here; underscore is
            // then rejected separately with the same message.
            !Pattern.compile("^\\w+$").matcher(nickname).matches() -> getErrorById(R.string.error_nickname_special_symbols)
            nickname.contains("_") -> getErrorById(R.string.error_nickname_special_symbols)
            // Matches when the whole nickname holds three or more digits, so "ab12c3" fails and
            // "ab12" passes.
            nickname.matches(Regex("(\\D*\\d\\D*){3,}")) -> getErrorById(R.string.client_text_nickname_can_contain_only_two_numbers_and_letters)
            else -> {
                null
            }
        }
    }

    @JvmStatic
    fun getEmailError(email: String): String? {
        return when {
            email.isEmpty() -> getErrorById(R.string.error_email_empty)
            email.contains(" ") -> getErrorById(R.string.error_email_space)
            !email.contains("@") -> getErrorById(R.string.error_email_incorrect)
            else -> null
        }
    }

    @JvmStatic
    fun getAgeError(age: String): String? {
        return when {
            age.isEmpty() -> getErrorById(R.string.client_text_please_enter_your_age)
            // Non-empty input must parse as Int, since toInt throws otherwise; the minimum 18 is
            // also passed as the message argument.
            age.toInt() < 18 -> getErrorById(R.string.client_text_age_error_message, "18")
            age.toInt() > 99 -> getErrorById(R.string.client_text_max_age_exceeded)
            else -> null
        }
    }

    @JvmStatic
    fun getPasswordError(password: String): String? {
        return when {
            password.isEmpty() -> getErrorById(R.string.error_password_empty)
            // Only the length counts, so any six characters pass, spaces included.
            password.length < 6 -> getErrorById(R.string.error_password_small)
            else -> null
        }
    }

    @JvmStatic
    fun isEmailValid(email: String) = email.isNotEmpty() && email.contains("@")

    @JvmStatic
    fun isPasswordValid(password: String) = password.length >= 6


    // Two-digit year must lie between the current year and 50 years ahead
    @JvmStatic
    fun validateExpYear(year: Int): Boolean = (year in Calendar.getInstance().get(Calendar.YEAR).toString().substring(startIndex = 2, endIndex = 4).toInt()..(Calendar.getInstance().get(Calendar.YEAR).toString().substring(startIndex = 2, endIndex = 4).toInt() + 50))

    @JvmStatic
    fun validateCvcCvv(cvcCvv: String): Boolean {
        val length = cvcCvv.length
        // Only the length is checked, so 3 or 4 characters of any kind pass.
        return length in 3..4
    }

    @JvmStatic
    fun validateCardNumber(cardNumber: String): Boolean {
        return true
    }

    @JvmStatic
    fun validateExpMonth(month: Int): Boolean {
        // Inclusive range: 1 and 12 pass, 0 and 13 fail.
        return (month in 1..12)
    }
}
