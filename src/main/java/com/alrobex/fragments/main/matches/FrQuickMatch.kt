/*
 * Shows nearby profiles as a swipeable card stack, where a right swipe likes a profile and a left
 * swipe dislikes it. Profiles come from the cached People.getQuickMatches() list or from
 * helper.getQuickMatches, and pages arrive back through quickMatchesLoaded or errorLoadPeople.
 * Every swipe, whether dragged or started by a button, passes through onCardPreSwiped. That method
 * checks the photo requirement, like limits and blocked state, and records the result with
 * processLike or processDislike. onCardSwiped stores the last direction so the rewind button can
 * undo one step. Purchase and detail screens report back through onActivityResult, which repeats
 * the blocked action by clicking the matching button.
 */
package com.alrobex.fragments.main.matches

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.alrobex.adapters.main.quick_match.AdCardStack
import com.alrobex.constants.Constants
import com.alrobex.constants.Data
import com.alrobex.constants.RequestCodes
import com.alrobex.dating.R
import com.alrobex.dating.databinding.FrMatchesTabQmBinding
import com.alrobex.fragments.FrBase
import com.alrobex.fragments.FrTeachToUploadPhotos
import com.alrobex.fragments.main.FrMatch
import com.alrobex.fragments.main.FrOutOfModal
import com.alrobex.fragments.main.FrQmUser
import com.alrobex.fragments.main.FrViewerBlockedUserModal
import com.alrobex.fragments.main.purchases.FrCredits
import com.alrobex.fragments.new_design.main.UserFragment
import com.alrobex.helpers.for_fragments.main.matches.HelperFrQuickMatch
import com.alrobex.listeners.PagingScrollListener
import com.alrobex.managers.pageable_lists.People
import com.alrobex.models.Ads
import com.alrobex.models.PageInfoEdges
import com.alrobex.models.PeopleAroundProfile
import com.alrobex.models.PhotosEdge
import com.alrobex.models.ProfileViewerRelated
import com.alrobex.ui.dialog.ModalShower
import com.alrobex.utils.AnalyticsUtils
import com.alrobex.utils.ImageUtils
import com.alrobex.utils.SystemUtils
import com.alrobex.utils.UiUtils
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackListener
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.Duration
import com.yuyakaido.android.cardstackview.RewindAnimationSetting
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting

class FrQuickMatch : FrBase() {

    /**
     * Created on first use and bound to this fragment; it runs the network calls and keeps the
     * likedUsers id list.
     */
    private val helper by lazy { HelperFrQuickMatch(this) }

    private lateinit var binding: FrMatchesTabQmBinding

    private lateinit var noResultLayout: FrameLayout

    lateinit var adapter: AdCardStack

    lateinit var layoutManager: CardStackLayoutManager

    /**
     * Index of the top card after the last swipe, rewind or refresh; stays -1 until one of those
     * happens.
     */
    private var currentCardPosition = -1

    private var isAllPeopleLoaded = false

    /**
     * The setter changes views, so it may only be assigned after binding and noResultLayout are
     * set in onViewCreated. Setting it true also hides the no-result layout, so a stale empty
     * state is never shown next to the spinner.
     */
    private var isPeopleLoading = false
        set(value) {
            field = value

            if (field) {
                noResultLayout.visibility = View.GONE
                binding.quickMatchProgress.visibility = View.VISIBLE
                binding.quickMatchProgress.startProgress()
            } else {
                binding.quickMatchProgress.stopProgress()
                binding.quickMatchProgress.visibility = View.GONE
            }
        }

    /**
     * Assigned in onCardSwiped. The rewind button reads it to animate the card back from the side
     * it left, and onCardRewound reads it to decide whether a like must be undone.
     */
    private lateinit var rewindDirection: Direction

    /**
     * The setter keeps rewindBtn.isEnabled the same as this flag, so the flag alone decides
     * whether the button can be pressed.
     */
    private var isRewindAllowed = false
        set(value) {
            field = value
            binding.rewindBtn.isEnabled = field
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return initView(inflater, container, R.layout.fr_matches_tab_qm).also {
            binding = FrMatchesTabQmBinding.bind(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must be assigned before initEmptyResult and before isPeopleLoading is set, because both
        // use noResultLayout.
        noResultLayout = binding.root.findViewById(R.id.layoutNoResult)

        initEmptyResult()
        initCards()
        initButtons()
        initAds()

        // An empty cache starts a refresh load (true); otherwise the cached profiles are reused
        // and hasNextPage decides whether paging can still fetch more.
        if (People.getQuickMatches().isEmpty()) {
            isPeopleLoading = true
            helper.getQuickMatches(true)
        } else {
            binding.buttonsGroup.visibility = View.VISIBLE

            isAllPeopleLoaded = !People.getQuickMatches().hasNextPage()
            adapter.addItems(People.getQuickMatches())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Runs for every request code, before the result itself is handled.
        checkActivateAccountLayer()

        when (requestCode) {
            RequestCodes.USER -> if (resultCode == Activity.RESULT_OK) {
                // The details screen returns qm_like; without that extra the default false makes
                // the replayed action a dislike.
                val isLiked = data!!.getBooleanExtra("qm_like", false)

                notifyDataSetChanged()

                // Repeats the choice made on the details screen by clicking like or dislike. The
                // swipe then goes through the same checks as a tap on the main screen.
                likeDislikeUser(isLiked)
            } else {
                notifyDataSetChanged()
            }

            RequestCodes.BUY_VIP -> if (resultCode == Activity.RESULT_OK) {
                notifyDataSetChanged()
            }

            RequestCodes.LIKES_LIMIT_SUBSCRIPTION -> if (resultCode == Activity.RESULT_OK) {
                notifyDataSetChanged()

                // After the subscription screen succeeds, the like that the limit blocked is tried
                // again through the like button.
                likeCard()
            }

            RequestCodes.QM_UNDO -> if (resultCode == Activity.RESULT_OK) {
                notifyDataSetChanged()

                // Clicks the rewind button again, so the VIP or credits branch now decides whether
                // the rewind runs.
                rewind()
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroyView() {
        // Drop the profiles that were already swiped away from the cached list
        if (People.getQuickMatches().isNotEmpty()) {
            // subList(0, topPosition) covers the indexes before the top card. With topPosition 3,
            // entries 0 to 2 are removed and the list starts at the card still on top.
            People.getQuickMatches().removeAll(People.getQuickMatches().subList(0, layoutManager.topPosition))
        }

        // Unsubscribes the helper's pending requests, so no load callback reaches this fragment
        // after its view is gone.
        helper.unsubscribeAll()

        super.onDestroyView()
    }

    private fun withEnsureProfileHasPhoto(block: () -> Boolean): Boolean {
        return if (!showPhotoUploadStub()) {
            block()
        } else {
            openFragment(FrTeachToUploadPhotos.getInstance(R.string.client_text_upload_profile_photo_to_send_like))

            return false
        }
    }

    private fun withEnsureUserNotBlocked(user: PeopleAroundProfile, block: () -> Boolean): Boolean {
        return if (!user.viewerRelated.blocked) {
            block()
        } else {
            ModalShower.showViewerBlockedUserModal(parentFragmentManager, adapter.items[layoutManager.topPosition], object : FrViewerBlockedUserModal.OnClickUnblockListener {
                override fun onClickUnblock() {
                    blockUser(false, adapter.items[layoutManager.topPosition])
                }
            })

            return false
        }
    }

    private fun withEnsureProfileCanLikes(block: () -> Boolean): Boolean {
        val timeNow = (System.currentTimeMillis() / 1000).toInt()

        return if (Data.PROFILE.isUserInCreditsModel()) {
            if (timeNow < Data.PROFILE.nextLikeDt && !Data.PROFILE.hasUserEnoughCoins(Constants.CreditsFeature.LIKE)) {
                ModalShower.showOutOfModal(parentFragmentManager, FrOutOfModal.OutOfMode.LIKE, adapter.items[layoutManager.topPosition])

                false
            } else {
                block()
            }
        } else if (!Data.PROFILE.isVip && timeNow < Data.PROFILE.nextLikeDt) {
            openFragmentSingleForResult(SystemUtils.getPurchaseFragment(Constants.VipFeature.UNLIMITED_LIKES, null, Constants.SubPurchasePropertyValue.UNLIM_LIKES, true), RequestCodes.LIKES_LIMIT_SUBSCRIPTION)

            false
        } else {
            block()
        }
    }

    /**
     * Runs the block only while a card is on top. With 5 items, lastIndex is 4; once all are
     * swiped topPosition becomes 5 and the block is skipped, so adapter.items[topPosition] is
     * never read past the end.
     */
    private fun withEnsureHasMorePeople(block: () -> Unit) {
        if (adapter.items.lastIndex >= layoutManager.topPosition) {
            block()
        }
    }

    private fun initButtons() {
        binding.infoBtn.setOnClickListener {
            withEnsureHasMorePeople {
                goToDetailsScreen(adapter.items[layoutManager.topPosition])
            }
        }

        // Checks the photo, limit and blocked rules before starting the animation, then lets
        // onCardPreSwiped check them again and record the like.
        binding.likeBtn.setOnClickListener {
            withEnsureHasMorePeople {
                if (!showPhotoUploadStub()) {
                    val timeNow = (System.currentTimeMillis() / 1000).toInt()

                    // In the credits model a like after nextLikeDt is free, and an earlier like is
                    // allowed only if the user has enough coins for it. Otherwise the out-of-likes
                    // modal opens and no swipe happens.
                    if (Data.PROFILE.isUserInCreditsModel()) {
                        if (timeNow < Data.PROFILE.nextLikeDt && !Data.PROFILE.hasUserEnoughCoins(Constants.CreditsFeature.LIKE)) {
                            ModalShower.showOutOfModal(parentFragmentManager, FrOutOfModal.OutOfMode.LIKE, adapter.items[layoutManager.topPosition])

                            return@withEnsureHasMorePeople
                        }

                        // Shows the unblock modal instead of liking. Its unblock action calls
                        // blockUser(false, …) on the profile on top when the modal is confirmed.
                        if (adapter.items[layoutManager.topPosition].viewerRelated.blocked) {
                            ModalShower.showViewerBlockedUserModal(parentFragmentManager, adapter.items[layoutManager.topPosition], object : FrViewerBlockedUserModal.OnClickUnblockListener {
                                override fun onClickUnblock() {
                                    blockUser(false, adapter.items[layoutManager.topPosition])
                                }
                            })

                            return@withEnsureHasMorePeople
                        }

                        layoutManager.setSwipeAnimationSetting(SwipeAnimationSetting.Builder()
                            .setDirection(Direction.Right)
                            .build())

                        // The swipe is posted to the view's queue, so it runs after the animation
                        // direction set just above.
                        binding.cardStack.post {
                            binding.cardStack.swipe()
                        }
                    } else if (!Data.PROFILE.isVip && timeNow < Data.PROFILE.nextLikeDt) {
                        openFragmentSingleForResult(SystemUtils.getPurchaseFragment(Constants.VipFeature.UNLIMITED_LIKES, null, Constants.SubPurchasePropertyValue.UNLIM_LIKES, true), RequestCodes.LIKES_LIMIT_SUBSCRIPTION)
                    } else {
                        if (adapter.items[layoutManager.topPosition].viewerRelated.blocked) {
                            ModalShower.showViewerBlockedUserModal(parentFragmentManager, adapter.items[layoutManager.topPosition], object : FrViewerBlockedUserModal.OnClickUnblockListener {
                                override fun onClickUnblock() {
                                    blockUser(false, adapter.items[layoutManager.topPosition])
                                }
                            })

                            return@withEnsureHasMorePeople
                        }

                        layoutManager.setSwipeAnimationSetting(SwipeAnimationSetting.Builder()
                            .setDirection(Direction.Right)
                            .build())

                        binding.cardStack.post {
                            binding.cardStack.swipe()
                        }
                    }
                } else {
                    openFragment(FrTeachToUploadPhotos.getInstance(R.string.client_text_upload_profile_photo_to_send_like))
                }
            }
        }

        binding.dislikeBtn.setOnClickListener {
            withEnsureHasMorePeople {
                if (!showPhotoUploadStub()) {
                    // A dislike needs no limit or blocked check; only the photo requirement
                    // applies.
                    layoutManager.setSwipeAnimationSetting(SwipeAnimationSetting.Builder()
                        .setDirection(Direction.Left)
                        .build())

                    binding.cardStack.post {
                        binding.cardStack.swipe()
                    }
                } else {
                    openFragment(FrTeachToUploadPhotos.getInstance(R.string.client_text_upload_profile_photo_to_send_like))
                }
            }
        }

        // Disabled until the first swipe sets isRewindAllowed.
        binding.rewindBtn.isEnabled = false

        binding.rewindBtn.setOnClickListener {
            // Credits users pay per rewind through helper.buyRewindForCoins once the card is back.
            // Without enough coins they get the credits screen, which returns no result here.
            if (Data.PROFILE.isUserInCreditsModel()) {
                if (Data.PROFILE.hasUserEnoughCoins(Constants.CreditsFeature.REWIND)) {
                    binding.cardStack.post {
                        // Cleared before rewinding, so only one step can be undone per swipe.
                        isRewindAllowed = false

                        layoutManager.setRewindAnimationSetting(RewindAnimationSetting.Builder()
                            .setDirection(rewindDirection)
                            .build())

                        binding.cardStack.rewind()

                        helper.buyRewindForCoins()
                    }
                } else {
                    openFragmentSingle(FrCredits.getInstance(Constants.VipFeature.QM_UNDO, Constants.SubPurchasePropertyValue.QM_UNDO))
                }
            } else if (Data.PROFILE.isVip) {
                binding.cardStack.post {
                    isRewindAllowed = false

                    layoutManager.setRewindAnimationSetting(RewindAnimationSetting.Builder()
                        .setDirection(rewindDirection)
                        .build())

                    binding.cardStack.rewind()
                }
            } else {
                // The purchase result returns as QM_UNDO, and onActivityResult then clicks this
                // button again.
                openFragmentSingleForResult(SystemUtils.getPurchaseFragment(Constants.VipFeature.QM_UNDO, null, Constants.SubPurchasePropertyValue.QM_UNDO), RequestCodes.QM_UNDO)
            }
        }
    }

    /**
     * Moving to a position below 1 turns rewind off, because no earlier card is left to bring
     * back; rewinding to card 0 gives topPosition 0 and disables the button.
     */
    private fun setCurrentCardPosition(position: Int) {
        currentCardPosition = position

        if (currentCardPosition < 1 && isRewindAllowed) {
            isRewindAllowed = false
        }
    }

    private fun processLike(user: PeopleAroundProfile, relations: ProfileViewerRelated) {
        // A null liked means the profile has never been rated; both the daily-match refresh and
        // the match check depend on this.
        val isFirstLike = relations.liked == null

        relations.liked = true
        relations.faved = true

        if (user.photos.mainPhotosEdge != null) {
            // Keeps the main photo's like state the same as the profile's.
            user.photos.mainPhotosEdge.node.viewerRelated.liked = true
        }

        People.getLikedUsers().add(0, user)

        if (Data.PROFILE.preferences.addUserToFavAfterEvent) {
            // Adds the profile to the front of favourites only if the preference is on and it is
            // not already there, so no duplicates are added.
            if (!People.getMyFaves().contains(user)) {
                People.getMyFaves().add(0, user)
            }
        }

        // The same likedUsers list also receives the id on a dislike, so it holds every rated
        // profile.
        helper.likedUsers.add(user.id)
        helper.qmLike(user.id, true)

        refreshDailyMatches(user, isFirstLike)

        // A mutual first like is a match: a match message is added, counters refresh, the user
        // goes to the top of the chat list and the match screen opens. A repeat like of someone
        // who liked the viewer does not match again.
        if (relations.userLikedViewer && isFirstLike) {
            user.addMatchMessage()

            updateNavigationCounters()

            People.getChatUsers().add(0, user)

            openFragment(FrMatch.newInstance(user))
        } else {
            showRating("Mt_Review_showAfterPushRequest", Constants.RatingAppReason.QM_LIKE)
        }
    }

    private fun processDislike(user: PeopleAroundProfile) {
        // Setting liked to false also moves it away from null, so a later like of this profile
        // will not count as a first like.
        val isFirstLike = user.viewerRelated.liked == null

        user.viewerRelated.liked = false

        People.getLikedUsers().remove(user)

        refreshDailyMatches(user, isFirstLike)

        helper.likedUsers.add(user.id)
        helper.qmLike(user.id, false)
    }

    private fun goToDetailsScreen(user: PeopleAroundProfile) {
        // Opens details only when the top card's view holder is laid out. The current photo index
        // is passed so the details screen starts on the photo being shown.
        if (binding.cardStack.findViewHolderForAdapterPosition(layoutManager.topPosition) != null) {
            if (helper.isNewDesign()) {
                openFragmentForResult(UserFragment.newInstance(user, true, adapter.getUserPhotoPosition(layoutManager.topPosition)), RequestCodes.USER)
            } else {
                openFragmentForResult(FrQmUser.getInstance(user, adapter.getUserPhotoPosition(layoutManager.topPosition)), RequestCodes.USER)
            }
        }
    }

    private fun initCards() {
        // Adapter callbacks: tapping a card opens details, a photo request for a card goes to
        // helper.getUserPhotos, and a private photo opens the VIP purchase. That purchase returns
        // as BUY_VIP, which only refreshes the cards.
        adapter = AdCardStack(requireContext(), { user: PeopleAroundProfile ->
            goToDetailsScreen(user)
        }, { user: PeopleAroundProfile, position: Int ->
            helper.getUserPhotos(user, position)
        }, { user ->
            openFragmentSingleForResult(SystemUtils.getPurchaseFragment(Constants.VipFeature.PRIVATE_PHOTO, user, Constants.SubPurchasePropertyValue.PRIVATE_PHOTO), RequestCodes.BUY_VIP)
        })

        layoutManager = CardStackLayoutManager(this.activity, object : CardStackListener {
            override fun onCardDragging(direction: Direction?, ratio: Float) {
                val typedValue = TypedValue()
                // Reads a float dimension; scaleStep is how much a button shrinks at a full drag.
                // If the value were 0.8, scaleStep would be 0.2, and a drag ratio of 0.5 would
                // give a scale of 0.9.
                resources.getValue(R.dimen.like_dislike_min_scale, typedValue, true)

                val scaleStep = 1f - typedValue.float

                when (direction) {

                    Direction.Right -> {
                        binding.likeBtn.apply {
                            scaleX = 1f - scaleStep * ratio
                            scaleY = 1f - scaleStep * ratio
                        }
                    }

                    Direction.Left -> {
                        binding.dislikeBtn.apply {
                            scaleX = 1f - scaleStep * ratio
                            scaleY = 1f - scaleStep * ratio
                        }
                    }
                    else -> { }
                }
            }

            override fun onCardDisappeared(view: View?, position: Int) { }

            // An aborted drag returns both buttons to full size over the rewind animation's
            // duration.
            override fun onCardCanceled() {
                binding.likeBtn.animate()
                    .setDuration(layoutManager.cardStackSetting.rewindAnimationSetting.duration)
                    .scaleX(1f)
                    .scaleY(1f)
                    .start()

                binding.dislikeBtn.animate()
                    .setDuration(layoutManager.cardStackSetting.rewindAnimationSetting.duration)
                    .scaleX(1f)
                    .scaleY(1f)
                    .start()
            }

            override fun onCardAppeared(view: View?, position: Int) { }

            // topPosition already points at the returned card. If the undone swipe was a like, the
            // like is undone on the helper and the user is removed from the liked list; undoing a
            // dislike changes no stored state.
            override fun onCardRewound() {
                setCurrentCardPosition(layoutManager.topPosition)

                val user = adapter.items[currentCardPosition]

                if (rewindDirection == Direction.Right) {
                    helper.undoLike(user)

                    People.getLikedUsers().remove(user)
                }
            }

            override fun onCardSwiped(direction: Direction) {
                // Enables rewind, then setCurrentCardPosition may disable it again, which only
                // happens when topPosition is below 1.
                isRewindAllowed = true

                setCurrentCardPosition(layoutManager.topPosition)

                rewindDirection = direction

                binding.likeBtn.animate()
                    .setDuration(Duration.Fast.duration)
                    .scaleX(1f)
                    .scaleY(1f)
                    .start()

                binding.dislikeBtn.animate()
                    .setDuration(Duration.Fast.duration)
                    .scaleX(1f)
                    .scaleY(1f)
                    .start()

                // topPosition equal to the item count means no card is left. The buttons hide, and
                // the no-result layout appears only if no further page can load; otherwise paging
                // may still add cards.
                if (layoutManager.topPosition == adapter.items.size) {
                    binding.buttonsGroup.visibility = View.GONE

                    if (isAllPeopleLoaded) {
                        noResultLayout.visibility = View.VISIBLE
                    }
                }

                // The ad card is shown on every fifth profile
                if (Data.PROFILE.getAdsByType(Constants.AdsPlacement.QUICK_MATCH) != null) {
                    // Only runs when a quick-match ad exists. The overlay opens after swipes whose
                    // new top position is a multiple of the interval, and since every swipe leaves
                    // topPosition at least 1, it never shows before the first swipe.
                    if (currentCardPosition % Constants.ADS_QUICK_MATCHES_INTERVAL == 0) {
                        AnalyticsUtils.sendAdsView("qmProfile")

                        binding.adsLayout.visibility = View.VISIBLE
                    }
                }
            }

            override fun onCardPreSwiped(direction: Direction?): Boolean {
                // Returns true only after processLike or processDislike has recorded the swipe.
                // Every branch that opens a modal or screen returns false, and so does any
                // direction other than left or right.
                val user = adapter.items[layoutManager.topPosition]

                if (direction == Direction.Right) {
                    if (showPhotoUploadStub()) {
                        openFragment(FrTeachToUploadPhotos.getInstance(R.string.client_text_upload_profile_photo_to_send_like))

                        return false
                    }

                    val timeNow = (System.currentTimeMillis() / 1000).toInt()

                    if (Data.PROFILE.isUserInCreditsModel()) {
                        if (timeNow < Data.PROFILE.nextLikeDt && !Data.PROFILE.hasUserEnoughCoins(Constants.CreditsFeature.LIKE)) {
                            ModalShower.showOutOfModal(parentFragmentManager, FrOutOfModal.OutOfMode.LIKE, adapter.items[layoutManager.topPosition])

                            return false
                        } else if (user.viewerRelated.blocked) {
                            ModalShower.showViewerBlockedUserModal(parentFragmentManager, adapter.items[layoutManager.topPosition], object : FrViewerBlockedUserModal.OnClickUnblockListener {
                                override fun onClickUnblock() {
                                    blockUser(false, adapter.items[layoutManager.topPosition])
                                }
                            })

                            return false
                        } else {
                            processLike(user, user.viewerRelated)
                        }
                    } else if (!Data.PROFILE.isVip && timeNow < Data.PROFILE.nextLikeDt) {
                        openFragmentSingleForResult(SystemUtils.getPurchaseFragment(Constants.VipFeature.UNLIMITED_LIKES, null, Constants.SubPurchasePropertyValue.UNLIM_LIKES, true), RequestCodes.LIKES_LIMIT_SUBSCRIPTION)

                        return false
                    } else if (user.viewerRelated.blocked) {
                        ModalShower.showViewerBlockedUserModal(parentFragmentManager, adapter.items[layoutManager.topPosition], object : FrViewerBlockedUserModal.OnClickUnblockListener {
                            override fun onClickUnblock() {
                                blockUser(false, adapter.items[layoutManager.topPosition])
                            }
                        })

                        return false
                    } else {
                        processLike(user, user.viewerRelated)
                    }
                } else if (direction == Direction.Left) {
                    return if (!showPhotoUploadStub()) {
                        processDislike(user)

                        true
                    } else {
                        openFragment(FrTeachToUploadPhotos.getInstance(R.string.client_text_upload_profile_photo_to_send_like))

                        false
                    }
                } else {
                    return false
                }

                return true
            }
        })

        // Cards tilt at most 45 degrees while dragged, and two cards are drawn at a time.
        layoutManager.setMaxDegree(45f)
        layoutManager.setVisibleCount(2)

        binding.cardStack.layoutManager = layoutManager
        binding.cardStack.adapter = adapter

        // Paging asks for the next page (false means append, not refresh) only while no load is
        // running and more pages exist. quickMatchesLoaded or errorLoadPeople clears the loading
        // flag again.
        binding.cardStack.addOnScrollListener(object : PagingScrollListener() {
            override fun isLoading(): Boolean {
                return isPeopleLoading
            }

            override fun isAllLoaded(): Boolean {
                return isAllPeopleLoaded
            }

            override fun startLoading() {
                isPeopleLoading = true
                helper.getQuickMatches(false)
            }
        })
    }

    private fun initEmptyResult() {
        // The negative top margin equal to the toolbar height moves the empty view up, so it fills
        // the whole screen under the toolbar.
        val toolbarOffset = getDimensionPixelOffset(R.dimen.status_bar_with_toolbar_height)

        noResultLayout.layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            topMargin = -toolbarOffset
        }

        UiUtils.initEmptyView(noResultLayout, R.drawable.ic_no_result_matches_136dp, R.string.empty_view_description_quick_matches_browse_people_nearby)

        noResultLayout.findViewById<Button>(R.id.footer_button).text = getString(R.string.footer_button_browse_singles)
        noResultLayout.findViewById<Button>(R.id.footer_button).setOnClickListener {
            backToPeople()
        }
    }

    /**
     * Called with each loaded page. A refresh replaces the cards and resyncs the position and
     * rewind state; a later page is appended. An empty page shows the no-result layout and leaves
     * the buttons as they were.
     */
    fun quickMatchesLoaded(people: PageInfoEdges, afterRefresh: Boolean) {
        isPeopleLoading = false
        isAllPeopleLoaded = !people.pageInfo.hasNextPage

        if (people.edges.isNotEmpty()) {
            if (afterRefresh) {
                adapter.swap(extractEdges(people))
                setCurrentCardPosition(layoutManager.topPosition)
            } else {
                adapter.addItems(extractEdges(people))
            }

            binding.buttonsGroup.visibility = View.VISIBLE
        } else {
            noResultLayout.visibility = View.VISIBLE
        }
    }

    private fun initAds() {
        // Without a quick-match ad nothing is wired, and onCardSwiped never shows the overlay.
        val ads = Data.PROFILE.getAdsByType(Constants.AdsPlacement.QUICK_MATCH)

        if (ads != null) {
            binding.adsLayout.setOnClickListener(initClickAds(ads))
            binding.adsChatNow.setOnClickListener(initClickAds(ads))
            binding.adsLike.setOnClickListener(initClickAds(ads))
            // Dislike only hides the overlay; chat, like and the overlay itself open the ad link.
            binding.adsDislike.setOnClickListener {
                binding.adsLayout.visibility = View.GONE
            }
            ImageUtils.setImageByUrl(ads.images.mobile, binding.adsPhoto)
        }
    }

    /**
     * Each call makes a new listener. It logs the click, opens ads.link with ACTION_VIEW and hides
     * the overlay.
     */
    private fun initClickAds(ads: Ads): View.OnClickListener {
        return View.OnClickListener {
            AnalyticsUtils.sendAdsClick("qmProfile")

            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(ads.link)))
            binding.adsLayout.visibility = View.GONE
        }
    }

    /**
     * Looks up the holder by layout position. If that card is not laid out or is not a
     * CardViewHolder, the photos are dropped.
     */
    fun peoplePhotosLoaded(position: Int, photosEdges: List<PhotosEdge>) {
        (binding.cardStack.findViewHolderForLayoutPosition(position) as? AdCardStack.CardViewHolder)?.addPhotos(photosEdges)
    }

    /**
     * Unwraps each edge's node and keeps the page order.
     */
    private fun extractEdges(users: PageInfoEdges): List<PeopleAroundProfile> {
        val result = mutableListOf<PeopleAroundProfile>()

        users.edges.forEach {
            result.add(it.node)
        }

        return result
    }

    fun errorLoadPeople() {
        isPeopleLoading = false

        // After a failed load, the empty view appears only if the stack is already used up;
        // otherwise the remaining cards stay.
        if (layoutManager.topPosition == adapter.itemCount) {
            noResultLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Both go through the click listeners, so the same checks run as for a user tap.
     */
    private fun likeCard() = binding.likeBtn.callOnClick()

    private fun rewind() = binding.rewindBtn.callOnClick()

    /**
     * Posted so the replayed tap runs after the returned-to view has handled its pending work.
     */
    private fun likeDislikeUser(isLiked: Boolean) = binding.cardStack.post {
        if (isLiked) {
            binding.likeBtn.callOnClick()
        } else {
            binding.dislikeBtn.callOnClick()
        }
    }

    fun notifyDataSetChanged() {
        // Does nothing if initCards has not yet created the adapter.
        if (::adapter.isInitialized) {
            adapter.notifyDataSetChanged()
        }
    }
}
