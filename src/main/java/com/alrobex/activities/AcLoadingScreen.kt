/*
 * Shows the shared splash layout and asks mHelper to load all data, unless the base class flagged
 * a restart.
 */
package com.alrobex.activities

import android.os.Bundle
import com.alrobex.dating.R

class AcLoadingScreen : AcBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (mIsActivityNeedRestart) {
            return
        }

        setContentView(R.layout.ac_splash_loading_screen)

        mHelper.getAllData(true)
    }
}
