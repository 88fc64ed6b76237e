/*
 * Shows nearby people as a grid of tiles, with paging, pull-to-refresh, a filter screen and
 * paywall limits for some non-VIP users. The helper object loads the profile pages. The public
 * methods updateList and hideFooterProgress redraw the grid from the shared
 * People.getPeopleAroundProfiles() list, and the adapter's item list is that list with extra items
 * mixed in: ads, spy kits, blurred tiles or a banner. Which of these is used depends on VIP
 * status, upsale, sex, the helper's show-limit mode and whether ads are configured. Results from
 * the screens opened for a result (purchase, filter, chat, slider) come back through
 * onActivityResult, which either reloads everything or rebuilds the adapter.
 */
package com.alrobex.fragments.main.people_nearby;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrobex.adapters.AdRecyclerBase;
import com.alrobex.adapters.main.people_nearby.AdPeopleNearbyTiles;
import com.alrobex.constants.AdapterItemListenerTypes;
import com.alrobex.constants.AdapterItemTypes;
import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.constants.RequestCodes;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.fragments.main.FrChat;
import com.alrobex.fragments.main.FrFilter;
import com.alrobex.fragments.main.FrPopUpInterests;
import com.alrobex.fragments.main.FrRatingAppModal;
import com.alrobex.fragments.main.purchases.FrCredits;
import com.alrobex.fragments.main.purchases.subs.FrBoostProfile;
import com.alrobex.helpers.for_fragments.main.people_nearby.HelperFrPeopleNearbyTiles;
import com.alrobex.managers.pageable_lists.People;
import com.alrobex.managers.pageable_lists.PeopleAroundProfiles;
import com.alrobex.models.AdapterItem;
import com.alrobex.models.Ads;
import com.alrobex.models.BannerLimitPeople;
import com.alrobex.models.PeopleAroundProfile;
import com.alrobex.models.ProfileViewerRelated;
import com.alrobex.models.SpyKit;
import com.alrobex.ui.views.Badge;
import com.alrobex.ui.views.Toolbar;
import com.alrobex.ui.views.recycler_view.DraggableRecyclerView;
import com.alrobex.ui.views.recycler_view.decorations.GridItemDecoration;
import com.alrobex.utils.AnalyticsUtils;
import com.alrobex.utils.ImageUtils;
import com.alrobex.utils.NetworkUtils;
import com.alrobex.utils.SystemUtils;
import com.alrobex.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class FrPeopleNearbyTiles extends FrBase {
    private AdPeopleNearbyTiles mAdapter;
    private HelperFrPeopleNearbyTiles mHelper;
    private DraggableRecyclerView mRecyclerView;
    private GridLayoutManager mGridLayoutManager;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ViewGroup mNoResultLayout;
    private ProgressBar mProgressBar;
    private View mViewMoreProfilesContainer;
    private Button mViewMoreProfilesBtn;
    private Badge mViewMoreProfilesBadge;

    /**
     * The refresh flag is read in onCreateView, so the reload runs each time this fragment's view
     * is created, not only the first time.
     */
    public static Fragment newInstance(boolean refreshPeople) {
        Bundle args = new Bundle();
        args.putBoolean("refresh_people", refreshPeople);
        Fragment fragment = new FrPeopleNearbyTiles();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsUtils.sendPeopleNearbyView();
        mHelper = new HelperFrPeopleNearbyTiles(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs before the request code is checked, so it happens for every returned result,
        // including codes passed on to the base class.
        checkActivateAccountLayer();
        switch (requestCode) {
            case RequestCodes.BUY_VIP:
                // A boost bought during this session or an active boost also rebuilds the grid,
                // even if the purchase screen did not return RESULT_OK.
                if (resultCode == Activity.RESULT_OK || FrBoostProfile.isBoostsBoughtInSession() || Data.PROFILE.getBoosts().isActivated()) {
                    updateAdapter(false);
                }
                break;
            case RequestCodes.UPSALE:
            case RequestCodes.CHAT:
            case RequestCodes.PEOPLE_NEARBY_SLIDER:
                updateAdapter(false);
                break;
            case RequestCodes.FILTER:
                // An accepted filter changes the search, so the whole list is reloaded. A
                // cancelled filter only rebuilds the tiles from the data already loaded.
                if (resultCode == Activity.RESULT_OK) {
                    refreshPeople();
                } else {
                    updateAdapter(false);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The init order matters: initRecycler calls setNoResultLayoutVisibility, which needs
        // mNoResultLayout, and its scroll listener uses the view-more container. The progress bar
        // has to be assigned before refreshPeople, which shows it.
        View mainView = initView(inflater, container, R.layout.fr_people_nearby_tiles);
        initToolbar(mainView);
        initSwipeContainer(mainView);
        initAds(mainView);
        initNoResultLayout(mainView);
        initViewMoreProfiles(mainView);
        initRecycler(mainView);
        mProgressBar = mainView.findViewById(R.id.progress_bar);
        if (getArguments() != null && getArguments().getBoolean("refresh_people", false)) {
            refreshPeople();
        }
        return mainView;
    }

    @Override
    public void onDestroy() {
        // Stops the helper's pending requests so that none of them call back into this fragment
        // after it is destroyed.
        mHelper.unsubscribeAll();
        super.onDestroy();
    }

    private void initViewMoreProfiles(View mainView) {
        mViewMoreProfilesContainer = mainView.findViewById(R.id.viewMoreProfilesContainer);
        mViewMoreProfilesBtn = mainView.findViewById(R.id.viewMoreProfilesBtn);
        mViewMoreProfilesBadge = mainView.findViewById(R.id.viewMoreProfilesBadge);
        // The badge is always given the fixed value 100.
        mViewMoreProfilesBadge.updateBadge(100);
        mViewMoreProfilesBtn.setOnClickListener(view -> {
            // Opened with BUY_VIP, so a completed purchase returns to the BUY_VIP case in
            // onActivityResult and the grid is rebuilt.
            openFragmentSingleForResult(SystemUtils.getPurchaseFragment(Constants.VipFeature.UNLIMITED_PROFILES, null, Constants.SubPurchasePropertyValue.LIMIT_PROFILES), RequestCodes.BUY_VIP);
        });
    }


    /**
     * A full reload: the list and the empty state are hidden behind the progress bar until
     * updateList shows the list again.
     */
    private void refreshPeople() {
        resetRefreshing();
        mSwipeRefreshLayout.setVisibility(View.GONE);
        mNoResultLayout.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        mHelper.updatePeopleAround();

    }

    private void initToolbar(View mainView) {
        ((Toolbar) mainView.findViewById(R.id.toolbar))
                .addButton(R.drawable.ic_search_settings_24dp, (Toolbar.OnImageClickListener) this::openFilter);
    }

    private void openFilter() {
        resetRefreshing();
        openFragmentForResult(new FrFilter(), RequestCodes.FILTER);
    }

    /**
     * Only acts while a pull-to-refresh is running. It stops the spinner and drops the helper's
     * update subscription, so a late result cannot redraw the list while another screen is
     * opening.
     */
    private void resetRefreshing() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
            mHelper.unsubscribePeopleAroundUpdate();
        }
    }

    private void initSwipeContainer(View mainView) {
        mSwipeRefreshLayout = mainView.findViewById(R.id.swipe_container);
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.app_base));
        // Unlike refreshPeople, a pull-to-refresh keeps the current list visible while the helper
        // loads.
        mSwipeRefreshLayout.setOnRefreshListener(() -> mHelper.updatePeopleAround());
    }

    /**
     * Always brings the list back and hides both spinners. Passing true also rebuilds every tile
     * and scrolls to the top.
     */
    public void updateList(boolean isNeedToUpdateList) {
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);
        if (isNeedToUpdateList) {
            updateAdapter(true);
        }
    }

    private void initAds(View mainView) {
        // The banner is set up only when the profile has an ad for the people-nearby placement.
        // Otherwise the container is left as the layout defines it.
        Ads ad = Data.PROFILE.getAdsByType(Constants.AdsPlacement.PEOPLE_NEARBY);
        if (ad != null) {
            AnalyticsUtils.sendAdsView("bannerPeopleNearby");
            View adsContainer = mainView.findViewById(R.id.ads_menu_container);
            adsContainer.setOnClickListener(view -> {
                AnalyticsUtils.sendAdsClick("bannerPeopleNearby");
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getLink())));
            });
            ImageView adsMenu = mainView.findViewById(R.id.ads_menu);
            ImageUtils.setImageByUrl(this, ad.getImages().getMobile(), adsMenu, bitmap -> {
                // The ad label appears only once the banner image has loaded.
                mainView.findViewById(R.id.ads_label).setVisibility(View.VISIBLE);
            });
        }
    }

    private void initNoResultLayout(View mainView) {
        mNoResultLayout = mainView.findViewById(R.id.no_result_layout);
        UiUtils.initEmptyView(mNoResultLayout,
                R.drawable.ic_no_result_people_nearby_112dp,
                R.string.empty_view_description_people_nearby);
        Button changeSearchSettingsButton = mainView.findViewById(R.id.footer_button);
        changeSearchSettingsButton.setText(R.string.footer_button_change_search_settings);
        changeSearchSettingsButton.setOnClickListener(view -> openFilter());
    }

    private void initRecycler(View mainView) {
        mRecyclerView = mainView.findViewById(R.id.recycler_view);
        final int spanCount = getInteger(R.integer.span_count_people_nearby);
        final int spaceInPixel = UiUtils.convertDpToPx(8f);
        final GridItemDecoration itemDecoration = new GridItemDecoration(spanCount, spaceInPixel);
        itemDecoration.enableTopMargin();
        mRecyclerView.addItemDecoration(itemDecoration);
        mGridLayoutManager = new GridLayoutManager(getActivity(), spanCount);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Profile, inline ad and blurred profile tiles take one cell; everything else spans the full row
                try {
                    // getItemViewType can be asked about a position that no longer exists after
                    // the item list has been changed directly, so an IndexOutOfBoundsException
                    // makes that cell span the full row.
                    return (mAdapter.getItemViewType(position) == AdapterItemTypes.ITEM
                            || mAdapter.getItemViewType(position) == AdapterItemTypes.ADS
                            || mAdapter.getItemViewType(position) == AdapterItemTypes.BLURRED_PEOPLE) ? 1 : spanCount;
                } catch (IndexOutOfBoundsException ex) {
                    ex.printStackTrace();
                    return spanCount;
                }
            }
        });
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(getAdapter());
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The "view more profiles" bar is shown only while the last fully visible tile is
                // blurred. -1 means no tile is fully visible.
                if (mGridLayoutManager.findLastCompletelyVisibleItemPosition() != -1
                        && mAdapter.getItems().get(mGridLayoutManager.findLastCompletelyVisibleItemPosition()).getType() == AdapterItemTypes.BLURRED_PEOPLE) {
                    mViewMoreProfilesContainer.setVisibility(View.VISIBLE);
                } else {
                    mViewMoreProfilesContainer.setVisibility(View.GONE);
                }
                // Loads the next page when the last fully visible position is within four rows of
                // the end. For example, with 3 columns and 60 items, the condition holds once
                // position 47 is fully visible, because 48 >= 60 - 12.
                if (mAdapter.getItemCount() > 0 && People.getPeopleAroundProfiles().hasNextPage()
                        && !mAdapter.hasRecyclerFooterProgress()
                        && (mGridLayoutManager.findLastCompletelyVisibleItemPosition() + 1) >= mGridLayoutManager.getItemCount() - spanCount * 4) {
                    // Posted to run after the scroll callback, and the footer check is repeated
                    // inside. Several scroll events can queue runnables before the first footer is
                    // added, and only one of them should start a load.
                    mRecyclerView.post(() -> {
                        if (!mAdapter.hasRecyclerFooterProgress() && NetworkUtils.isNetworkAvailable()) {
                            findPeople();
                        }
                    });
                }
            }

        });
        setNoResultLayoutVisibility();
    }

    private void findPeople() {
        // VIP users, the NO limit mode and non-male profiles always ask for a normal page. Limited
        // male users page normally below 40 profiles. At exactly 40 they get one extra page of 8,
        // which makes the 48 profiles the blur and banner modes expect. Above 40 nothing is
        // loaded.
        if (Data.PROFILE.getIsVip() || mHelper.getShowLimitPeople() == Constants.ShowLimitPeople.NO || !Data.PROFILE.getSex().equals("male")) {
            addFooterProgress();
            mHelper.findPeopleAround(Constants.REQUEST_LIMIT);
        } else {
            if (PeopleAroundProfiles.getPeopleAroundProfiles().size() < 40) {
                addFooterProgress();
                mHelper.findPeopleAround(Constants.REQUEST_LIMIT);
            }
            if (PeopleAroundProfiles.getPeopleAroundProfiles().size() == 40) {
                addFooterProgress();
                mHelper.findPeopleAround(8);
            }
        }
    }

    private void addFooterProgress() {
        // Appended straight to the adapter's own list with a matching insert notification, so
        // hasRecyclerFooterProgress sees it and stops the scroll listener from starting another
        // load.
        final AdapterItem footer = new AdapterItem<>(new AdRecyclerBase.Progress(), AdapterItemTypes.FOOTER_PROGRESS);
        final List<AdapterItem> items = mAdapter.getItems();
        items.add(footer);
        mAdapter.notifyItemInserted(items.size() - 1);
        setNoResultLayoutVisibility();
    }

    public void hideFooterProgress(boolean isFullyLoaded, int count, boolean resetDate) {
        final List<AdapterItem> items = mAdapter.getItems();
        // Assumes the last item is the footer added by addFooterProgress. Its old index equals the
        // new size, which is the position reported as removed.
        items.remove(items.size() - 1);
        mAdapter.notifyItemRemoved(items.size());
        if (isFullyLoaded) {
            if (resetDate) {
                // Drops the first 20 adapter items before the new ones are appended.
                mAdapter.removeItems(0, 20);
            }
            // Uses the same mode choice as getAdapterItems and findPeople, but here the limit
            // branch also requires a male profile. The newest count profiles are taken from the
            // end of the shared list, so count must not be larger than that list.
            if (!Data.PROFILE.getIsVip() && mHelper.getShowLimitPeople() != Constants.ShowLimitPeople.NO && Data.PROFILE.getSex().equals("male")) {
                mAdapter.addItems(getLoadedPeopleWithShowLimitPeopleItems(count));
            } else if (Data.PROFILE.getIsVip() && Data.PROFILE.getUpsale() == null) {
                mAdapter.addItems(getLoadedPeopleWithSpyKitItems(count));
            } else if (Data.PROFILE.getAdsByType(Constants.AdsPlacement.INSIDE_PROFILE) != null) {
                mAdapter.addItems(getLoadedPeopleWithAdsItems(count));
            } else {
                List<PeopleAroundProfile> list = People.getPeopleAroundProfiles();
                List<PeopleAroundProfile> newList = list.subList(list.size() - count, list.size());
                mAdapter.addItems(UiUtils.convertToAdapterItems(newList));
            }
        }
    }

    private List<AdapterItem> getLoadedPeopleWithShowLimitPeopleItems(Integer count) {
        List<PeopleAroundProfile> list = People.getPeopleAroundProfiles();
        // A null count means the whole list, as for a full rebuild. Otherwise only the newest
        // count profiles are used.
        List<PeopleAroundProfile> newList = count == null ? list : list.subList(list.size() - count, list.size());
        List<AdapterItem> newAdapterItems = new ArrayList<>();
        // Blurring and the banner apply only once exactly 48 profiles are loaded, which is 40 free
        // ones plus the page of 8 that findPeople requests.
        if (mHelper.getShowLimitPeople() == Constants.ShowLimitPeople.BLUR_WITH_BUTTON && list.size() == 48) {
            if (count == null) {
                // The first 40 profiles are shown normally, the remaining ones blurred
                List<PeopleAroundProfile> listOfNormalProfiles = list.subList(0, 40);
                List<PeopleAroundProfile> listOfFadeProfiles = list.subList(40, 48);
                for (PeopleAroundProfile profile : listOfNormalProfiles) {
                    newAdapterItems.add(new AdapterItem(profile, AdapterItemTypes.ITEM));
                }
                for (PeopleAroundProfile profile : listOfFadeProfiles) {
                    newAdapterItems.add(new AdapterItem(profile, AdapterItemTypes.BLURRED_PEOPLE));
                }
            } else {
                // An incremental load at 48 is the page of 8, so every new profile is shown
                // blurred.
                for (PeopleAroundProfile profile : newList) {
                    newAdapterItems.add(new AdapterItem(profile, AdapterItemTypes.BLURRED_PEOPLE));
                }
            }
        } else if (mHelper.getShowLimitPeople() == Constants.ShowLimitPeople.BANNER && list.size() == 48) {
            newAdapterItems = UiUtils.convertToAdapterItems(newList);
            // The banner always comes after the converted profiles, as the last item returned.
            newAdapterItems.add(new AdapterItem(new BannerLimitPeople(), AdapterItemTypes.GET_FULL_ACCESS_BANNER));
        } else {
            newAdapterItems = UiUtils.convertToAdapterItems(newList);
        }
        return newAdapterItems;
    }

    private void updateAdapter(boolean isNeedToResetPosition) {
        // Replaces every item, including any inserted ads, spy kits or footer, with a freshly
        // built list.
        mAdapter.setItems(getAdapterItems());
        if (isNeedToResetPosition) {
            mGridLayoutManager.scrollToPosition(0);
        }
        setNoResultLayoutVisibility();
    }

    private void setNoResultLayoutVisibility() {
        // INVISIBLE rather than GONE, so the empty view keeps its space in the layout while
        // hidden.
        mNoResultLayout.setVisibility(mAdapter.getItems().isEmpty() ? View.VISIBLE : View.INVISIBLE);
    }

    private AdPeopleNearbyTiles getAdapter() {
        // Also assigns mAdapter. The span lookup and the scroll listener read that field, so it
        // must be set before the recycler lays anything out.
        mAdapter = new AdPeopleNearbyTiles(getAdapterItems(), this, mHelper);
        mAdapter.setOnItemClickListener(AdapterItemListenerTypes.ITEM, (AdRecyclerBase.OnItemClickListener<PeopleAroundProfile>) (item, sharedDataHolder) -> {
            resetRefreshing();
            List<PeopleAroundProfile> peopleAroundProfiles = People.getPeopleAroundProfiles();
            // The clicked profile's index in the shared list is found by id and passed to
            // analytics and to the slider. If no id matches, nothing opens.
            for (int i = 0; i < peopleAroundProfiles.size(); i++) {
                if (peopleAroundProfiles.get(i).getId().equals(item.getId())) {
                    AnalyticsUtils.sendProfileClickNearby(i);
                    // Only the first profile opened is stored as the free profile. Later clicks
                    // leave it unchanged.
                    if (mHelper.getOneFreeProfileId() == null) {
                        mHelper.setOneFreeProfileId(item.getId());
                    }
                    openFragmentForResult(getFragmentPeopleNearbySlider(i), RequestCodes.PEOPLE_NEARBY_SLIDER);
                    break;
                }
            }
        });
        mAdapter.setOnItemClickListener(AdapterItemListenerTypes.BANNER_LIMIT_PEOPLE, (AdRecyclerBase.OnItemClickListener<BannerLimitPeople>) (item, sharedDataHolder) -> {
            openFragmentSingleForResult(SystemUtils.getPurchaseFragment(Constants.VipFeature.UNLIMITED_PROFILES, null, Constants.SubPurchasePropertyValue.LIMIT_PROFILES), RequestCodes.BUY_VIP);
        });
        mAdapter.setOnItemClickListener(AdapterItemListenerTypes.BLURRED_LIMIT_PEOPLE, (AdRecyclerBase.OnItemClickListener<PeopleAroundProfile>) (item, sharedDataHolder) -> {
            openFragmentSingleForResult(SystemUtils.getPurchaseFragment(Constants.VipFeature.UNLIMITED_PROFILES, null, Constants.SubPurchasePropertyValue.LIMIT_PROFILES), RequestCodes.BUY_VIP);
        });
        return mAdapter;
    }

    private List<AdapterItem> getAdapterItems() {
        // VIP or no limit: ads are used for non-VIP users or when an upsale exists, provided an
        // inside-profile ad is configured; VIP users without an upsale get spy kits. In every
        // other case the limit rules apply, and unlike findPeople this path does not check sex.
        if (Data.PROFILE.getIsVip() || mHelper.getShowLimitPeople() == Constants.ShowLimitPeople.NO) {
            if (!Data.PROFILE.getIsVip() || Data.PROFILE.getUpsale() != null) {
                if (Data.PROFILE.getAdsByType(Constants.AdsPlacement.INSIDE_PROFILE) != null) {
                    return getLoadedPeopleWithAdsItems(null);
                }
                return UiUtils.convertToAdapterItems(People.getPeopleAroundProfiles());
            }
            return getLoadedPeopleWithSpyKitItems(null);
        }
        return getLoadedPeopleWithShowLimitPeopleItems(null);
    }

    // Inserts an ad item after every 11 profiles, continuing the pattern of already loaded pages
    private List<AdapterItem> getLoadedPeopleWithAdsItems(Integer count) {
        // With a count, only the newest page is decorated, and the remainder keeps the ad spacing
        // continuous with the items already shown.
        List<PeopleAroundProfile> list = People.getPeopleAroundProfiles();
        if (count != null) {
            list = list.subList(list.size() - count, list.size());
        }
        int adsPosition = 11;
        int remainder = count != null ? recalculateRemainder(count, adsPosition) : 0;
        // One ad per full group of 11, except when the total is an exact multiple, so no ad ends
        // the list. A full list of 22 gets one ad, and a full list of 25 gets two.
        int totalAdsViewCount = ((count != null ? count : list.size()) + remainder) / adsPosition;
        if (((count != null ? count : list.size()) + remainder) % adsPosition == 0) {
            totalAdsViewCount--;
        }
        List<AdapterItem> newAdapterItems = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            newAdapterItems.add(new AdapterItem(list.get(i), AdapterItemTypes.ITEM));
        }
        Ads ad = Data.PROFILE.getAdsByType(Constants.AdsPlacement.INSIDE_PROFILE);
        for (int i = 0, offset = 0; i < totalAdsViewCount; i++) {
            AdapterItem adsItem = new AdapterItem<>(ad, AdapterItemTypes.ADS);
            // offset moves each insert past the ads already added. For 25 profiles the ads land at
            // indexes 11 and 23. For a page of 10 after 20 profiles the remainder is 9, so the one
            // ad goes at index 2, completing a group of 11.
            newAdapterItems.add(adsPosition * (i + 1) + offset - remainder, adsItem);
            offset++;
        }
        return newAdapterItems;
    }

    // Inserts a spy kit item after every 12 rows of profiles
    private List<AdapterItem> getLoadedPeopleWithSpyKitItems(Integer count) {
        List<PeopleAroundProfile> list = People.getPeopleAroundProfiles();
        if (count != null) {
            list = list.subList(list.size() - count, list.size());
        }
        // The interval is twelve full rows. The count and remainder arithmetic then works the same
        // way as in the ads version.
        int adsPosition = getInteger(R.integer.span_count_people_nearby) * 12;
        int remainder = count != null ? recalculateRemainder(count, adsPosition) : 0;
        int totalAdsViewCount = ((count != null ? count : list.size()) + remainder) / adsPosition;
        if (((count != null ? count : list.size()) + remainder) % adsPosition == 0) {
            totalAdsViewCount--;
        }
        List<AdapterItem> newAdapterItems = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            newAdapterItems.add(new AdapterItem(list.get(i), AdapterItemTypes.ITEM));
        }
        for (int i = 0, offset = 0; i < totalAdsViewCount; i++) {
            AdapterItem adsItem = new AdapterItem<SpyKit>(new SpyKit(), AdapterItemTypes.SPY_KIT);
            // Each spy kit is a new object. Placement follows the same offset and remainder rules
            // as the ads.
            newAdapterItems.add(adsPosition * (i + 1) + offset - remainder, adsItem);
            offset++;
        }
        return newAdapterItems;
    }

    private int recalculateRemainder(int count, int adsPosition) {
        // Counts the profiles loaded before this page that come after the last inserted item. A
        // result of 0 becomes the full interval, so the next item goes at index 0 of the new page.
        // For example, 22 earlier profiles with an interval of 11 give an insert at 11 - 11 = 0.
        int remainder = (People.getPeopleAroundProfiles().size() - count) % adsPosition;
        if (remainder == 0) {
            remainder = adsPosition;
        }
        return remainder;
    }

    private Fragment getFragmentPeopleNearbySlider(int viewPagerPosition) {
        final Fragment fragment = new FrPeopleNearbySlider();
        final Bundle bundle = new Bundle();
        // The slider receives only the index in the shared profile list, not the profile itself.
        bundle.putInt("view_pager_position", viewPagerPosition);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setWink(PeopleAroundProfile user) {
        // The profile is marked as winked locally before the helper handles it, so redrawn tiles
        // show the new state straight away.
        user.getViewerRelated().setWinked(true);
        mHelper.setWink(user);
        if (mHelper.isShowRatingPush()) {
            // When the rating prompt is due and should come before the interests popup, the rating
            // is shown once and the flag is cleared. In that case the interests popup is skipped
            // for this wink.
            if (FrRatingAppModal.Companion.isShowBeforePopupInterests()) {
                FrRatingAppModal.Companion.setShowBeforePopupInterests(false);
                showRating("Mt_Review_showAfterPushRequest", Constants.RatingAppReason.WINK_PEOPLE);
            } else if (mHelper.isShowPopupInterests(user)) {
                ArrayList interestIds = new ArrayList<>(mHelper.getSamePopupInterests(user));
                openFragmentWithTarget(FrPopUpInterests.Companion.getInstance(user, interestIds, false, false, 0, false), this);
            }
        } else if (mHelper.isShowPopupInterests(user)) {
            ArrayList interestIds = new ArrayList<>(mHelper.getSamePopupInterests(user));
            openFragmentWithTarget(FrPopUpInterests.Companion.getInstance(user, interestIds, false, false, 0, false), this);
        }
    }

    public void addToFavorite(PeopleAroundProfile userProfile) {
        userProfile.getViewerRelated().setFaved(true);
        // The profile is put at the front of the favourites only if contains finds no equal entry,
        // so repeated taps add it only once.
        if (!People.getMyFaves().contains(userProfile)) {
            People.getMyFaves().add(0, userProfile);
        }
    }

    public void openChat(PeopleAroundProfile user) {
        // Runs on every path before the branches, whichever screen then opens.
        resetRefreshing();
        mHelper.delayedChat(user);
        ProfileViewerRelated viewerRelated = user.getViewerRelated();
        if (Data.PROFILE.isUserInCreditsModel()) {
            // In the credits model, the paywall opens only when the user lacks coins for a message
            // and the profile also does not allow messaging. If either condition fails, the chat
            // opens.
            if (!Data.PROFILE.hasUserEnoughCoins(Constants.CreditsFeature.MESSAGE) && !user.getViewerRelated().getCanSendMessage()) {
                openFragmentSingle(FrCredits.getInstance(Constants.VipFeature.WANTED_2_CHAT, user, R.id.open_chat_after_subscribe, user.getId(), Constants.SubPurchasePropertyValue.CHAT_PEOPLE));
            } else {
                // Chat opens for a result with the CHAT code, so the grid is rebuilt when the user
                // comes back.
                openFragmentForResult(FrChat.getInstance(user), RequestCodes.CHAT);
            }
        } else if (Data.PROFILE.getIsVip() || viewerRelated.getCanSendMessage()) {
            openFragmentForResult(FrChat.getInstance(user), RequestCodes.CHAT);
        } else {
            openFragmentSingle(SystemUtils.getPurchaseFragment(Constants.VipFeature.WANTED_2_CHAT, user, R.id.open_chat_after_subscribe, user.getId(), Constants.SubPurchasePropertyValue.CHAT_PEOPLE));
        }
    }
}
