/*
 * Shows the user's faved profiles as a swipeable list with no notification counters. onCreate sets
 * the screen resources, a specific layout and the adapter's three callbacks: open a profile, start
 * a chat or a purchase screen, and remove. Removing a profile also clears its faved flag, and the
 * list pages through People.getMyFaves().
 */
package com.alrobex.fragments.main.connections;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alrobex.adapters.decorators.swipe.Swipable;
import com.alrobex.adapters.main.connections.AdMyFaves;
import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.constants.RequestCodes;
import com.alrobex.dating.R;
import com.alrobex.fragments.main.FrChat;
import com.alrobex.fragments.main.FrUser;
import com.alrobex.fragments.main.FrUsersListBase;
import com.alrobex.fragments.main.purchases.FrCredits;
import com.alrobex.fragments.new_design.main.UserFragment;
import com.alrobex.helpers.for_fragments.main.connections.HelperFrMyFaves;
import com.alrobex.managers.pageable_lists.People;
import com.alrobex.models.PeopleAroundProfile;
import com.alrobex.utils.SystemUtils;

import kotlin.Unit;

/**
 * Extends FrUsersListBase directly, unlike the liked-me and viewed-me screens, and overrides no
 * counter or mark-all methods.
 */
public class FrMyFaves extends FrUsersListBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mHelper = new HelperFrMyFaves(this);

        mTitleId = R.string.toolbar_title_my_faves;
        mEmptyMessageId = R.string.empty_view_description_my_faves;
        mEmptyImageId = R.drawable.ic_no_result_my_faves_112dp;
        // Only this screen in the document sets mLayoutId itself, choosing the connections list
        // layout.
        mLayoutId = R.layout.fr_connections_users_list;

        // Profile taps open a screen only in the NORMAL swipe state; unlike the notification
        // lists, nothing is marked viewed here.
        mAdapter = new AdMyFaves((user, state) -> {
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

                hideKeyboard();
            }

            swipeItemDecorator.closeLastSwipedItem();

            return Unit.INSTANCE;
        }, user -> {
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
                mHelper.unsubscribe();
            }

            // delayedChat runs before the gating check, so it is called whichever screen opens
            // next.
            mHelper.delayedChat(user);

            // With credits, the purchase screen opens only when coins are short and canSendMessage
            // is false; without credits, VIP or canSendMessage opens the chat. Purchases are
            // tagged CHAT_MY_FAVES.
            if (Data.PROFILE.isUserInCreditsModel()) {
                if (!Data.PROFILE.hasUserEnoughCoins(Constants.CreditsFeature.MESSAGE)
                        && !user.getViewerRelated().getCanSendMessage()) {
                    final Constants.SubPurchasePropertyValue origin = Constants.SubPurchasePropertyValue.CHAT_MY_FAVES;
                    openFragmentSingle(FrCredits.getInstance(Constants.VipFeature.WANTED_2_CHAT, user, R.id.open_chat_after_subscribe, user.getId(), origin));
                } else {
                    openFragmentForResult(FrChat.getInstance(user), RequestCodes.CHAT);
                }
            } else {
                if (Data.PROFILE.getIsVip() || user.getViewerRelated().getCanSendMessage()) {
                    openFragmentForResult(FrChat.getInstance(user), RequestCodes.CHAT);
                } else {
                    final Constants.SubPurchasePropertyValue origin = Constants.SubPurchasePropertyValue.CHAT_MY_FAVES;
                    openFragmentSingle(SystemUtils.getPurchaseFragment(Constants.VipFeature.WANTED_2_CHAT, user, R.id.open_chat_after_subscribe, user.getId(), origin));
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
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // checkActivateAccountLayer runs before the base class handles the returned result.
        checkActivateAccountLayer();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initToolbar(final View view) {
        super.initToolbar(view);

        // The toolbar may still be null after super.initToolbar, so the back icon is set only when
        // it exists.
        if (mToolbar != null) {
            mToolbar.reinitClose(getActivity(), R.drawable.ic_back_24dp);
        }
    }

    @Override
    protected void removeUserInternal(final PeopleAroundProfile profile) {
        super.removeUserInternal(profile);

        // Runs after the base removal so the removed profile object no longer reports itself as
        // faved.
        profile.getViewerRelated().setFaved(false);
    }

    @Override
    protected boolean hasNextPage() {
        // Same People list as getProfilesManager, keeping paging and the shown items in step.
        return People.getMyFaves().hasNextPage();
    }

    @Override
    public People getProfilesManager() {
        return People.getMyFaves();
    }
}
