/*
 * Adapts a ModuleInAppBilling to the Factory interface: get() calls the module's
 * provideInAppBillingManager and returns the result after a null check. The constructor and create
 * give the same factory, and the static method makes the same call without one.
 */
package com.alrobex.modules;

import com.alrobex.managers.InAppBillingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory of ModuleInAppBilling.provideInAppBillingManager() in the form that DaggerAppComponent uses.
 */
public final class ModuleInAppBilling_ProvideInAppBillingManagerFactory implements Factory<InAppBillingManager> {
    private final ModuleInAppBilling module;

    public ModuleInAppBilling_ProvideInAppBillingManagerFactory(ModuleInAppBilling module) {
        this.module = module;
    }

    @Override
    public InAppBillingManager get() {
        // Nothing is cached here; the module builds a new InAppBillingManager on every call, so a
        // single shared instance depends on whatever wraps this factory.
        return provideInAppBillingManager(module);
    }

    public static ModuleInAppBilling_ProvideInAppBillingManagerFactory create(ModuleInAppBilling module) {
        return new ModuleInAppBilling_ProvideInAppBillingManagerFactory(module);
    }

    public static InAppBillingManager provideInAppBillingManager(ModuleInAppBilling instance) {
        // Throws if the module returns null, so a null manager is never injected.
        return Preconditions.checkNotNullFromProvides(instance.provideInAppBillingManager());
    }
}
