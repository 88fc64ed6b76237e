/*
 * Runs a one-at-a-time like or skip flow over the shared daily-matches list. The list is copied
 * into a queue of profiles not yet rated (liked is null), and the queue head is shown in a child
 * profile fragment. Each like-bar button, unless a non-VIP wait opens the purchase screen, rates
 * the head, tells the presenter, drops it from the queue and redraws. When the queue empties, the
 * like bar is hidden and, if the shared list has entries, a swipeable list of all of them is shown
 * instead.
 */
package com.alrobex.fragments.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrobex.adapters.decorators.swipe.SwipeMenuItemDecorator;
import com.alrobex.adapters.main.AdDailyMatches;
import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.fragments.main.people_nearby.pages.FrPartnerProfile;
import com.alrobex.fragments.main.people_nearby.reports.FrReportUser;
import com.alrobex.managers.pageable_lists.People;
import com.alrobex.models.PeopleAroundProfile;
import com.alrobex.models.PhotosEdge;
import com.alrobex.models.PhotosNode;
import com.alrobex.models.ProfileViewerRelated;
import com.alrobex.presenters.for_fragments.main.PresenterFrDailyMatches;
import com.alrobex.ui.views.Toolbar;
import com.alrobex.utils.SystemUtils;
import com.alrobex.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class FrDailyMatches extends FrBase {

    private PresenterFrDailyMatches mPresenter;
    private SwipeMenuItemDecorator swipeMenuItemDecoration;
    private TextView mLikeBarQuestion;
    private TextView mLikeBarCount;
    private ImageView mLikeBarLeft;
    private ImageView mLikeBarRight;
    private Toolbar mToolbar;
    private ViewGroup mLikeBar;
    /**
     * The profile on screen. It is the queue head while the queue is non-empty and null once it is
     * empty.
     */
    private PeopleAroundProfile mPeopleAroundProfile;
    /**
     * Child fragment for the current profile, which also receives the results dispatched in
     * onActivityResult.
     */
    private FrPartnerProfile mProfileFragment;
    /**
     * Queue of unrated profiles built from the shared list; only its head is ever displayed or
     * rated.
     */
    private List<PeopleAroundProfile> mDailyMatchesTemp;
    /**
     * mProfileTempNumbers is the unrated count taken in onCreate and updateDailyMatches. mProfileIndex counts how many
     * profiles have been shown, and together they form the "n of m" label.
     */
    private int mProfileTempNumbers, mProfileIndex;

    /**
     * The profile, if given, travels in the arguments and is moved to the front of the shared list
     * in onCreate, so it is shown first.
     */
    public static FrDailyMatches getInstance(PeopleAroundProfile profile) {
        Bundle args = new Bundle();
        args.putParcelable("people_around_profile", profile);
         FrDailyMatches fragment=new FrDailyMatches();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new PresenterFrDailyMatches(this);
        // Must run before the queue is built, because the queue follows the shared list's order.
        moveUserToFirst(getArguments().getParcelable("people_around_profile"));
        initDailyMatchesTemp();
        // The total is set here. updateDailyMatches rebuilds the list, resets the index and sets
        // this value again.
        mProfileTempNumbers = mDailyMatchesTemp.size();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.fr_daily_matches);
        initToolbar(view);
        initNoResultLayout(view);
        initLikeBar(view);
        updateProfile(view);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for every result. The request codes below are handled only while a profile fragment
        // exists, and otherwise nothing else runs, not even super.
        checkActivateAccountLayer();
        if (mProfileFragment != null) {
            switch (requestCode) {
                case 21:
                    if (resultCode == Activity.RESULT_OK) {
                        mProfileFragment.updatePhotoContainer();
                    }
                    break;
                case 8:
                    if (data != null) {
                        PhotosNode photosNode = data.getParcelableExtra("photo");
                        mProfileFragment.updatePhotoContainer(photosNode);
                        mProfileFragment.updateProfileGifts();
                    }
                    break;
                case 22:
                    if (resultCode == Activity.RESULT_OK && Data.PROFILE.getIsVip()) {
                        mProfileFragment.sendPendingGift();
                    }
                    break;
                case 5:
                    mProfileFragment.updateInterests();
                    break;
                case 10:
                    mProfileFragment.updateAnswersButton();
                    break;
                case 26:
                    // On a successful purchase the like is retried by clicking the button again.
                    if (resultCode == Activity.RESULT_OK) {
                        mLikeBarRight.performClick();
                    }
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
    private void moveUserToFirst(PeopleAroundProfile profile) {
        // Removing before inserting keeps the profile from appearing twice. A null profile leaves
        // the list as it is.
        if (profile != null){
            People.getDailyMatches().remove(profile);
            People.getDailyMatches().add(0, profile);
        }
    }

    private void initDailyMatchesTemp() {
        // Resetting the index makes the counter start from 1 again for a rebuilt queue. Profiles
        // whose liked is true or false are already rated and are left out.
        mProfileIndex = 0;
        mDailyMatchesTemp = new ArrayList<>();
        for (PeopleAroundProfile profile : People.getDailyMatches()){
            ProfileViewerRelated profileViewerRelated = profile.getViewerRelated();
            if (profileViewerRelated.getLiked() == null){
                mDailyMatchesTemp.add(profile);
            }
        }
    }

    private void initToolbar(View root) {
        mToolbar = root.findViewById(R.id.toolbar);
        mToolbar.showContextMenu(
                R.drawable.ic_context_menu_vertical_blue_24dp,
                R.menu.popup_user_base,
                (item) -> {
                    if (item.getItemId() == R.id.popup_item_report) {
                        openFragment(FrReportUser.getInstance(mPeopleAroundProfile));
                        return true;
                    }
                    return false;
                }
        );
        mToolbar.updateBadge();
    }

    private void initNoResultLayout(View root) {
        // The empty view appears only when the shared list itself has no entries, and its button
        // closes this fragment.
        if (People.getDailyMatches().isEmpty()) {
            ViewGroup viewGroup = root.findViewById(R.id.no_result_layout);
            viewGroup.setVisibility(View.VISIBLE);
            UiUtils.initEmptyView(viewGroup, R.drawable.ic_no_result_daily_matches_136dp, R.string.empty_view_description_daily_matches);
            Button button = viewGroup.findViewById(R.id.footer_button);
            button.setText(R.string.footer_button_view_people_nearby);
            button.setOnClickListener((view) -> close());
        }
    }

    private void initLikeBar(View root) {
        mLikeBar = root.findViewById(R.id.like_bar);
        mLikeBarQuestion = root.findViewById(R.id.like_question);
        mLikeBarCount = root.findViewById(R.id.like_count);
        initLeftButton(root);
        initRightButton(root);
    }

    private void updateProfile(View root) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        // Removing the old profile fragment and adding the new one happen in one transaction, so
        // they commit together.
        FragmentTransaction ft = childFragmentManager.beginTransaction();

        if(mProfileFragment!=null){
            ft.remove(mProfileFragment);
        }

        if (!mDailyMatchesTemp.isEmpty()) {
            mPeopleAroundProfile = mDailyMatchesTemp.get(0);
            mProfileFragment = (FrPartnerProfile) FrPartnerProfile.getInstance(mPeopleAroundProfile);
            // The child fragment's arguments get a 112dp bottom margin for its up button.
            mProfileFragment.getArguments().putInt("up_button_bottom_margin", UiUtils.convertDpToPx(112));
            ft.add(R.id.profile_container, mProfileFragment);
            // setCount must run exactly once per shown profile, because it advances mProfileIndex.
            setQuestion();
            setCount();
            viewProfile();
            mLikeBar.setVisibility(View.VISIBLE);
            hideRecycler(root);
        } else {
            mPeopleAroundProfile = null;
            mLikeBar.setVisibility(View.GONE);
            // The area under the app bar is hidden only when there are no daily matches at all.
            // Otherwise initRecycler shows the full list, rated profiles included.
            if (People.getDailyMatches().isEmpty()) {
                root.findViewById(R.id.layout_under_app_bar).setVisibility(View.GONE);
            }
            initRecycler(root);
        }
        updateToolbar();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // commitAllowingStateLoss lets the swap go ahead even after state has been saved, though
        // that change may then be lost on restore.
        ft.commitAllowingStateLoss();
    }

    private void hideRecycler(View root) {
        root.findViewById(R.id.recycler_view).setVisibility(View.GONE);
    }

    private void initRecycler(View root) {
        // Only reached with an empty queue. With an empty shared list the recycler is left
        // untouched.
        if (!People.getDailyMatches().isEmpty()) {

            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
            DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider));

            RecyclerView recyclerView = root.findViewById(R.id.recycler_view);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(divider);
            recyclerView.setAdapter(getAdapter());
            swipeMenuItemDecoration = new SwipeMenuItemDecorator(recyclerView, null);
            recyclerView.addItemDecoration(swipeMenuItemDecoration);
        }
    }

    private AdDailyMatches getAdapter() {
        // A raw list, because it mixes the header item with profiles; the header is always the
        // first row.
        List data = new ArrayList<>();
        data.add(new AdDailyMatches.DailyMatchesTop());
        data.addAll(People.getDailyMatches());

        AdDailyMatches adapter = new AdDailyMatches(
                (PeopleAroundProfile profile) -> {
                    // A row tap opens the user screen only when no swipe menu is open. Either way
                    // the last opened menu is closed, so tapping a row with an open menu just
                    // closes it.
                    if (swipeMenuItemDecoration.getState() == SwipeMenuItemDecorator.State.CLOSED) {
                        openFragmentForResult(FrUser.getInstance(profile), 18);
                    }
                    swipeMenuItemDecoration.closeLastOpened();
                    return Unit.INSTANCE;
                },
                (PeopleAroundProfile profile) -> {
                    // The presenter is told about a delayed chat before the chat screen opens.
                    mPresenter.delayedChat(profile);
                    openFragment(FrChat.getInstance(profile));
                    swipeMenuItemDecoration.closeLastOpened();
                    return Unit.INSTANCE;
                },
                () -> {
                    swipeMenuItemDecoration.toggleSwipeMenu();
                    return Unit.INSTANCE;
                },
                mPresenter.isShowActivityStatus()
        );
        adapter.addItems(data);

        return adapter;
    }

    private void setQuestion() {
        String dativeCase = mPeopleAroundProfile.getDativeCase();
        mLikeBarQuestion.setText(String.format(getString(R.string.like_bar_question), dativeCase));
    }

    /**
     * Shows the 1-based position and then advances. With 3 queued and index 0, the label reads 1
     * of 3 and the index becomes 1.
     */
    private void setCount() {
        String profileIndex = String.valueOf(mProfileIndex + 1);
        String profileTempNumbers = String.valueOf(mProfileTempNumbers);
        mLikeBarCount.setText(String.format(getString(R.string.like_bar_count), profileIndex, profileTempNumbers));
        mProfileIndex++;
    }

    private void initLeftButton(View root) {
        mLikeBarLeft = root.findViewById(R.id.like_bar_left);
        mLikeBarLeft.setOnClickListener((view) -> {
            UiUtils.preventDoubleClickWorkaround(view, 200);
            // A skip is rated as false through the same path as a like, and both buttons are
            // unclickable while the rating runs.
            if (!mDailyMatchesTemp.isEmpty()) {
                disableLikeBarButtons();
                clickLikeBarButton(root, false);
                enableLikeBarButtons();
            }
        });
    }

    private void initRightButton(View root) {
        mLikeBarRight = root.findViewById(R.id.like_bar_right);
        mLikeBarRight.setOnClickListener((view) -> {
            UiUtils.preventDoubleClickWorkaround(view, 200);
            if (!mDailyMatchesTemp.isEmpty()) {
                boolean isVip = Data.PROFILE.getIsVip();
                // non-VIP users have to wait until the next like is allowed
                if (!isVip && (int) (System.currentTimeMillis() / 1000) < Data.PROFILE.getNextLikeDt()) {
                    // The current time in seconds, cast to int, is compared with nextLikeDt. A
                    // non-VIP user who is still before that time gets the purchase screen for
                    // request 26 instead of a like.
                    openFragmentSingleForResult(SystemUtils.getPurchaseFragment(mPresenter, 6, Constants.SubPurchasePropertyValue.UNLIM_LIKES, true), 26);
                } else {
                    disableLikeBarButtons();
                    mPresenter.delayedChat(mPeopleAroundProfile);
                    // The profile and whether it is the last one are captured now.
                    // clickLikeBarButton below removes it and moves mPeopleAroundProfile on before
                    // the posted chat opening runs.
                    final PeopleAroundProfile peopleAroundProfile = mPeopleAroundProfile;
                    final boolean isLastProfile = mDailyMatchesTemp.size() == 1;
                    mLikeBarRight.post(
                        () -> openFragment(FrChat.getInstance(peopleAroundProfile, true, isLastProfile, null))
                    );
                    // When the preference is set, the liked user is marked faved and put at the
                    // front of the faves list unless it is already there.
                    if (Data.PROFILE.getPreferences().addUserToFavAfterEvent) {
                        mPeopleAroundProfile.getViewerRelated().setFaved(true);
                        if (!People.getMyFaves().contains(mPeopleAroundProfile)) {
                            People.getMyFaves().add(0, mPeopleAroundProfile);
                        }
                    }

                    PhotosEdge mainPhoto = mPeopleAroundProfile.getPhotos().getMainPhotosEdge();
                    if (mainPhoto != null){
                        mainPhoto.getNode().getViewerRelated().setLiked(true);
                    }

                    // The liked user goes to the front of the shared liked-users list.
                    People.getLikedUsers().add(0, mPeopleAroundProfile);
                    clickLikeBarButton(root, true);
                    enableLikeBarButtons();
                }
            }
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

    private void clickLikeBarButton(View root, boolean state) {
        // isDailyMatch is read before setLiked, because setting liked makes it non-null and the
        // check would then always be false.
        ProfileViewerRelated profileViewerRelated = mPeopleAroundProfile.getViewerRelated();
        boolean isDailyMatch = profileViewerRelated.getLiked() == null;
        profileViewerRelated.setLiked(state);
        mPresenter.likeProfile(mPeopleAroundProfile.getId(), state);
        refreshDailyMatches(mPeopleAroundProfile, isDailyMatch);
        // Removing index 0 relies on the current profile being the queue head, which updateProfile
        // and setCurrentProfile keep true.
        mDailyMatchesTemp.remove(0);
        updateProfile(root);
    }

    private void updateToolbar() {
        // With a profile shown, the listed menu items are hidden and the toolbar shows that
        // profile. With none, it shows the plain title and no context menu.
        if (!mDailyMatchesTemp.isEmpty()) {
            List<Integer> list = new ArrayList<>();
            list.add(R.id.popup_item_fave);
            list.add(R.id.popup_item_faved);
            list.add(R.id.popup_item_wink);
            list.add(R.id.popup_item_play);
            list.add(R.id.popup_item_hide);
            list.add(R.id.popup_item_unhide);
            list.add(R.id.popup_item_block);
            list.add(R.id.popup_item_unblock);
            mToolbar.setNotVisibleMenuResIds(list); // not visible on UI
            mToolbar.showCustomView(mPeopleAroundProfile);
        } else {
            mToolbar.setTitle(R.string.toolbar_title_daily_matches);
            mToolbar.setContextMenuVisibility(View.GONE);
        }
    }

    private void viewProfile() {
        mPresenter.viewProfile(mPeopleAroundProfile);
    }

    /**
     * Returns null once the queue is empty.
     */
    public PeopleAroundProfile getCurrentProfile() {
        return mPeopleAroundProfile;
    }

    public void setCurrentProfile(PeopleAroundProfile profile) {
        // The profile is moved to the front and shown at once. The "n of m" counter does not
        // advance.
        if (mDailyMatchesTemp.contains(profile)) {
            mDailyMatchesTemp.remove(profile);
            mDailyMatchesTemp.add(0, profile);
            // The index is stepped back here because updateProfile calls setCount, which steps it
            // forward again.
            mProfileIndex--;
            updateProfile(getView());
        }
    }

    public void updateDailyMatches() {
        // Only rebuilds the queue, resets the index and updates the total; nothing is redrawn here.
        initDailyMatchesTemp();
        mProfileTempNumbers = mDailyMatchesTemp.size();
    }
}
