/*
 * Hosts the quick-match tabs: a ViewPager with an AdQuickMatchSlider adapter, a TabLayout bound to
 * it, and a liked-me badge fed from the profile counters. Touches on the second tab are gated by
 * VIP status. Non-VIP users are sent to a purchase screen whose result, request 28, comes back
 * through onActivityResult and selects that tab. Other results go to the deck of the matches page
 * only when it is the current page. Child pages are found through getPage, which matches on exact
 * class.
 */
package com.alrobex.fragments.main.quick_match;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.alrobex.adapters.main.quick_match.pages.AdQuickMatchSlider;
import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.presenters.PresenterBase;
import com.alrobex.ui.views.Badge;
import com.alrobex.ui.views.Toolbar;
import com.alrobex.utils.SystemUtils;

public class FrQuickMatch extends FrBase {

    private AdQuickMatchSlider mAdapter;
    private ViewPager          mViewPager;
    private Badge              mLikedMeBadge;
    private TabLayout          mTabLayout;
    private PresenterBase      mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Used only to build the purchase fragment opened from the liked-me tab.
        mPresenter = new PresenterBase(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.fr_quick_match);
        ((Toolbar) view.findViewById(R.id.toolbar)).updateBadge();
        initViewPager(view);
        initTabLayout(view);
        initLikedMeBadge(view);

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        checkActivateAccountLayer();
        FrTabMatches quickMatches;
        Fragment fragment = mAdapter.getCurrentFragment(mViewPager);

        if (fragment instanceof FrTabMatches) {
            quickMatches = (FrTabMatches) fragment;

            // These codes reach the deck only while the matches page is current; resultCode -1 is
            // the value of Activity.RESULT_OK. For 18 the top profile details are reset before any
            // stamp animation, and the like flag defaults to false when the extra is missing.
            switch (requestCode) {
                case 18:
                    quickMatches.getQuickMatchDeck().resetTopProfileDetails();
                    if (resultCode == -1) {
                        boolean like = data.getBooleanExtra("qm_like", false);
                        quickMatches.getQuickMatchDeck().animateBigStamp(like);
                    }
                    break;
                case 26:
                    if (resultCode == -1) {
                        quickMatches.getQuickMatchDeck().dismissCard();
                    }
                    break;
                case 27:
                    quickMatches.getQuickMatchDeck().updateUndoLastAction();
                    break;
            }
        } else if (requestCode == 28 && resultCode == -1) {
            FrTabLikedMe frLikedMe = (FrTabLikedMe) getPage(FrTabLikedMe.class);

            if (frLikedMe != null) {
                frLikedMe.updateLayoutVisibility();
            }
            TabLayout.Tab tab = mTabLayout.getTabAt(1);

            if (tab != null) {
                tab.select();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void initViewPager(View view) {
        mAdapter = new AdQuickMatchSlider(getActivity(), getChildFragmentManager());
        mViewPager = view.findViewById(R.id.view_pager_quick_matches_slider);
        mViewPager.setAdapter(mAdapter);
        // Keeps up to two pages on each side of the current one instantiated instead of destroyed
        // when off screen.
        mViewPager.setOffscreenPageLimit(2);
    }

    private void initTabLayout(View view) {
        mTabLayout = view.findViewById(R.id.tab_layout);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        ((ViewGroup) mTabLayout.getChildAt(0)).getChildAt(1).setOnTouchListener((v, event) -> {
            if (Data.PROFILE.getIsVip()) {
                FrTabLikedMe frLikedMe = (FrTabLikedMe) getPage(FrTabLikedMe.class);
                if (frLikedMe != null) {
                    frLikedMe.updateLayoutVisibility();
                }
                return false;
            } else {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    openFragmentSingleForResult(SystemUtils.getPurchaseFragment(mPresenter, 3,
                            Constants.SubPurchasePropertyValue.QM_LIKED_ME), 28);
                }
                return true;
            }
        });

        ((ViewGroup) mTabLayout.getChildAt(0)).getChildAt(2).setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                FrTabLikedUsers frLikedUsers = (FrTabLikedUsers) getPage(FrTabLikedUsers.class);
                if (frLikedUsers != null) {
                    frLikedUsers.updateAdapter();
                }
            }
            return false;
        });
    }

    private void initLikedMeBadge(View view) {
        mLikedMeBadge = view.findViewById(R.id.liked_me_badge);
        updateBadge();
    }

    /**
     * Relies on initLikedMeBadge having run in onCreateView; before that, mLikedMeBadge is null.
     */
    public void updateBadge() {
        mLikedMeBadge.setCount(Data.PROFILE.getCounters().newPhotoLikesCount);
    }

    public boolean refreshLikedMe() {
        updateBadge();
        FrTabLikedMe frQuickMatchesLikedMeTab = (FrTabLikedMe) getPage(FrTabLikedMe.class);
        // True only when the liked-me page is found and its adapter already existed and was
        // swapped.
        return frQuickMatchesLikedMeTab != null && frQuickMatchesLikedMeTab.updateAdapter();
    }

    private FrBase getPage(Class<? extends FrBase> type) {
        for (Fragment fragment : mAdapter.getAllDrawnFragments(mViewPager)) {
            // Exact class equality, so a subclass of the requested type is not returned.
            if (fragment != null && fragment.getClass() == type) {
                return (FrBase) fragment;
            }
        }

        return null;
    }

    public void checkMatchesTab() {
        mViewPager.setCurrentItem(0);
    }

    public void updateFooterButtonText() {
        // Every drawn liked-me or liked-users page gets its footer text updated; pages of other
        // types are skipped.
        for (Fragment fragment : mAdapter.getAllDrawnFragments(mViewPager)) {
            if (fragment != null) {
                if (fragment instanceof FrTabLikedMe) {
                    ((FrTabLikedMe) fragment).updateFooterButtonText();
                } else if (fragment instanceof FrTabLikedUsers) {
                    ((FrTabLikedUsers) fragment).updateFooterButtonText();
                }
            }
        }
    }

}
