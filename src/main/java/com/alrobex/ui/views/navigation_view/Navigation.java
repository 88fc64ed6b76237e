/*
 * Drives the app's side navigation drawer. It looks up each drawer item view, gives them all one
 * click listener, keeps one item checked and keeps a history of checked items so the highlight can
 * step back. A click records the chosen item's id in mCheckedId and closes the drawer. The
 * drawer-closed callback then opens the matching fragment, moves the footer banner on and clears
 * the id, so navigation always happens after the drawer has closed. It also updates item badges
 * and shows the user's main photo on the My Profile item, following an active photo upload if one
 * is running.
 */
package com.alrobex.ui.views.navigation_view;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;

import com.alrobex.App;
import com.alrobex.activities.AcMain;
import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.main.FrDailyMatches;
import com.alrobex.fragments.main.FrFilter;
import com.alrobex.fragments.main.FrImproveMatches;
import com.alrobex.fragments.main.connections.FrChatUsers;
import com.alrobex.fragments.main.connections.FrFavedMe;
import com.alrobex.fragments.main.connections.FrLikedMe;
import com.alrobex.fragments.main.connections.FrMyFaves;
import com.alrobex.fragments.main.connections.FrViewedMe;
import com.alrobex.fragments.main.events.FrEvents;
import com.alrobex.fragments.main.profile.FrMyProfile;
import com.alrobex.fragments.main.profile.settings.FrDatingSafetyGuide;
import com.alrobex.fragments.main.purchases.subs.FrBoostProfile;
import com.alrobex.fragments.main.quick_match.FrQuickMatch;
import com.alrobex.listeners.DrawerListener;
import com.alrobex.models.PhotosEdge;
import com.alrobex.models.PhotosNode;
import com.alrobex.models.Profile;
import com.alrobex.presenters.for_activities.PresenterAcMain;
import com.alrobex.services.UploadPhotosService;
import com.alrobex.ui.views.FooterBanner;
import com.alrobex.utils.FlavorUtils;
import com.alrobex.utils.ImageUtils;
import com.alrobex.utils.SystemUtils;
import com.alrobex.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class Navigation {

    /**
     * Sections that non-VIP users can click without the item becoming checked; for them, closing
     * the drawer opens a purchase screen instead.
     */
    private static final int[] VIP_SECTIONS = {R.id.navigation_view_viewed_me, R.id.navigation_view_liked_me, R.id.navigation_view_faved_me};

    private DrawerItem mActivateSubscription;
    private DrawerItem mQuickMatch;
    private DrawerItem mPeopleNearby;
    private DrawerItem mViewedMe;
    private DrawerItem mLikedMe;
    private DrawerItem mFavedMe;
    private DrawerItem mMyFaves;
    private DrawerItem mMyProfile;
    private DrawerItem mChatUsers;
    private DrawerItem mBoostProfile;
    private DrawerItem mEvents;

    private DailyMatchesItem mDailyMatchesItem;
    private Checkable mFilter;
    /**
     * History of checked items, keyed from 1 up to size() with no gaps. Key 1 is the current
     * first-level item and higher keys are purchase items stacked on it. The remove(size()) calls
     * depend on the keys staying contiguous.
     */
    private SparseArray<Checkable> mPreviousCheckedItems = new SparseArray<>();
    /**
     * Id of the item whose screen should open once the drawer closes. 0 means nothing is pending.
     */
    private int mCheckedId;

    /**
     * Every clickable item, in the order added: daily matches first, then people nearby and
     * filter, then the rest. uncheckOldAndCheckNew scans this list in that order.
     */
    private List<Checkable> mDrawerItems = new ArrayList<>();
    private View mNavigationView;
    private FooterBanner mFooterBanner;

    private boolean mIsUploadedPhotos;
    /**
     * Takes the value of Data.PROFILE when the object is built; if Data.PROFILE is later
     * reassigned, this field still holds the earlier object.
     */
    private Profile mProfile = Data.PROFILE;
    /**
     * Set by the footer "add photos" action so the next My Profile screen opened from
     * onDrawerClosed starts in add-photos mode; reset right after that use.
     */
    private boolean mAddPhotos = false;
    private boolean mIsEventsAvailable;

    public Navigation(AcMain acMain, boolean isEventsAvailable) {
        // Must be assigned before initNavigationView, which uses the activity throughout.
        mAcMain = acMain;
        mIsEventsAvailable = isEventsAvailable;
        initNavigationView();
    }

    AcMain mAcMain;

    private void initNavigationView() {
        mNavigationView = mAcMain.findViewById(R.id.navigation_view);
        // Top padding equal to the status bar height keeps the drawer content below the status
        // bar.
        mNavigationView.setPadding(0, UiUtils.getStatusBarHeight(mAcMain), 0, 0);
        // Runs before the click listener loop so the daily matches item is already in mDrawerItems
        // and gets the listener.
        initDailyMatches();
        mAcMain.addDrawerListener(new DrawerListener() {

            @Override
            public void onDrawerOpened(@NonNull View view) {
                // The daily matches item rotates only while the drawer is open; onDrawerClosed
                // stops it.
                mDailyMatchesItem.startRotation();
            }

            @Override
            public void onDrawerSlide(@NonNull View view, float v) {
                // Runs on every slide event, so the keyboard is hidden as soon as the drawer
                // starts moving.
                mAcMain.hideKeyboard();
            }

            @Override
            public void onDrawerClosed(@NonNull View view) {
                mDailyMatchesItem.stopRotation();

                // Re-enables the drawer that the click listener disabled, so the user cannot
                // reopen it while a selection is pending.
                mAcMain.enableDrawer(true);

                // A drawer closed without a new selection, such as a swipe or a re-click on the
                // current item, leaves mCheckedId at 0 and opens nothing.
                if (mCheckedId != 0) {
                    PresenterAcMain presenter = mAcMain.getPresenter();

                    // Request codes 15, 29 and 21 are passed to the activity unchanged. Root items
                    // call closeFragmentsBefore first; the two purchase items open a single
                    // fragment on top without closing the others.
                    switch (mCheckedId) {
                        case R.id.navigation_view_my_profile:
                            mAcMain.closeFragmentsBefore();
                            mAcMain.openFragmentForResultRootWithoutDelay(FrMyProfile.Companion.newInstance(mAddPhotos), 15);
                            // Cleared right after use, so later My Profile openings start in the
                            // normal mode.
                            mAddPhotos = false;
                            break;
                        case R.id.item_drawer_search_settings:
                            mAcMain.closeFragmentsBefore();
                            mAcMain.openFragmentForResultRoot(new FrFilter(), 15);
                            break;
                        case R.id.navigation_view_quick_match:
                            mAcMain.closeFragmentsBefore();
                            mAcMain.openFragmentForResultRoot(new FrQuickMatch(), 29);
                            break;
                        // Only closes the fragments above, which shows the screen that lies
                        // beneath them.
                        case R.id.navigation_view_people_nearby:
                            mAcMain.closeFragmentsBefore();
                            break;
                        case R.id.navigation_view_chats:
                            mAcMain.closeFragmentsBefore();
                            mAcMain.openFragmentForResultRoot(new FrChatUsers(), 29);
                            break;
                        case R.id.navigation_view_viewed_me:
                            // VIP status is checked again when the screen opens, so a non-VIP user
                            // gets a purchase fragment tied to this section's id.
                            if (mProfile.getIsVip()) {
                                mAcMain.closeFragmentsBefore();
                                mAcMain.openFragmentForResultRoot(new FrViewedMe(), 29);
                            } else {
                                mAcMain.openFragmentSingle(SystemUtils.getPurchaseFragment(presenter, 2, R.id.navigation_view_viewed_me, Constants.SubPurchasePropertyValue.VIEWED_ME));
                            }
                            break;
                        case R.id.navigation_view_liked_me:
                            if (mProfile.getIsVip()) {
                                mAcMain.closeFragmentsBefore();
                                mAcMain.openFragmentForResultRoot(new FrLikedMe(), 29);
                            } else {
                                mAcMain.openFragmentSingle(SystemUtils.getPurchaseFragment(presenter, 3, R.id.navigation_view_liked_me, Constants.SubPurchasePropertyValue.LIKED_ME));
                            }
                            break;
                        case R.id.navigation_view_faved_me:
                            if (mProfile.getIsVip()) {
                                mAcMain.closeFragmentsBefore();
                                mAcMain.openFragmentForResultRoot(new FrFavedMe(), 29);
                            } else {
                                mAcMain.openFragmentSingle(SystemUtils.getPurchaseFragment(presenter, 3, R.id.navigation_view_faved_me, Constants.SubPurchasePropertyValue.FAVED_ME));
                            }
                            break;
                        case R.id.navigation_view_my_faves:
                            mAcMain.closeFragmentsBefore();
                            mAcMain.openFragmentForResultRoot(new FrMyFaves(), 29);
                            break;
                        case R.id.navigation_view_daily_matches:
                            mAcMain.closeFragmentsBefore();
                            // Opens on the profile the rotating drawer item shows at the moment
                            // the drawer closes.
                            mAcMain.openFragmentForResultRoot(FrDailyMatches.getInstance(mDailyMatchesItem.getCurrentProfile()), 29);
                            break;
                        case R.id.navigation_view_activate_subscription:
                            mAcMain.openFragmentSingleForResult(SystemUtils.getPurchaseFragment(presenter, Constants.SubPurchasePropertyValue.MENU), 21);
                            break;
                        case R.id.navigation_view_boost_profile:
                            mAcMain.openFragmentSingleForResult(FrBoostProfile.getInstance(Constants.BoostPurchasePropertyValue.DASHBOARD), 21);
                            break;
                        case R.id.navigation_view_events:
                            mAcMain.closeFragmentsBefore();
                            mAcMain.openFragmentForResultRoot(FrEvents.getInstance(0), 29);
                            break;
                    }

                    // Runs only after a real selection. Resetting to 0 stops the same selection
                    // from firing again on the next close.
                    mFooterBanner.showNextBanner();
                    mCheckedId = 0;
                }
            }
        });

        mQuickMatch = mNavigationView.findViewById(R.id.navigation_view_quick_match);
        mPeopleNearby = mNavigationView.findViewById(R.id.navigation_view_people_nearby);
        // People nearby starts checked by setting the view directly. The history stays empty, so
        // checkPreviousItem does nothing until setChecked has run at least once.
        mPeopleNearby.setChecked(true);
        mDrawerItems.add(mPeopleNearby);
        // The filter item is looked up inside the people nearby view, not in the drawer root.
        mFilter = mPeopleNearby.findViewById(R.id.item_drawer_search_settings);
        mDrawerItems.add(mFilter);
        mChatUsers = mNavigationView.findViewById(R.id.navigation_view_chats);
        mViewedMe = mNavigationView.findViewById(R.id.navigation_view_viewed_me);
        mLikedMe = mNavigationView.findViewById(R.id.navigation_view_liked_me);
        mFavedMe = mNavigationView.findViewById(R.id.navigation_view_faved_me);
        mMyFaves = mNavigationView.findViewById(R.id.navigation_view_my_faves);
        mMyProfile = mNavigationView.findViewById(R.id.navigation_view_my_profile);
        mActivateSubscription = mNavigationView.findViewById(R.id.navigation_view_activate_subscription);

        // Non-VIP users see the stored unread count for this profile as the badge on the
        // subscription item. For VIP users the item is hidden by updateSubscribeButton.
        if (!Data.PROFILE.getIsVip()) {
            int unreadSubscriptionCount = App.getAppComponent().getDefaultPreferences().getActivateSubscriptionUnreadCount(Data.PROFILE.getId());
            mActivateSubscription.setIndicatorCount(unreadSubscriptionCount);
        }

        mBoostProfile = mNavigationView.findViewById(R.id.navigation_view_boost_profile);
        mEvents = mNavigationView.findViewById(R.id.navigation_view_events);

        // Events is made visible only here, on non-Alrobex flavors when events are available.
        if (!FlavorUtils.isAlrobexFlavor() && mIsEventsAvailable) {
            // Visibility is only ever turned on here and never hidden in this class.
            mEvents.setVisibility(View.VISIBLE);
        }

        mDrawerItems.add(mQuickMatch);
        mDrawerItems.add(mChatUsers);
        mDrawerItems.add(mViewedMe);
        mDrawerItems.add(mLikedMe);
        mDrawerItems.add(mFavedMe);
        mDrawerItems.add(mActivateSubscription);
        mDrawerItems.add(mMyFaves);
        mDrawerItems.add(mMyProfile);
        mDrawerItems.add(mBoostProfile);
        mDrawerItems.add(mEvents);

        // A single listener serves every drawer item, so each view must implement Checkable or the
        // cast below fails.
        View.OnClickListener listener = view -> {
            Checkable checkable = (Checkable) view;
            boolean isChecked = checkable.isChecked();

            // Clicking an item that is not checked selects it. Clicking an already checked item
            // only closes the drawer, except for the daily matches case below.
            if (!isChecked) {
                // Blocks the drawer until onDrawerClosed turns it back on after the pending
                // navigation.
                mAcMain.enableDrawer(false);

                // The subscription and boost items are never checked, because their screens stack
                // on top of the current one. Opening the subscription item clears its unread count
                // in preferences, on the badge and in the activity badge.
                if (mProfile.getIsVip()) {
                    if (checkable != mActivateSubscription && checkable != mBoostProfile) {
                        setChecked(checkable);
                    } else if (checkable == mActivateSubscription) {
                        App.getAppComponent().getDefaultPreferences().resetActivateSubscriptionUnreadCount(Data.PROFILE.getId());
                        mActivateSubscription.setIndicatorCount(0);
                        mAcMain.updateBadge();
                    }
                } else if (!isVipSection(view.getId())) {
                    // For non-VIP users a VIP section is not checked and its unread count is
                    // untouched; mCheckedId is still set, so a purchase screen opens on close.
                    if (checkable != mActivateSubscription && checkable != mBoostProfile) {
                        setChecked(checkable);
                    } else if (checkable == mActivateSubscription) {
                        App.getAppComponent().getDefaultPreferences().resetActivateSubscriptionUnreadCount(Data.PROFILE.getId());
                        mActivateSubscription.setIndicatorCount(0);
                        mAcMain.updateBadge();
                    }
                }

                // Recorded for every branch above, including the unchecked VIP and purchase cases;
                // onDrawerClosed reads it.
                mCheckedId = view.getId();
            } else {
                // Re-selecting daily matches while that fragment is already shown and the item has
                // profiles does not reopen the fragment. It only moves the fragment to the profile
                // the drawer item shows when they differ.
                if (view.getId() == R.id.navigation_view_daily_matches && mDailyMatchesItem.size() > 0 && mAcMain.getCurrentFragment() instanceof FrDailyMatches) {
                    mAcMain.enableDrawer(false);
                    FrDailyMatches currentFragment = (FrDailyMatches) mAcMain.getCurrentFragment();

                    if (!mDailyMatchesItem.getCurrentProfile().equals(currentFragment.getCurrentProfile())) {
                        currentFragment.setCurrentProfile(mDailyMatchesItem.getCurrentProfile());
                    }
                }
            }

            // Closing the drawer triggers onDrawerClosed, where any pending mCheckedId is acted
            // on.
            mAcMain.closeDrawer();
        };

        for (Checkable drawerItem : mDrawerItems) {
            ((View) drawerItem).setOnClickListener(listener);
        }

        // These updates need every item view found above. The footer banner comes last and must
        // exist before the first onDrawerClosed with a selection.
        updateNotificationsCounters();
        refreshMyInfo();
        updateSubscribeButton();
        initFooterBanner();
    }

    /**
     * Linear scan of the three VIP section ids.
     */
    private boolean isVipSection(int viewId) {
        for (int vipSectionId : VIP_SECTIONS) {
            if (vipSectionId == viewId) {
                return true;
            }
        }

        return false;
    }

    /**
     * The public check* methods only move the highlight and history; they open no screen.
     */
    public void checkPeopleNearby() {
        setChecked(mPeopleNearby);
    }

    public void checkDrawerItemFilter() {
        setChecked(mFilter);
    }

    public void checkMyProfile() {
        setChecked(mMyProfile);
    }

    public void checkChatUsers() {
        setChecked(mChatUsers);
    }

    public void checkViewedMe() {
        setChecked(mViewedMe);
    }

    public void checkFavedMe() {
        setChecked(mFavedMe);
    }

    public void checkLikedMe() {
        setChecked(mLikedMe);
    }

    public void checkDailyMatches() {
        setChecked(mDailyMatchesItem);
    }

    public void checkActivateSubscription() {
        setChecked(mActivateSubscription);
    }

    public void checkBoostProfile() {
        setChecked(mBoostProfile);
    }

    public void checkEvents() {
        setChecked(mEvents);
    }

    // First-level items reset the history; purchase items are stacked on top of it
    private void setChecked(Checkable newChecked) {
        // Moves the visual check first; the history update below depends only on which level the
        // item belongs to.
        uncheckOldAndCheckNew(newChecked);

        if (isFirstLevel(newChecked)) {
            // Example: history {1: people nearby, 2: subscription}; choosing chats puts chats at
            // key 1, then the loop removes key 2, leaving {1: chats}.
            mPreviousCheckedItems.put(1, newChecked);

            // Removing the key equal to size() deletes the highest entry each pass, because keys
            // run from 1 to size().
            while (mPreviousCheckedItems.size() > 1) {
                mPreviousCheckedItems.remove(mPreviousCheckedItems.size());
            }
        } else if (isStackableLevel(newChecked)) {
            // Example: {1: chats} followed by boost gives {1: chats, 2: boost}. A null argument
            // matches neither level here, as long as the item fields are set, so the history stays
            // as it was.
            mPreviousCheckedItems.put(mPreviousCheckedItems.size() + 1, newChecked);
        }
    }

    private boolean isFirstLevel(Checkable checkable) {
        return checkable == mPeopleNearby || checkable == mChatUsers ||
                checkable == mViewedMe || checkable == mLikedMe ||
                checkable == mFavedMe || checkable == mMyFaves ||
                checkable == mMyProfile || checkable == mFilter ||
                checkable == mDailyMatchesItem || checkable == mQuickMatch || checkable == mEvents;
    }

    private boolean isStackableLevel(Checkable checkable) {
        return checkable == mActivateSubscription || checkable == mBoostProfile;
    }

    private void uncheckOldAndCheckNew(Checkable newChecked) {
        // Stops at the first checked item in mDrawerItems order, so at most one item is unchecked
        // per call.
        for (Checkable checkedItem : mDrawerItems) {
            if (checkedItem.isChecked()) {
                checkedItem.setChecked(false);
                break;
            }
        }

        // null leaves no item checked; the footer banner actions use this when they open screens
        // that have no drawer item.
        if (newChecked != null) {
            newChecked.setChecked(true);
        }
    }

    private void initFooterBanner() {
        mFooterBanner = mNavigationView.findViewById(R.id.navigation_footer_banner);
        // The banner gets a back-reference to this navigation object.
        mFooterBanner.setNavigation(this);
        mFooterBanner.setAddPhotosClickListener(view -> {
            // If My Profile is already showing, its add-photos dialog opens directly. Otherwise a
            // pending My Profile selection in add-photos mode is set up and carried out by
            // onDrawerClosed.
            if (mAcMain.getCurrentFragment() instanceof FrMyProfile) {
                ((FrMyProfile) mAcMain.getCurrentFragment()).showAddPhotosDialog();
            } else {
                setChecked(mMyProfile);
                // Set directly because this path skips the click listener that normally records
                // the id.
                mCheckedId = R.id.navigation_view_my_profile;
                mAddPhotos = true;
            }

            mAcMain.closeDrawer();
        });
        mFooterBanner.setBannerBoostClickListener(view -> {
            if (mAcMain.getCurrentFragment() instanceof FrBoostProfile) {
                mAcMain.closeDrawer();
            } else {
                // Uses the closeDrawer callback instead of mCheckedId, so the boost screen opens
                // without moving the checked item or the history.
                mAcMain.closeDrawer(() -> mAcMain.openFragmentSingleForResult(FrBoostProfile.getInstance(Constants.BoostPurchasePropertyValue.DASHBOARD), 21));
            }
        });
        mFooterBanner.setImproveMatchesClickListener(view -> {
            if (mAcMain.getCurrentFragment() instanceof FrImproveMatches) {
                mAcMain.closeDrawer();
            } else {
                // Clears the highlight, since the improve matches screen has no drawer item; the
                // history is left unchanged.
                setChecked(null);
                mAcMain.closeDrawer(() -> mAcMain.openFragmentSingle(new FrImproveMatches()));
            }
        });
        mFooterBanner.setSafetyGuideClickListener(view -> {
            if (mAcMain.getCurrentFragment() instanceof FrDatingSafetyGuide) {
                mAcMain.closeDrawer();
            } else {
                setChecked(null);
                mAcMain.closeDrawer(() -> mAcMain.openFragmentSingle(new FrDatingSafetyGuide()));
            }
        });
    }

    private void initDailyMatches() {
        mDailyMatchesItem = mNavigationView.findViewById(R.id.navigation_view_daily_matches);
        // Added first, so it comes ahead of the other items in mDrawerItems.
        mDrawerItems.add(mDailyMatchesItem);
    }

    public void updateNotificationsCounters() {
        // Quick match and liked me both show the new photo likes count.
        mQuickMatch.setIndicatorCount(Data.PROFILE.getCounters().newPhotoLikesCount);
        mChatUsers.setIndicatorCount(Data.PROFILE.getCounters().newMessagesCount);
        mViewedMe.setIndicatorCount(Data.PROFILE.getCounters().newGuestsCount);
        mLikedMe.setIndicatorCount(Data.PROFILE.getCounters().newPhotoLikesCount);
        mFavedMe.setIndicatorCount(Data.PROFILE.getCounters().newFavAddCount);

        // The events badge is updated only after the first session; until then it keeps its
        // previous count.
        if (mAcMain.isNotFirstSession()) {
            mEvents.setIndicatorCount(Data.PROFILE.getCounters().newEventsCount);
        }
    }

    public void refreshDailyMatches() {
        mDailyMatchesItem.refreshDailyMatches();
    }

    public void refreshMyInfo() {
        // While an upload is running, the icon and duplicate dialogs are handled by the listener
        // registered in subscribeToPhotosUploading instead.
        if (UploadPhotosService.isPhotosUploading()) {
            subscribeToPhotosUploading();
        } else {
            // Counts of 0 or less show no dialog. Each dialog shown also resets the icon to the
            // placeholder for the profile's sex.
            int duplicatedPhotos = UploadPhotosService.getDuplicatesCount();

            if (duplicatedPhotos > 0) {
                showDuplicatedPhotosDialog(duplicatedPhotos);
                ImageUtils.setCircleImageForUserFace(null, mMyProfile.getIcon(), mProfile.getSex());
            }

            int moderatedPhotos = UploadPhotosService.getModeratedDuplicatesCount();

            if (moderatedPhotos > 0) {
                showDuplicatedModeratedPhotosDialog(moderatedPhotos);
                ImageUtils.setCircleImageForUserFace(null, mMyProfile.getIcon(), mProfile.getSex());
            }

            // Only a non-null preview URL is used. In every case the icon set here is the final
            // one, replacing any placeholder set above.
            PhotosEdge mainPhotosEdge = mProfile.getPhotos().getMainPhotosEdge();
            if (mainPhotosEdge != null && mainPhotosEdge.getNode() != null &&
                    mainPhotosEdge.getNode().getPhotoPreview() != null && mainPhotosEdge.getNode().getPhotoPreview().getUrl() != null) {
                ImageUtils.setCircleImageForUserFace(mProfile.getPhotos().getMainPhotosEdge().getNode().getPhotoPreview().getUrl(),
                                                     mMyProfile.getIcon(), mProfile.getSex());
            } else {
                ImageUtils.setCircleImageForUserFace(null,
                                                     mMyProfile.getIcon(), mProfile.getSex());
            }
        }
    }

    public void subscribeToPhotosUploading() {
        // Each upload event refreshes the My Profile icon from the current main photo. The
        // duplicate events also show the same dialogs used by refreshMyInfo.
        UploadPhotosService.addUploadPhotoMainListener(new UploadPhotosService.UploadStatusListener() {
            @Override
            public void photoUploaded(String uri, PhotosNode photosNode, boolean isMainPhoto) {
                if (isMainPhoto) {
                    tryToSetMainPhoto();
                }

                // Set for any uploaded photo, main or not. It is never reset in this class and is
                // read through isUploadedPhotos.
                mIsUploadedPhotos = true;
            }

            @Override
            public void photoDuplicated(int photosCount) {
                showDuplicatedPhotosDialog(photosCount);
                tryToSetMainPhoto();
            }

            @Override
            public void photoDeletedByError() {
                tryToSetMainPhoto();
            }

            @Override
            public void photoDuplicatedModerated(int photosCount) {
                showDuplicatedModeratedPhotosDialog(photosCount);
                tryToSetMainPhoto();
            }
        });
    }

    private void tryToSetMainPhoto() {
        PhotosEdge mainPhotosEdge = mProfile.getPhotos().getMainPhotosEdge();
        // Unlike refreshMyInfo, the preview URL itself is not null-checked; it is passed on as it
        // is.
        if (mainPhotosEdge != null && mainPhotosEdge.getNode() != null &&
                mainPhotosEdge.getNode().getPhotoPreview() != null) {
            ImageUtils.setCircleImageForUserFace(mainPhotosEdge.getNode().getPhotoPreview().getUrl(),
                    mMyProfile.getIcon(), mProfile.getSex());
        } else {
            ImageUtils.setCircleImageForUserFace(null,
                    mMyProfile.getIcon(), mProfile.getSex());
        }
    }

    private void showDuplicatedModeratedPhotosDialog(int photosCount) {
        // 1 picks the singular message, more than 1 the plural, and 0 or a negative count shows
        // nothing.
        if (photosCount == 1) {
            mAcMain.showErrorMessageDialog(mAcMain.getString(R.string.my_profile_photo_duplicated_moderated));
        } else if (photosCount > 1) {
            mAcMain.showErrorMessageDialog(mAcMain.getString(R.string.my_profile_photos_duplicated_moderated));
        }
    }

    private void showDuplicatedPhotosDialog(int photosCount) {
        if (photosCount == 1) {
            mAcMain.showErrorMessageDialog(mAcMain.getString(R.string.my_profile_photo_duplicated));
        } else if (photosCount > 1) {
            mAcMain.showErrorMessageDialog(mAcMain.getString(R.string.my_profile_photos_duplicated));
        }
    }

    public void updateSubscribeButton() {
        // Only hides the item. Nothing here shows it again if the profile stops being VIP.
        if (mProfile.getIsVip()) {
            mNavigationView.findViewById(R.id.navigation_view_activate_subscription).setVisibility(View.GONE);
        }
    }

    public DailyMatchesItem getDailyMatchesItem() {
        return mDailyMatchesItem;
    }

    public FooterBanner getFooterBanner() {
        return mFooterBanner;
    }

    /**
     * Steps the highlight back one level without opening a screen. Example: {1: chats, 2: boost}
     * becomes {1: chats} with chats checked. With a single entry it re-checks key 1. With an empty
     * history get(1) returns null and nothing changes.
     */
    public void checkPreviousItem() {
        Checkable checkable;

        if (mPreviousCheckedItems.size() > 1) {
            // Drops the top entry, which sits at key size() because the keys are contiguous.
            mPreviousCheckedItems.remove(mPreviousCheckedItems.size());
            checkable = mPreviousCheckedItems.get(mPreviousCheckedItems.size());
        } else {
            checkable = mPreviousCheckedItems.get(1);
        }

        // Only the visual check moves here; the history was already updated above.
        if (checkable != null) {
            uncheckOldAndCheckNew(checkable);
        }
    }

    /**
     * True once any photo upload has been reported through the listener.
     */
    public boolean isUploadedPhotos() {
        return mIsUploadedPhotos;
    }
}
