/*
 * Adds no members; it only hands the activity to HelperBase.
 */
package com.alrobex.helpers.for_fragments.main

import android.app.Activity

import com.alrobex.helpers.HelperBase

class HelperFrPopupInterestsSR(activity: Activity) : HelperBase(activity) {

}
