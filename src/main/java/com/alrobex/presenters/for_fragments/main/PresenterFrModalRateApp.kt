/*
 * Presenter for the rating modal that sends the chosen star rating as a GraphQL mutation and keeps
 * a completion flag in default preferences.
 */
package com.alrobex.presenters.for_fragments.main

import com.alrobex.constants.Data
import com.alrobex.fragments.main.FrModalRatingApp
import com.alrobex.graphql.GraphqlSingleton
import com.alrobex.graphql.ObserverStub
import com.alrobex.graphql.request.RatingAppMutation
import com.alrobex.presenters.PresenterBase

class PresenterFrModalRateApp(fragment: FrModalRatingApp) : PresenterBase(fragment.activity!!) {

    fun rateApp(rating: Int) {
        GraphqlSingleton.mutation(ObserverStub(this, RatingAppMutation(rating)))
    }

    fun setCompleteRatingApp(isComplete: Boolean) {
        // The current profile id is passed along with the flag, so Data.PROFILE must be loaded
        // before this is called.
        mDefPrefs.setCompleteRatingApp(isComplete, Data.PROFILE.id)
    }
}
