/*
 * Supplies the three fixed pages of the events screen to a fragment state pager: nearby, new and
 * interesting. The title list built in the constructor sets the page count, and each position maps
 * to one fragment class.
 */
package com.alrobex.adapters.main.pages;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alrobex.adapters.AdFragmentStatePagerBase;
import com.alrobex.dating.R;
import com.alrobex.fragments.main.pages.events.FrTabEventsInteresting;
import com.alrobex.fragments.main.pages.events.FrTabEventsNearby;
import com.alrobex.fragments.main.pages.events.FrTabEventsNew;

import java.util.ArrayList;
import java.util.List;

public class AdEventsSlider extends AdFragmentStatePagerBase {

    private final List<String> mTitles;

    public AdEventsSlider(Context context, FragmentManager fm) {
        super(fm);
        // List order must match the cases in getItem, because titles and fragments are matched by
        // index.
        mTitles = new ArrayList<String>() {{
            add(context.getString(R.string.tab_layout_title_event_nearby));
            add(context.getString(R.string.tab_layout_title_event_new));
            add(context.getString(R.string.tab_layout_title_event_interesting));
        }};
    }

    @Override
    public int getCount() {
        return mTitles.size();
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0: {
                return new FrTabEventsNearby();
            }
            case 1: {
                return new FrTabEventsNew();
            }
            case 2: {
                return new FrTabEventsInteresting();
            }
            // Positions outside 0–2 give no fragment; getCount keeps the pager within that range.
            default:
                return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE tells the pager that every page is stale, so a data set change rebuilds
        // all pages rather than reusing them.
        return POSITION_NONE;
    }
}
