package com.alrobex.modules

import com.alrobex.managers.FirebaseRemoteConfigManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Provides the one FirebaseRemoteConfigManager of the app (see AppComponent).
 */
@Module
class ModuleFirebaseConfig {

    @Provides
    @Singleton
    fun provideFirebaseRemoteConfigManager(): FirebaseRemoteConfigManager = FirebaseRemoteConfigManager()
}
