/*
 * Shows the blocked-people list on top of the shared users-list fragment, taking its pages and
 * paging state from People.getBlocked(). Tapping a row opens that user's profile for a result. The
 * remove action drops the row, and when the list becomes empty the fragment reports RESULT_OK and
 * closes after the animation delay. When a profile screen returns, the fragment closes if the
 * blocked list is now empty and otherwise refreshes the adapter items.
 */
package com.alrobex.fragments.main.profile.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.alrobex.adapters.decorators.swipe.Swipable;
import com.alrobex.adapters.main.profile.settings.AdBlockedUsers;
import com.alrobex.constants.Constants;
import com.alrobex.constants.RequestCodes;
import com.alrobex.dating.R;
import com.alrobex.fragments.main.FrUser;
import com.alrobex.fragments.main.FrUsersListBase;
import com.alrobex.fragments.new_design.main.UserFragment;
import com.alrobex.helpers.for_fragments.main.profile.settings.HelperFrBlockedUsers;
import com.alrobex.managers.pageable_lists.People;

import kotlin.Unit;

public class FrBlockedUsers extends FrUsersListBase{
    @Override
    protected boolean hasNextPage() {
        return People.getBlocked().hasNextPage();
    }

    @Override
    public People getProfilesManager() {
        return People.getBlocked();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTitleId = R.string.toolbar_title_blocked_users;
        mHelper = new HelperFrBlockedUsers(this);
        // The first callback handles taps. Only a NORMAL (not swiped) row opens a profile. Any
        // running refresh is stopped and its subscription dropped first, so it cannot update the
        // list while the profile is open.
        mAdapter = new AdBlockedUsers((object, state) -> {
            if (state == Swipable.State.NORMAL) {
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mHelper.unsubscribe();
                }

                // The helper's design flag picks which of the two profile screens to open. Both
                // report back under RequestCodes.USER, which onActivityResult handles.
                if (getHelper().isNewDesign()) {
                    openFragmentForResult(UserFragment.Companion.newInstance(object, false, 0), RequestCodes.USER);
                } else {
                    openFragmentForResult(FrUser.getInstance(object), RequestCodes.USER);
                }
                hideKeyboard();
            }
            swipeItemDecorator.closeLastSwipedItem();
            return Unit.INSTANCE;
        }, object -> {
            removeUser(object);
            if (mAdapter.getItemCount() == 0) {
                setResult(Activity.RESULT_OK, null);
                new Handler(Looper.getMainLooper()).postDelayed(this::close, Constants.ANIMATION_DURATION);
            }
            swipeItemDecorator.closeLastSwipedItem();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case RequestCodes.USER:
                // The profile screen may have changed the blocked list, so an empty manager means
                // nothing is left to show. In that case close is posted to the list view instead
                // of refreshing the items.
                if (getProfilesManager().size() == 0) {
                    mRecyclerView.post(this::close);
                } else {
                    swapAdapterItems();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }
}
