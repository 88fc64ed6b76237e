/*
 * A WorkManager task that, when run, enables the rating-app prompt in default preferences for the
 * current profile's id and always reports success.
 */
package com.alrobex.work

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.alrobex.DefaultPreferences
import com.alrobex.constants.Data

class ActivateRatingAppWork(context: Context, params: WorkerParameters) : Worker(context, params) {
    companion object {
        val TAG: String = ActivateRatingAppWork::class.java.canonicalName
    }
    override fun doWork(): Result {
        DefaultPreferences().setShowRatingApp(true, Data.PROFILE.id)
        return Result.success()
    }
}
