/*
 * App-rating mutation with its query id fixed to R.string.rate_app and a single integer rating as
 * input.
 */
package com.alrobex.graphql.request

import com.alrobex.dating.R

class RatingAppMutation(rating: Int) : GraphqlMutation(R.string.rate_app, RatingAppInput(rating)){

    data class RatingAppInput(val rating: Int): Input()
}
