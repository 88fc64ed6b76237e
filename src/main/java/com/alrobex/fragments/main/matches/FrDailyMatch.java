/*
 * Runs the daily-match rating screen: it shows the user's unrated daily matches one at a time,
 * each as a child profile fragment, with a like bar for liking or passing. Each rating goes
 * through clickLikeBarButton, which sends the rating, drops the head of the local queue and calls
 * updateProfile to show the next profile. Once the queue is empty, the like bar is hidden and a
 * swipeable list of all daily matches is shown instead. Results from purchase, interests and photo
 * screens are forwarded to the current profile fragment, and badge counts are refreshed through
 * the parent fragment.
 */
package com.alrobex.fragments.main.matches;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrobex.adapters.base.recycler.Item;
import com.alrobex.adapters.decorators.swipe.Swipable;
import com.alrobex.adapters.decorators.swipe.SwipeItemDecorator;
import com.alrobex.adapters.main.AdDailyMatches;
import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.constants.RequestCodes;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.fragments.FrTeachToUploadPhotos;
import com.alrobex.fragments.main.FrChat;
import com.alrobex.fragments.main.FrOutOfModal;
import com.alrobex.fragments.main.FrUser;
import com.alrobex.fragments.main.people_nearby.pages.FrPartnerProfile;
import com.alrobex.fragments.main.people_nearby.pages.FrPartnerProfileBase;
import com.alrobex.fragments.new_design.main.UserFragment;
import com.alrobex.helpers.for_fragments.main.matches.HelperFrDailyMatch;
import com.alrobex.managers.pageable_lists.People;
import com.alrobex.models.PeopleAroundProfile;
import com.alrobex.models.PhotosEdge;
import com.alrobex.models.ProfileViewerRelated;
import com.alrobex.ui.dialog.ModalShower;
import com.alrobex.utils.SystemUtils;
import com.alrobex.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class FrDailyMatch extends FrBase {

    /**
     * Sends likes, chat requests and profile-view events for this screen.
     */
    private HelperFrDailyMatch mHelper;
    /**
     * Child fragment showing the current profile; it is replaced on every updateProfile call.
     */
    private FrPartnerProfileBase mProfileFragment;
    private ViewGroup mLikeBar;
    private TextView mLikeBarQuestion;
    private TextView mLikeBarCount;
    /**
     * Queue of daily matches the user has not yet rated. Its head is always the profile on screen,
     * and each rating removes it.
     */
    private List<PeopleAroundProfile> mDailyMatchesTemp;
    /**
     * Head of the queue while one is shown; null once the queue is empty.
     */
    private PeopleAroundProfile mPeopleAroundProfile;
    /**
     * The parent fragment, which must implement BadgeManager or onCreate fails on the cast.
     */
    private BadgeManager mBadgeManager;
    /**
     * Count of profiles rated since the queue was last built, which is the 0-based position of the
     * current one.
     */
    private int mProfileIndex;
    /**
     * Size of the queue when the fragment was created, used as the total in the counter.
     */
    private int mProfileTempNumbers;
    private ImageButton mLikeBarLeft;
    private ImageButton mLikeBarRight;
    /**
     * Created in initRecycler; the adapter callbacks close the open swipe menu through it, so they
     * rely on the list having been set up.
     */
    private SwipeItemDecorator swipeMenuItemDecoration;

    /**
     * Builds the queue before any view exists, so the total is fixed from the unrated matches
     * present at creation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBadgeManager = (BadgeManager) getParentFragment();
        mHelper = new HelperFrDailyMatch(this);
        initDailyMatchesTemp();
        mProfileTempNumbers = mDailyMatchesTemp.size();
    }

    /**
     * Shows the next profile, or the list once nothing is left to rate. The old profile fragment
     * is removed in the same transaction that adds the new one, so only one is attached. The whole
     * content area is hidden only when there are no daily matches at all, not just none left to
     * rate.
     */
    private void updateProfile(View view) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (mProfileFragment != null) {
            transaction.remove(mProfileFragment);
        }

        if (!mDailyMatchesTemp.isEmpty()) {
            mPeopleAroundProfile = mDailyMatchesTemp.get(0);
            mProfileFragment = FrPartnerProfile.Companion.newInstance(mPeopleAroundProfile, false, true);
            transaction.add(R.id.profile_container, mProfileFragment);
            setQuestion();
            setCount();
            viewProfile();
            mLikeBar.setVisibility(View.VISIBLE);
            hideRecycler(view);
        } else {
            mPeopleAroundProfile = null;
            mLikeBar.setVisibility(View.GONE);
            if (People.getDailyMatches().isEmpty())
                view.findViewById(R.id.content_container).setVisibility(View.GONE);
            initRecycler(view);
        }
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Allows committing after state is saved, since this also runs from click handlers.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Checks the activation layer for every result. Results are only handled while a profile
     * fragment exists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        checkActivateAccountLayer();
        if (mProfileFragment != null) {
            switch (requestCode) {
                case RequestCodes.INTERESTS:
                    mProfileFragment.updateInterests();
                    break;
                case RequestCodes.LIKES_LIMIT_SUBSCRIPTION:
                    // A successful like-limit purchase repeats the like that the limit had
                    // stopped.
                    if (resultCode == Activity.RESULT_OK)
                        mLikeBarRight.performClick();
                    break;
                case RequestCodes.BUY_VIP:
                    if (resultCode == Activity.RESULT_OK)
                        mProfileFragment.reInitPhotos();
                    break;
                case RequestCodes.GIFTS_LIMIT_SUBSCRIPTION:
                    // The pending gift is sent only if the purchase actually made the user VIP.
                    if (resultCode == Activity.RESULT_OK && Data.PROFILE.getIsVip()) {
                        mProfileFragment.sendPendingGift();
                        mProfileFragment.removeGiftItem();
                        mProfileFragment.updatePhotoContainer(0);
                    }
                    break;
                case RequestCodes.PARTNER_PHOTOS_SLIDER:
                    // On success the gift entry is removed and the photo view goes back to the
                    // first photo. Otherwise it returns to the photo the slider reported, or to 0
                    // when there is no data.
                    if (resultCode == Activity.RESULT_OK) {
                        mProfileFragment.removeGiftItem();
                        mProfileFragment.updatePhotoContainer(0);
                    } else {
                        int position = 0;
                        if (data != null)
                            position = data.getIntExtra("photo_position", 0);
                        mProfileFragment.updatePhotoContainer(position);
                    }
                    mProfileFragment.notifyPhotoAdapter();
                    mProfileFragment.updateButtonsVisibility();
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.fr_matches_tab_dm);
        initPromoContainer(view);
        initNoResultLayout(view);
        // Must run before updateProfile, which sets the visibility of the like bar found here.
        initLikeBar(view);
        updateProfile(view);

        return view;
    }

    /**
     * Keeps only matches with no like or dislike recorded (getLiked() is null) and restarts the
     * position at 0. The total used by setCount is not recalculated here.
     */
    private void initDailyMatchesTemp() {
        mProfileIndex = 0;
        mDailyMatchesTemp = new ArrayList<>();
        for (PeopleAroundProfile peopleAroundProfile : People.getDailyMatches()) {
            if (peopleAroundProfile.getViewerRelated().getLiked() == null)
                mDailyMatchesTemp.add(peopleAroundProfile);
        }
    }

    private void initPromoContainer(View view) {
    }

    /**
     * The empty state appears only when there are no daily matches at all. Its button leads back
     * to the people list.
     */
    private void initNoResultLayout(View view) {
        if (People.getDailyMatches().isEmpty()) {
            ViewGroup noResultLayout = view.findViewById(R.id.no_result_layout);
            noResultLayout.setVisibility(View.VISIBLE);
            UiUtils.initEmptyView(noResultLayout, R.drawable.ic_no_result_daily_matches_136dp, R.string.empty_view_description_daily_matches);
            Button footerButton = noResultLayout.findViewById(R.id.footer_button);
            footerButton.setText(R.string.footer_button_view_people_nearby);
            footerButton.setOnClickListener(v -> backToPeople());
        }
    }

    private void initLikeBar(View view) {
        mLikeBar = view.findViewById(R.id.like_bar);
        mLikeBarQuestion = view.findViewById(R.id.like_question);
        mLikeBarCount = view.findViewById(R.id.like_count);
        initLeftButton(view);
        initRightButton(view);
    }

    /**
     * Rates the current profile. Whether it was unrated is read before setLiked overwrites it, and
     * that flag is passed to refreshDailyMatches. Removing index 0 assumes the shown profile is
     * still the head of the queue.
     */
    private void clickLikeBarButton(View view, boolean isLike) {
        ProfileViewerRelated viewerRelated = mPeopleAroundProfile.getViewerRelated();
        boolean notLikedByUserBefore = viewerRelated.getLiked() == null;
        viewerRelated.setLiked(isLike);

        mHelper.likeProfile(mPeopleAroundProfile.getId(), isLike);
        refreshDailyMatches(mPeopleAroundProfile, notLikedByUserBefore);
        mBadgeManager.updateBadges();
        mDailyMatchesTemp.remove(0);
        mProfileIndex++;
        updateProfile(view);
    }

    private void hideRecycler(View view) {
        view.<RecyclerView>findViewById(R.id.recycler_view).setVisibility(View.GONE);
    }

    /**
     * Does nothing when there are no daily matches, which leaves the swipe decorator unset.
     */
    private void initRecycler(View view) {
        if (!People.getDailyMatches().isEmpty()) {
            LinearLayoutManager linearLayout = new LinearLayoutManager(getActivity());
            DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            decoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider));
            RecyclerView recycler = view.findViewById(R.id.recycler_view);
            recycler.setVisibility(View.VISIBLE);
            recycler.setLayoutManager(linearLayout);
            recycler.addItemDecoration(decoration);
            recycler.setAdapter(getAdapter());
            swipeMenuItemDecoration = new SwipeItemDecorator(recycler);
            recycler.addItemDecoration(swipeMenuItemDecoration);
        }
    }

    /**
     * The list starts with a header item followed by every daily match, rated or not.
     */
    private AdDailyMatches getAdapter() {
        List<Item> items = new ArrayList<>();
        items.add(new AdDailyMatches.DailyMatchesTop());
        items.addAll(People.getDailyMatches());
        AdDailyMatches adapter = new AdDailyMatches((profile, action) -> {
            // A tap opens the profile only when the row is not swiped open. The open swipe menu is
            // closed in either case.
            if (action == Swipable.State.NORMAL) {
                if (getHelper().isNewDesign()) {
                    openFragmentForResult(UserFragment.Companion.newInstance(profile, false, 0), RequestCodes.USER);
                } else {
                    openFragmentForResult(FrUser.getInstance(profile), RequestCodes.USER);
                }
            }

            swipeMenuItemDecoration.closeLastSwipedItem();
            return Unit.INSTANCE;
        }, profile -> {
            mHelper.delayedChat(profile);
            openFragment(FrChat.getInstance(profile));
            swipeMenuItemDecoration.closeLastSwipedItem();
            return Unit.INSTANCE;
        });
        adapter.addItems(items);
        return adapter;
    }

    private void setQuestion() {
        // The dative form of the profile's name fills the placeholder in the question text.
        String question = mPeopleAroundProfile.getDativeCase();
        mLikeBarQuestion.setText(String.format(getString(R.string.like_bar_question), question));
    }

    private void setCount() {
        // Shows a 1-based position, which advances as each profile is rated. With 3 unrated
        // matches the first profile reads "1" of "3" and the next reads "2", and a view made again
        // for the same profile reads the same.
        mLikeBarCount.setText(String.format(getString(R.string.like_bar_count), String.valueOf(mProfileIndex + 1), String.valueOf(mProfileTempNumbers)));
    }

    /**
     * Pass button. Users who must upload a photo first are sent to the upload prompt instead. The
     * buttons are disabled while the rating runs, so a second tap cannot remove another profile
     * from the queue.
     */
    private void initLeftButton(View view) {
        mLikeBarLeft = view.findViewById(R.id.like_bar_left);
        mLikeBarLeft.setOnClickListener(v -> {
            if (!showPhotoUploadStub()) {
                UiUtils.preventDoubleClickWorkaround(v, 200L);
                if (!mDailyMatchesTemp.isEmpty()) {
                    disableLikeBarButtons();
                    clickLikeBarButton(view, false);
                    enableLikeBarButtons();
                }
            } else
                openFragment(FrTeachToUploadPhotos.getInstance(R.string.client_text_upload_profile_photo_to_send_like));
        });
    }

    private void initRightButton(View view) {
        mLikeBarRight = view.findViewById(R.id.like_bar_right);
        // Like button. The blocked check reads the current profile before the empty-queue check,
        // so it assumes a profile is shown.
        mLikeBarRight.setOnClickListener(v -> {
            if (!showPhotoUploadStub()) {
                ProfileViewerRelated viewerRelated = mPeopleAroundProfile.getViewerRelated();
                if (!viewerRelated.getBlocked()) {
                    UiUtils.preventDoubleClickWorkaround(v, 200L);
                    if (!mDailyMatchesTemp.isEmpty()) {
                        // Credits users are stopped only when the like cooldown is running and
                        // they also lack coins for a like. For example, with a next like time of
                        // 1000 s, a time now of 900 s and too few coins, the out-of-credits modal
                        // opens.
                        if (Data.PROFILE.isUserInCreditsModel()) {
                            if ((int)(System.currentTimeMillis() / 1000) < Data.PROFILE.getNextLikeDt() &&
                                    !Data.PROFILE.hasUserEnoughCoins(Constants.CreditsFeature.LIKE)) {
                                ModalShower.showOutOfModal(getParentFragmentManager(), FrOutOfModal.OutOfMode.LIKE, mPeopleAroundProfile);
                                return;
                            }
                        } else if (!Data.PROFILE.getIsVip()) {
                            if ((int) (System.currentTimeMillis() / 1000) < Data.PROFILE.getNextLikeDt()) {
                                openFragmentSingleForResult(
                                        SystemUtils.getPurchaseFragment(
                                                Constants.VipFeature.UNLIMITED_LIKES,
                                                null,
                                                Constants.SubPurchasePropertyValue.UNLIM_LIKES, true
                                        )
                                        , RequestCodes.LIKES_LIMIT_SUBSCRIPTION);
                                return;
                            }
                        }
                        disableLikeBarButtons();
                        mHelper.delayedChat(mPeopleAroundProfile);
                        PeopleAroundProfile peopleAroundProfile = mPeopleAroundProfile;
                        // Tells the chat screen whether this like empties the queue.
                        boolean isFinished = mDailyMatchesTemp.size() == 1;
                        // The profile is copied into a local because clickLikeBarButton moves the
                        // field on to the next profile before the posted chat opening runs.
                        mLikeBarRight.post(() -> openFragment(FrChat.getInstance(peopleAroundProfile, true, isFinished)));

                        // Adds the profile to the front of the favourites once, if the preference
                        // asks for it.
                        if (Data.PROFILE.getPreferences().addUserToFavAfterEvent) {
                            viewerRelated.setFaved(true);
                            if (!People.getMyFaves().contains(mPeopleAroundProfile)) {
                                People.getMyFaves().add(0, mPeopleAroundProfile);
                            }
                        }
                        PhotosEdge mainPhotosEdge = mPeopleAroundProfile.getPhotos().getMainPhotosEdge();
                        if (mainPhotosEdge != null)
                            mainPhotosEdge.getNode().getViewerRelated().setLiked(true);
                        // Prepended on every like, with no duplicate check.
                        People.getLikedUsers().add(0, mPeopleAroundProfile);

                        clickLikeBarButton(view, true);
                        enableLikeBarButtons();
                    }
                } else
                    ModalShower.showViewerBlockedUserModal(getParentFragmentManager(), mPeopleAroundProfile, () -> blockUser(false, mPeopleAroundProfile));
            } else
                openFragment(FrTeachToUploadPhotos.getInstance(R.string.client_text_upload_profile_photo_to_send_like));
        });
    }

    private void disableLikeBarButtons() {
        mLikeBarRight.setClickable(false);
        mLikeBarLeft.setClickable(false);
    }

    private void enableLikeBarButtons() {
        mLikeBarRight.setClickable(true);
        mLikeBarLeft.setClickable(true);
    }

    /**
     * Rebuilds the queue from the current daily matches and restarts the position. It does not
     * refresh the views.
     */
    public void updateDailyMatches() {
        initDailyMatchesTemp();
    }

    private void viewProfile() {
        // Reports that the current profile was viewed, with the daily-match source value.
        mHelper.viewProfile(mPeopleAroundProfile, Constants.SourcePropertyValue.DM);
    }
}
