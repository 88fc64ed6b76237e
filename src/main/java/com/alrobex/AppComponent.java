package com.alrobex;

import com.alrobex.managers.FirebaseRemoteConfigManager;
import com.alrobex.managers.InAppBillingManager;
import com.alrobex.modules.ModuleDefPrefs;
import com.alrobex.modules.ModuleFirebaseConfig;
import com.alrobex.modules.ModuleInAppBilling;

import javax.inject.Singleton;

import dagger.Component;

/**
 * The app-wide objects, one instance each (DaggerAppComponent builds it). HelperBase takes the
 * three from here.
 */
@Singleton
@Component(modules = {ModuleDefPrefs.class, ModuleInAppBilling.class, ModuleFirebaseConfig.class})
public interface AppComponent {

    DefaultPreferences getDefaultPreferences();

    InAppBillingManager getInAppBillingManager();

    FirebaseRemoteConfigManager getFirebaseRemoteConfigManager();
}
