package com.alrobex.anal

import android.os.Build
import com.alrobex.anal.models.AnalBody
import com.alrobex.anal.models.EventPropertiesFb
import com.alrobex.anal.models.IProperties
import com.alrobex.constants.Data
import com.alrobex.dating.BuildConfig
import com.alrobex.graphql.Headers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.TimeZone

/**
 * Sends app events to the analytics server through AnalService: the event type plus the viewer's
 * id, client, OS version, locale, time zone and build, and the event's own values. Events are sent
 * only while a viewer with a database id is known, because every event is tied to that user. The
 * request runs in the background and its answer is dropped.
 */
object AnalUtil {

    private const val CURRENCY = "USD"

    /**
     * event is the push's event name, owner its sender and e its numeric event code.
     */
    @JvmStatic
    fun trackPushReceived(eventType: String, event: String?, owner: Int?, e: Int?) {
        if (!isViewerKnown()) return
        send(eventType, PushEventProperties(event, owner, e))
    }

    /**
     * The start of a checkout for the product inAppId at the given price.
     */
    @JvmStatic
    fun trackCheckout(eventType: String, inAppId: String?, amount: String?) {
        if (!isViewerKnown()) return
        send(eventType, EventPropertiesFb().apply {
            this.inAppId = inAppId
            this.currency = CURRENCY
            this.amount = amount
        })
    }

    /**
     * A finished purchase: amount is the configured price, amountReceived what was charged.
     */
    @JvmStatic
    fun trackPurchase(eventType: String, inAppId: String?, amount: String?, amountReceived: String?) {
        if (!isViewerKnown()) return
        send(eventType, EventPropertiesFb().apply {
            this.inAppId = inAppId
            this.currency = CURRENCY
            this.amount = amount
            this.amountReceived = amountReceived
        })
    }

    @JvmStatic
    fun trackCompleteRegistration(eventType: String) {
        if (!isViewerKnown()) return
        send(eventType, EventPropertiesFb())
    }

    private fun isViewerKnown(): Boolean = Data.PROFILE?.dbId != null

    private fun send(eventType: String, properties: IProperties) {
        AnalService.analApi.sendAnal(AnalBody(eventType, properties)).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                t.printStackTrace()
            }
        })
    }

    /**
     * The fields of EventPropertiesFb that apply to a push, plus its sender and event code.
     */
    private class PushEventProperties(
        private val eventName: String?,
        private val owner: Int?,
        private val e: Int?
    ) : IProperties {
        private val userId: String = Data.PROFILE.dbId
        private val client = "Android"
        private val osv: String = Build.VERSION.RELEASE
        private val locale: String = Headers.getStringLocalForServer()
        private val timezone: String = TimeZone.getDefault().id
        private val buildv = BuildConfig.VERSION_NAME
    }
}
