/*
 * Shows the "liked me" connections list and keeps each profile's photo-like unread badge in step
 * with the shared notification counters. onCreate sets the screen resources and the helper, and
 * wires the adapter's three callbacks (open profile, start chat, remove) to navigation and
 * removal. Opening or removing a profile, or marking all as viewed, zeroes that profile's
 * photoLike.unreadCount and takes it off mCounters. The navigation counters and mark-all
 * visibility are then refreshed, and the view is reported through the helper. Paging and iteration
 * both go through People.getLikedMe().
 */
package com.alrobex.fragments.main.connections;

import android.content.Intent;
import android.os.Bundle;

import com.alrobex.adapters.decorators.swipe.Swipable;
import com.alrobex.adapters.main.connections.AdLikedMe;
import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.constants.RequestCodes;
import com.alrobex.dating.R;
import com.alrobex.fragments.main.FrChat;
import com.alrobex.fragments.main.FrUser;
import com.alrobex.fragments.main.purchases.FrCredits;
import com.alrobex.fragments.new_design.main.UserFragment;
import com.alrobex.helpers.for_fragments.main.connections.HelperFrLikedMe;
import com.alrobex.managers.pageable_lists.People;
import com.alrobex.models.PeopleAroundProfile;
import com.alrobex.models.ViewerRelatedNotifications;
import com.alrobex.utils.SystemUtils;

import kotlin.Unit;

public class FrLikedMe extends FrConnectionUsersBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTitleId = R.string.toolbar_title_liked_me;
        mEmptyMessageId = R.string.empty_view_description_liked_me;
        mEmptyImageId = R.drawable.ic_no_result_liked_me_112dp;

        mHelper = new HelperFrLikedMe(this);

        // Profile taps open a screen only in the NORMAL swipe state; in any other state this
        // callback just closes the swiped item. A running pull-to-refresh is stopped and the
        // helper unsubscribed before navigating.
        mAdapter = new AdLikedMe(this, mHelper, (user, state) -> {
            if (state == Swipable.State.NORMAL) {
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mHelper.unsubscribe();
                }

                if (getHelper().isNewDesign()) {
                    UserFragment fragment = UserFragment.Companion.newInstance(user, false, 0);
                    openFragmentForResult(fragment, RequestCodes.USER);
                } else {
                    openFragmentForResult(FrUser.getInstance(user), RequestCodes.USER);
                }

                // Clears this profile's photo-like badge and counters once its profile screen has
                // been requested.
                markNotificationAsViewed(user);
                hideKeyboard();
            }

            swipeItemDecorator.closeLastSwipedItem();

            return Unit.INSTANCE;
        }, user -> {
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
                mHelper.unsubscribe();
            }

            // delayedChat runs before the gating check below, so it is called whether the chat or
            // a purchase screen ends up opening.
            mHelper.delayedChat(user);

            // In the credits model the purchase screen appears only when the user both lacks coins
            // for a message and has no canSendMessage for this profile. Outside that model, VIP
            // status or canSendMessage alone opens the chat.
            if (Data.PROFILE.isUserInCreditsModel()) {
                if (!Data.PROFILE.hasUserEnoughCoins(Constants.CreditsFeature.MESSAGE)
                        && !user.getViewerRelated().getCanSendMessage()) {
                    openFragmentSingle(FrCredits.getInstance(Constants.VipFeature.WANTED_2_CHAT, user, R.id.open_chat_after_subscribe, user.getId(), Constants.SubPurchasePropertyValue.LIKED_ME));
                } else {
                    openFragmentForResult(FrChat.getInstance(user), RequestCodes.CHAT);
                }
            } else {
                if (Data.PROFILE.getIsVip() || user.getViewerRelated().getCanSendMessage()) {
                    openFragmentForResult(FrChat.getInstance(user), RequestCodes.CHAT);
                } else {
                    openFragmentSingle(SystemUtils.getPurchaseFragment(Constants.VipFeature.WANTED_2_CHAT, user, R.id.open_chat_after_subscribe, user.getId(), Constants.SubPurchasePropertyValue.LIKED_ME));
                }
            }

            swipeItemDecorator.closeLastSwipedItem();

            return Unit.INSTANCE;
        }, profile -> {
            // The removal callback hands the profile to removeUser, whose subclass step below also
            // clears its unread likes.
            removeUser(profile);
            swipeItemDecorator.closeLastSwipedItem();
            return Unit.INSTANCE;
        });
    }

    @Override
    protected void markAllNotificationsAsViewed() {
        // Takes the photo-like share off the total before zeroing it; e.g. total 7 with 3 photo
        // likes leaves total 4 and likes 0.
        mCounters.newNotificationsCount -= mCounters.newPhotoLikesCount;
        mCounters.newPhotoLikesCount = 0;

        updateNavigationCounters();

        // withAction is false because the counters were already reduced in bulk above;
        // decrementing again per profile would subtract the same likes twice.
        for (final PeopleAroundProfile profile : getProfilesManager()) {
            markBadge(profile, false);
        }

        updateMarkAllVisibility();

        // Passes null instead of a profile id for the bulk case, unlike the per-profile
        // markNotificationAsViewed.
        mHelper.markNotificationAsViewed(null, Constants.NotificationType.photo_like);
    }

    @Override
    protected boolean isMarkAllVisible() {
        // Any nonzero photo-like count shows the mark-all control.
        return mCounters.newPhotoLikesCount != 0;
    }

    @Override
    protected void decrementCounters(int newCount) {
        // Both counters drop by the same amount; e.g. likes 3, total 7 and newCount 2 give 1 and
        // 5, and mark-all stays visible.
        mCounters.newPhotoLikesCount -= newCount;
        mCounters.newNotificationsCount -= newCount;

        updateMarkAllVisibility();
        updateNavigationCounters();
    }

    @Override
    public void markNotificationAsViewed(final PeopleAroundProfile profile) {
        // Counters fall only if this profile still has unread likes, so repeated opens don't
        // subtract twice; the helper is notified every time.
        markBadge(profile, true);

        mHelper.markNotificationAsViewed(profile.getId(), Constants.NotificationType.photo_like);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        checkActivateAccountLayer();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void removeUserInternal(PeopleAroundProfile profile) {
        super.removeUserInternal(profile);

        // Zeroing after the decrement keeps a later markBadge on the same profile object from
        // subtracting this count again.
        if (profile.getViewerRelated().getNotifications() != null) {
            decrementCounters(profile.getViewerRelated().getNotifications().photoLike.unreadCount);
            profile.getViewerRelated().getNotifications().photoLike.unreadCount = 0;
        }
    }

    @Override
    protected boolean hasNextPage() {
        // Uses the same People list as getProfilesManager, so paging state matches the profiles
        // iterated and indexed here.
        return People.getLikedMe().hasNextPage();
    }

    @Override
    public People getProfilesManager() {
        return People.getLikedMe();
    }

    private void markBadge(final PeopleAroundProfile profile, final boolean withAction) {
        if (profile.getViewerRelated().getNotifications() != null) {
            final ViewerRelatedNotifications notifications = profile.getViewerRelated().getNotifications();

            // Profiles with no unread likes are skipped, leaving counters and the row untouched.
            // Otherwise the row at the profile's current list index is redrawn to drop its badge.
            if (notifications.photoLike.unreadCount > 0) {
                if (withAction) {
                    decrementCounters(profile.getViewerRelated().getNotifications().photoLike.unreadCount);
                }

                notifications.photoLike.unreadCount = 0;

                mAdapter.notifyItemChanged(getProfilesManager().indexOf(profile));
            }
        }
    }
}
