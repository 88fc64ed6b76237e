/*
 * Supplies a fragment pager with three tabs for one profile's answers. getCount and getPageTitle
 * read the title array built once from string resources, and getItem makes the matching tab
 * fragment for each position.
 */
package com.alrobex.adapters.main.people_nearby.pages;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alrobex.adapters.AdFragmentStatePagerBase;
import com.alrobex.dating.R;
import com.alrobex.fragments.main.people_nearby.pages.answers.FrTabAnswersAll;
import com.alrobex.fragments.main.people_nearby.pages.answers.FrTabAnswersBase;
import com.alrobex.fragments.main.people_nearby.pages.answers.FrTabAnswersDifferent;
import com.alrobex.fragments.main.people_nearby.pages.answers.FrTabAnswersSame;
import com.alrobex.models.PeopleAroundProfile;

/**
 * Pager for the three answer tabs of a profile, in this order: all, same, different.
 */
public class AdAnswersSlider extends AdFragmentStatePagerBase {

    private final String[] mTitles;
    private final PeopleAroundProfile mPeopleAroundProfile;

    public AdAnswersSlider(Context context, FragmentManager fm, PeopleAroundProfile peopleAroundProfile) {
        super(fm);
        mPeopleAroundProfile = peopleAroundProfile;
        mTitles = new String[]{context.getString(R.string.tab_layout_title_answers_all),
                context.getString(R.string.tab_layout_title_answers_same),
                context.getString(R.string.tab_layout_title_answers_different)};
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0 and 1 pick the all and same tabs; any other position, here 2, gets the
        // different tab.
        Fragment fragment = position == 0 ? new FrTabAnswersAll() : position == 1 ? new FrTabAnswersSame() : new FrTabAnswersDifferent();
        // The new fragment and the profile go through FrTabAnswersBase.getInstance, whose return
        // value is the page.
        return FrTabAnswersBase.getInstance(mPeopleAroundProfile, fragment);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
