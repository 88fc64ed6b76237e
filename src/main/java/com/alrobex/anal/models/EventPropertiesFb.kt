/*
 * Analytics event payload. The private fields capture user id, platform, OS release, server
 * locale, time zone and app version once, when the object is built. Callers then fill in the
 * nullable event fields.
 */
package com.alrobex.anal.models

import android.os.Build
import com.alrobex.constants.Data
import com.alrobex.dating.BuildConfig
import com.alrobex.graphql.Headers
import java.util.TimeZone

class EventPropertiesFb : IProperties {

    private val userId: String = Data.PROFILE.dbId
    private val client = "Android"
    private val osv: String = Build.VERSION.RELEASE
    private val locale: String = Headers.getStringLocalForServer()
    private val timezone: String = TimeZone.getDefault().id
    private val buildv = BuildConfig.VERSION_NAME

    var eventName: String? = null
    var inAppId: String? = null
    var currency: String? = null

    var amount: String? = null
    var amountReceived: String? = null
}
