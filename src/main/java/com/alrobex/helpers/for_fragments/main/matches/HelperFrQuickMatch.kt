/*
 * Loads quick-match profiles, extra photos for a profile card, and rewind purchases over GraphQL,
 * and hands the results back to the fragment. The query subscriptions go into one
 * CompositeDisposable created at construction, and a refresh clears it before sending a new
 * request. Before reaching the fragment, loaded edges are filtered against likedUsers and against
 * People.getQuickMatches(). So the fragment only gets profiles that are neither liked nor already
 * in that list. The rewind purchase changes the coin count at once, then takes the server's count
 * on success or undoes the change on error.
 */
package com.alrobex.helpers.for_fragments.main.matches

import com.google.gson.Gson
import com.alrobex.activities.AcMain
import com.alrobex.constants.Constants
import com.alrobex.constants.Data
import com.alrobex.dating.R
import com.alrobex.fragments.main.matches.FrQuickMatch
import com.alrobex.graphql.GraphqlData
import com.alrobex.graphql.GraphqlSingleton
import com.alrobex.graphql.ObserverBase
import com.alrobex.graphql.SharedFieldsUtils
import com.alrobex.graphql.request.BuyRewindForCoinsMutation
import com.alrobex.graphql.request.GetUserPhotosVariables
import com.alrobex.graphql.request.GraphqlQuery
import com.alrobex.helpers.HelperBase
import com.alrobex.managers.pageable_lists.People
import com.alrobex.models.Edge
import com.alrobex.models.PageInfoEdges
import com.alrobex.models.PeopleAroundProfile
import com.alrobex.models.Profile

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class HelperFrQuickMatch(private val fragment: FrQuickMatch) : HelperBase(fragment.activity) {

    /**
     * Ids checked by filterLiked; any edge whose node id is in this set is dropped from every
     * loaded page.
     */
    var likedUsers = HashSet<String>()

    init {
        mCompositeDisposable = CompositeDisposable()
    }

    fun getQuickMatches(isRefresh: Boolean) {
        if (isRefresh) {
            // Clearing disposes every pending subscription, including photo loads, so answers from
            // earlier requests cannot reach the fragment after the refresh starts.
            mCompositeDisposable.clear()
            makePeopleRequest(true)
        } else makePeopleRequest(false)
    }

    private fun makePeopleRequest(isRefresh: Boolean) {
        val query = GraphqlQuery(R.string.quick_matches)

        GraphqlSingleton.query(object : ObserverBase(this, query) {

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                mCompositeDisposable.add(d)
            }

            override fun onSuccess(data: GraphqlData) {
                SharedFieldsUtils.initSharedFields(data.viewer.quickMatches, data.nodes)
                People.getQuickMatches().setHasNextPage(data.viewer.quickMatches.pageInfo.hasNextPage)

                val edgesFiltered = filterLiked(data.viewer.quickMatches.edges)
                // The copy lets duplicates be removed while iterating the filtered list. Example:
                // filtered [A, B] with B already in the list adds A and leaves edges as [A].
                val edges = ArrayList<Edge>(edgesFiltered)
                edgesFiltered.forEach { edge ->
                    if (!People.getQuickMatches().contains(edge.node)) People.getQuickMatches().add(edge.node)
                    else edges.remove(edge)
                }
                val pageInfoEdges = PageInfoEdges(data.viewer.quickMatches.pageInfo, edges)

                fragment.quickMatchesLoaded(pageInfoEdges, isRefresh)
            }

            override fun onError(e: Exception?) {
                fragment.errorLoadPeople()
            }
        })
    }

    /**
     * Returns a new list and leaves the input as it is; with an empty likedUsers every edge is
     * kept.
     */
    internal fun filterLiked(edges: List<Edge>): List<Edge> {
        return edges.filterNot {
            likedUsers.contains(it.node.id)
        }
    }

    fun getUserPhotos(peopleAroundProfile: PeopleAroundProfile, cardAdapterPosition: Int) {
        val query = GraphqlQuery(R.string.get_user_photos, GetUserPhotosVariables(peopleAroundProfile.id, peopleAroundProfile.photos.excludeIds, null))

        GraphqlSingleton.query(object : ObserverBase(this, query) {

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                mCompositeDisposable.add(d)
            }

            override fun onSuccess(data: GraphqlData?) {
                val gson = Gson()
                // The node is turned into a Gson JSON tree and read back as a Profile to get its
                // photos. The page info is replaced, the new edges are appended to the profile,
                // and only this batch goes to the fragment with the card position.
                val photos = gson.fromJson(gson.toJsonTree(data!!.node), Profile::class.java).photos
                peopleAroundProfile.photos.pageInfo = photos.pageInfo
                peopleAroundProfile.photos.edges.apply { addAll(photos.edges) }
                fragment.peoplePhotosLoaded(cardAdapterPosition, photos.edges)
            }

            // Errors are ignored, so the card keeps the photos it already has.
            override fun onError(e: Exception) {
                // do nothing
            }
        })
    }

    fun buyRewindForCoins() {
        // Coins are taken before the request; onError adds them back and onSuccess replaces them
        // with the server's count. The cast requires the fragment to be hosted by AcMain, whose
        // helper owns this observer.
        Data.PROFILE.decrementCoins(Constants.CreditsFeature.REWIND)
        val helperAcMain = (fragment.activity as AcMain).helper

        GraphqlSingleton.mutation(object : ObserverBase(helperAcMain, BuyRewindForCoinsMutation()) {
            override fun onError(e: Exception) {
                Data.PROFILE.incrementCoins(Constants.CreditsFeature.REWIND)
            }

            override fun onSuccess(data: GraphqlData) {
                Data.PROFILE.coins = data.buyRewindForCoins.viewer.profile.coins
            }
        })
    }
}
