/*
 * Builds the registration request by wrapping the profile fields in a UserRegistrationInput and
 * device details in an AddInstallationInfoInput, both inside one MutationInput passed with the
 * registration string resource to GraphqlMutation. Defaults read attribution values from Data and
 * device state from system services at the moment the mutation is constructed, so Data and
 * App.context must be ready first. Device details travel as a single JSON string inside the
 * installation input.
 */
package com.alrobex.graphql.request

import android.content.Context
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import com.google.gson.Gson
import com.alrobex.App
import com.alrobex.constants.Data
import com.alrobex.dating.R
import java.util.TimeZone

/**
 * Only emailNotifications has a default (false); the other values are forwarded unchanged into
 * UserRegistrationInput.
 */
data class RegistrationMutation(
    private val firstName: String,
    private val email: String,
    private val cityId: String,
    private val sex: String,
    private val lookingFor: String,
    private val birthdate: String,
    private val emailNotifications: Boolean = false
) : GraphqlMutation(R.string.registration, MutationInput(
    UserRegistrationInput(
        firstName,
        email,
        cityId,
        sex,
        lookingFor,
        birthdate,
        emailNotifications
    ),
    AddInstallationInfoInput()
)) {

    private data class MutationInput(
        private val urmi: Input,
        private val aimi: Input
    ) : Variables()

    /**
     * utmSource takes Data.AF_MEDIA_SOURCE as read when this input is built, and may be null.
     */
    private data class UserRegistrationInput(
        private val firstName: String,
        private val email: String,
        private val cityId: String,
        private val sex: String,
        private val lookingFor: String,
        private val birthdate: String,
        private val emailNotifications: Boolean,
        private val utmSource: String? = Data.AF_MEDIA_SOURCE
    ) : Input()

    /**
     * Building this with the default info constructs Info, which queries telephony and Wi-Fi
     * state; the last two fields may be null when Data holds null.
     */
    private data class AddInstallationInfoInput(
        private val info: String = Info().toString(),
        private val affiliateFb: String = "",
        private val advertiserId: String = "",
        private val fbAppId: String = "",
        private val iAd: String = "",
        private val appsflyerInfo: String? = Data.APPS_FLYER_JSON,
        private val googleInstallReferrer: String? = Data.GOOGLE_INSTALL_REFERER
    ) : Input()

    // Device, carrier and Wi-Fi details, serialized to JSON by toString()
    private data class Info(
        private val advertisingId: String? = Data.GOOGLE_ADVERTISING_ID,
        private val timeZone: String? = TimeZone.getDefault().id
    ) {

        /**
         * Set once in init; Gson serializes these private fields and, with its default settings,
         * omits any that are null.
         */
        private val networkCountryIso: String?
        private val networkOperatorName: String?
        private val networkOperator: String?

        private val simCountryIso: String?
        private val simOperator: String?
        private val simOperatorName: String?

        private val ipAddress: String?
        private val SSID: String?
        private val BSSID: String?

        init {
            val telephonyService = App.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

            networkCountryIso = telephonyService.networkCountryIso
            networkOperatorName = telephonyService.networkOperatorName
            networkOperator = telephonyService.networkOperator

            simCountryIso = telephonyService.simCountryIso
            simOperator = telephonyService.simOperator
            simOperatorName = telephonyService.simOperatorName


            val wifiService =
                App.context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val connectionInfo = wifiService.connectionInfo
            // ipAddress is an Int, so this stores its decimal text rather than a dotted address.
            ipAddress = connectionInfo.ipAddress.toString()
            SSID = connectionInfo.ssid
            BSSID = connectionInfo.bssid
        }

        override fun toString(): String = Gson().toJson(this)
    }
}
