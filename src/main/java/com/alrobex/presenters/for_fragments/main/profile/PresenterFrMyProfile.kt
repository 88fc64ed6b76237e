/*
 * Drives the own-profile screen. It loads all profile photos from the server in pages before
 * building the photo pager, and sends single-field profile and partner-preference edits as partial
 * UpdateProfileInput mutations. It also runs the in-app purchase flow. Photo paging mutates the
 * shared Data.PROFILE photo edges and carries the excluded-id list between pages in a field. A
 * purchase starts in purchaseProduct and its activity result returns through completePurchasing.
 */
package com.alrobex.presenters.for_fragments.main.profile

import android.content.Intent
import com.alrobex.constants.Constants.RadioField
import com.alrobex.constants.Data
import com.alrobex.dating.R
import com.alrobex.fragments.FrBase
import com.alrobex.fragments.main.profile.FrMyProfile
import com.alrobex.graphql.GraphqlData
import com.alrobex.graphql.GraphqlSingleton
import com.alrobex.graphql.ObserverBase
import com.alrobex.graphql.ObserverStub
import com.alrobex.graphql.request.GetUserPhotosVariables
import com.alrobex.graphql.request.GraphqlMutation
import com.alrobex.graphql.request.GraphqlQuery
import com.alrobex.graphql.request.UpdateProfileInput
import com.alrobex.managers.InAppBillingManager
import com.alrobex.models.InAppPurchase
import com.alrobex.models.Profile
import com.alrobex.models.Purchase
import com.alrobex.presenters.PresenterBase
import com.alrobex.ui.dialog.DialogShower
import com.alrobex.utils.CrashlyticsUtils
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

open class PresenterFrMyProfile(private val fragment: FrBase) : PresenterBase(fragment.activity) {
    /**
     * Photo ids to leave out of the next page request; null for the first page, then refreshed
     * from the profile after each page arrives.
     */
    private var exludeIdsPhotos: List<String>? = null

    init {
        mCompositeDisposable = CompositeDisposable()
    }

    /**
     * Fetches photos only when the server total exceeds the non-null ids already known; a total of
     * 10 with 10 known ids skips the network and builds the pager at once.
     */
    fun getAllPhotosIfNeed() {
        val totalCount = Data.PROFILE.photos.totalCount
        val collection = Data.PROFILE.photos.excludeIds.filterNotNull()
        if (totalCount > collection.size) {
            val list = Data.PROFILE.photos.edges.filter { it.node.id != null }
            // One request per 200 photos in the server total, plus one: a total of 450 gives 3
            // requests.
            var requestsCount = totalCount / 200 + 1
            val id = Data.PROFILE.id
            val variables = GetUserPhotosVariables(id, exludeIdsPhotos, 200)
            val query = GraphqlQuery(R.string.get_user_photos_first, variables)
            // Drops every edge with a real node id before paging, so reloaded photos are not added
            // twice; edges whose node id is null stay in the list.
            Data.PROFILE.photos.edges.removeAll(Data.PROFILE.photos.edges.filter { it.node.id != null })
            // Photos are loaded page by page until every expected request has completed
            Observable.defer { GraphqlSingleton.queryObservable(GraphqlQuery(R.string.get_user_photos_first, GetUserPhotosVariables(id, exludeIdsPhotos, 200))) }
                    .repeatUntil { requestsCount <= 0 }
                    .subscribe(object : ObserverBase(this, query) {

                        override fun onNext(data: GraphqlData) {
                            // The untyped node is turned into a Profile by round-tripping it
                            // through a Gson JSON tree.
                            val loadedProfile = gson.fromJson(gson.toJsonTree(data.node), Profile::class.java)
                            val photos = loadedProfile.photos
                            Data.PROFILE.photos.edges.addAll(photos.edges)
                            requestsCount--
                            exludeIdsPhotos = Data.PROFILE.photos.excludeIds.filterNotNull().toMutableList()
                            val pageInfo = photos.pageInfo
                            // The pager is built only from the page the server marks as last.
                            if (!pageInfo.hasNextPage) {
                                (fragment as FrMyProfile).initPhotoViewPager()
                            }
                        }

                        override fun onError(e: Exception?) {}
                    })
        } else {
            (fragment as FrMyProfile).initPhotoViewPager()
        }
    }

    fun setLookingAge(from: Int, to: Int) {
        val input = UpdateProfileInput()
        input.seekingAgeFrom = from
        input.seekingAgeTo = to
        updateProfile(input)
    }

    /**
     * Every setter in this class builds a fresh input holding only the fields it changes and sends
     * it through this one mutation.
     */
    fun updateProfile(updateProfileInput: UpdateProfileInput) {
        GraphqlSingleton.mutation(ObserverStub(this, GraphqlMutation(R.string.update_profile, updateProfileInput)))
    }

    /**
     * Maps the field kind to the matching single-value profile property; kinds not listed fall to
     * the empty branch, and an input with nothing set is still sent.
     */
    fun setRadioField(info: RadioField, id: String) {
        val input = UpdateProfileInput()
        when (info) {
            RadioField.LANGUAGE -> input.language = id
            RadioField.RELATIONSHIP -> input.relationshipStatus = id
            RadioField.INTENT -> input.intent = id
            RadioField.KIDS_AT_HOME -> input.kidsAtHome = id
            RadioField.WANTS_KIDS -> input.wantsKids = id
            RadioField.ETHNICITIES -> input.ethnicity = id
            RadioField.EDUCATIONS -> input.education = id
            RadioField.RELIGIONS -> input.religion = id
            RadioField.POLITICAL_VIEWS -> input.politicalViews = id
            RadioField.BODY_TYPE -> input.bodyType = id
            RadioField.EYE_COLOR -> input.eyeColor = id
            RadioField.HAIR_COLOR -> input.hairColor = id
            RadioField.OCCUPATION -> input.occupation = id
            RadioField.INCOME -> input.income = id
            RadioField.SMOKING -> input.smokes = id
            RadioField.DRINKING -> input.drinks = id
            else -> {
            }
        }
        updateProfile(input)
    }

    /**
     * Same mapping as setRadioField, but partner preferences take a list of ids and travel inside
     * a partners body attached to the input.
     */
    fun setPartnerRadioField(info: RadioField, ids: List<String>) {
        val input = UpdateProfileInput()
        val partners = UpdateProfileInput.UserPartnersBody()
        input.partners = partners
        when (info) {
            RadioField.LANGUAGE -> partners.language = ids
            RadioField.INTENT -> partners.intent = ids
            RadioField.RELATIONSHIP -> partners.relationshipStatus = ids
            RadioField.KIDS_AT_HOME -> partners.kidsAtHome = ids
            RadioField.WANTS_KIDS -> partners.wantsKids = ids
            RadioField.ETHNICITIES -> partners.ethnicity = ids
            RadioField.EDUCATIONS -> partners.education = ids
            RadioField.RELIGIONS -> partners.religion = ids
            RadioField.POLITICAL_VIEWS -> partners.politicalViews = ids
            RadioField.BODY_TYPE -> partners.bodyType = ids
            RadioField.EYE_COLOR -> partners.eyeColor = ids
            RadioField.HAIR_COLOR -> partners.hairColor = ids
            RadioField.OCCUPATION -> partners.occupation = ids
            RadioField.INCOME -> partners.income = ids
            RadioField.SMOKING -> partners.smokes = ids
            RadioField.DRINKING -> partners.drinks = ids
            else -> {
            }
        }
        updateProfile(input)
    }

    fun setHeight(heightId: String) {
        val input = UpdateProfileInput()
        input.height = heightId
        updateProfile(input)
    }

    fun setPartnerHeight(fromId: String, toId: String) {
        val input = UpdateProfileInput()
        val partners = UpdateProfileInput.UserPartnersBody()
        input.partners = partners
        partners.heightFrom = fromId
        partners.heightTo = toId
        updateProfile(input)
    }

    /**
     * A purchase counts only when it exists and parsed successfully; then the fragment finishes
     * it, otherwise progress is hidden and an error dialog shown.
     */
    fun purchaseProduct(inAppPurchase: InAppPurchase?) {
        mBillingManager.purchaseProduct(fragment, inAppPurchase, object : InAppBillingManager.OnFinishListener {
            override fun onFinish(purchase: Purchase?) {
                if (purchase != null && purchase.isSuccessParsing) {
                    (fragment as FrMyProfile).finishPurchasing(false, purchase)
                } else {
                    (fragment as FrMyProfile).hideProgress()
                    DialogShower.showErrorPurchasingDialog(fragment.fragmentManager)
                }
            }
        })
    }

    fun setCity(cityId: String) {
        val input = UpdateProfileInput()
        input.cityId = cityId
        updateProfile(input)
    }

    /**
     * Handles the billing activity result; a missing intent, or a missing RESPONSE_CODE read as
     * -1, ends the flow with no purchase, and each failure path is logged.
     */
    fun completePurchasing(resultCode: Int, data: Intent?) {
        if (data != null) {
            when (val responseCode = data.getIntExtra("RESPONSE_CODE", -1)) {
                // In the Play Billing result extras 0 means OK; the purchase JSON is parsed only
                // when resultCode is -1 (Activity.RESULT_OK), otherwise an empty Purchase is
                // passed on.
                0 -> {
                    val purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA")
                    val purchase = Purchase()
                    if (resultCode == -1) {
                        purchase.setValues(purchaseData)
                    } else {
                        CrashlyticsUtils.trackSubscribeCompletePurchasingResultCode(resultCode)
                    }
                    mBillingManager.finishPurchasing(purchase, false, fragment)
                }
                // Code 1 is the user cancelling, so progress is hidden and the flow closed through
                // the activity overload with no purchase.
                1 -> {
                    (fragment as FrMyProfile).hideProgress()
                    mBillingManager.finishPurchasing(fragment.activity)
                }
                else -> {
                    CrashlyticsUtils.trackSubscribeCompletePurchasingResponseCode(responseCode)
                    mBillingManager.finishPurchasing(null, false, fragment)
                }
            }
        } else {
            CrashlyticsUtils.trackSubscribeCompletePurchasing()
            mBillingManager.finishPurchasing(null, false, fragment)
        }
    }
}
