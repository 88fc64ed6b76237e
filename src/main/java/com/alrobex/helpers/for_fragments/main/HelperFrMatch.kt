/*
 * Loads every photo of a nearby profile shown in FrMatch, and picks random smart replies.
 * getAllUserPhotosIfNeed compares the server's photo total against the ids already held, and calls
 * getAllUserPhotos only if some are missing. That method repeats a GraphQL photo request and
 * appends each page's edges to the shared peopleAroundProfile photo list. It calls the fragment's
 * initPhotosViewPager when the last page arrives or a request fails. generateRandomSmartReplies
 * draws four distinct entries from the app config.
 */
package com.alrobex.helpers.for_fragments.main

import com.google.gson.Gson
import com.alrobex.constants.Constants
import com.alrobex.constants.Data
import com.alrobex.dating.R
import com.alrobex.fragments.main.FrMatch
import com.alrobex.graphql.GraphqlData
import com.alrobex.graphql.GraphqlSingleton
import com.alrobex.graphql.ObserverBase
import com.alrobex.graphql.request.GetUserPhotosVariables
import com.alrobex.graphql.request.GraphqlQuery
import com.alrobex.helpers.HelperBase
import com.alrobex.models.PeopleAroundProfile
import com.alrobex.models.Profile
import io.reactivex.Observable

import java.util.ArrayList
import java.util.Random

class HelperFrMatch(
    private val fragment: FrMatch,
    private val peopleAroundProfile: PeopleAroundProfile)
    : HelperBase(fragment.activity) {

    fun getAllUserPhotosIfNeed() {
        // Only non-null excludeIds entries count, so a total of 30 with 30 non-null ids opens the
        // viewer directly.
        if (peopleAroundProfile.photos.totalCount > peopleAroundProfile.photos.excludeIds.filterNotNull().size) getAllUserPhotos()
        else fragment.initPhotosViewPager()
    }

    ///////////////////////////////////////////////////////////////////////////
    // PRIVATE
    ///////////////////////////////////////////////////////////////////////////
    private fun getAllUserPhotos() {
        // Integer division plus one: a server total of 450 photos gives 450 / 200 + 1 = 3 requests.
        var requestsCount = peopleAroundProfile.photos.totalCount / Constants.REQUEST_MAX_PHOTOS + 1

        // This stays null until a page succeeds, and onError relies on that. The defer lambda
        // captures this var, so each repeat sends the latest value.
        var excludeIds: MutableList<String>? = null
        // This query is built with the initial null excludeIds and is passed only to ObserverBase.
        // The actual requests come from the defer lambda.
        val query = GraphqlQuery(
            R.string.get_user_photos_first,
            GetUserPhotosVariables(peopleAroundProfile.id, excludeIds, Constants.REQUEST_MAX_PHOTOS)
        )
        // Edges with a null node id stay. Only id-bearing edges are dropped before fetched pages
        // are appended, and they come back if no page does.
        val loadedEdges = peopleAroundProfile.photos.edges.filter { it.node.id != null }
        peopleAroundProfile.photos.edges.removeAll(loadedEdges)

        // defer rebuilds the query on each resubscription. repeatUntil checks requestsCount as
        // each request completes and stops once it reaches zero.
        Observable.defer { GraphqlSingleton.queryObservable(GraphqlQuery(R.string.get_user_photos_first, GetUserPhotosVariables(peopleAroundProfile.id, excludeIds, Constants.REQUEST_MAX_PHOTOS))) }
            .repeatUntil { requestsCount == 0 }
            .subscribe(object : ObserverBase(this, query) {
                override fun onSuccess(data: GraphqlData) {
                    val gson = Gson()
                    // Converts data.node to a Gson tree and maps it onto Profile to read its
                    // photos.
                    val photos = gson.fromJson(gson.toJsonTree(data.node), Profile::class.java).photos

                    peopleAroundProfile.photos.edges.addAll(photos.edges)

                    requestsCount -= 1
                    excludeIds = peopleAroundProfile.photos.excludeIds
                        .filterNotNull().toMutableList()

                    // The server's hasNextPage flag decides when the viewer opens, not
                    // requestsCount.
                    if (!photos.pageInfo.hasNextPage) fragment.initPhotosViewPager()
                }

                override fun onError(e: Exception) {
                    if (excludeIds == null) peopleAroundProfile.photos.edges.addAll(loadedEdges)
                    // The viewer opens even on failure, showing whatever edges the list holds.
                    fragment.initPhotosViewPager()
                }
            })
    }

    fun generateRandomSmartReplies(): List<String> {
        // Copies the list so the removeAt calls below leave the config unchanged.
        val newReplies = ArrayList<String>(Data.APP_CONFIG.smartReplies)
        val randomReplies: MutableList<String> = mutableListOf()
        val random = Random()

        // 0..3 is inclusive, so four picks are made. Removing each pick prevents repeats. The
        // config needs at least four replies, because nextInt(0) throws.
        for (i in 0..3) {
            val randomIndex: Int = random.nextInt(newReplies.size)
            randomReplies.add(newReplies[randomIndex])
            newReplies.removeAt(randomIndex)
        }

        return randomReplies
    }
}
