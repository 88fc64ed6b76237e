/*
 * Backs a ViewPager with a list of items and leaves building each item's fragment to subclasses.
 * Outside the credits v2 model it reports Integer.MAX_VALUE pages and folds every position back
 * onto the list, so paging seems endless. Under credits v2 the page count is the real list size.
 */
package com.alrobex.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alrobex.constants.Data;

import java.util.List;

public abstract class AdCircularViewPagerBase<Item> extends AdFragmentStatePagerBase {

    private final boolean mIsUserInCreditsV2Model = Data.PROFILE.isUserInCreditsV2Model();
    private List<Item> mItems;

    public AdCircularViewPagerBase(FragmentManager fm, List<Item> items) {
        super(fm);
        mItems = items;
    }

    @Override
    public Fragment getItem(int position) {
        // circular paging is only used outside the credits v2 model
        final int positionToCheck = !mIsUserInCreditsV2Model ? position % mItems.size() : position;
        // For example, with 3 items outside credits v2, position 7 reads item 7 % 3 = 1.
        return getFragmentForItem(mItems.get(positionToCheck));
    }

    protected abstract Fragment getFragmentForItem(Item item);

    @Override
    public int getCount() {
        return mIsUserInCreditsV2Model ? mItems.size() : Integer.MAX_VALUE;
    }

    public int getCountWithoutFakePages() {
        return mItems.size();
    }

    public void setItems(List<Item> items) {
        mItems = items;
        notifyDataSetChanged();
    }

}
