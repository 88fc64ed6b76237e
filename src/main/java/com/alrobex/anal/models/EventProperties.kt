/*
 * Holds one event's fields. Callers set the event name and payment values. The user id, platform,
 * OS release, server locale, time zone and build string are fixed when the object is built.
 */
package com.alrobex.anal.models

import android.os.Build
import com.alrobex.constants.Data
import com.alrobex.graphql.Headers
import java.util.TimeZone

class EventProperties {
    var eventName: String? = null
    var currency: String? = null
    var amount: String? = null
    var amountReceived: String? = null
    var inAppId: String? = null
    private val userId: String
    private val client: String
    private val osv: String
    private val locale: String
    private val timezone: String
    private val buildv: String

    /**
     * These values are read once, at construction, so later profile or time-zone changes never
     * reach an existing object.
     */
    init {
        userId = Data.PROFILE.dbId
        client = "Android"
        osv = Build.VERSION.RELEASE
        locale = Headers.getStringLocalForServer()
        timezone = TimeZone.getDefault().id
        buildv = "6.30.2"
    }
}
