package com.alrobex.modules

import com.alrobex.DefaultPreferences
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Provides the one DefaultPreferences of the app (see AppComponent).
 */
@Module
class ModuleDefPrefs {

    @Provides
    @Singleton
    fun provideDefaultPreferences(): DefaultPreferences = DefaultPreferences()
}
