/*
 * Injects HelperBase's dependencies with Dagger. It keeps one provider per dependency, and
 * injectMembers pulls a value from each provider and writes it straight into the matching field of
 * the given instance. The static inject methods do the same assignment one field at a time, and
 * create is the factory that builds the injector from the three providers.
 */
package com.alrobex.helpers;

import com.alrobex.DefaultPreferences;
import com.alrobex.managers.FirebaseRemoteConfigManager;
import com.alrobex.managers.InAppBillingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HelperBase_MembersInjector implements MembersInjector<HelperBase> {
  private final Provider<DefaultPreferences> mDefPrefsProvider;

  private final Provider<InAppBillingManager> mBillingManagerProvider;

  private final Provider<FirebaseRemoteConfigManager> mFirebaseRemoteConfigManagerProvider;

  public HelperBase_MembersInjector(
      Provider<DefaultPreferences> mDefPrefsProvider,
      Provider<InAppBillingManager> mBillingManagerProvider,
      Provider<FirebaseRemoteConfigManager> mFirebaseRemoteConfigManagerProvider) {
    this.mDefPrefsProvider = mDefPrefsProvider;
    this.mBillingManagerProvider = mBillingManagerProvider;
    this.mFirebaseRemoteConfigManagerProvider = mFirebaseRemoteConfigManagerProvider;
  }

  public static MembersInjector<HelperBase> create(
      Provider<DefaultPreferences> mDefPrefsProvider,
      Provider<InAppBillingManager> mBillingManagerProvider,
      Provider<FirebaseRemoteConfigManager> mFirebaseRemoteConfigManagerProvider) {
    return new HelperBase_MembersInjector(
        mDefPrefsProvider, mBillingManagerProvider, mFirebaseRemoteConfigManagerProvider);
  }

  /**
   * Fields are set in a fixed order: preferences, billing, then remote config. Whether each get()
   * returns a new or a shared object depends on how the provider is bound.
   */
  @Override
  public void injectMembers(HelperBase instance) {
    injectMDefPrefs(instance, mDefPrefsProvider.get());
    injectMBillingManager(instance, mBillingManagerProvider.get());
    injectMFirebaseRemoteConfigManager(instance, mFirebaseRemoteConfigManagerProvider.get());
  }

  /**
   * Assigns the field directly, so HelperBase must keep these fields visible to this package.
   */
  public static void injectMDefPrefs(HelperBase instance, DefaultPreferences mDefPrefs) {
    instance.mDefPrefs = mDefPrefs;
  }

  public static void injectMBillingManager(
      HelperBase instance, InAppBillingManager mBillingManager) {
    instance.mBillingManager = mBillingManager;
  }

  public static void injectMFirebaseRemoteConfigManager(
      HelperBase instance, FirebaseRemoteConfigManager mFirebaseRemoteConfigManager) {
    instance.mFirebaseRemoteConfigManager = mFirebaseRemoteConfigManager;
  }
}
