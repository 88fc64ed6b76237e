/*
 * Adapts the inherited liked-me list as a page inside FrQuickMatch. It sets the list's resources,
 * hides the whole page from non-VIP users, and keeps the parent's badge in step when notifications
 * are viewed or users removed. Its footer button leads either to the matches tab or back to people
 * nearby.
 */
package com.alrobex.fragments.main.quick_match;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alrobex.activities.AcMain;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.main.connections.FrLikedMe;
import com.alrobex.managers.pageable_lists.People;
import com.alrobex.models.PeopleAroundProfile;

public class FrTabLikedMe extends FrLikedMe {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overrides the inherited list settings after super.onCreate has run, giving this page its
        // own empty-state text, image and list layout.
        mTitleId = 0;
        mEmptyMessageId = R.string.empty_view_description_liked_users;
        mEmptyImageId = R.drawable.ic_no_result_liked_users_136dp;
        mLayoutId = R.layout.layout_users_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateFooterButtonText();
        updateLayoutVisibility();
    }

    @Override
    public void markNotificationAsViewed(PeopleAroundProfile profile) {
        super.markNotificationAsViewed(profile);
        updateBadge();
    }

    @Override
    protected void removeUserInternal(PeopleAroundProfile peopleAroundProfile) {
        super.removeUserInternal(peopleAroundProfile);
        updateBadge();
    }

    public void updateLayoutVisibility() {
        View view = getView();
        if (view != null) {
            // Visibility follows only the VIP flag. getView() is null before the view exists or
            // after it is destroyed, and then nothing changes.
            view.setVisibility(Data.PROFILE.getIsVip() ? View.VISIBLE : View.GONE);
        }
    }

    private void updateBadge() {
        AcMain activity = (AcMain) getActivity();
        if (activity != null) {
            // The badge lives on FrQuickMatch, reached through the activity's current fragment; if
            // another fragment is current, the call does nothing.
            Fragment currentFragment = activity.getCurrentFragment();
            if (currentFragment instanceof FrQuickMatch) {
                ((FrQuickMatch) currentFragment).updateBadge();
            }
        }
    }

    public void updateFooterButtonText() {
        if (mFooterButton == null) {
            return;
        }
        // If any quick match is loaded or more can be paged in, the button selects the parent's
        // matches tab; with none, it leads back to people nearby.
        if (People.getQuickMatches().hasNextPage() || People.getQuickMatches().size() > 0) {
            mFooterButton.setText(R.string.footer_button_browse_matches);
            mFooterButton.setOnClickListener(view -> {
                AcMain activity = (AcMain) getActivity();
                if (activity != null) {
                    Fragment currentFragment = activity.getCurrentFragment();
                    if (currentFragment instanceof FrQuickMatch) {
                        ((FrQuickMatch) currentFragment).checkMatchesTab();
                    }
                }
            });
        } else {
            mFooterButton.setText(R.string.footer_button_browse_singles);
            mFooterButton.setOnClickListener(view -> backToPeopleNearby());
        }
    }

    public boolean updateAdapter() {
        // Returns false while the adapter is not yet created, so FrQuickMatch.refreshLikedMe
        // reports that nothing was refreshed.
        if (mAdapter != null) {
            mAdapter.swap(getProfilesManager());
            return true;
        }
        return false;
    }
}
