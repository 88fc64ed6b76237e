/*
 * Shows a grid of nearby profiles backed by the shared People.getPeopleAroundProfiles() list,
 * which this fragment fills from GraphQL find_people queries. A pull-to-refresh or a refresh
 * argument clears that list and reloads it, while scrolling near the end appends the next page.
 * For VIP users without an upsale, SpyKit rows are mixed in after each full page of profiles, both
 * when the whole list is rebuilt and when one page is appended. Query subscriptions live in a
 * CompositeDisposable that is created in onViewCreated and disposed in onDestroyView, and the
 * refresh subscription is also kept alone so that opening a profile or chat can cancel it.
 */
package com.alrobex.fragments.new_design.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alrobex.adapters.new_design.main.PeopleNearbyAdapter
import com.alrobex.constants.Constants
import com.alrobex.constants.Data
import com.alrobex.constants.RequestCodes
import com.alrobex.dating.R
import com.alrobex.dating.databinding.FragmentPeopleNearbyBinding
import com.alrobex.extensions.addItems
import com.alrobex.extensions.getAdapterBase
import com.alrobex.extensions.removeItems
import com.alrobex.extensions.swapItems
import com.alrobex.fragments.FrBase
import com.alrobex.fragments.main.FrChat
import com.alrobex.fragments.main.purchases.FrUpsale
import com.alrobex.graphql.GraphqlData
import com.alrobex.graphql.GraphqlSingleton
import com.alrobex.graphql.ObserverBase
import com.alrobex.graphql.SharedFieldsUtils
import com.alrobex.graphql.request.GraphqlQuery
import com.alrobex.managers.pageable_lists.People
import com.alrobex.models.PeopleAroundProfile
import com.alrobex.models.SpyKit
import com.alrobex.ui.views.recycler_view.decorations.PeopleNearbyDecorator
import com.alrobex.utils.AnalyticsUtils
import com.alrobex.utils.SystemUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class PeopleNearbyFragment : FrBase() {

    private var _binding: FragmentPeopleNearbyBinding? = null
    /**
     * Throws if read after onDestroyView has nulled _binding, so it is valid only between
     * onCreateView and onDestroyView.
     */
    private val binding: FragmentPeopleNearbyBinding get() = _binding!!

    /**
     * Recreated on every onViewCreated, because a disposed CompositeDisposable would dispose
     * anything added to it later.
     */
    private lateinit var compositeDisposable: CompositeDisposable
    /**
     * Holds only the running refresh query; onResult clears it, and the item and write listeners
     * dispose it before navigating.
     */
    private var disposable: Disposable? = null

    companion object {
        private const val ARG_REFRESH_PEOPLE = "refresh_people"
        fun newInstance(refreshPeople: Boolean = false): PeopleNearbyFragment {
            return PeopleNearbyFragment().apply {
                arguments = bundleOf(ARG_REFRESH_PEOPLE to refreshPeople)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsUtils.sendPeopleNearbyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): CoordinatorLayout = FragmentPeopleNearbyBinding
        .inflate(inflater, container, false)
        .also { _binding = it }
        .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initToolbar()
        initSwipeRefreshLayout()
        initRecycler()
        initNoResultLayout()

        compositeDisposable = CompositeDisposable()
        // With the flag set, the list is reloaded behind a progress bar; otherwise the cached
        // shared list is shown, and only the empty state is updated.
        if (requireArguments().getBoolean(ARG_REFRESH_PEOPLE)) refreshPeople()
        else setNoResultLayoutVisibility()
    }

    override fun onFragmentResult() {
        // After the filter screen reports back, the empty layout is hidden and swipe is
        // re-enabled, so the new results are not covered while they load.
        parentFragmentManager.setFragmentResultListener("filter", this) { _, _ ->
            binding.noResultLayout.visibility = View.GONE
            binding.swipeRefreshLayout.isEnabled = true
            refreshPeople()
        }
        parentFragmentManager.setFragmentResultListener("user", this) { _, _ ->
            updateRecycler(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes the subscriptions added by both query methods before the binding is cleared.
        compositeDisposable.dispose()
        binding.swipeRefreshLayout.isRefreshing = false
        binding.recycler.getAdapterBase().removeLoadingItem()
        _binding = null
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            RequestCodes.CHAT, RequestCodes.UPSALE -> updateRecycler(false)
            RequestCodes.BUY_VIP -> {
                // The purchase screen changes the list only on success, while chat and upsale
                // always trigger a rebuild without scrolling.
                if (resultCode == Activity.RESULT_OK) updateRecycler(false)
            }
        }
    }

    private fun initToolbar() {
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.filter_people -> {
                    openFilterFragment()
                    true
                }
                else -> false
            }
        }
    }

    private fun initSwipeRefreshLayout() {
        binding.swipeRefreshLayout.apply {
            setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.primary))
            // Swipe runs the refresh query directly, without the full-screen progress bar that
            // refreshPeople shows.
            setOnRefreshListener(::queryFindPeopleUpdate)
            isSaveEnabled = false
        }
    }

    private fun initRecycler() {
        val spanCount = getInteger(R.integer.span_count_people_nearby)
        val itemClickListener: (PeopleAroundProfile) -> Unit = {
            disposable?.dispose()
            binding.swipeRefreshLayout.isRefreshing = false
            if (helper.oneFreeProfileId == null) helper.oneFreeProfileId = it.id
            val itemPosition = People.getPeopleAroundProfiles().indexOf(it)
            AnalyticsUtils.sendProfileClickNearby(itemPosition)
            replaceFragment(UserFragment.newInstance(it))
        }
        val buttonWriteListener: (PeopleAroundProfile) -> Unit = {
            disposable?.dispose()
            binding.swipeRefreshLayout.isRefreshing = false
            helper.delayedChat(it)
            val targetID = it.id
            if (!Data.PROFILE.isVip && !it.viewerRelated.canSendMessage) {
                val intent = SystemUtils.getPurchaseFragment(
                    Constants.VipFeature.WANTED_2_CHAT,
                    it,
                    R.id.open_chat_after_subscribe,
                    targetID,
                    Constants.SubPurchasePropertyValue.CHAT_PEOPLE
                )
                openFragmentSingleForResult(intent, RequestCodes.BUY_VIP)
            } else openFragmentForResult(FrChat.getInstance(it), RequestCodes.CHAT)
        }
        // The returned Boolean tells the adapter whether the wink happened: false when a non-VIP
        // is still inside the cooldown before nextLikeDt, true after the wink is recorded.
        val buttonWinkListener: (PeopleAroundProfile) -> Boolean = {
            val isVip = Data.PROFILE.isVip
            if (!isVip && SystemUtils.getCurrentTimeSecs() < Data.PROFILE.nextLikeDt) {
                val intent = SystemUtils.getPurchaseFragment(
                    Constants.VipFeature.UNLIMITED_WINKS, it, Constants.SubPurchasePropertyValue.UNLIM_WINKS
                )
                openFragmentSingleForResult(intent, RequestCodes.BUY_VIP)
                false
            } else {
                setProfileWink(it)
                addProfileToFavorite(it)
                if (helper.isShowRatingPush) {
                    showRating("Mt_Review_showAfterPushRequest", Constants.RatingAppReason.WINK_PEOPLE)
                }
                true
            }
        }
        val spyKitClickListener: () -> Unit = {
            openFragmentForResult(
                FrUpsale.newInstance(Constants.UpsalePurchasePropertyValue.PEOPLE_NEARBY, false),
                RequestCodes.UPSALE
            )
        }
        val adapter = PeopleNearbyAdapter(
            itemClickListener,
            buttonWriteListener,
            buttonWinkListener,
            spyKitClickListener
        )
        val layoutManager = GridLayoutManager(context, spanCount).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Indexes ItemType.values() with the view type, so the adapter's view types
                    // must be the enum ordinals; profile cells fill one column, and any other row
                    // spans the whole width.
                    return when (PeopleNearbyAdapter.ItemType.values()[
                            adapter.getItemViewType(position)]) {
                        PeopleNearbyAdapter.ItemType.PEOPLE_AROUND_PROFILE -> 1
                        else -> spanCount
                    }
                }
            }
        }
        val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A page is requested when the last fully visible item is within four rows of the
                // end, e.g. with 100 items and 2 columns once it reaches index 91; the
                // loading-item check stops a second request while one is in flight.
                if (adapter.itemCount > 0 && People.getPeopleAroundProfiles().hasNextPage() &&
                    !adapter.hasLoadingItem() &&
                    layoutManager.findLastCompletelyVisibleItemPosition() + 1 >=
                    adapter.itemCount - spanCount * 4
                ) queryFindPeopleNew()
            }
        }
        binding.recycler.apply {
            this.layoutManager = layoutManager
            this.adapter = adapter
            addItemDecoration(PeopleNearbyDecorator())
            addOnScrollListener(scrollListener)
            setHasFixedSize(true)
            addItems(getRecyclerItems())
        }
    }

    private fun initNoResultLayout() {
        binding.noResultBtn.setOnClickListener { openFilterFragment() }
    }

    private fun refreshPeople() {
        binding.progressBar.visibility = View.VISIBLE
        binding.swipeRefreshLayout.visibility = View.GONE
        queryFindPeopleUpdate()
    }

    private fun openFilterFragment() {
        replaceFragment(FilterFragment())
    }

    private fun setNoResultLayoutVisibility() {
        // Empty results show the no-result layout and disable swipe, leaving the filter button as
        // the way to retry.
        val usersAbsent = People.getPeopleAroundProfiles().isEmpty()
        binding.noResultLayout.visibility = if (usersAbsent) View.VISIBLE else View.GONE
        binding.swipeRefreshLayout.isEnabled = !usersAbsent
    }

    private fun getRecyclerItems(): List<Any> =
        if (Data.PROFILE.isVip && Data.PROFILE.upsale == null) {
            getPeopleAroundWithSpyKit(null)
        } else People.getPeopleAroundProfiles()

    private fun setProfileWink(peopleAroundProfile: PeopleAroundProfile) {
        peopleAroundProfile.viewerRelated.winked = true
        helper.setWink(peopleAroundProfile)
    }

    private fun addProfileToFavorite(peopleAroundProfile: PeopleAroundProfile) {
        val isAutoAddToFav = Data.PROFILE.preferences.addUserToFavAfterEvent
        if (isAutoAddToFav) {
            peopleAroundProfile.viewerRelated.faved = true
            val favs = People.getMyFaves()
            // Inserted at the front, and only when not already present, so repeated winks do not
            // duplicate the favourite.
            if (!favs.contains(peopleAroundProfile)) favs.add(0, peopleAroundProfile)
        }
    }

    private fun queryFindPeopleNew() {
        // Passes true for the next page, where the refresh passes false.
        val query = GraphqlQuery(R.string.find_people, Data.PROFILE.getFindParameters(true))
        GraphqlSingleton.query(object : ObserverBase(helper, query) {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                compositeDisposable.add(d)
            }

            override fun onStart() {
                // This loading row is what hasLoadingItem checks in the scroll listener, and onEnd
                // removes it on success or failure.
                binding.recycler.getAdapterBase().addLoadingItem()
            }

            override fun onSuccess(data: GraphqlData) {
                SharedFieldsUtils.initSharedFields(data.viewer.peopleAround, data.nodes)
                // The new profiles are taken to be the last size entries of the shared list after
                // addProfiles, and both branches below slice the list that way.
                val size = data.viewer.peopleAround.edges.size
                val peopleAroundProfiles = People.getPeopleAroundProfiles()
                peopleAroundProfiles.addProfiles(data.viewer.peopleAround)
                val wasRemoval = peopleAroundProfiles.wasRemoval()
                binding.recycler.apply {
                    // When the pageable list reports that it dropped entries, the first 20 adapter
                    // rows are removed before the new page is appended.
                    if (wasRemoval) removeItems(0, 20)
                    if (Data.PROFILE.isVip && Data.PROFILE.upsale == null) {
                        addItems(getPeopleAroundWithSpyKit(size))
                    } else addItems(People.getPeopleAroundProfiles().subList(
                            peopleAroundProfiles.size - size, peopleAroundProfiles.size
                        )
                    )
                }
            }

            override fun onEnd(isQuerySuccess: Boolean) {
                binding.recycler.getAdapterBase().removeLoadingItem()
            }

            // Errors are ignored while loading the next page
            override fun onError(e: Exception) {
            }
        })
    }

    private fun queryFindPeopleUpdate() {
        val query = GraphqlQuery(R.string.find_people, Data.PROFILE.getFindParameters(false))
        GraphqlSingleton.query(object : ObserverBase(helper, query) {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                disposable = d
                compositeDisposable.add(d)
            }

            override fun onResult(isQuerySuccess: Boolean) {
                disposable = null
            }

            override fun onSuccess(data: GraphqlData) {
                SharedFieldsUtils.initSharedFields(data.viewer.peopleAround, data.nodes)
                val peopleAroundProfiles = People.getPeopleAroundProfiles()
                // A refresh replaces the whole list rather than merging with it, then rebuilds the
                // adapter and scrolls to the top.
                peopleAroundProfiles.clear()
                peopleAroundProfiles.addProfiles(data.viewer.peopleAround)
                updateRecycler(true)
                setNoResultLayoutVisibility()
            }

            override fun onEnd(isQuerySuccess: Boolean) {
                // Runs whether or not the query succeeded, so the progress bar and swipe spinner
                // are always reset.
                binding.apply {
                    progressBar.visibility = View.GONE
                    swipeRefreshLayout.apply {
                        visibility = View.VISIBLE
                        isRefreshing = false
                    }
                }
            }

            // Errors are ignored while refreshing the list
            override fun onError(e: Exception) {
            }
        })
    }

    private fun updateRecycler(scrollToTop: Boolean) {
        binding.recycler.apply {
            // Replaces every adapter item with a freshly built list, including SpyKit rows where
            // they apply.
            swapItems(getRecyclerItems())
            if (scrollToTop) layoutManager!!.scrollToPosition(0)
        }
    }

    // Inserts a SpyKit item after every pageSize profiles
    private fun getPeopleAroundWithSpyKit(loadedProfilesSize: Int?): List<Any> {
        val peopleAroundProfiles = People.getPeopleAroundProfiles()
        // With null, the whole list is processed; with a count, only that many trailing profiles
        // are processed and returned.
        val data = if (loadedProfilesSize == null) peopleAroundProfiles
        else peopleAroundProfiles.subList(
            peopleAroundProfiles.size - loadedProfilesSize, peopleAroundProfiles.size
        )
        val pageSize = getInteger(R.integer.span_count_people_nearby) * 12
        // The remainder is how far the last earlier group already filled a page, so insertion
        // positions continue that group.
        val remainder = if (loadedProfilesSize != null) recalculateRemainder(
            loadedProfilesSize, pageSize
        ) else 0
        var j = ((loadedProfilesSize ?: data.size) + remainder) / pageSize
        // No SpyKit goes after a group that ends exactly at the list's end; e.g. with a page size
        // of 24, 48 profiles get one SpyKit at index 24, and 50 get one at 24 and one at 49.
        if (((loadedProfilesSize ?: data.size) + remainder) % pageSize == 0) j--
        return mutableListOf<Any>().apply {
            addAll(data)
            // Each earlier insertion shifts later ones by one, hence the + i; e.g. with a page
            // size of 24, 50 earlier profiles (remainder 2) and 30 new ones, one SpyKit goes at
            // index 22, completing the earlier group of 24.
            for (i in 0 until j) add(pageSize * (i + 1) + i - remainder, SpyKit())
        }
    }

    private fun recalculateRemainder(loadedProfilesSize: Int, pageSize: Int): Int {
        val remainder = (People.getPeopleAroundProfiles().size - loadedProfilesSize) % pageSize
        // A zero remainder becomes a full page, so a new page after exactly 48 earlier profiles
        // starts with a SpyKit at index 0, the one the full-list build left off.
        return if (remainder != 0) remainder else pageSize
    }
}
