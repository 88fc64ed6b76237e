/*
 * Gathers app-wide helpers: the app name, a measurement system picked from the default locale's
 * country, the current time in seconds, and the choice of purchase screen. Every
 * getPurchaseFragment overload asks the remote config manager through App.appComponent, at each
 * call, whether the new design is on. It then returns either a VipFragment built by getVipFragment
 * or an FrSubscribe instance. getVipFragment turns the Constants feature into the adapter's
 * feature via getVipFeature, so the new screen gets a mapped anchor while FrSubscribe receives the
 * Constants value unchanged.
 */
package com.alrobex.utils

import com.alrobex.App
import com.alrobex.adapters.new_design.main.VipFeaturesAdapter
import com.alrobex.constants.Constants
import com.alrobex.dating.R
import com.alrobex.fragments.FrBase
import com.alrobex.fragments.main.purchases.FrInAppPurchaseBase
import com.alrobex.fragments.main.purchases.subs.FrSubscribe
import com.alrobex.fragments.new_design.main.VipFragment
import com.alrobex.models.PeopleAroundProfile
import java.util.Locale

object SystemUtils {

    @JvmStatic
    val appName: String
        get() = App.context.getString(R.string.app_name)

    // Countries that use imperial units; everyone else gets metric
    @JvmStatic
    val metric: Constants.MeasuresSystem
        get() {
            // The country code is uppercased before matching, so a lowercase code such as "us"
            // still yields IMPERIAL, while a code like "DE", or any code not listed, falls through
            // to METRIC.
            return when (Locale.getDefault().country.toUpperCase(Locale.getDefault())) {
                "US", "MM", "LR", "AS", "VI", "VC", "SH-HL", "FK", "WS", "LC", "BS", "BZ", "DM", "GD", "KN", "KY", "TC", "VG", "GU", "MP", "GB" -> {
                    Constants.MeasuresSystem.IMPERIAL
                }
                else -> {
                    Constants.MeasuresSystem.METRIC
                }
            }
        }


    fun getCurrentTimeSecs(): Int {
        // Integer division truncates, so 1,999 ms gives 1 s, and the Long result is then narrowed
        // to Int.
        val millis = getCurrentTimeMillis()
        return (millis / 1000).toInt()
    }


    private fun getCurrentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    private fun getVipFragment(vipFeature: Constants.VipFeature? = null,
                               subPurchasePropertyValue: Constants.SubPurchasePropertyValue,
                               openAfterSubscribe: Int = 0,
                               profileId: String? = null,
                               backStack: Constants.BackStack? = null,
                               onFinishSubscribeListener: FrInAppPurchaseBase.OnFinishSubscribeListener? = null): FrBase {
        // apply sets the listener on the new fragment before it is returned, so callers get it
        // already wired; a null listener is passed through as is.
        return VipFragment.newInstance(getVipFeature(vipFeature), subPurchasePropertyValue, openAfterSubscribe, profileId, backStack)
                .apply {
                    setOnFinishSubscribeListener(onFinishSubscribeListener)
                }
    }

    /**
     * Seven Constants values have a counterpart; null or any other value yields null, which
     * VipFragment receives as no feature.
     */
    private fun getVipFeature(vipFeature: Constants.VipFeature?): VipFeaturesAdapter.VipFeature? = when (vipFeature) {
        Constants.VipFeature.WANTED_2_CHAT -> VipFeaturesAdapter.VipFeature.MESSAGES
        Constants.VipFeature.PEOPLE_INTERESTED_IN_YOU -> VipFeaturesAdapter.VipFeature.NOTIFICATIONS
        Constants.VipFeature.FILTER -> VipFeaturesAdapter.VipFeature.FILTERS
        Constants.VipFeature.UNLIMITED_WINKS -> VipFeaturesAdapter.VipFeature.WINKS
        Constants.VipFeature.UNLIMITED_LIKES -> VipFeaturesAdapter.VipFeature.LIKES
        Constants.VipFeature.GIFT -> VipFeaturesAdapter.VipFeature.GIFTS
        Constants.VipFeature.PREMIUM_SUPPORT -> VipFeaturesAdapter.VipFeature.PREMIUM_SUPPORT
        else -> null
    }

    /**
     * The only overload that carries a finish listener, and it forwards it to both branches;
     * peopleAroundProfile reaches only FrSubscribe.
     */
    @JvmStatic
    fun getPurchaseFragment(vipFeatureAnchor: Constants.VipFeature, peopleAroundProfile: PeopleAroundProfile? = null, subPurchasePropertyValue: Constants.SubPurchasePropertyValue, listener: FrInAppPurchaseBase.OnFinishSubscribeListener): FrBase = if (App.appComponent.firebaseRemoteConfigManager.isNewDesign()) getVipFragment(vipFeatureAnchor, subPurchasePropertyValue, onFinishSubscribeListener = listener) else FrSubscribe.getInstance(vipFeatureAnchor, peopleAroundProfile, listener, subPurchasePropertyValue)
    /**
     * With the default null anchor, getVipFeature yields null for the new design, and FrSubscribe
     * gets the null anchor as well.
     */
    @JvmStatic
    fun getPurchaseFragment(vipFeatureAnchor: Constants.VipFeature? = null, subPurchasePropertyValue: Constants.SubPurchasePropertyValue): FrBase = if (App.appComponent.firebaseRemoteConfigManager.isNewDesign()) getVipFragment(vipFeatureAnchor, subPurchasePropertyValue) else FrSubscribe.getInstance(vipFeatureAnchor, subPurchasePropertyValue)
    @JvmStatic
    fun getPurchaseFragment(vipFeatureAnchor: Constants.VipFeature, peopleAroundProfile: PeopleAroundProfile?, subPurchasePropertyValue: Constants.SubPurchasePropertyValue): FrBase = if (App.appComponent.firebaseRemoteConfigManager.isNewDesign()) getVipFragment(vipFeatureAnchor, subPurchasePropertyValue) else FrSubscribe.getInstance(vipFeatureAnchor, peopleAroundProfile, subPurchasePropertyValue)
    /**
     * limitSpent and peopleAroundProfile reach only FrSubscribe; the new-design branch uses just
     * the anchor and the property value.
     */
    @JvmStatic
    fun getPurchaseFragment(vipFeatureAnchor: Constants.VipFeature, peopleAroundProfile: PeopleAroundProfile?, subPurchasePropertyValue: Constants.SubPurchasePropertyValue, limitSpent: Boolean): FrBase = if (App.appComponent.firebaseRemoteConfigManager.isNewDesign()) getVipFragment(vipFeatureAnchor, subPurchasePropertyValue) else FrSubscribe.getInstance(vipFeatureAnchor, peopleAroundProfile, subPurchasePropertyValue, limitSpent)
    /**
     * openAfterSubscribe goes to both branches; overloads that do not pass it leave
     * getVipFragment's default of 0.
     */
    @JvmStatic
    fun getPurchaseFragment(vipFeatureAnchor: Constants.VipFeature, peopleAroundProfile: PeopleAroundProfile?, openAfterSubscribe: Int, subPurchasePropertyValue: Constants.SubPurchasePropertyValue): FrBase = if (App.appComponent.firebaseRemoteConfigManager.isNewDesign()) getVipFragment(vipFeatureAnchor, subPurchasePropertyValue, openAfterSubscribe) else FrSubscribe.getInstance(vipFeatureAnchor, peopleAroundProfile, openAfterSubscribe, subPurchasePropertyValue)
    @JvmStatic
    fun getPurchaseFragment(vipFeatureAnchor: Constants.VipFeature, peopleAroundProfile: PeopleAroundProfile?, openAfterSubscribe: Int, profileId: String?, subPurchasePropertyValue: Constants.SubPurchasePropertyValue): FrBase = if (App.appComponent.firebaseRemoteConfigManager.isNewDesign()) getVipFragment(vipFeatureAnchor, subPurchasePropertyValue, openAfterSubscribe, profileId) else FrSubscribe.getInstance(vipFeatureAnchor, peopleAroundProfile, openAfterSubscribe, profileId, subPurchasePropertyValue)
    /**
     * backStack reaches only FrSubscribe; the new-design branch names profileId by argument, so
     * openAfterSubscribe keeps its default 0 and backStack stays null.
     */
    @JvmStatic
    fun getPurchaseFragment(vipFeatureAnchor: Constants.VipFeature, peopleAroundProfile: PeopleAroundProfile?, backStack: Constants.BackStack?, profileId: String?, subPurchasePropertyValue: Constants.SubPurchasePropertyValue): FrBase = if (App.appComponent.firebaseRemoteConfigManager.isNewDesign()) getVipFragment(vipFeatureAnchor, subPurchasePropertyValue, profileId = profileId) else FrSubscribe.getInstance(vipFeatureAnchor, peopleAroundProfile, backStack, profileId, subPurchasePropertyValue)
}
