/*
 * Pages through nearby profiles from the shared People list, one profile fragment each, plus a
 * closing "no people" page once the list has nothing more to load. Non-VIP users under the
 * blur-with-button limit mode see at most 40 pages. When there is more than one page, each is
 * slightly narrower than the pager so the next card shows at the edge. POSITION_NONE forces pages
 * to be rebuilt on every data change.
 */
package com.alrobex.adapters.main.people_nearby.pages;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alrobex.adapters.AdFragmentStatePagerBase;
import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.fragments.main.people_nearby.pages.FrNoPeople;
import com.alrobex.fragments.main.people_nearby.pages.FrPartnerProfile;
import com.alrobex.helpers.HelperBase;
import com.alrobex.managers.pageable_lists.People;
import com.alrobex.managers.pageable_lists.PeopleAroundProfiles;
import com.alrobex.models.PeopleAroundProfile;

public class AdPeopleNearbySlider extends AdFragmentStatePagerBase {

    private HelperBase mHelper;

    public AdPeopleNearbySlider(FragmentManager fm, HelperBase helper) {
        super(fm);
        this.mHelper = helper;
    }

    @Override
    public int getCount() {
        PeopleAroundProfiles partnersProfiles = People.getPeopleAroundProfiles();
        if (!Data.PROFILE.getIsVip() &&
            mHelper.getShowLimitPeople() == Constants.ShowLimitPeople.BLUR_WITH_BUTTON &&
            partnersProfiles.size() > 40) {
            // Example: a non-VIP in this mode with 41 profiles gets exactly 40 pages and no end
            // page, even when the list is complete.
            return 40;
        }
        // Example: 10 profiles with no next page give 11 pages, the 11th being FrNoPeople; an
        // empty list gives 0 pages, so no end page is shown.
        return !partnersProfiles.hasNextPage() && partnersProfiles.size() > 0 ? partnersProfiles.size() + 1 : partnersProfiles.size();
    }

    @Override
    public float getPageWidth(int position) {
        // A lone page fills the full width; otherwise each page takes 98% of it.
        if (getCount() == 1) {
            return 1;
        } else {
            return 0.98f;
        }
    }

    @Override
    public Fragment getItem(int position) {
        PeopleAroundProfiles partnersProfiles = People.getPeopleAroundProfiles();
        // Positions past the last profile occur only when the end page was counted, and that
        // requires that no next page remains.
        if (!partnersProfiles.hasNextPage() && position >= partnersProfiles.size()) {
            return new FrNoPeople();
        } else {
            PeopleAroundProfile partnersProfile = partnersProfiles.get(position);
            return FrPartnerProfile.Companion.newInstance(partnersProfile, false, false);
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
