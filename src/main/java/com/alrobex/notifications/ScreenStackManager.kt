package com.alrobex.notifications

import com.alrobex.activities.AcMain
import com.alrobex.constants.Constants
import com.alrobex.constants.Data
import com.alrobex.constants.RequestCodes
import com.alrobex.dating.R
import com.alrobex.fragments.FrBase
import com.alrobex.fragments.main.FrChat
import com.alrobex.fragments.main.FrUser
import com.alrobex.fragments.main.profile.dashboard.FrMyProfileDashboard
import com.alrobex.fragments.main.profile.settings.FrNotificationsSettings
import com.alrobex.fragments.main.profile.settings.FrSettings
import com.alrobex.fragments.main.purchases.subs.FrBoostProfile
import com.alrobex.fragments.main.purchases.trial.FrFreeTrialBase
import com.alrobex.fragments.new_design.main.MyProfileFragment
import com.alrobex.fragments.new_design.main.UserFragment
import com.alrobex.models.Counters
import com.alrobex.models.PeopleAroundProfile
import com.alrobex.utils.SystemUtils

/**
 * Rebuilds a screen stack for a notification tap. Screens open in call order, so the last one
 * opened ends up on top and back walks down through the others.
 */
class ScreenStackManager(private val acMain: AcMain) {

    /**
     * Must be assigned before a faved, liked or viewed entry point runs with unread notifications,
     * or access throws.
     */
    lateinit var counters: Counters

    fun buyVip(
        vipFeatureAnchor: Constants.VipFeature,
        peopleAroundProfile: PeopleAroundProfile?,
        backStack: Constants.BackStack,
        profileId: String?
    ) {
        acMain.openFragmentSingleForResultWithoutDelay(
            SystemUtils.getPurchaseFragment(vipFeatureAnchor, peopleAroundProfile, backStack, profileId, Constants.SubPurchasePropertyValue.PUSH_PROMO), RequestCodes.BUY_VIP
        )
    }

    fun trial(backStack: Constants.BackStack, profileId: String?) {
        acMain.openFragmentSingleForResultWithoutDelay(
            FrFreeTrialBase.getInstance(backStack, profileId, Constants.SubPurchasePropertyValue.TRIAL_LETTER), RequestCodes.BUY_VIP
        )
    }

    fun userChats() {
        openChatUsers()
    }

    fun notificationSettings() {
        // Profile becomes the root, settings targets it, and notification settings goes on top, so
        // back returns through settings to the profile.
        val fr = openViewerProfile(false)
        openSettings(fr)
        acMain.openFragment(FrNotificationsSettings(), false)
    }

    private fun openViewerProfile(addPhotos: Boolean) : FrBase {
        // addPhotos only reaches the old dashboard; MyProfileFragment ignores it.
        val fr: FrBase = if (acMain.helper.isNewDesign()) MyProfileFragment() else FrMyProfileDashboard.newInstance(addPhotos)
        // Clears the stack first so the profile opens as the sole root.
        acMain.closeFragmentsBefore()
        acMain.openFragmentForResultRootWithoutDelay(fr, 13)
        return fr
    }

    private fun openSettings(fr: FrBase) {
        acMain.openFragmentForResultWithTargetWithoutDelay(FrSettings(), fr, 13)
    }

    fun peopleAround() {
        acMain.closeFragmentsBefore()
        acMain.getNavigation().openPeople(false)
    }

    fun privacy() {
        val fr = openViewerProfile(false)
        openSettings(fr)
        acMain.openWebFragmentWithoutDelay(R.string.toolbar_title_privacy_policy, Data.APP_CONFIG.privacyLink)
    }

    fun terms() {
        val fr = openViewerProfile(false)
        openSettings(fr)
        acMain.openWebFragmentWithoutDelay(R.string.toolbar_title_terms_of_use, Data.APP_CONFIG.termsLink)
    }

    fun security() {
        val fr = openViewerProfile(false)
        openSettings(fr)
        acMain.openWebFragmentWithoutDelay(R.string.toolbar_title_security_and_compliance, Data.APP_CONFIG.safetyLink)
    }

    fun dailyMatches() {
        acMain.closeFragmentsBefore()
        acMain.getNavigation().openMatches(true)
    }

    fun ashley() {
        acMain.closeFragmentsBefore()
        openChat(Data.ASHLEY_PROFILE, false)
    }

    private fun openChatUsers() {
        acMain.closeFragmentsBefore()
        acMain.getNavigation().openChats()
    }

    fun userChat_UserProfile_PeopleAround(profile: PeopleAroundProfile) {
        acMain.closeFragmentsBefore()
        openProfile(profile)
        // Chat opens after the profile, so back from chat lands on the profile.
        openChat(profile, true)
    }

    fun userChat_UserProfile_FavedMe(profile: PeopleAroundProfile) {
        openFavedMe(profile)

        // In the credits model only the notification list opens; profile and chat are skipped.
        if (!Data.PROFILE.isUserInCreditsModel()) {
            openProfile(profile)
            openChat(profile, true)
        }
    }

    private fun openFavedMe(profile: PeopleAroundProfile) {
        acMain.closeFragmentsBefore()
        // Notification tab indices used here: 0 viewed, 1 liked, 2 faved.
        acMain.getNavigation().openNotifications(2)

        if (!Data.PROFILE.isUserInCreditsModel()) {
            val unreadCount: Int = profile.viewerRelated.notifications.favorite.unreadCount
            // Subtracts this profile's unread count from both the category and the total, e.g. 5
            // favs and 7 total with 2 unread become 3 and 5. Zeroing the profile's count stops a
            // repeat tap subtracting again. The counters must be non-null here.
            if (unreadCount > 0){
                counters.newFavAddCount = counters.newFavAddCount!! - unreadCount
                counters.newNotificationsCount = counters.newNotificationsCount!! - unreadCount
                profile.viewerRelated.notifications.favorite.unreadCount = 0
                // The badge refresh runs only after both counters have changed.
                acMain.getNavigation().updateNotificationsCounters()

                acMain.markNotificationAsViewed(profile.id, Constants.NotificationType.fav_add)
            }
        }
    }

    fun userChat_UserProfile_LikedMe(profile: PeopleAroundProfile) {
        openLikedMe(profile)

        if (!Data.PROFILE.isUserInCreditsModel()) {
            openProfile(profile)
            openChat(profile, true)
        }
    }

    private fun openLikedMe(profile: PeopleAroundProfile) {
        acMain.closeFragmentsBefore()
        acMain.getNavigation().openNotifications(1)

        if (!Data.PROFILE.isUserInCreditsModel()) {
            val unreadCount: Int = profile.viewerRelated.notifications.photoLike.unreadCount
            if (unreadCount > 0){
                counters.newPhotoLikesCount = counters.newPhotoLikesCount!! - unreadCount
                counters.newNotificationsCount = counters.newNotificationsCount!! - unreadCount
                profile.viewerRelated.notifications.photoLike.unreadCount = 0
                acMain.getNavigation().updateNotificationsCounters()

                acMain.markNotificationAsViewed(profile.id, Constants.NotificationType.photo_like)
            }
        }
    }

    private fun openViewedMe(profile: PeopleAroundProfile) {
        acMain.closeFragmentsBefore()
        acMain.getNavigation().openNotifications(0)

        if (!Data.PROFILE.isUserInCreditsModel()) {
            val unreadCount: Int = profile.viewerRelated.notifications.profileVisit.unreadCount
            if (unreadCount > 0){
                counters.newGuestsCount = counters.newGuestsCount!! - unreadCount
                counters.newNotificationsCount = counters.newNotificationsCount!! - unreadCount
                profile.viewerRelated.notifications.profileVisit.unreadCount = 0
                acMain.getNavigation().updateNotificationsCounters()

                acMain.markNotificationAsViewed(profile.id, Constants.NotificationType.profile_visitor)
            }
        }
    }

    fun userProfile_FavedMe(profile: PeopleAroundProfile) {
        openFavedMe(profile)
        if (!Data.PROFILE.isUserInCreditsModel()) {
            openProfile(profile)
        }
    }

    fun userProfile_PeopleAround(profile: PeopleAroundProfile) {
        acMain.closeFragmentsBefore()
        openProfile(profile)
    }

    fun viewerProfile(profile: PeopleAroundProfile) {
        acMain.closeFragmentsBefore()
        openProfile(profile)
    }

    fun buyBoosts() {
        acMain.openFragmentSingleWithoutDelay(FrBoostProfile.getInstance(Constants.BoostPurchasePropertyValue.PUSH_PROMO))
    }

    fun userChat_UserProfile_ViewedMe(profile: PeopleAroundProfile) {
        openViewedMe(profile)
        if (!Data.PROFILE.isUserInCreditsModel()) {
            openProfile(profile)
            openChat(profile, true)
        }
    }

    private fun openProfile(profile: PeopleAroundProfile) {
        try {
            // Flushes the queued closes and opens so this screen stacks on top of them.
            acMain.supportFragmentManager.executePendingTransactions()
            if (acMain.helper.isNewDesign()) {
                acMain.openFragmentForResult(UserFragment.newInstance(profile, false, 0), RequestCodes.USER)
            } else {
                acMain.openFragmentForResultWithoutDelay(FrUser.getInstance(profile), RequestCodes.USER)
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    private fun openChat(profile: PeopleAroundProfile, openKeyboard: Boolean) {
        try {
            acMain.supportFragmentManager.executePendingTransactions()
            acMain.openFragmentForResultWithoutDelay(FrChat.getInstance(profile, openKeyboard), RequestCodes.CHAT)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    fun uploadPhoto() {
        openViewerProfile(true)
    }

    /**
     * openChatUsers already clears the stack, so the chat sits directly above the chat list.
     */
    fun userChat_Chats(profile: PeopleAroundProfile) {
        openChatUsers()
        openChat(profile, true)
    }

    fun userProfile_LikedMe(profile: PeopleAroundProfile) {
        openLikedMe(profile)

        if (!Data.PROFILE.isUserInCreditsModel()) {
            openProfile(profile)
        }
    }

    fun userProfile_ViewedMe(profile: PeopleAroundProfile) {
        openViewedMe(profile)

        if (!Data.PROFILE.isUserInCreditsModel()) {
            openProfile(profile)
        }
    }

    fun userProfile_UserChat_Chats(profile: PeopleAroundProfile) {
        openChatUsers()
        openChat(profile, false)
        // The profile opens above the chat, so back goes profile, then chat, then the chat list.
        openProfile(profile)
    }
}
