/*
 * Wraps a ModuleDefPrefs instance as a Factory: each get() calls the module's
 * provideDefaultPreferences and returns the result after a null check. The constructor and create
 * build the same thing, and the static provideDefaultPreferences lets callers skip building a
 * factory.
 */
package com.alrobex.modules;

import com.alrobex.DefaultPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory of ModuleDefPrefs.provideDefaultPreferences() in the form that DaggerAppComponent uses.
 */
public final class ModuleDefPrefs_ProvideDefaultPreferencesFactory implements Factory<DefaultPreferences> {
    private final ModuleDefPrefs module;

    public ModuleDefPrefs_ProvideDefaultPreferencesFactory(ModuleDefPrefs module) {
        this.module = module;
    }

    @Override
    public DefaultPreferences get() {
        // Each call goes to the module again; the module builds a new DefaultPreferences every
        // time, so any single-instance caching must be done by whatever wraps this factory.
        return provideDefaultPreferences(module);
    }

    public static ModuleDefPrefs_ProvideDefaultPreferencesFactory create(ModuleDefPrefs module) {
        return new ModuleDefPrefs_ProvideDefaultPreferencesFactory(module);
    }

    public static DefaultPreferences provideDefaultPreferences(ModuleDefPrefs instance) {
        // checkNotNullFromProvides throws if the module returns null, so a null never reaches an
        // injection site.
        return Preconditions.checkNotNullFromProvides(instance.provideDefaultPreferences());
    }
}
