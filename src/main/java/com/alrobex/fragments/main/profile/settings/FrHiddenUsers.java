/*
 * List of hidden users built on the shared users list base and backed by the People.getHidden
 * pageable list. The adapter gets two callbacks. A tap in the normal swipe state cancels any
 * running refresh and opens the user's profile for a result. The remove callback drops the user
 * and closes the screen once the list is empty. When a profile opened from here returns, the
 * screen closes if the hidden list is now empty, and otherwise refreshes the adapter items.
 */
package com.alrobex.fragments.main.profile.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.alrobex.adapters.decorators.swipe.Swipable;
import com.alrobex.adapters.main.profile.settings.AdHiddenUsers;
import com.alrobex.constants.Constants;
import com.alrobex.constants.RequestCodes;
import com.alrobex.dating.R;
import com.alrobex.fragments.main.FrUser;
import com.alrobex.fragments.main.FrUsersListBase;
import com.alrobex.fragments.new_design.main.UserFragment;
import com.alrobex.helpers.for_fragments.main.profile.settings.HelperFrHiddenUsers;
import com.alrobex.managers.pageable_lists.People;

import kotlin.Unit;

public class FrHiddenUsers extends FrUsersListBase {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleId = R.string.toolbar_title_hidden_users;
        mHelper = new HelperFrHiddenUsers(this);
        mAdapter = new AdHiddenUsers((profile, state) -> {

            if (state == Swipable.State.NORMAL) {
                // A pending pull-to-refresh is stopped and its request unsubscribed before the
                // profile opens.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mHelper.unsubscribe();
                }
                // request code 15: a hidden user's profile was opened from this list
                if (getHelper().isNewDesign()) {
                    openFragmentForResult(
                            UserFragment.Companion.newInstance(
                                    profile,
                                    false,
                                    0
                            ),
                            RequestCodes.USER

                    );
                } else {
                    openFragmentForResult(FrUser.getInstance(profile), RequestCodes.USER);
                }
                hideKeyboard();
            }
            // This runs in every swipe state, so tapping an item that is swiped open only closes
            // it and does not open the profile.
            swipeItemDecorator.closeLastSwipedItem();
            return Unit.INSTANCE;
        }, profile -> {
            removeUser(profile);

            if (mAdapter.getItemCount() == 0) {
                // After the last user is removed, RESULT_OK is set and closing is delayed by
                // Constants.ANIMATION_DURATION.
                setResult(Activity.RESULT_OK, null);
                new Handler(Looper.getMainLooper()).postDelayed(this::close, Constants.ANIMATION_DURATION);
            }
            swipeItemDecorator.closeLastSwipedItem();
            return Unit.INSTANCE;
        });
    }

    @Override
    protected boolean hasNextPage() {
        return People.getHidden().hasNextPage();
    }

    @Override
    public People getProfilesManager() {
        return People.getHidden();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case RequestCodes.USER:
                // Emptiness is checked on the profiles manager, not the adapter. The close is
                // posted to the list view, so it runs after this callback returns.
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
