/*
 * Sends the registration mutation built from the form values and routes the server reply back to
 * the fragment. On success it always stores the returned viewer profile. When a profile was
 * created, it sets the photo-step flag, sends analytics, connects the socket and calls the
 * fragment. Otherwise it hands the fragment the result of openRegistrationSteps as a login.
 */
package com.alrobex.helpers.for_fragments.registration_old

import com.alrobex.activities.AcRegistration
import com.alrobex.dating.R
import com.alrobex.fragments.registration.FrRegistrationMain
import com.alrobex.graphql.GraphqlData
import com.alrobex.graphql.GraphqlSingleton
import com.alrobex.graphql.ObserverBase
import com.alrobex.graphql.request.RegistrationMutation
import com.alrobex.helpers.HelperBase
import com.alrobex.utils.AnalyticsUtils
import com.alrobex.utils.DateFormatter
import java.util.Date

class HelperFrRegistrationMain(val fragment: FrRegistrationMain) : HelperBase(fragment.activity){

    fun registerUser(
        sex: String,
        sexPartner: String,
        nickname: String,
        email: String,
        cityId: String,
        date: Date,
        checked: Boolean
    ) {
        // Runs before the new mutation is sent, so subscriptions already held by this helper are
        // dropped first.
        unsubscribeAll()
        // The server expects the birthday as text in the pattern kept in the string resources.
        val birthday: String = DateFormatter.formatDate(
            date,
            R.string.pattern_date_user_birthday_for_server
        )
        val mutation = RegistrationMutation(
            nickname,
            email,
            cityId,
            sex,
            sexPartner,
            birthday,
            checked
        )
        GraphqlSingleton.mutation(object : ObserverBase(this, mutation) {
            override fun onError(e: Exception) {
                fragment.errorRegisterUser(e)
            }

            override fun onSuccess(data: GraphqlData) {
                val viewer = data.addInstallationInfo.viewer
                // Saved before either branch, so the fragment callbacks below see the stored
                // profile.
                saveProfile(viewer)
                if (data.userRegistration.profileCreated) {
                    mDefPrefs.isShowPhotoStep = true
                    AnalyticsUtils.sendCreateProfile(data.userRegistration.reactivationReg)
                    if (checked) {
                        AnalyticsUtils.sendEmailOn()
                    } else {
                        AnalyticsUtils.sendEmailOff()
                    }
                    (this@HelperFrRegistrationMain.activity as AcRegistration).connectToSocket()
                    fragment.successRegisterUser()
                } else {
                    fragment.successLogIn(openRegistrationSteps())
                }
            }
        })
    }
}
