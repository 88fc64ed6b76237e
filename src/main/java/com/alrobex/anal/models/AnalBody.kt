/*
 * Analytics request body that Gson serializes as event_type and event_properties.
 */
package com.alrobex.anal.models

import com.google.gson.annotations.SerializedName

class AnalBody(
    @SerializedName("event_type")
    val eventType: String,
    @SerializedName("event_properties")
    var eventProperties: IProperties
)
