/*
 * Request payload pairing an email with a UTM source, which defaults to Data.AF_MEDIA_SOURCE.
 */
package com.alrobex.graphql.request

import com.alrobex.constants.Data

data class AuthExistsInput (
    val email: String,
    val utmSource: String? = Data.AF_MEDIA_SOURCE
)
