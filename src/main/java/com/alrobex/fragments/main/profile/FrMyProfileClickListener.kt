/*
 * Forwards every click to the profile's handleClick, passing the clicked view (which may be null)
 * along with the id, both typefaces and the duration fixed at construction.
 */
package com.alrobex.fragments.main.profile

import android.graphics.Typeface
import android.view.View

class FrMyProfileClickListener(
    private val profile: FrMyProfile,
    private val id: Long,
    private val regularTypeface: Typeface,
    private val boldTypeface: Typeface,
    private val duration: Long
) : View.OnClickListener {
    override fun onClick(view: View?) {
        profile.handleClick(
            id,
            regularTypeface,
            boldTypeface,
            duration,
            view
        )
    }
}
