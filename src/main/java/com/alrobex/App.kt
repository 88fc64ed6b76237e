package com.alrobex

import android.app.Application
import android.content.Context

/**
 * The application: holds the context and the dependency component that the rest of the app reads
 * statically (App.getContext() / App.context, App.getAppComponent() / App.appComponent).
 */
class App : Application() {

    companion object {
        /**
         * Set first in onCreate: classes such as Constants read it when they load.
         */
        @JvmStatic
        lateinit var context: Context
            private set

        @JvmStatic
        lateinit var appComponent: AppComponent
            private set
    }

    override fun onCreate() {
        super.onCreate()
        context = applicationContext
        appComponent = DaggerAppComponent.create()
    }
}
