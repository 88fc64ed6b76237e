/*
 * Shows the splash layout and starts the advertising-id request through HelperAcSplashScreen. Both
 * dialog methods offer a retry button that repeats that same request and a second button that
 * finishes the activity.
 */
package com.alrobex.activities

import android.os.Bundle
import com.alrobex.dating.R
import com.alrobex.helpers.for_activities.HelperAcSplashScreen
import com.alrobex.ui.dialog.DialogShower

class AcSplashScreen : AcBase() {

    /**
     * Created in onCreate and used by both dialog methods, so those must not run before onCreate.
     */
    private lateinit var helper: HelperAcSplashScreen

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ac_splash_loading_screen)

        helper = HelperAcSplashScreen(this)
        helper.getGoogleAdvertisingId()
    }

    fun showCheckInternetDialog() {
        DialogShower.showBlockingCheckInternetDialog(supportFragmentManager, { dialog, button ->
            helper.getGoogleAdvertisingId()
        }, { dialog, which -> finish() })
    }

    fun showServerUnavailableDialog(message: String) {
        dialogBuilder.setMessage(message)
            .setPositiveButton(R.string.dialog_button_try_again) { dialog, button ->
                helper.getGoogleAdvertisingId()
            }.setNegativeButton(R.string.dialog_button_cancel) { dialog, which -> finish() }
            .disableCancelable(true).showDialog()
    }
}
