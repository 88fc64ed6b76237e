package com.alrobex.fragments.main.connections;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrobex.activities.AcMain;
import com.alrobex.adapters.decorators.swipe.Swipable;
import com.alrobex.adapters.main.connections.AdChatUsers;
import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.constants.RequestCodes;
import com.alrobex.dating.R;
import com.alrobex.fragments.main.FrChat;
import com.alrobex.fragments.main.purchases.FrCredits;
import com.alrobex.helpers.for_fragments.main.connections.HelperFrChatUsers;
import com.alrobex.managers.pageable_lists.People;
import com.alrobex.models.Ads;
import com.alrobex.models.Messages;
import com.alrobex.models.PeopleAroundProfile;
import com.alrobex.models.PremiumInChats;
import com.alrobex.ui.views.Toolbar;
import com.alrobex.utils.AnalyticsUtils;
import com.alrobex.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import kotlin.Unit;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar;

public class FrChatUsers extends FrConnectionUsersBase implements
        KeyboardVisibilityEventListener {

    private View mSearch;
    private TextView mNoResultChats;
    private List<PeopleAroundProfile> mFilteredProfiles;
    private Unregistrar mUnregistrar;

    public FrChatUsers() {
        mMarkAllMessageId = R.string.chat_users_mark_all_message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleId = R.string.toolbar_title_chats;
        mLayoutId = R.layout.fr_chat_users_list;
        mEmptyMessageId = R.string.empty_view_description_chat_users;
        mEmptyImageId = R.drawable.ic_no_result_messages_112dp;
        mHelper = new HelperFrChatUsers(this);
        mAdapter = new AdChatUsers(
                this, mHelper,
                (profile, sSwipeState) -> {
                    if (sSwipeState == Swipable.State.NORMAL) {
                        if (mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            mHelper.unsubscribe();
                        }
                        AnalyticsUtils.sendChatOpenFromChatLists(profile);
                        openFragmentForResult(FrChat.getInstance(profile), RequestCodes.CHAT);
                        markNotificationAsViewed(profile);

                        hideKeyboard();
                    }
                    swipeItemDecorator.closeLastSwipedItem();
                    return Unit.INSTANCE;
                },
                profile -> {
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mHelper.unsubscribe();
                    }
                    mHelper.delayedChat(profile);
                    AnalyticsUtils.sendChatOpenFromChatLists(profile);
                    openFragmentForResult(FrChat.getInstance(profile), RequestCodes.CHAT);

                    swipeItemDecorator.closeLastSwipedItem();
                    return Unit.INSTANCE;
                },
                profile -> {
                    AnalyticsUtils.sendChatDeleteFromChatLists(profile);
                    removeUser(profile);
                    swipeItemDecorator.closeLastSwipedItem();
                    return Unit.INSTANCE;
                },
                premiumType -> {
                    if (Data.PROFILE.isUserInCreditsModel()) {
                        openFragmentSingle(FrCredits.getInstance(Constants.VipFeature.PEOPLE_INTERESTED_IN_YOU,
                                Constants.SubPurchasePropertyValue.CHATS_PROMO));
                    } else {
                        switch (premiumType) {
                            case VIEWED_ME:
                                openFragmentForResult(SystemUtils.getPurchaseFragment(Constants.VipFeature.PEOPLE_INTERESTED_IN_YOU,
                                        null, R.id.navigation_view_viewed_me, Constants.SubPurchasePropertyValue.CHATS_PROMO), RequestCodes.BUY_VIP_PROMOTION);
                                break;
                            case FAVED_ME:
                                openFragmentForResult(SystemUtils.getPurchaseFragment(Constants.VipFeature.PEOPLE_INTERESTED_IN_YOU,
                                        null, R.id.navigation_view_faved_me, Constants.SubPurchasePropertyValue.CHATS_PROMO), RequestCodes.BUY_VIP_PROMOTION);
                                break;
                            case LIKED_ME:
                                openFragmentForResult(SystemUtils.getPurchaseFragment(Constants.VipFeature.PEOPLE_INTERESTED_IN_YOU,
                                        null, R.id.navigation_view_liked_me, Constants.SubPurchasePropertyValue.CHATS_PROMO), RequestCodes.BUY_VIP_PROMOTION);
                                break;
                            default:
                                throw new IllegalStateException("Can't define premiumTypeClicked!");
                        }
                    }
                    return Unit.INSTANCE;
                },
                v -> {
                    if (Data.PROFILE.isUserInCreditsModel()) {
                        openFragmentSingle(FrCredits.getInstance(Constants.VipFeature.PEOPLE_INTERESTED_IN_YOU,
                                Constants.SubPurchasePropertyValue.CHATS_PROMO));
                    } else {
                        openFragmentForResult(SystemUtils.getPurchaseFragment(Constants.VipFeature.PEOPLE_INTERESTED_IN_YOU,
                                null, R.id.navigation_view_people, Constants.SubPurchasePropertyValue.CHATS_PROMO), RequestCodes.BUY_VIP_PROMOTION);
                    }
                    return Unit.INSTANCE;
                },
                (ads) -> {
                    AnalyticsUtils.sendAdsClick("chatList");
                    Intent intent = new Intent(Intent.ACTION_VIEW
                            , Uri.parse(ads.getLink()));
                    startActivity(intent);

                    return Unit.INSTANCE;
                },
                profile -> {
                    openFragmentForResult(FrChat.getInstance(profile), RequestCodes.CHAT);
                    return Unit.INSTANCE;
                }
        );

        mFilteredProfiles = getProfilesManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getProfilesManager().getFilterQuery() != null
                && !getProfilesManager().getFilterQuery().isEmpty()) {
            getProfilesManager().setFilterQuery(null);
            getProfilesManager().clear();
        }

        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        mNoResultChats = rootView.findViewById(R.id.no_result_chats);
        final View hideKeyboardStub = rootView.findViewById(R.id.hide_keyboard_stub);
        hideKeyboardStub.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                hideKeyboard();
            }
            return false;
        });

        updateSearch();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            mUnregistrar = KeyboardVisibilityEvent.INSTANCE.registerEventListener(requireActivity(), this);
        }catch (NullPointerException e){
            // registration failure is ignored
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mUnregistrar != null){
            mUnregistrar.unregister();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        checkActivateAccountLayer();
        switch (requestCode) {
            case RequestCodes.CHAT:
                swapAdapterItems();
                updateMarkAllVisibility();
                updateNavigationCounters();
                if (data != null) {
                    markBadge((PeopleAroundProfile) data.getParcelableExtra("people_around_profile"));
                }
                break;

            case RequestCodes.BUY_VIP_PROMOTION:
                if (resultCode == Activity.RESULT_OK) {
                    mAdapter.removeItem(0);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onVisibilityChanged(boolean isOpen) {
        AcMain activity = (AcMain) getActivity();
        if (activity != null
                && activity.getCurrentFragment() instanceof FrChatUsers) {
            if (isOpen) {
                activity.getNavigation().changeBottomNavigationViewVisibility(false);
            } else {
                activity.getNavigation().changeBottomNavigationViewVisibility(true);
            }
        }
    }

    @Override
    protected void initToolbar(View rootView) {
        super.initToolbar(rootView);
        if (mToolbar != null) {
            mSearch = mToolbar.addButton(R.drawable.ic_people_nearby_blue_24dp, (Toolbar.OnImageClickListener) () -> {
                mToolbar.setSearchMode(R.string.hint_search);
                mToolbar.setOnTextChangedListener(text -> {
                    if (((HelperFrChatUsers) mHelper).setFilter(text)) {
                        mHelper.unsubscribe();
                        getProfilesManager().setFilterQuery(text);
                        getProfilesManager().clear();
                        tryToDownloadNextPage();
                    }

                    filterUsers(text);
                });
                mToolbar.showSearch(v -> {
                    hideKeyboard();
                    mToolbar.hideSearch();
                    mSearch.setVisibility(View.VISIBLE);
                    updateMarkAllVisibility();
                });
                showKeyboardPost(mToolbar.getSearchEditor());

                mSearch.setVisibility(View.GONE);
                mMarkAll.setVisibility(View.GONE);
            });
        }
    }

    @Override
    public void hideFooterProgress(boolean filtered) {
        if (filtered) {
            if (mToolbar.getSearchEditor() != null
                    && !mToolbar.getSearchEditor().getText().toString().isEmpty()) {
                filterUsers(mToolbar.getSearchEditor().getText().toString());
            } else {
                swapAdapterItems();
            }
        } else {
            hideFooterProgress();
        }

        mSwipeRefreshLayout.setRefreshing(false);

        updateSearch();
        tryToDownloadNextPage();
    }

    @Override
    protected void markAllNotificationsAsViewed() {
        mCounters.newNotificationsCount = mCounters.newNotificationsCount - mCounters.newMessagesCount;
        mCounters.newMessagesCount = 0;

        updateNavigationCounters();

        for (PeopleAroundProfile profile : getProfilesManager()) {
            markBadge(profile);

            profile.getViewerRelated()
                    .getMessages()
                    .setUnreadCount(0);
        }

        updateMarkAllVisibility();

        mHelper.markChatsAsViewed(null);
    }

    @Override
    protected boolean isMarkAllVisible() {
        return mCounters.newMessagesCount != 0;
    }

    @Override
    protected void decrementCounters(int value) {
        mCounters.newMessagesCount -= value;
        mCounters.newNotificationsCount -= value;

        updateMarkAllVisibility();
        updateNavigationCounters();
    }

    @Override
    public void markNotificationAsViewed(PeopleAroundProfile profile) {
        markBadge(profile);

        updateNavigationCounters();
    }

    @Override
    protected void removeUserInternal(PeopleAroundProfile profile) {
        super.removeUserInternal(profile);

        mFilteredProfiles.remove(profile);

        Messages userMessages = profile.getViewerRelated().getMessages();
        if (userMessages.getUnreadCount() != null
                && userMessages.getUnreadCount() > 0) {
            decrementCounters(userMessages.getUnreadCount());
            userMessages.setUnreadCount(0);
        }

        userMessages.getEdges().clear();
        userMessages.getPageInfo().setHasNextPage(false);

        updateSearch();
    }

    @Override
    public void swapAdapterItems() {
        if (!People.getChatUsers().isEmpty()) {
            List<Object> items = new ArrayList<>();

            Ads ads = Data.PROFILE.getAdsByType(Constants.AdsPlacement.CHAT);

            if (ads != null) {
                items.add(ads);
            } else if (Data.PROFILE.isUserInPromoModel()
                    && ((HelperFrChatUsers) mHelper).wasAshleyPush()
                    && !Data.PROFILE.getIsVip()) {
                items.add(Data.ASHLEY_PROFILE);
            } else if ((Data.PROFILE.isUserInCreditsModel()
                    && Data.PROFILE.getCoins() == 0)
                    || (!Data.PROFILE.isUserInCreditsModel()
                    && !Data.PROFILE.getIsVip())) {
                items.add(createPremiumInChatsItem());
            }

            if (!items.isEmpty()) {
                items.addAll(mFilteredProfiles);
                mAdapter.swap(items);
            } else {
                mAdapter.swap(mFilteredProfiles);
            }

        } else {
            super.swapAdapterItems();
        }
    }

    @Override
    protected boolean hasNextPage() {
        return People
                .getChatUsers()
                .hasNextPage();
    }

    @Override
    public People getProfilesManager() {
        return People.getChatUsers();
    }

    private PremiumInChats createPremiumInChatsItem() {
        List<PremiumInChats> likedMeList = new ArrayList<>();

        for (int i = 0; i < People.getLikedMe().size(); i++) {
            PeopleAroundProfile profile = People.getLikedMe().get(i);

            if (profile.hasPhotoEdges() && profile.getViewerRelated().getMessages().getEdges().isEmpty()) {
                PremiumInChats item = new PremiumInChats(profile);
                item.setStubType(PremiumInChats.Type.LIKED_ME);

                likedMeList.add(item);
            }
        }

        List<PremiumInChats> favedMeList = new ArrayList<>();

        for (int i = 0; i < People.getFavedMe().size(); i++) {
            PeopleAroundProfile profile = People.getFavedMe().get(i);

            if (profile.hasPhotoEdges() && profile.getViewerRelated().getMessages().getEdges().isEmpty()) {
                PremiumInChats item = new PremiumInChats(profile);
                item.setStubType(PremiumInChats.Type.FAVED_ME);

                favedMeList.add(item);
            }
        }

        List<PremiumInChats> viewedMeList = new ArrayList<>();

        for (int i = 0; i < People.getViewedMe().size(); i++) {
            PeopleAroundProfile profile = People.getViewedMe().get(i);

            if (profile.hasPhotoEdges() && profile.getViewerRelated().getMessages().getEdges().isEmpty()) {
                PremiumInChats item = new PremiumInChats(profile);
                item.setStubType(PremiumInChats.Type.VIEWED_ME);

                viewedMeList.add(item);
            }
        }

        final List<PremiumInChats> items = new ArrayList<>();
        items.addAll(likedMeList);
        items.addAll(favedMeList);
        items.addAll(viewedMeList);

        if (!items.isEmpty()) {
            return items.get(new Random().nextInt(items.size()));
        } else {
            return new PremiumInChats();
        }
    }

    private void filterUsers(String query) {
        if (!query.isEmpty()) {
            mFilteredProfiles = new ArrayList<>();

            for (PeopleAroundProfile profile : getProfilesManager()) {
                if (profile.getFirstName().toLowerCase().startsWith(query.toLowerCase())
                        && !mFilteredProfiles.contains(profile)) {
                    mFilteredProfiles.add(profile);
                }
            }
        } else {
            mFilteredProfiles = getProfilesManager();
        }

        swapAdapterItems();

        if (mAdapter.getItemCount() == 0
                && getProfilesManager().hasNextPage()) {
            mNoResultLayout.setVisibility(View.INVISIBLE);
            mNoResultChats.setVisibility(View.GONE);
        } else if (!query.isEmpty()) {
            mNoResultLayout.setVisibility(View.INVISIBLE);

            if (mAdapter.getItemCount() == 0) {
                mNoResultChats.setVisibility(View.VISIBLE);
            } else {
                mNoResultChats.setVisibility(View.GONE);
            }
        } else {
            mNoResultLayout.setVisibility(View.VISIBLE);
            mNoResultChats.setVisibility(View.GONE);
        }
    }

    private void markBadge(PeopleAroundProfile profile) {
        if (profile.getViewerRelated().getMessages() != null) {
            Messages userMessages = profile.getViewerRelated().getMessages();
            if (userMessages.getUnreadCount() != null && userMessages.getUnreadCount() > 0) {
                // the adapter shows one header item before the profiles
                int index = getProfilesManager().indexOf(profile) + 1;
                mAdapter.notifyItemChanged(index);
            }
        }
    }

    private void updateSearch() {
        if (getProfilesManager().isEmpty()) {
            boolean hideNoResult = mToolbar.getSearchEditor() == null
                    || mToolbar.getSearchEditor().getText().toString().isEmpty();

            if (hideNoResult) {
                mNoResultLayout.setVisibility(View.VISIBLE);
            } else {
                mNoResultChats.setVisibility(View.VISIBLE);
            }
        }
    }
}
