package com.alrobex.adapters;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Every state this pager saves goes through saveState below, so fragment states are not restored.
 */
public abstract class AdFragmentStatePagerBase extends FragmentStatePagerAdapter {

    public AdFragmentStatePagerBase(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Parcelable saveState() {
        // The base adapter returns null when there is nothing to save.
        Bundle bundle = (Bundle) super.saveState();
        if (bundle != null) {
            bundle.putParcelableArray("states", null); // Never maintain any states from the base class, just null it out
        }
        return bundle;
    }

    /**
     * This returns the fragment already held for the current position, or creates one.
     */
    public Fragment getCurrentFragment(ViewPager viewPager) {
        return (Fragment) instantiateItem(viewPager, viewPager.getCurrentItem());
    }

    public Fragment getPreviousFragment(ViewPager viewPager) {
        return (Fragment) instantiateItem(viewPager, viewPager.getCurrentItem() - 1);
    }

    public Fragment getNextFragment(ViewPager viewPager) {
        return (Fragment) instantiateItem(viewPager, viewPager.getCurrentItem() + 1);
    }

    public List<Fragment> getAllDrawnFragments(ViewPager viewPager) {
        List<Fragment> drawnFragments = new ArrayList<>();
        int currentItem = viewPager.getCurrentItem();
        int offscreenPageLimit = viewPager.getOffscreenPageLimit();
        // Pages narrower than 1 leave neighbours visible, so at least two pages on each side are
        // gathered.
        if (getPageWidth(viewPager.getCurrentItem()) < 1 && offscreenPageLimit <= 1) {
            // whenever pages are narrower than the screen, some of the next and previous pages are
            // already preloaded, so widen the pages limit here
            offscreenPageLimit = 2;
        }
        // With current page 5 and limit 2, positions 3 to 7 are tried. Positions below zero are
        // not filtered here, and ones that throw are skipped by the catch.
        for (int i = currentItem - offscreenPageLimit; i <= currentItem + offscreenPageLimit; i++) {
            if (i < getCount()) {
                try {
                    Object item = instantiateItem(viewPager, i);
                    drawnFragments.add((Fragment) item);
                } catch (IndexOutOfBoundsException | NullPointerException e) {
                    // positions that can't be instantiated are skipped
                }
            }
        }
        return drawnFragments;
    }

}
