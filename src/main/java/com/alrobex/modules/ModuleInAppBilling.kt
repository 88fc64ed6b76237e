package com.alrobex.modules

import com.alrobex.managers.InAppBillingManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Provides the one InAppBillingManager of the app (see AppComponent).
 */
@Module
class ModuleInAppBilling {

    @Provides
    @Singleton
    fun provideInAppBillingManager(): InAppBillingManager = InAppBillingManager()
}
