/*
 * Shows a full-screen pager through a profile's photos, with a title counter, a like button, a
 * message sender and a purchase footer. These views swap in and out depending on whether the
 * current photo is private to a non-VIP viewer. onCreate reads the profile and works out the
 * starting index. onCreateView builds the views, with the pager last because its first page
 * selection updates the toolbar, like view, message sender and footer. onViewCreated then either
 * asks the helper for the photo list again or pre-caches images beyond the pager's offscreen
 * range. Each page selection writes mPosition, which the like handler, getPhotoNode and the toggle
 * methods read. Results from tiles, purchase and gift screens return through onActivityResult, and
 * child photo pages flip the shared hiding mode through changeHidingMode.
 */
package com.alrobex.fragments.main.people_nearby.photos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alrobex.adapters.main.people_nearby.pages.AdPartnerPhotosSlider;
import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.constants.RequestCodes;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.fragments.FrTeachToUploadPhotos;
import com.alrobex.fragments.main.FrChat;
import com.alrobex.fragments.main.FrMatch;
import com.alrobex.fragments.main.FrOutOfModal;
import com.alrobex.fragments.main.FrPopUpInterests;
import com.alrobex.fragments.main.FrRatingAppModal;
import com.alrobex.fragments.main.people_nearby.pages.FrPageSendGift;
import com.alrobex.fragments.main.purchases.FrCredits;
import com.alrobex.helpers.for_fragments.main.people_nearby.photos.HelperFrPartnerPhotosSlider;
import com.alrobex.managers.pageable_lists.People;
import com.alrobex.models.PeopleAroundProfile;
import com.alrobex.models.PhotoBig;
import com.alrobex.models.Photos;
import com.alrobex.models.PhotosEdge;
import com.alrobex.models.PhotosNode;
import com.alrobex.models.ProfileViewerRelated;
import com.alrobex.ui.dialog.ModalShower;
import com.alrobex.ui.views.LikeView;
import com.alrobex.ui.views.MessageSender;
import com.alrobex.ui.views.Toolbar;
import com.alrobex.ui.views.ZoomableViewPager;
import com.alrobex.utils.AnalyticsUtils;
import com.alrobex.utils.AnimationUtils;
import com.alrobex.utils.ImageUtils;
import com.alrobex.utils.SystemUtils;
import com.alrobex.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class FrPartnerPhotosSlider extends FrBase {

    /**
     * Index of the current pager page. It can be at or past the photo total, for example right
     * after initStartPosition with no node id, and then the update methods hide the photo-related
     * views.
     */
    private int mPosition;
    private Toolbar mToolbar;
    private ViewGroup mToolbarLayout;
    private Button mFooterButton;
    private AdPartnerPhotosSlider mAdapter;
    private ZoomableViewPager mViewPager;
    private LikeView mLikeView;
    private MessageSender mMessageSender;
    private HelperFrPartnerPhotosSlider mHelper;
    private PeopleAroundProfile mPeopleAroundProfile;

    /**
     * True while a tap has faded out the toolbar. While set, updateLikeView and toggleBottomViews
     * do not fade the like view or message sender back in.
     */
    private boolean mIsHidingModeEnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper is created here, before any view exists, because onPageSelected, the click
        // handlers and onDestroy all call it.
        mHelper = new HelperFrPartnerPhotosSlider(this);
        mPeopleAroundProfile = getArguments().getParcelable("people_around_profile");
        initStartPosition();
    }

    /**
     * The current page index is returned with RESULT_CANCELED so the opening screen can line
     * itself up with the last photo viewed.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("photo_position", mViewPager.getCurrentItem());
        setResult(Activity.RESULT_CANCELED, intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // The pages are refreshed first because the tiles screen shares the same profile
            // object. On OK the pager jumps, without animation, to the photo picked there, or to 0
            // if no position was sent.
            case RequestCodes.PARTNER_PHOTOS_TILES: {
                updateAdapter();
                if (resultCode == Activity.RESULT_OK) {
                    int photoPosition = data.getIntExtra("photo_position", 0);
                    mViewPager.setCurrentItem(photoPosition, false);
                }
                break;
            }
            // After a successful subscription, clicking the like view again re-runs its listener,
            // so the like that was blocked by the limit is sent this time.
            case RequestCodes.LIKES_LIMIT_SUBSCRIPTION: {
                if (resultCode == Activity.RESULT_OK) {
                    mLikeView.performClick();
                }
                break;
            }
            case RequestCodes.GIFTS_LIMIT_SUBSCRIPTION_PHOTOS_SLIDER: {
                // A pending gift is sent only if the page on screen is the gift page, the purchase
                // succeeded and the profile is now VIP.
                Fragment fragment = mAdapter.getCurrentFragment(mViewPager);
                if (fragment instanceof FrPageSendGift && resultCode == Activity.RESULT_OK
                        && Data.PROFILE.getIsVip()) {
                    ((FrPageSendGift) fragment).sendPendingGift();
                }
                break;
            }
            case RequestCodes.BUY_VIP: {
                if (resultCode == Activity.RESULT_OK) {
                    // After a VIP purchase the photos are fetched again through redownloadPhotos.
                    redownloadPhotos();
                }
                break;
            }
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.fr_partner_photos_slider);
        mToolbarLayout = view.findViewById(R.id.toolbar_layout);
        initToolbar(view);
        initLikeView(view);
        initMessageSender(view);
        initFooterButton(view);
        initViewPager(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A VIP viewer of a profile with private photos gets the list requested again from the
        // helper. Everyone else only has the remaining images pre-cached.
        if (Data.PROFILE.getIsVip() && mPeopleAroundProfile.hasPrivatePhotos()) {
            redownloadPhotos();
        } else {
            loadAllPhotos();
        }
    }

    @Override
    public void onDestroy() {
        // Helper subscriptions are released when the fragment is destroyed.
        mHelper.unsubscribeAll();
        super.onDestroy();
    }

    /**
     * With a photo_node_id argument, mPosition becomes the index of the edge whose node id
     * matches. If nothing matches it stays 0, because the loop returns only on a match. Without an
     * id it becomes the total count, so with 5 photos the slider opens on index 5, the first page
     * after the photos.
     */
    private void initStartPosition() {
        String photoNodeId = getArguments().getString("photo_node_id");
        Photos photos = mPeopleAroundProfile.getPhotos();
        if (photoNodeId != null) {
            List<PhotosEdge> photosEdges = photos.getEdges();
            for (int i = 0; i < photosEdges.size(); i++) {
                PhotosEdge photosEdge = photosEdges.get(i);
                if (photosEdge.getNode().getId().equals(photoNodeId)) {
                    mPosition = i;
                    return;
                }
            }
        } else {
            mPosition = photos.getTotalCount();
        }
    }

    /**
     * Example: with an offscreen limit of 1 and 5 loaded photos, indices 2, 3 and 4 are handed to
     * ImageUtils.cacheImage. With 2 or fewer photos nothing is cached.
     */
    private void loadAllPhotos() {
        List<PhotosEdge> photos = mPeopleAroundProfile.getPhotos().getEdges();
        int photoSize = photos.size();
        int offscreenPageLimit = mViewPager.getOffscreenPageLimit();

        // Pages within the offscreen limit are loaded by the pager itself
        if (photoSize > offscreenPageLimit + 1) {
            for (int i = offscreenPageLimit + 1; i < photoSize; i++) {
                PhotosEdge photosEdge = photos.get(i);
                PhotosNode photosNode = photosEdge.getNode();
                PhotoBig photoBig = photosNode.getPhotoBig();
                ImageUtils.cacheImage(photoBig.getUrl());
            }
        }
    }

    private void initToolbar(View rootView) {
        mToolbar = rootView.findViewById(R.id.toolbar);
        mToolbar.setTranslucentMode();
        // The gallery button and the "view all" menu item open the same tiles screen under
        // PARTNER_PHOTOS_TILES, and onActivityResult handles its result.
        mToolbar.addButton(R.drawable.ic_gallery_24dp, (Toolbar.OnImageClickListener) () -> {
            Fragment fragment = getFragmentPartnerPhotosTiles();
            openFragmentForResult(fragment, RequestCodes.PARTNER_PHOTOS_TILES);
        });

        mToolbar.showContextMenu(R.drawable.ic_context_menu_vertical_white_24dp, R.menu.popup_partner_photos_slider, item -> {
            if (item.getItemId() == R.id.popup_item_view_all) {
                Fragment fragment = getFragmentPartnerPhotosTiles();
                openFragmentForResult(fragment, RequestCodes.PARTNER_PHOTOS_TILES);
                return true;
            }
            return false;
        });
    }

    /**
     * Builds a new tiles fragment on each call, with only the profile as its argument.
     */
    @NonNull
    private Fragment getFragmentPartnerPhotosTiles() {
        Fragment fragment = new FrPartnerPhotosTiles();
        Bundle bundle = new Bundle();
        bundle.putParcelable("people_around_profile", mPeopleAroundProfile);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initViewPager(View rootView) {
        // The child fragment manager makes each page a child of this fragment, which is how
        // FrPartnerPhoto reaches this slider through getParentFragment().
        mAdapter = new AdPartnerPhotosSlider(getChildFragmentManager(), mPeopleAroundProfile);
        ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                AnalyticsUtils.viewUserPhoto();
                // mPosition is updated before the three update calls below, because each of them
                // reads it.
                mPosition = position;
                Photos photos = mPeopleAroundProfile.getPhotos();
                Integer totalCount = photos.getTotalCount();

                updateToolbar(totalCount);
                updateLikeView(totalCount);
                toggleBottomViews(totalCount);

                List<String> excludeIds = photos.getExcludeIds();

                // Load the next page when approaching the end of the loaded photos
                if (excludeIds.size() <= Constants.REQUEST_EXCLUDE_IDS_LIMIT) {
                    // Another page is requested only when the server reports more photos and the
                    // user is on one of the last two adapter pages. With 10 pages, positions 8 and
                    // 9 trigger it. The ids already loaded are passed so they are excluded.
                    if (photos.getPageInfo().getHasNextPage() && mPosition >= mAdapter.getCount() - 2) {
                        mHelper.getUserPhotos(mPeopleAroundProfile, excludeIds, null);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };

        mViewPager = rootView.findViewById(R.id.view_pager_partner_photos_slider);
        mViewPager.setPageMargin(UiUtils.convertDpToPx(8));
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(onPageChangeListener);

        // The listener is attached before setCurrentItem, so moving to a non-zero start index
        // fires onPageSelected. Position 0 is where the pager already starts, so the listener is
        // called directly to set up the toolbar and bottom views for it.
        if (mPosition != 0) {
            mViewPager.setCurrentItem(mPosition, false);
        } else {
            int position = mPosition;
            onPageChangeListener.onPageSelected(position);
        }
    }

    /**
     * The title shows a 1-based index out of the total. At mPosition 2 with 7 photos the format
     * gets "3" and "7". On pages past the photos the title is left as it was.
     */
    private void updateToolbar(Integer totalCount) {
        if (mPosition < totalCount) {
            mToolbar.setTitle(String.format(getString(R.string.toolbar_title_photos_slider), String.valueOf(mPosition + 1), String.valueOf(totalCount)));
        }
    }

    private void initLikeView(View rootView) {
        mLikeView = rootView.findViewById(R.id.like_view);
        // The like view starts hidden and disabled, and page selection decides through
        // AnimationUtils whether it appears.
        mLikeView.setVisibility(View.GONE);
        mLikeView.setEnabled(false);
        mLikeView.setPeopleAroundProfile(mPeopleAroundProfile);
        mLikeView.setOnViewClickListener(checked -> {
            // The checks run in this order: the photo-upload stub first, then whether the viewer
            // blocked this user (a modal whose action calls blockUser(false, ...)), then whether
            // this user blocked the viewer (a toast). Like limits are checked only when checking
            // the box, not when unchecking it.
            if (showPhotoUploadStub()) {
                Fragment fragment = FrTeachToUploadPhotos.getInstance(R.string.client_text_upload_profile_photo_to_send_like);
                openFragment(fragment);
                return;
            }
            ProfileViewerRelated profileViewerRelated = mPeopleAroundProfile.getViewerRelated();
            if (!profileViewerRelated.getBlocked()) {
                if (!profileViewerRelated.getUserBlockedViewer()) {
                    if (checked) {
                        // The clock is reduced to whole seconds before it is compared with
                        // getNextLikeDt().
                        int now = (int) (System.currentTimeMillis() / 1000);
                        // In the credits model, a like before the next free like time goes through
                        // only if the user has enough coins for LIKE. Otherwise the visual like is
                        // undone and the out-of modal is shown.
                        if (Data.PROFILE.isUserInCreditsModel()) {
                            if (now < Data.PROFILE.getNextLikeDt()) {
                                if (!Data.PROFILE.hasUserEnoughCoins(Constants.CreditsFeature.LIKE)) {
                                    mLikeView.unlike();
                                    ModalShower.showOutOfModal(
                                            getParentFragmentManager(),
                                            FrOutOfModal.OutOfMode.LIKE,
                                            mPeopleAroundProfile
                                    );
                                    return;
                                }
                            }
                        } else if (!Data.PROFILE.getIsVip() && now < Data.PROFILE.getNextLikeDt()) {
                            mLikeView.unlike();
                            FrBase fragment = SystemUtils.getPurchaseFragment(Constants.VipFeature.UNLIMITED_LIKES, null, Constants.SubPurchasePropertyValue.UNLIM_LIKES, true);
                            openFragmentSingleForResult(fragment, RequestCodes.LIKES_LIMIT_SUBSCRIPTION);
                            return;
                        }
                    }
                    PhotosEdge photosEdge = mPeopleAroundProfile.getPhotos().getEdges().get(mPosition);
                    PhotosNode photosNode = photosEdge.getNode();
                    String photoId = photosNode.getId();

                    // The photo's own liked flag is set before the server call, because
                    // updateLikeView reads it when this page is selected again.
                    photosNode.getViewerRelated().setLiked(checked);

                    if (checked) {
                        People.getLikedUsers().add(0, mPeopleAroundProfile);
                        // matchesCount stays 1 only when the profile had not been liked before. A
                        // profile already marked liked sets it to 0, which skips the daily matches
                        // refresh and the match screen below.
                        Boolean liked = profileViewerRelated.getLiked();
                        int matchesCount = 1;
                        if (liked == null || !liked) {
                            profileViewerRelated.setLiked(true);
                            refreshDailyMatches(mPeopleAroundProfile, true);
                        } else {
                            matchesCount = 0;
                        }

                        mHelper.likePhoto(photoId);

                        // A match screen opens only when the other user already liked the viewer
                        // and this like is the first one on the profile. It also adds a match
                        // message and puts the profile at the front of the chat list.
                        if (mPeopleAroundProfile.getViewerRelated().getUserLikedViewer() && matchesCount != 0) {
                            mPeopleAroundProfile.addMatchMessage();
                            updateNavigationCounters();
                            People.getChatUsers().add(0, mPeopleAroundProfile);

                            Fragment fragment = FrMatch.Companion.newInstance(mPeopleAroundProfile);
                            openFragment(fragment);
                        } else if (mHelper.isShowRatingPush()) {
                            if (FrRatingAppModal.Companion.isShowBeforePopupInterests()) {
                                FrRatingAppModal.Companion.setShowBeforePopupInterests(false);
                                showRating("Mt_Review_showAfterPushRequest", Constants.RatingAppReason.PHOTO_LIKE);
                            } else if (mHelper.isShowPopupInterests(mPeopleAroundProfile)) {
                                ArrayList samePopupInterests = new ArrayList<>(mHelper.getSamePopupInterests(mPeopleAroundProfile));
                                openFragmentWithTarget(
                                        FrPopUpInterests.Companion.getInstance(mPeopleAroundProfile,
                                                samePopupInterests, false, false, 0, false),
                                        getParentFragment()
                                );
                            }
                        } else if (mHelper.isShowPopupInterests(mPeopleAroundProfile)) {
                            ArrayList samePopupInterests = new ArrayList<>(mHelper.getSamePopupInterests(mPeopleAroundProfile));
                            openFragmentWithTarget(
                                    FrPopUpInterests.Companion.getInstance(mPeopleAroundProfile,
                                            samePopupInterests, false, false, 0, false),
                                    getParentFragment()
                            );
                        }

                        // Under the addUserToFavAfterEvent preference, a like also marks the
                        // profile as faved and puts it at the front of the faves list. This
                        // happens only once, because getFaved() is checked first.
                        if (Data.PROFILE.getPreferences().addUserToFavAfterEvent && !profileViewerRelated.getFaved()) {
                            profileViewerRelated.setFaved(true);
                            People.getMyFaves().add(0, mPeopleAroundProfile);
                        }
                    } else {
                        // Unliking calls the server only for this photo; the profile-level liked
                        // flag is left as it is.
                        mHelper.unlikePhoto(photoId);
                    }
                } else {
                    showBlockedToast(mPeopleAroundProfile);
                }
            } else {
                showViewerBlockedUserModal();
            }
        });
    }

    private void showViewerBlockedUserModal() {
        ModalShower.showViewerBlockedUserModal(getParentFragmentManager(), mPeopleAroundProfile, () -> blockUser(false, mPeopleAroundProfile));
    }

    /**
     * Reads the edge at mPosition. Callers check mPosition < totalCount first, because pages past
     * the photos have no edge.
     */
    @NonNull
    private PhotosNode getPhotoNode() {
        PhotosEdge photosEdge = mPeopleAroundProfile.getPhotos().getEdges().get(mPosition);
        return photosEdge.getNode();
    }

    /**
     * A private photo seen by a non-VIP viewer hides the like view. Otherwise its state is synced
     * to the photo's liked flag and it fades in unless hiding mode is on. Pages past the photos
     * hide it.
     */
    private void updateLikeView(Integer totalCount) {
        if (mPosition < totalCount) {
            PhotosNode photosNode = getPhotoNode();
            boolean isPrivate = photosNode.getPrivate();

            if (isPrivate && !Data.PROFILE.getIsVip()) {
                AnimationUtils.fadeOutViewWithCheckEnabled(mLikeView);
            } else {
                if (photosNode.getViewerRelated().getLiked()) {
                    mLikeView.like();
                } else {
                    mLikeView.unlike();
                }

                if (!mIsHidingModeEnable) {
                    AnimationUtils.fadeInViewWithCheckEnabled(mLikeView);
                }
            }
        } else {
            AnimationUtils.fadeOutViewWithCheckEnabled(mLikeView);
        }
    }

    /**
     * For a private photo seen by a non-VIP viewer, the purchase footer replaces the message
     * sender. Otherwise the footer goes and the sender returns unless hiding mode is on. Pages
     * past the photos hide both views.
     */
    public void toggleBottomViews(Integer totalCount) {
        if (mPosition < totalCount) {
            PhotosNode photosNode = getPhotoNode();
            boolean isPrivate = photosNode.getPrivate();

            if (isPrivate && !Data.PROFILE.getIsVip()) {
                AnimationUtils.fadeOutViewWithCheckEnabled(mMessageSender);
                AnimationUtils.fadeInViewWithCheckEnabled(mFooterButton);
            } else {
                if (!mIsHidingModeEnable) {
                    AnimationUtils.fadeInViewWithCheckEnabled(mMessageSender);
                }
                AnimationUtils.fadeOutViewWithCheckEnabled(mFooterButton);
            }
        } else {
            AnimationUtils.fadeOutViewWithCheckEnabled(mMessageSender);
            AnimationUtils.fadeOutViewWithCheckEnabled(mFooterButton);
        }
    }

    private void initMessageSender(View rootView) {
        mMessageSender = rootView.findViewById(R.id.message_sender);
        // The message sender starts hidden and disabled, and toggleBottomViews decides whether it
        // is shown.
        mMessageSender.setVisibility(View.GONE);
        mMessageSender.setEnabled(false);
        mMessageSender.setOnViewClickListener(v -> {
            ProfileViewerRelated viewerRelated = mPeopleAroundProfile.getViewerRelated();
            if (!viewerRelated.getBlocked()) {
                if (!viewerRelated.getUserBlockedViewer()) {
                    // delayedChat is called before the paywall checks, so it runs even when a
                    // purchase screen opens instead of the chat.
                    mHelper.delayedChat(mPeopleAroundProfile);
                    // In the credits model, the credits screen opens only when coins run short and
                    // the profile does not already allow messaging. Outside it, a non-VIP viewer
                    // without messaging rights gets a purchase screen for BUY_VIP, whose OK result
                    // fetches the photos again.
                    if (Data.PROFILE.isUserInCreditsModel()) {
                        if (!Data.PROFILE.hasUserEnoughCoins(Constants.CreditsFeature.MESSAGE) &&
                                !mPeopleAroundProfile.getViewerRelated().getCanSendMessage()) {
                            FrBase fragment = FrCredits.getInstance(
                                    Constants.VipFeature.WANTED_2_CHAT,
                                    mPeopleAroundProfile,
                                    R.id.open_chat_after_subscribe,
                                    mPeopleAroundProfile.getId(),
                                    Constants.SubPurchasePropertyValue.PHOTO_COMMENT);
                            openFragmentSingle(fragment);
                            return;
                        }
                    } else if (!Data.PROFILE.getIsVip() && !viewerRelated.getCanSendMessage()) {
                        FrBase fragment = SystemUtils.getPurchaseFragment(
                                Constants.VipFeature.WANTED_2_CHAT,
                                mPeopleAroundProfile,
                                R.id.open_chat_after_subscribe,
                                mPeopleAroundProfile.getId(),
                                Constants.SubPurchasePropertyValue.PHOTO_COMMENT);
                        openFragmentSingleForResult(fragment, RequestCodes.BUY_VIP);
                        return;
                    }
                    Fragment fragment = FrChat.getInstance(mPeopleAroundProfile);
                    openFragment(fragment);
                } else {
                    showBlockedToast(mPeopleAroundProfile);
                }
            } else {
                showViewerBlockedUserModal();
            }
        });
    }

    private void initFooterButton(View rootView) {
        mFooterButton = rootView.findViewById(R.id.footer_button);
        mFooterButton.setVisibility(View.GONE);
        mFooterButton.setEnabled(false);

        // The footer opens the private-photo purchase screen under BUY_VIP, so a successful
        // purchase fetches the photos again in onActivityResult.
        mFooterButton.setOnClickListener(v -> {
            FrBase fragment = SystemUtils.getPurchaseFragment(
                    Constants.VipFeature.PRIVATE_PHOTO,
                    mPeopleAroundProfile,
                    Constants.SubPurchasePropertyValue.PRIVATE_PHOTO
            );
            openFragmentSingleForResult(fragment, RequestCodes.BUY_VIP);
        });
    }

    /**
     * Toggles hiding mode for a tap on a photo page. Leaving the mode restores the toolbar, and
     * restores the message sender and like view only when the photo is not private. Entering it
     * fades all three out.
     */
    public void changeHidingMode(boolean isPrivate) {
        if (mIsHidingModeEnable) {
            AnimationUtils.fadeInViewWithCheckEnabled(mToolbarLayout);

            if (!isPrivate) {
                AnimationUtils.fadeInViewWithCheckEnabled(mMessageSender);
                AnimationUtils.fadeInViewWithCheckEnabled(mLikeView);
            }

            mIsHidingModeEnable = false;
            return;
        }

        AnimationUtils.fadeOutViewWithCheckEnabled(mToolbarLayout);
        AnimationUtils.fadeOutViewWithCheckEnabled(mMessageSender);
        AnimationUtils.fadeOutViewWithCheckEnabled(mLikeView);

        mIsHidingModeEnable = true;
    }

    /**
     * The same toggle without a privacy flag: it only fades the toolbar layout, but it flips the
     * shared mIsHidingModeEnable flag.
     */
    public void changeHidingMode() {
        if (mIsHidingModeEnable) {
            AnimationUtils.fadeInViewWithCheckEnabled(mToolbarLayout);
            mIsHidingModeEnable = false;
        } else {
            AnimationUtils.fadeOutViewWithCheckEnabled(mToolbarLayout);
            mIsHidingModeEnable = true;
        }
    }

    /**
     * Returns RESULT_OK with no data, unlike onBackPressed, which sends the current photo position
     * with RESULT_CANCELED.
     */
    public void closeSlider() {
        mPosition = 0;
        setResult(Activity.RESULT_OK, null);
        close();
    }

    public void updateAdapter() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The id list passed is always empty here, so nothing is excluded. Example: 30 loaded edges
     * request 30 photos and keep mPosition. Above REQUEST_MAX_PHOTOS, the count is capped at that
     * constant and mPosition resets to 0.
     */
    private void redownloadPhotos() {
        List<String> ids;
        int photosSize = mPeopleAroundProfile.getPhotos().getEdges().size();

        // At most 200 photos are requested at once
        if (photosSize <= Constants.REQUEST_MAX_PHOTOS) {
            ids = new ArrayList<>(photosSize);
        } else {
            ids = new ArrayList<>();
            mPosition = 0;
            photosSize = Constants.REQUEST_MAX_PHOTOS;
        }
        mHelper.getUserPhotos(mPeopleAroundProfile, ids, photosSize);
    }

    /**
     * Jumps the pager to mPosition without animation, for example back to 0 after redownloadPhotos
     * reset it.
     */
    public void resetPosition() {
        mViewPager.setCurrentItem(mPosition, false);
    }
}
