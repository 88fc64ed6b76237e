/*
 * Adapts a ModuleFirebaseConfig to the Factory interface: get() calls the module's
 * provideFirebaseRemoteConfigManager and returns the result once the null check passes. create and
 * the public constructor build the same factory. The static method allows the same call without a
 * factory instance.
 */
package com.alrobex.modules;

import com.alrobex.managers.FirebaseRemoteConfigManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory of ModuleFirebaseConfig.provideFirebaseRemoteConfigManager() in the form that DaggerAppComponent uses.
 */
public final class ModuleFirebaseConfig_ProvideFirebaseRemoteConfigManagerFactory implements Factory<FirebaseRemoteConfigManager> {
    private final ModuleFirebaseConfig module;

    public ModuleFirebaseConfig_ProvideFirebaseRemoteConfigManagerFactory(ModuleFirebaseConfig module) {
        this.module = module;
    }

    @Override
    public FirebaseRemoteConfigManager get() {
        // No caching happens here; the module builds a new FirebaseRemoteConfigManager on every
        // call, so any single-instance behaviour has to come from whatever wraps this factory.
        return provideFirebaseRemoteConfigManager(module);
    }

    public static ModuleFirebaseConfig_ProvideFirebaseRemoteConfigManagerFactory create(ModuleFirebaseConfig module) {
        return new ModuleFirebaseConfig_ProvideFirebaseRemoteConfigManagerFactory(module);
    }

    public static FirebaseRemoteConfigManager provideFirebaseRemoteConfigManager(ModuleFirebaseConfig instance) {
        // Throws NullPointerException if the module gives back null, so a null manager is never
        // injected.
        return Preconditions.checkNotNullFromProvides(instance.provideFirebaseRemoteConfigManager());
    }
}
