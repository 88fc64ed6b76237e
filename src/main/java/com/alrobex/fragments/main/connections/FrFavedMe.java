package com.alrobex.fragments.main.connections;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alrobex.adapters.decorators.swipe.Swipable;
import com.alrobex.adapters.main.connections.AdFavedMe;
import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.constants.RequestCodes;
import com.alrobex.dating.R;
import com.alrobex.fragments.main.FrChat;
import com.alrobex.fragments.main.FrUser;
import com.alrobex.fragments.main.purchases.FrCredits;
import com.alrobex.fragments.new_design.main.UserFragment;
import com.alrobex.helpers.for_fragments.main.connections.HelperFrFavedMe;
import com.alrobex.managers.pageable_lists.People;
import com.alrobex.models.PeopleAroundProfile;
import com.alrobex.models.ViewerRelatedNotifications;
import com.alrobex.utils.SystemUtils;

import kotlin.Unit;

public class FrFavedMe extends FrConnectionUsersBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTitleId = R.string.toolbar_title_faved_me;
        mEmptyMessageId = R.string.empty_view_description_faved_me;
        mEmptyImageId = R.drawable.ic_no_result_faved_me_112dp;
        mHelper = new HelperFrFavedMe(this);
        mAdapter = new AdFavedMe(this, mHelper, (profile, sSwipeState) -> {
            if (sSwipeState == Swipable.State.NORMAL) {
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mHelper.unsubscribe();
                }

                if(getHelper().isNewDesign()){
                    openFragmentForResult(UserFragment.Companion.newInstance(profile, false, 0), RequestCodes.USER);
                }else {
                    openFragmentForResult(FrUser.getInstance(profile), RequestCodes.USER);
                }
                markNotificationAsViewed(profile);

                hideKeyboard();
            }

            swipeItemDecorator.closeLastSwipedItem();
            return Unit.INSTANCE;
        }, (PeopleAroundProfile profile) -> {
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
                mHelper.unsubscribe();
            }
            mHelper.delayedChat(profile);
            if (Data.PROFILE.isUserInCreditsModel()) {
                if (Data.PROFILE.hasUserEnoughCoins(Constants.CreditsFeature.MESSAGE)
                        || profile.getViewerRelated().getCanSendMessage()) {
                    openFragmentForResult(FrChat.getInstance(profile), RequestCodes.CHAT);
                } else {
                    openFragmentSingle(FrCredits.getInstance(Constants.VipFeature.WANTED_2_CHAT, profile,
                            R.id.open_chat_after_subscribe, profile.getId(), Constants.SubPurchasePropertyValue.FAVED_ME));
                }
            } else {
                if (Data.PROFILE.getIsVip() || profile.getViewerRelated().getCanSendMessage()) {
                    openFragmentForResult(FrChat.getInstance(profile), RequestCodes.CHAT);
                } else {
                    openFragmentSingle(SystemUtils.getPurchaseFragment(Constants.VipFeature.WANTED_2_CHAT,
                            profile, R.id.open_chat_after_subscribe, profile.getId(), Constants.SubPurchasePropertyValue.FAVED_ME));
                }
            }

            swipeItemDecorator.closeLastSwipedItem();
            return Unit.INSTANCE;
        }, profile -> {
            removeUser(profile);
            swipeItemDecorator.closeLastSwipedItem();
            return Unit.INSTANCE;
        });
    }

    @Override
    protected void initToolbar(View rootView) {
        super.initToolbar(rootView);
        if (mToolbar != null) {
            mToolbar.reinitClose(getActivity(), R.drawable.ic_back_24dp);

            updateMarkAllVisibility();
        }
    }

    @Override
    protected void markAllNotificationsAsViewed() {
        mCounters.newNotificationsCount = mCounters.newNotificationsCount - mCounters.newFavAddCount;
        mCounters.newFavAddCount = 0;

        updateNavigationCounters();

        for (PeopleAroundProfile profile : getProfilesManager()) {

            markBadge(profile, false);
        }

        updateMarkAllVisibility();

        mHelper.markNotificationAsViewed(null,
                Constants.NotificationType.fav_add);
    }

    @Override
    protected void decrementCounters(int value) {
        mCounters.newFavAddCount -= value;
        mCounters.newNotificationsCount -= value;

        updateMarkAllVisibility();
        updateNavigationCounters();
    }

    @Override
    public void markNotificationAsViewed(PeopleAroundProfile profile) {
        markBadge(profile, true);

        mHelper.markNotificationAsViewed(profile.getId(),
                Constants.NotificationType.fav_add);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        checkActivateAccountLayer();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void removeUserInternal(PeopleAroundProfile profile) {
        super.removeUserInternal(profile);

        ViewerRelatedNotifications notifications = profile.getViewerRelated().getNotifications();
        if (notifications != null) {
            decrementCounters(notifications.favorite.unreadCount);
            notifications.favorite.unreadCount = 0;
        }
    }

    @Override
    protected boolean hasNextPage() {
        return People
                .getFavedMe()
                .hasNextPage();
    }

    @Override
    public People getProfilesManager() {
        return People.getFavedMe();
    }

    private void markBadge(PeopleAroundProfile profile, boolean decrementCounter) {
        if (profile.getViewerRelated().getNotifications() != null) {
            ViewerRelatedNotifications profileNotifications = profile.getViewerRelated().getNotifications();
            if (profileNotifications.favorite.unreadCount > 0) {
                if (decrementCounter) {
                    decrementCounters(profile.getViewerRelated().getNotifications().favorite.unreadCount);
                }
                profileNotifications.favorite.unreadCount = 0;
                mAdapter.notifyItemChanged(getProfilesManager().indexOf(profile));
            }
        }
    }

    @Override
    protected boolean isMarkAllVisible() {
        return false;
    }
}
