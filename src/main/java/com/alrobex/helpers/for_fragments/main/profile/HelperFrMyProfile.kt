/*
 * Keeps the profile held in Data.PROFILE up to date: it pages in the full photo list and then has
 * the profile fragment build its photo pager, and it turns each edit from the screen into an
 * UpdateProfileInput sent through updateProfile. Each setter fills a fresh input with only its own
 * fields and leaves the rest unset. The photo path assumes the fragment is an FrMyProfile and
 * checks isAdded before touching it from callbacks.
 */
package com.alrobex.helpers.for_fragments.main.profile

import com.google.gson.Gson
import com.alrobex.constants.Constants
import com.alrobex.constants.Data
import com.alrobex.dating.R
import com.alrobex.fragments.FrBase
import com.alrobex.fragments.main.profile.FrMyProfile
import com.alrobex.graphql.GraphqlData
import com.alrobex.graphql.GraphqlSingleton
import com.alrobex.graphql.ObserverBase
import com.alrobex.graphql.request.GetUserPhotosVariables
import com.alrobex.graphql.request.GraphqlQuery
import com.alrobex.graphql.request.UpdateProfileInput
import com.alrobex.helpers.HelperBase
import com.alrobex.models.Profile
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

open class HelperFrMyProfile(val fragment: FrBase) : HelperBase(fragment.getActivity())
{
    /**
     * Gives each instance its own CompositeDisposable in the inherited mCompositeDisposable.
     */
    init
    {
        mCompositeDisposable = CompositeDisposable()
    }

    fun getAllPhotosIfNeed()
    {
        // Pages are fetched only when the server total exceeds the number of non-null ids held;
        // otherwise the pager is built at once, which requires fragment to be an FrMyProfile.
        if (Data.PROFILE.photos.totalCount > Data.PROFILE.photos.excludeIds.filterNotNull().size)
        {
            // One request per 200 photos of the server total, plus one. For example, 199 photos gives
            // 0 + 1 = 1 request and 400 gives 2 + 1 = 3.
            var requestsCount = Data.PROFILE.photos.totalCount.div(Constants.REQUEST_MAX_PHOTOS) + 1
            // Null until the first page succeeds; the deferred query reads it on each repeat, and
            // onError checks it to know whether any page arrived.
            var excludeIdsPhotos: MutableList<String>? = null

            val query = GraphqlQuery(
                R.string.get_user_photos_first,
                GetUserPhotosVariables(Data.PROFILE.id, excludeIdsPhotos, Constants.REQUEST_MAX_PHOTOS)
            )

            // Loaded photos with ids are removed before the pages are added back so none appear
            // twice. Null-id edges stay, and the removed ones come back if no page does.
            val loadedEdges = Data.PROFILE.photos.edges.filter { it.node.id != null }
            Data.PROFILE.photos.edges.removeAll(loadedEdges)

            // defer builds a new query per subscription, and repeatUntil resubscribes after each
            // request completes until requestsCount reaches 0, so the count set above bounds the
            // number of requests.
            Observable
                .defer { GraphqlSingleton.queryObservable(GraphqlQuery(R.string.get_user_photos_first, GetUserPhotosVariables(Data.PROFILE.id, excludeIdsPhotos, Constants.REQUEST_MAX_PHOTOS))) }
                .repeatUntil { requestsCount == 0 }.subscribe(object : ObserverBase(this, query)
                {
                    override fun onSuccess(data: GraphqlData)
                    {
                        val gson = Gson()
                        val photos = gson.fromJson(gson.toJsonTree(data.node), Profile::class.java).photos
                        Data.PROFILE.photos.edges.addAll(photos.edges)
                        requestsCount--
                        excludeIdsPhotos = Data.PROFILE.photos.excludeIds.filterNotNull().toMutableList()
                        // Callbacks can arrive after the fragment is detached, so the pager is
                        // built only on the last page and only while the fragment is added.
                        if (!photos.pageInfo.hasNextPage && fragment.isAdded)
                            (fragment as FrMyProfile).initPhotoViewPager()
                    }

                    override fun onError(e: Exception)
                    {
                        // Restores the removed edges only when no page arrived, then shows
                        // whatever is held.
                        if (excludeIdsPhotos == null) Data.PROFILE.photos.edges.addAll(loadedEdges)
                        if (fragment.isAdded)
                            (fragment as FrMyProfile).initPhotoViewPager()
                    }
                })
            return
        }
        (fragment as FrMyProfile).initPhotoViewPager()
    }

    /**
     * Sends both ends of the sought age range in one update.
     */
    fun setLookingAge(from: Int, to: Int)
    {
        val input = UpdateProfileInput()
        input.seekingAgeFrom = from
        input.seekingAgeTo = to
        updateProfile(input)
    }

    /**
     * Maps the field kind to the one input property it sets, with id as the chosen option; any
     * kind not listed leaves the input empty, and it is still sent.
     */
    fun setRadioField(info: Constants.RadioField, id: String)
    {
        val input = UpdateProfileInput()
        when (info)
        {
            Constants.RadioField.LANGUAGE -> input.language = id
            Constants.RadioField.RELATIONSHIP -> input.relationshipStatus = id
            Constants.RadioField.INTENT -> input.intent = id
            Constants.RadioField.KIDS_AT_HOME -> input.kidsAtHome = id
            Constants.RadioField.WANTS_KIDS -> input.wantsKids = id
            Constants.RadioField.ETHNICITIES -> input.ethnicity = id
            Constants.RadioField.EDUCATIONS -> input.education = id
            Constants.RadioField.RELIGIONS -> input.religion = id
            Constants.RadioField.POLITICAL_VIEWS -> input.politicalViews = id
            Constants.RadioField.BODY_TYPE -> input.bodyType = id
            Constants.RadioField.EYE_COLOR -> input.eyeColor = id
            Constants.RadioField.HAIR_COLOR -> input.hairColor = id
            Constants.RadioField.OCCUPATION -> input.occupation = id
            Constants.RadioField.INCOME -> input.income = id
            Constants.RadioField.SMOKING -> input.smokes = id
            Constants.RadioField.DRINKING -> input.drinks = id
            else -> {}
        }
        updateProfile(input)
    }

    /**
     * Works like setRadioField but for partner preferences, where ids is the full list of accepted
     * options for that field.
     */
    fun setPartnerRadioField(info: Constants.RadioField, ids: List<String>)
    {
        val input = UpdateProfileInput()

        // The partners body is created first so every safe call below assigns.
        input.partners = UpdateProfileInput.UserPartnersBody()
        when (info)
        {
            Constants.RadioField.LANGUAGE -> input.partners?.language = ids
            Constants.RadioField.RELATIONSHIP -> input.partners?.relationshipStatus = ids
            Constants.RadioField.INTENT -> input.partners?.intent = ids
            Constants.RadioField.KIDS_AT_HOME -> input.partners?.kidsAtHome = ids
            Constants.RadioField.WANTS_KIDS -> input.partners?.wantsKids = ids
            Constants.RadioField.ETHNICITIES -> input.partners?.ethnicity = ids
            Constants.RadioField.EDUCATIONS -> input.partners?.education = ids
            Constants.RadioField.RELIGIONS -> input.partners?.religion = ids
            Constants.RadioField.POLITICAL_VIEWS -> input.partners?.politicalViews = ids
            Constants.RadioField.BODY_TYPE -> input.partners?.bodyType = ids
            Constants.RadioField.EYE_COLOR -> input.partners?.eyeColor = ids
            Constants.RadioField.HAIR_COLOR -> input.partners?.hairColor = ids
            Constants.RadioField.OCCUPATION -> input.partners?.occupation = ids
            Constants.RadioField.INCOME -> input.partners?.income = ids
            Constants.RadioField.SMOKING -> input.partners?.smokes = ids
            Constants.RadioField.DRINKING -> input.partners?.drinks = ids
            else -> {}
        }
        updateProfile(input)
    }

    /**
     * Read and written straight through mDefPrefs; the helper keeps no copy.
     */
    var measuresSystem: Constants.MeasuresSystem
        get() = mDefPrefs.measuresSystem
        set(value)
        {
            mDefPrefs.measuresSystem = value
        }

    fun setHeight(cmHeight: Int)
    {
        val input = UpdateProfileInput()
        input.cmHeight = cmHeight
        updateProfile(input)
    }

    /**
     * Sends the partner height range as a from and to pair inside a new partners body.
     */
    fun setPartnerHeight(cmHeightFrom: Int, cmHeightTo: Int)
    {
        val input = UpdateProfileInput()

        input.partners = UpdateProfileInput.UserPartnersBody()
        input.partners?.cmHeightFrom = cmHeightFrom
        input.partners?.cmHeightTo = cmHeightTo

        updateProfile(input)
    }

    fun setCity(cityId: String)
    {
        val updateProfileInput = UpdateProfileInput()
        updateProfileInput.cityId = cityId
        updateProfile(updateProfileInput)
    }
}
