/*
 * Builds the object graph that supplies three app-wide services: the preferences store, the in-app
 * billing manager and the remote config manager. A caller gets a Builder, may pass its own module
 * instances, and calls build(). build() fills in a default for any module left unset and hands all
 * three to the component implementation. The implementation wraps each module's factory in
 * DoubleCheck, so each service is created on its first request and the same instance is returned
 * on later requests from that component.
 */
package com.alrobex;

import com.alrobex.managers.FirebaseRemoteConfigManager;
import com.alrobex.managers.InAppBillingManager;
import com.alrobex.modules.ModuleDefPrefs;
import com.alrobex.modules.ModuleDefPrefs_ProvideDefaultPreferencesFactory;
import com.alrobex.modules.ModuleFirebaseConfig;
import com.alrobex.modules.ModuleFirebaseConfig_ProvideFirebaseRemoteConfigManagerFactory;
import com.alrobex.modules.ModuleInAppBilling;
import com.alrobex.modules.ModuleInAppBilling_ProvideInAppBillingManagerFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Only a holder for the static entry points; its private constructor means it is never
 * instantiated.
 */
public final class DaggerAppComponent {
    private DaggerAppComponent() {
    }

    /**
     * Each call returns a new, empty builder. Any module not set on it gets its default in
     * build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Same as builder().build() with every module defaulted. Each call gives a separate component
     * with its own cached services, so calling it twice yields two DefaultPreferences instances,
     * not one.
     */
    public static AppComponent create() {
        return new Builder().build();
    }

    private static final class AppComponentImpl implements AppComponent {
        private final AppComponentImpl appComponentImpl = this;
        private Provider<DefaultPreferences> provideDefaultPreferencesProvider;
        private Provider<InAppBillingManager> provideInAppBillingManagerProvider;
        private Provider<FirebaseRemoteConfigManager> provideFirebaseRemoteConfigManagerProvider;

        private AppComponentImpl(ModuleDefPrefs moduleDefPrefsParam,
                                 ModuleInAppBilling moduleInAppBillingParam,
                                 ModuleFirebaseConfig moduleFirebaseConfigParam) {

            // The providers are assigned only here, so every getter depends on this call finishing
            // inside the constructor.
            initialize(moduleDefPrefsParam, moduleInAppBillingParam, moduleFirebaseConfigParam);
        }

        private void initialize(final ModuleDefPrefs moduleDefPrefsParam,
                                final ModuleInAppBilling moduleInAppBillingParam,
                                final ModuleFirebaseConfig moduleFirebaseConfigParam) {
            // DoubleCheck memoizes the factory using double-checked locking. The module's provide
            // method therefore runs at most once per component, even if several threads ask for
            // the service at the same time.
            this.provideDefaultPreferencesProvider = DoubleCheck.provider(
                    ModuleDefPrefs_ProvideDefaultPreferencesFactory.create(moduleDefPrefsParam));
            this.provideInAppBillingManagerProvider = DoubleCheck.provider(
                    ModuleInAppBilling_ProvideInAppBillingManagerFactory.create(moduleInAppBillingParam));
            this.provideFirebaseRemoteConfigManagerProvider = DoubleCheck.provider(
                    ModuleFirebaseConfig_ProvideFirebaseRemoteConfigManagerFactory.create(moduleFirebaseConfigParam));
        }

        @Override
        public DefaultPreferences getDefaultPreferences() {
            // The first call builds the instance through the module; later calls return the cached
            // one.
            return provideDefaultPreferencesProvider.get();
        }

        @Override
        public InAppBillingManager getInAppBillingManager() {
            return provideInAppBillingManagerProvider.get();
        }

        @Override
        public FirebaseRemoteConfigManager getFirebaseRemoteConfigManager() {
            return provideFirebaseRemoteConfigManagerProvider.get();
        }
    }

    public static final class Builder {
        private ModuleDefPrefs moduleDefPrefs;

        private ModuleInAppBilling moduleInAppBilling;

        private ModuleFirebaseConfig moduleFirebaseConfig;

        private Builder() {
        }

        public Builder moduleDefPrefs(ModuleDefPrefs moduleDefPrefs) {
            // checkNotNull throws NullPointerException on null, so a module cannot be explicitly
            // set to null. Leaving the setter uncalled gets the default module instead.
            this.moduleDefPrefs = Preconditions.checkNotNull(moduleDefPrefs);
            return this;
        }

        public Builder moduleInAppBilling(ModuleInAppBilling moduleInAppBilling) {
            this.moduleInAppBilling = Preconditions.checkNotNull(moduleInAppBilling);
            return this;
        }

        public Builder moduleFirebaseConfig(ModuleFirebaseConfig moduleFirebaseConfig) {
            this.moduleFirebaseConfig = Preconditions.checkNotNull(moduleFirebaseConfig);
            return this;
        }

        /**
         * Missing modules are built with their no-argument constructors and stored back into the
         * builder. Calling build() again on the same builder reuses those module objects, but it
         * still creates a new component with fresh caches.
         */
        public AppComponent build() {
            if (moduleDefPrefs == null) {
                this.moduleDefPrefs = new ModuleDefPrefs();
            }
            if (moduleInAppBilling == null) {
                this.moduleInAppBilling = new ModuleInAppBilling();
            }
            if (moduleFirebaseConfig == null) {
                this.moduleFirebaseConfig = new ModuleFirebaseConfig();
            }
            return new AppComponentImpl(moduleDefPrefs, moduleInAppBilling, moduleFirebaseConfig);
        }
    }
}
