/*
 * Hosts the events tabs: a ViewPager backed by AdEventsSlider and tied to a TabLayout, a toolbar
 * filter button and a new-events badge. The starting tab comes from the arguments. The filter
 * button opens FrEventsFilter for result with request code 40; on RESULT_OK the icon is refreshed,
 * the EventsManager events are reset and the adapter is notified. Request code 41 and each page
 * selection make the current tab fragment update its adapter.
 */
package com.alrobex.fragments.main.events;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.alrobex.activities.AcMain;
import com.alrobex.adapters.main.pages.AdEventsSlider;
import com.alrobex.constants.Data;
import com.alrobex.constants.EventsManager;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.fragments.main.pages.events.FrTabEventsBase;
import com.alrobex.ui.views.Badge;
import com.alrobex.ui.views.Toolbar;

public class FrEvents extends FrBase {

    private ViewPager mViewPager;
    private int mInitialPosition;
    private AdEventsSlider mAdapter;
    private ImageView mFilter;
    private Badge mNewBadge;

    public static Fragment getInstance(int position) {
        Bundle args = new Bundle();
        // The int is boxed and stored as a Serializable; getInt in onCreate still reads it back
        // because the stored value is an Integer.
        args.putSerializable("view_pager_position", position);
        Fragment fragment = new FrEvents();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mInitialPosition = getArguments().getInt("view_pager_position");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initView(inflater, container,
                        R.layout.fr_events);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initToolbar(view);
        // The pager is created before the tab layout because setupWithViewPager needs mViewPager.
        initViewPager(view);
        initTabLayout(view);
        initNewBadge(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // For request code 41 the current page's fragment is refreshed whatever the result
            // code; the adapter must return a FrTabEventsBase here, or the cast fails.
            case 41:
                ((FrTabEventsBase) mAdapter.getCurrentFragment(mViewPager)).updateAdapter();
                break;
            case 40:
                // A cancelled filter screen changes nothing. Otherwise the cached events are
                // cleared, so the tabs reload under the new filter.
                if (resultCode == Activity.RESULT_OK) {
                    mFilter.setImageResource(getToolbarFilterImage());
                    EventsManager.resetEvents();
                    mAdapter.notifyDataSetChanged();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void initToolbar(View view) {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        mFilter = toolbar.addButton(getToolbarFilterImage(),
                                    (Toolbar.OnImageClickListener) () -> openFragmentForResult(new FrEventsFilter(),
                                                                40));
    }

    /**
     * Shows the plain settings icon while the filter still has its initial values, and the bubble
     * variant once any value has changed.
     */
    private int getToolbarFilterImage() {
        return EventsManager.isFilterHasInitialValues() ? R.drawable.ic_search_settings_blue_24dp
                                                        : R.drawable.ic_search_settings_bubble_blue_24dp;
    }

    private void initViewPager(View view) {
        mAdapter = new AdEventsSlider(getActivity(), getChildFragmentManager());

        mViewPager = view.findViewById(R.id.view_pager_events_slider);
        // Keeps two pages on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(mAdapter);
        // The initial page is set before the listener is added, so this first selection does not
        // trigger the onPageSelected refresh.
        mViewPager.setCurrentItem(mInitialPosition);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // On each page change the newly current tab fragment is told the selected position.
            @Override
            public void onPageSelected(int position) {
                ((FrTabEventsBase) mAdapter.getCurrentFragment(mViewPager)).updateAdapter(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initTabLayout(View view) {
        TabLayout tabLayout = view.findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(mViewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }

    private void initNewBadge(View view) {
        mNewBadge = view.findViewById(R.id.new_badge);
        updateBadge();
    }

    public void updateBadge() {
        // The badge is updated only while the fragment is attached and the host, which must be an
        // AcMain, reports that this is not the first session. mNewBadge must already be set by
        // initNewBadge.
        if (getActivity() != null && ((AcMain) getActivity()).isNotFirstSession()) {
            mNewBadge.updateBadge(Data.PROFILE.getCounters().newEventsCount);
        }
    }

    public void openNearbyEvents() {
        // Selects the first page. If that changes the page, the listener refreshes its fragment.
        mViewPager.setCurrentItem(0);
    }
}
