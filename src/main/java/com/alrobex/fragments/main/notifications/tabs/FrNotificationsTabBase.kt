/*
 * Base fragment for a notifications tab that shows the paged profile list from profilesManager in
 * a RecyclerView, with pull-to-refresh, swipe decorations and an empty-result layout. Subclasses
 * supply the manager, the helper and the views through initFields, which onViewCreated must call
 * before it swaps the adapter items and sets up the list and the refresh layout. Scrolling near
 * the end, or removing a user, can call downloadPage, which appends a Progress footer and asks
 * tabHelper for more users. When the load ends, hideFooterProgress either swaps in the manager's
 * list or drops the footer, then updates badges and stops the refresh spinner.
 */
package com.alrobex.fragments.main.notifications.tabs

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alrobex.adapters.base.recycler.AdRecyclerBase
import com.alrobex.adapters.base.recycler.Item
import com.alrobex.adapters.base.recycler.Progress
import com.alrobex.adapters.decorators.DividerDecorator
import com.alrobex.adapters.decorators.swipe.SwipeItemDecorator
import com.alrobex.constants.Constants
import com.alrobex.constants.RequestCodes
import com.alrobex.dating.R
import com.alrobex.fragments.FrBase
import com.alrobex.helpers.for_fragments.main.notifications.HelperFrNotificationsTab
import com.alrobex.managers.pageable_lists.People
import com.alrobex.models.PeopleAroundProfile
import com.alrobex.models.ViewerRelatedNotifications
import com.alrobex.ui.dialog.DialogShower
import com.alrobex.utils.CrashlyticsUtils
import com.alrobex.utils.NetworkUtils
import com.alrobex.utils.UiUtils
import com.alrobex.utils.setEmptyResultLayout

import java.util.Locale

abstract class FrNotificationsTabBase : FrBase() {
    protected lateinit var recyclerView: RecyclerView
    protected lateinit var recyclerAdapter: AdRecyclerBase<Item>
    protected lateinit var swipeRefreshLayout: SwipeRefreshLayout
    protected var emptyImageId = 0
    protected var emptyTitleId = 0
    protected var emptyMessageId = 0
    protected lateinit var swipeItemDecorator: SwipeItemDecorator
    private lateinit var linearLayoutManager: LinearLayoutManager
    abstract val profilesManager: People
    protected abstract val tabHelper: HelperFrNotificationsTab
    protected lateinit var badgeManager: FrBase.BadgeManager

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment must implement FrBase.BadgeManager; otherwise this cast throws at
        // attach time, including when there is no parent.
        badgeManager = parentFragment as FrBase.BadgeManager
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Must assign recyclerView, recyclerAdapter, swipeRefreshLayout and the empty-view ids,
        // because every following call reads them.
        initFields()
        swapAdapterItems()
        initRecyclerView()
        initSwipeRefreshLayout()
        // An initial load starts only when the manager is empty and still has a page, so a list
        // the manager already holds is shown again without a reload when the view is recreated.
        if (profilesManager.isEmpty() && profilesManager.hasNextPage()) {
            swipeRefreshLayout.isRefreshing = true
            tabHelper.refreshUserList()
        }
    }

    protected abstract fun initFields()

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        when {
            // On return from a user screen the adapter is re-synced with the manager; all other
            // request codes go to the default handling.
            requestCode == RequestCodes.USER -> swapAdapterItems()
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun initRecyclerView() {
        linearLayoutManager = LinearLayoutManager(requireContext())
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = recyclerAdapter
        recyclerView.setEmptyResultLayout(inflateNoResultLayout())
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                // Runs on every scroll event; the footer checks here and in downloadPage keep
                // repeated events from adding more than one footer.
                tryToDownloadNextPage()
            }
        })

        val dividerDecorator = DividerDecorator(requireContext(), DividerItemDecoration.VERTICAL)
        dividerDecorator.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.divider_thin)!!)
        // The refresh listener uses this field, so initRecyclerView must run before
        // initSwipeRefreshLayout.
        swipeItemDecorator = SwipeItemDecorator(recyclerView)

        recyclerView.addItemDecoration(dividerDecorator)
        recyclerView.addItemDecoration(swipeItemDecorator)
    }

    private fun tryToDownloadNextPage() {
        if (profilesManager.hasNextPage()) {
            if (!recyclerAdapter.hasRecyclerFooterProgress()) {
                val lastPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition()
                // Loads when the last fully visible item is one of the last two: with 20 items,
                // position 18 gives 19 > 18 and loads, while 17 gives 18 > 18 and does not.
                // Position -1 (nothing fully visible) loads only when there are fewer than two
                // items.
                if (lastPosition + 1 > linearLayoutManager.itemCount - 2) {
                    downloadPage()
                }
            }
        }
    }

    private fun inflateNoResultLayout(): View {
        val inflate = View.inflate(activity, R.layout.layout_no_result, null)
        val statusBarHeight = getDimensionPixelOffset(R.dimen.status_bar_with_toolbar_height)
        // The negative top margin of the status-bar-plus-toolbar height shifts the empty layout
        // upward by that amount.
        inflate.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply { topMargin = -statusBarHeight }
        UiUtils.initEmptyView(inflate as ViewGroup, emptyImageId, emptyTitleId, emptyMessageId)
        val button = inflate.findViewById<Button>(R.id.footer_button)
        button.text = getString(R.string.footer_button_view_people_nearby)
        button.setOnClickListener { backToPeople() }
        return inflate
    }

    private fun initSwipeRefreshLayout() {
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(requireActivity(), R.color.app_base))
        swipeRefreshLayout.setOnRefreshListener {
            // Open swipes are closed before the refresh replaces the list.
            swipeItemDecorator.closeAllSwipedItems()
            tabHelper.refreshUserList()
        }
    }

    protected fun removeUser(user: PeopleAroundProfile?, notificationType: Constants.NotificationType) {
        // A null user throws here; -1 means the profile is not in the adapter, and that case is
        // only logged.
        val position = recyclerAdapter.getItemPositionByValue(user!!)
        when {
            position != -1 -> {
                // The manager and the notifications are updated before the adapter row is removed,
                // so overrides see the adapter still holding the user.
                removeUserInternal(user, notificationType)
                recyclerAdapter.removeItem(position)
            }
            else -> {
                CrashlyticsUtils.trackException(
                    user,
                    String.format(
                        Locale.getDefault(),
                        "Incorrect position %d of %d in FrUserListBase",
                        position,
                        recyclerAdapter.itemCount
                    )
                )
            }
        }
    }

    protected open fun removeUserInternal(user: PeopleAroundProfile, notificationType: Constants.NotificationType) {
        profilesManager.remove(user)
        tabHelper.removeNotifications(listOf(notificationType), listOf(user.id))
        if (profilesManager.hasNextPage() && !recyclerAdapter.hasRecyclerFooterProgress()) {
            val lastVisibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition()
            val totalItemCount = recyclerAdapter.itemCount
            // Here itemCount still includes the row being removed: with 10 items, last visible 7
            // gives 10 > 10 and no load, while 8 gives 11 > 10 and loads.
            if (lastVisibleItem + 3 > totalItemCount) {
                downloadPage()
            }
        }
    }

    private fun downloadPage() {
        // Paging stops once the list holds more than 1000 items
        if (recyclerAdapter.itemCount <= 1000) {
            // Deferred to the next message-queue pass; the footer is checked again inside because
            // several posts can queue up before the first one runs.
            recyclerView.post {
                if (NetworkUtils.isNetworkAvailable()) {
                    if (!recyclerAdapter.hasRecyclerFooterProgress()) {
                        // The footer goes at the end, and the parameterless hideFooterProgress
                        // relies on it being the last item.
                        recyclerAdapter.addItem(Progress())
                        tabHelper.getNextUsers()
                    }
                } else {
                    DialogShower.showCheckInternetDialog(parentFragmentManager)
                }
            }
        }
    }

    protected open fun swapAdapterItems() {
        // Can be reached from notifyUsersChanged or onActivityResult before initFields has run, so
        // it does nothing until the adapter exists.
        if (::recyclerAdapter.isInitialized) {
            recyclerAdapter.swap(profilesManager)
        }
    }

    /**
     * On success the manager's list replaces the adapter contents, footer included; on failure
     * only the footer is removed. Either way the spinner stops.
     */
    fun hideFooterProgress(isAddingSuccess: Boolean) {
        when {
            isAddingSuccess -> swapAdapterItems()
            else -> hideFooterProgress()
        }
        badgeManager.updateBadges()
        swipeRefreshLayout.isRefreshing = false
    }

    protected fun hideFooterProgress() = when {
        // Removes the last item only while a footer is present, assuming the footer sits at the
        // end.
        recyclerAdapter.hasRecyclerFooterProgress() && recyclerAdapter.itemCount > 0 -> {
            recyclerAdapter.removeItem(recyclerAdapter.itemCount - 1)
        }
        else -> {
        }
    }

    fun notifyUsersChanged() {
        swapAdapterItems()
        // Guarded because this can be called before onAttach sets badgeManager.
        if (::badgeManager.isInitialized) {
            badgeManager.updateBadges()
        }
    }

    abstract fun markAllItemsAsViewed()

    protected abstract fun updateCounters(viewerRelatedNotifications: ViewerRelatedNotifications)

    protected abstract fun updateItemBadge(peopleAroundProfile: PeopleAroundProfile)
}
