package com.alrobex.fragments.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrobex.adapters.base.recycler.AdRecyclerBase;
import com.alrobex.adapters.base.recycler.Progress;
import com.alrobex.adapters.decorators.swipe.SwipeItemDecorator;
import com.alrobex.constants.RequestCodes;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.helpers.for_fragments.main.HelperFrUsersList;
import com.alrobex.managers.pageable_lists.People;
import com.alrobex.models.PeopleAroundProfile;
import com.alrobex.ui.dialog.DialogShower;
import com.alrobex.ui.views.Toolbar;
import com.alrobex.utils.CrashlyticsUtils;
import com.alrobex.utils.NetworkUtils;
import com.alrobex.utils.UiUtils;

import java.util.Locale;

/**
 * Base of the paged user lists (chats, viewed/liked/faved me, my faves, blocked and hidden users).
 * Subclasses set mHelper and mAdapter in onCreate, and may change the layout, the toolbar title and
 * the empty-list image and text. The list shows getProfilesManager(): the first page is loaded
 * with the refresh spinner when the manager is empty, later pages behind a footer progress row
 * when the list is scrolled to its end, and a pull to refresh reloads from the first page. The
 * helper reports back through hideFooterProgress.
 *
 * The layout holds a Toolbar with id toolbar (optional), a SwipeRefreshLayout swipe_container
 * around the list users_list, and the empty-list layout no_result_layout (optional) with its
 * footer_button.
 */
public abstract class FrUsersListBase extends FrBase {

    protected int mLayoutId = R.layout.fr_users_list_base;
    protected int mTitleId;
    protected int mEmptyMessageId;
    protected int mEmptyImageId;

    /**
     * The list helper; it hides FrBase.mHelper, which getHelper() still returns.
     */
    protected HelperFrUsersList mHelper;
    @SuppressWarnings("rawtypes")
    protected AdRecyclerBase mAdapter;

    protected Toolbar mToolbar;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected RecyclerView mRecyclerView;
    protected View mNoResultLayout;
    protected SwipeItemDecorator swipeItemDecorator;

    private LinearLayoutManager mLinearLayoutManager;
    private boolean mIsNoResultObserverRegistered;

    private final RecyclerView.AdapterDataObserver mNoResultObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateNoResultLayout();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateNoResultLayout();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateNoResultLayout();
        }
    };

    protected abstract boolean hasNextPage();

    public abstract People getProfilesManager();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = initView(inflater, container, mLayoutId);

        initToolbar(rootView);
        initRecyclerView(rootView);
        initSwipeRefreshLayout(rootView);
        initNoResultLayout(rootView);

        // Profiles the manager already holds are shown at once; an empty manager loads its first
        // page with the refresh spinner.
        swapAdapterItems();
        if (getProfilesManager().isEmpty() && hasNextPage()) {
            mSwipeRefreshLayout.setRefreshing(true);
            mHelper.refreshUserList();
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The adapter outlives the view (it is kept while the screen is in the back stack), so
        // its observer of the old view goes.
        if (mIsNoResultObserverRegistered) {
            mAdapter.unregisterAdapterDataObserver(mNoResultObserver);
            mIsNoResultObserverRegistered = false;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        mHelper.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Back from a chat (14) or a profile (15): the user may have been blocked, hidden,
            // faved or written to there, so the rows are rebuilt from the manager.
            case RequestCodes.CHAT:
            case RequestCodes.USER:
                swapAdapterItems();
                updateNavigationCounters();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    protected void initToolbar(View rootView) {
        mToolbar = rootView.findViewById(R.id.toolbar);
        if (mToolbar != null && mTitleId != 0) {
            mToolbar.setTitle(mTitleId);
        }
    }

    private void initRecyclerView(View rootView) {
        mRecyclerView = rootView.findViewById(R.id.users_list);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.registerAdapterDataObserver(mNoResultObserver);
        mIsNoResultObserverRegistered = true;

        // Needs the layout manager set above.
        swipeItemDecorator = new SwipeItemDecorator(mRecyclerView);
        mRecyclerView.addItemDecoration(swipeItemDecorator);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                tryToDownloadNextPage();
            }
        });
    }

    private void initSwipeRefreshLayout(View rootView) {
        mSwipeRefreshLayout = rootView.findViewById(R.id.swipe_container);
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(requireActivity(), R.color.app_base));
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // Open swipe menus are closed before the rows are replaced.
            swipeItemDecorator.closeAllSwipedItems();
            mHelper.refreshUserList();
        });
    }

    private void initNoResultLayout(View rootView) {
        mNoResultLayout = rootView.findViewById(R.id.no_result_layout);
        if (mNoResultLayout instanceof ViewGroup) {
            UiUtils.initEmptyView((ViewGroup) mNoResultLayout, mEmptyImageId, mEmptyMessageId);

            Button footerButton = mNoResultLayout.findViewById(R.id.footer_button);
            if (footerButton != null) {
                footerButton.setText(R.string.footer_button_view_people_nearby);
                footerButton.setOnClickListener(v -> backToPeople());
            }
        }
        updateNoResultLayout();
    }

    /**
     * The empty-list layout shows only once the list is known to be empty: no rows and no further
     * page to load.
     */
    private void updateNoResultLayout() {
        if (mNoResultLayout != null) {
            boolean isEmpty = mAdapter.getItemCount() == 0 && !hasNextPage();
            mNoResultLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Loads the next page when the last fully visible row is one of the final two, unless a page
     * or a refresh is already loading.
     */
    protected void tryToDownloadNextPage() {
        if (mRecyclerView == null || !hasNextPage() || mAdapter.hasRecyclerFooterProgress()
                || mSwipeRefreshLayout.isRefreshing()) {
            return;
        }
        int lastPosition = mLinearLayoutManager.findLastCompletelyVisibleItemPosition();
        if (lastPosition + 1 > mLinearLayoutManager.getItemCount() - 2) {
            downloadPage();
        }
    }

    @SuppressWarnings("unchecked")
    private void downloadPage() {
        // Posted because the adapter must not change inside a scroll callback.
        mRecyclerView.post(() -> {
            if (!isAdded()) {
                return;
            }
            if (NetworkUtils.isNetworkAvailable()) {
                // Checked again: another posted call may have added the footer meanwhile.
                if (!mAdapter.hasRecyclerFooterProgress()) {
                    mAdapter.addItem(new Progress());
                    mHelper.getNextUsers();
                }
            } else {
                DialogShower.showCheckInternetDialog(getParentFragmentManager());
            }
        });
    }

    /**
     * Called by the helper when a page request ends: on success the rows are rebuilt from the
     * manager, on failure only the footer progress row goes.
     */
    public void hideFooterProgress(boolean isAddingSuccess) {
        if (isAddingSuccess) {
            swapAdapterItems();
        } else {
            hideFooterProgress();
        }
        mSwipeRefreshLayout.setRefreshing(false);
        updateNoResultLayout();
    }

    protected void hideFooterProgress() {
        if (mAdapter.hasRecyclerFooterProgress()) {
            mAdapter.removeItem(mAdapter.getItemCount() - 1);
        }
    }

    @SuppressWarnings("unchecked")
    public void swapAdapterItems() {
        mAdapter.swap(getProfilesManager());
    }

    /**
     * Removes the row and the user from the list on this device and on the server (what removing
     * means is the helper's: unblock, unhide, unfave, delete the notification or hide the chat).
     */
    protected void removeUser(PeopleAroundProfile profile) {
        @SuppressWarnings("unchecked")
        int position = mAdapter.getItemPositionByValue(profile);
        if (position != -1) {
            removeUserInternal(profile);
            mAdapter.removeItem(position);
            // The shorter list may no longer reach the end of the screen.
            mRecyclerView.post(this::tryToDownloadNextPage);
        } else {
            CrashlyticsUtils.trackException(profile, String.format(Locale.getDefault(),
                    "Incorrect position %d of %d in FrUsersListBase", position, mAdapter.getItemCount()));
        }
    }

    protected void removeUserInternal(PeopleAroundProfile profile) {
        getProfilesManager().remove(profile);
        mHelper.removeUser(profile);
    }
}
