/*
 * Packs optional profile fields into a private input object passed, with a string resource, to
 * GraphqlMutation; every field defaults to null, so callers set only the fields they name.
 */
package com.alrobex.graphql.request

import com.alrobex.dating.R

/**
 * Arguments are forwarded to MutationInput by position, and many share the type String?, so
 * reordering either list silently swaps fields. The input is built once here, so reassigning one
 * of the private vars later does not change it.
 */
data class UpdateProfileMutation(
        val intent:String? = null,
        private val relationshipStatus:String? = null,
        private val ethnicity: String? = null,
        private val kidsAtHome: String? = null,
        private val wantsKids: String? = null,
        private val education: String? = null,
        private val bodyType: String? = null,
        private var interests: List<String>? = null,
        private var autoreply: String? = null,
        private var seekingAgeFrom: Int? = null,
        private var seekingAgeTo: Int? = null,
        private var cityId: String? = null,
        private var ownWords: String? = null
): GraphqlMutation(
        R.string.update_profile,
        MutationInput(intent,relationshipStatus,ethnicity,kidsAtHome,wantsKids,education,bodyType,interests, autoreply, seekingAgeFrom, seekingAgeTo, cityId, ownWords)
) {

        /**
         * Mirrors the outer parameters one to one; nothing in this code reads its fields, hence
         * the suppression.
         */
        @Suppress("unused")
        private data class MutationInput(
                private val intent:String? = null,
                private val relationshipStatus:String? = null,
                private val ethnicity: String? = null,
                private val kidsAtHome: String? = null,
                private val wantsKids: String? = null,
                private val education: String? = null,
                private val bodyType: String? = null,
                private var interests: List<String>? = null,
                private var autoreply: String? = null,
                private var seekingAgeFrom: Int? = null,
                private var seekingAgeTo: Int? = null,
                private var cityId: String? = null,
                private var ownWords: String? = null
        ) : Input()
}
