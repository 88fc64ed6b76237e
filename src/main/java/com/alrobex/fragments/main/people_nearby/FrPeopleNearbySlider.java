/*
 * Shows nearby people's profiles as swipeable pages in a ViewPager, backed by the shared list from
 * People.getPeopleAroundProfiles(). onCreate reads the starting page from the arguments and
 * connects the helper, whose download callback refreshes the adapter. Each page selection stores
 * the index, reports the profile view, may request more people, and refreshes the toolbar menu,
 * profile bar and empty view. Results from launched screens are routed by request code, either to
 * the current partner page or to every drawn partner page. The page index mPosition is shared by
 * the page listener, the adapter refresh and the result handling.
 */
package com.alrobex.fragments.main.people_nearby;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alrobex.adapters.main.people_nearby.pages.AdPeopleNearbySlider;
import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.constants.RequestCodes;
import com.alrobex.dating.R;
import com.alrobex.fragments.main.FrFilter;
import com.alrobex.fragments.main.FrUserBase;
import com.alrobex.fragments.main.people_nearby.pages.FrPartnerProfileBase;
import com.alrobex.fragments.new_design.main.FilterFragment;
import com.alrobex.helpers.for_fragments.main.people_nearby.HelperFrPeopleNearbySlider;
import com.alrobex.managers.pageable_lists.People;
import com.alrobex.managers.pageable_lists.PeopleAroundProfiles;
import com.alrobex.models.PeopleAroundProfile;
import com.alrobex.utils.UiUtils;

public class FrPeopleNearbySlider extends FrUserBase {

    private ProgressBar mProgressBar;
    private ViewGroup mNoResultLayout;

    private AdPeopleNearbySlider mAdapter;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;

    private ViewPager mViewPager;

    private HelperFrPeopleNearbySlider mHelper;

    /**
     * Selected page index. It starts from the "view_pager_position" argument, is set by
     * onPageSelected, and is moved back by updateAdapter when people are downloaded at the end.
     */
    private int mPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mResLayoutId = R.layout.fr_people_nearby_slider;
        mHelper = new HelperFrPeopleNearbySlider(this);
        // Setup callbacks.
        mHelper.setOnPeopleAroundProfilesDownloadListener((shouldUpdateAdapter, downloadedAtEnd) -> {
            if (shouldUpdateAdapter) {
                updateAdapter(downloadedAtEnd, false);
            }
        });
        // The base class gets the same helper instance through mHelperBase.
        mHelperBase = mHelper;
        // getArguments() is dereferenced directly, so the arguments bundle must be set; a bundle
        // without this key yields 0.
        mPosition = getArguments().getInt("view_pager_position");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mProgressBar = view.findViewById(R.id.progress_bar);
        initNoResultLayout(view);
        initViewPager(view);
        initEmptyClickableLayer(view);
        // The listener hands back the insets with their system window part consumed instead of
        // letting the pager apply them.
        ViewCompat.setOnApplyWindowInsetsListener(mViewPager, (v, insets) -> insets.consumeSystemWindowInsets());
        return view;
    }

    @Override
    public PeopleAroundProfile getPeopleAroundProfile() {
        // No bounds check is done here, so callers first check the adapter count and
        // isCurrentPagePeople, as viewProfile does.
        return People.getPeopleAroundProfiles().get(mPosition);
    }

    @Override
    protected void updateProfileBlockButton() {
        Fragment currentFragment = mAdapter.getCurrentFragment(mViewPager);

        if (currentFragment instanceof FrPartnerProfileBase) {
            ((FrPartnerProfileBase) currentFragment).updateBlockButton();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for every request code before the switch, including codes passed to the superclass.
        checkActivateAccountLayer();
        switch (requestCode) {
            case RequestCodes.INTERESTS:
                // The interests update goes to every page the adapter has drawn, not only the
                // visible one.
                for (Fragment f : mAdapter.getAllDrawnFragments(mViewPager)) {
                    if (f instanceof FrPartnerProfileBase) {
                        updateRequestInterests((FrPartnerProfileBase) f);
                    }
                }
                break;
            case RequestCodes.PARTNER_PHOTOS_SLIDER: {
                Fragment currentFragment = mAdapter.getCurrentFragment(mViewPager);
                // Remove gift view and reset the photo slider.
                if (resultCode == Activity.RESULT_OK) {
                    if (currentFragment instanceof FrPartnerProfileBase) {
                        FrPartnerProfileBase f = (FrPartnerProfileBase) currentFragment;
                        f.removeGiftItem();
                        updateRequestPartnerPhotoSlider(0, f);
                    }
                }
                else if (currentFragment instanceof FrPartnerProfileBase
                        && mPosition < mAdapter.getCount()) {
                    int photoPosition = data != null
                            ? data.getIntExtra("photo_position", 0)
                            : 0;
                    updateRequestPartnerPhotoSlider(photoPosition, (FrPartnerProfileBase) currentFragment);
                }
                updateToolbarContextMenuWithCheck();
                break;
            }
            case RequestCodes.FILTER:
                // OK from the filter screen starts a fresh search. Any other result redraws the
                // pages and re-runs page selection for the current index, so the toolbar, profile
                // bar and visibility are restored.
                if (resultCode == Activity.RESULT_OK) {
                    refreshPeople();
                } else {
                    mAdapter.notifyDataSetChanged();
                    mOnPageChangeListener.onPageSelected(mPosition);
                }
                break;
            case RequestCodes.GIFTS_LIMIT_SUBSCRIPTION: {
                Fragment f = mAdapter.getCurrentFragment(mViewPager);
                // The pending gift is sent only if the subscription screen returned OK and the
                // profile is now VIP.
                if (f instanceof FrPartnerProfileBase
                        && resultCode == Activity.RESULT_OK
                        && Data.PROFILE.getIsVip()) {
                    FrPartnerProfileBase partnerFragment = (FrPartnerProfileBase) f;
                    partnerFragment.sendPendingGift();
                    partnerFragment.removeGiftItem();
                    // Force to select the first photo.
                    partnerFragment.updatePhotoContainer(0);
                }
                break;
            }
            case RequestCodes.BUY_VIP:
                // Update request buy VIP.
                if (resultCode == Activity.RESULT_OK) {
                    for (Fragment f2 : mAdapter.getAllDrawnFragments(mViewPager)) {
                        if (f2 instanceof FrPartnerProfileBase) {
                            updateRequestBuyVip((FrPartnerProfileBase) f2);
                        }
                    }
                }
                break;
            case RequestCodes.CHAT: {
                Fragment f = mAdapter.getCurrentFragment(mViewPager);
                if (f instanceof FrPartnerProfileBase) {
                    updateRequestChat((FrPartnerProfileBase) f);
                }
                break;
            }
            case RequestCodes.LIKES_LIMIT_SUBSCRIPTION: {
                Fragment f = mAdapter.getCurrentFragment(mViewPager);
                if (f instanceof FrPartnerProfileBase
                        && resultCode == Activity.RESULT_OK) {
                    ((FrPartnerProfileBase) f).performLike(true, true);
                }
                break;
            }
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        // The callback is cleared before unsubscribing, so updateAdapter is no longer reached
        // through this listener.
        mHelper.setOnPeopleAroundProfilesDownloadListener(null);
        mHelper.unsubscribeAll();
        super.onDestroy();
    }

    /**
     * Hides the empty view, shows the spinner and starts a fresh search. The pager is hidden while
     * empty, but the empty view is left hidden until updateAdapter runs.
     */
    private void refreshPeople() {
        mNoResultLayout.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        mHelper.findPeopleAround(true);
        updateToolbar();
        updateProfileBar();
        setViewPagerVisibility(false);
    }

    private void initNoResultLayout(View v) {
        mNoResultLayout = v.findViewById(R.id.no_result_layout);
        UiUtils.initEmptyView(mNoResultLayout, R.drawable.ic_no_result_people_nearby_112dp, R.string.empty_view_description_people_nearby);

        Button footerButton = v.findViewById(R.id.footer_button);
        footerButton.setText(R.string.footer_button_change_search_settings);
        // Both filter screens use the FILTER request code, so their result is handled in
        // onActivityResult.
        footerButton.setOnClickListener(v1 -> openFragmentForResult(mHelper.isNewDesign() ? new FilterFragment() : new FrFilter(), RequestCodes.FILTER));
    }

    private void initViewPager(View v) {
        mAdapter = new AdPeopleNearbySlider(getChildFragmentManager(), mHelper);
        mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                hideKeyboard();
                mPosition = i;
                viewProfile();
                checkNextPeople();
                updateToolbar();
                updateProfileBar();
                setViewPagerVisibility(true);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
        mViewPager = v.findViewById(R.id.view_pager);
        mViewPager.setPageMargin(UiUtils.convertDpToPx(2.0F));
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);

        // ViewPager only fires onPageSelected when the item actually changes. The pager starts at
        // 0, so for position 0 the listener is called by hand to run the selection steps once.
        if (mPosition != 0) {
            mViewPager.setCurrentItem(mPosition, false);
        } else {
            mOnPageChangeListener.onPageSelected(mPosition);
        }
        setViewPagerVisibility(true);
    }

    /**
     * An empty adapter makes the pager INVISIBLE, so it keeps its layout space. The empty view is
     * changed only when the flag is true, which lets refreshPeople hide the pager without showing
     * "no result" during loading.
     */
    private void setViewPagerVisibility(boolean needToSetEmptyViewVisibility) {
        int adapterCount = mAdapter.getCount();
        mViewPager.setVisibility(adapterCount > 0 ? View.VISIBLE : View.INVISIBLE);
        if (needToSetEmptyViewVisibility) {
            mNoResultLayout.setVisibility(adapterCount > 0 ? View.GONE : View.VISIBLE);
        }
    }

    private void viewProfile() {
        if (mAdapter.getCount() > 0 && isCurrentPagePeople()) {
            mHelper.viewProfile(getPeopleAroundProfile(), Constants.SourcePropertyValue.PEOPLE_NEARBY);
        }
    }

    /**
     * A prefetch starts only near the end, on one of the last two pages: with 30 loaded, at
     * position 28 or 29, and only while more pages exist. A non-VIP user with a show limit other
     * than NO loads freely below 40. With BANNER, from 40 up to 47 loaded, only 48 - count are
     * requested: 44 loaded asks for 4. Nothing more is loaded at 48 or above. A VIP user, or a
     * limit of NO, always loads the next page.
     */
    private void checkNextPeople() {
        int adapterCount = mAdapter.getCount();
        if (adapterCount > 0 && People.getPeopleAroundProfiles().hasNextPage() && mPosition >= adapterCount - 2) {
            if (!Data.PROFILE.getIsVip() && mHelper.getShowLimitPeople() != Constants.ShowLimitPeople.NO) {
                if (adapterCount < 40) {
                    mHelper.findPeopleAround(false);
                } else if (mHelper.getShowLimitPeople() == Constants.ShowLimitPeople.BANNER && adapterCount < 48) {
                    mHelper.findPeopleAround(48 - adapterCount, false);
                }
            } else {
                mHelper.findPeopleAround(false);
            }
        }
    }

    private void updateToolbar() {
        updateToolbarContextMenuWithCheck();
    }

    /**
     * Also called from onActivityResult after the photo slider returns, so the menu follows the
     * current page.
     */
    public void updateToolbarContextMenuWithCheck() {
        if (mAdapter.getCount() > 0 && isCurrentPagePeople()) {
            updateToolbarContextMenu();
        } else {
            // The context menu is hidden when there are no pages or the index is past the loaded
            // people.
            mToolbar.setContextMenuVisibility(View.GONE);
        }
    }

    private void updateProfileBar() {
        if (mAdapter.getCount() > 0 && isCurrentPagePeople()) {
            mProfileBar.setVisibility(View.VISIBLE);
            setProfileBarWinkButtonState();
            setProfileBarFaveButtonState();
        } else {
            mProfileBar.setVisibility(View.GONE);
        }
    }

    /**
     * The empty view is shown first and then corrected, because every path below reaches
     * onPageSelected, and its setViewPagerVisibility(true) hides the empty view when pages exist.
     */
    public void updateAdapter(boolean downloadedAtEnd, boolean needToShowLoadButton) {
        mAdapter.notifyDataSetChanged();
        mNoResultLayout.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);

        if (needToShowLoadButton) {
            // needToShowLoadButton sends the pager back to the first page.
            mPosition = 0;
        } else if (downloadedAtEnd) {
            // After a download at the end, the index moves back 20 pages and is clamped at 0: 25
            // becomes 5, and 12 becomes 0.
            mPosition -= 20;
            if (mPosition < 0) {
                mPosition = 0;
            }
        }
        // setCurrentItem fires onPageSelected only on a change, so the same page gets an explicit
        // call; either way the selection steps run once.
        if (mViewPager.getCurrentItem() != mPosition) {
            mViewPager.setCurrentItem(mPosition, false);
        } else {
            mOnPageChangeListener.onPageSelected(mPosition);
        }
    }

    private void initEmptyClickableLayer(View v) {
        ViewGroup layer = v.findViewById(R.id.empty_clickable_layer);
        // Hiding is posted, so the layer stays visible until the queued runnable runs on the main
        // thread after this setup.
        layer.post(() -> layer.setVisibility(View.GONE));
    }

    /**
     * This is true when the index is inside the loaded list, or when more pages exist. With 20
     * loaded and index 20, it is true only if hasNextPage().
     */
    private boolean isCurrentPagePeople() {
        PeopleAroundProfiles profiles = People.getPeopleAroundProfiles();
        return profiles.hasNextPage()
                || mPosition < profiles.size();
    }
}
