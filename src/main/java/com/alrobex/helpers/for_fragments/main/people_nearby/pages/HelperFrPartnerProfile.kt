/*
 * Pages in the full photo list of a nearby user's profile and then has the fragment build its
 * photo pager; it also sends that user gifts and buys their photos with coins.
 * getAllUserPhotosIfNeed either shows the photos already held or calls getAllUserPhotos, which
 * refills peopleAroundProfile.photos.edges in place before the pager is built. Both mutations
 * write their results into the shared Data.PROFILE.
 */
package com.alrobex.helpers.for_fragments.main.people_nearby.pages

import com.google.gson.Gson
import com.alrobex.activities.AcMain
import com.alrobex.constants.Constants
import com.alrobex.constants.Data
import com.alrobex.dating.R
import com.alrobex.fragments.main.people_nearby.pages.FrPartnerProfileBase
import com.alrobex.graphql.GraphqlData
import com.alrobex.graphql.GraphqlSingleton
import com.alrobex.graphql.ObserverBase
import com.alrobex.graphql.ObserverStub
import com.alrobex.graphql.request.BuyUserPhotosPerCoinsMutation
import com.alrobex.graphql.request.GetUserPhotosVariables
import com.alrobex.graphql.request.GraphqlQuery
import com.alrobex.graphql.request.SendGiftMutation
import com.alrobex.helpers.HelperBase
import com.alrobex.models.Gift
import com.alrobex.models.PeopleAroundProfile
import com.alrobex.models.Profile
import io.reactivex.Observable

class HelperFrPartnerProfile(
  private val fragmentPartnerProfileBase: FrPartnerProfileBase,
  private val peopleAroundProfile: PeopleAroundProfile
) : HelperBase(fragmentPartnerProfileBase.requireActivity())
{
  /**
   * Fetches only when totalCount exceeds the number of non-null ids already held; for example, 12
   * in total with 12 ids skips the network and builds the pager directly.
   */
  fun getAllUserPhotosIfNeed()
  {
    if (peopleAroundProfile.photos.totalCount > peopleAroundProfile.photos.excludeIds.filterNotNull().size)
    {
      getAllUserPhotos()
      return
    }
    fragmentPartnerProfileBase.initPhotosViewPager()
  }

  fun getAllUserPhotos()
  {
    // One request per 200 photos in the server's total count, plus one. For example, a total of 450
    // gives 450 / 200 = 2, plus 1 = 3 requests; a total of 0 gives 1.
    var requestsCount = peopleAroundProfile.photos.totalCount.div(Constants.REQUEST_MAX_PHOTOS) + 1
    // Stays null until the first page succeeds, and onError uses that to tell whether anything was
    // loaded.
    var excludeIdsPhotos: MutableList<String>? = null
    val query = GraphqlQuery(
      R.string.get_user_photos_first,
      GetUserPhotosVariables(peopleAroundProfile.id, excludeIdsPhotos, Constants.REQUEST_MAX_PHOTOS)
    )

    // Loaded photos with ids are dropped so the refetched pages do not duplicate them. Edges whose
    // node id is null are kept. The dropped ones come back if no page does.
    val loadedEdges = peopleAroundProfile.photos.edges.filter { it.node.id != null }
    peopleAroundProfile.photos.edges.removeAll(loadedEdges)

    // defer rebuilds the query on each repeat, so every request sends the current
    // excludeIdsPhotos; repeatUntil resubscribes after each completion until requestsCount reaches
    // 0.
    Observable
      .defer { GraphqlSingleton.queryObservable(GraphqlQuery(R.string.get_user_photos_first, GetUserPhotosVariables(peopleAroundProfile.id, excludeIdsPhotos, Constants.REQUEST_MAX_PHOTOS))) }
      .repeatUntil { requestsCount == 0 }.subscribe(object : ObserverBase(this, query)
      {
        override fun onSuccess(data: GraphqlData)
        {
          val gson = Gson()
          // Maps data.node onto Profile through a Gson tree to read its photos page.
          val photos = gson.fromJson(gson.toJsonTree(data.node), Profile::class.java).photos

          peopleAroundProfile.photos.edges.addAll(photos.edges)
          requestsCount--
          excludeIdsPhotos = peopleAroundProfile.photos.excludeIds.filterNotNull().toMutableList()

          // Only the page without a next page builds the pager.
          if (!photos.pageInfo.hasNextPage)
            fragmentPartnerProfileBase.initPhotosViewPager()
        }

        override fun onError(e: Exception)
        {
          // If no page arrived, the removed edges come back; the pager is built either way.
          if (excludeIdsPhotos == null) peopleAroundProfile.photos.edges.addAll(loadedEdges)
          fragmentPartnerProfileBase.initPhotosViewPager()
        }
      })
  }

  fun sendGift(gift: Gift)
  {
    val mutation = SendGiftMutation(peopleAroundProfile.id, gift.id)

    GraphqlSingleton.mutation(object : ObserverStub(this, mutation)
    {
      override fun onSuccess(data: GraphqlData)
      {
        Data.PROFILE.nextGiftDt = data.sendGift.viewer.profile.nextGiftDt
      }
    })
  }

  fun buyUserPhotosPerCoins()
  {
    // Coins are taken before the request so the balance drops at once; onError refunds them and
    // onSuccess sets the server's count.
    Data.PROFILE.decrementCoins(Constants.CreditsFeature.PHOTOS)

    // The host activity must be AcMain, and the mutation is observed through that activity's
    // helper rather than this one.
    val activity = fragmentPartnerProfileBase.getActivity() as AcMain
    val helper = activity.helper

    val mutation = BuyUserPhotosPerCoinsMutation(peopleAroundProfile.id)
    GraphqlSingleton.mutation(object : ObserverStub(helper, mutation)
    {
      override fun onError(e: Exception)
      {
        Data.PROFILE.incrementCoins(Constants.CreditsFeature.PHOTOS)
      }

      override fun onSuccess(data: GraphqlData)
      {
        Data.PROFILE.coins = data.buyUserPhotosPerCoins.viewer.profile.coins
      }

    })
  }

}
