/*
 * Builds the GraphQL mutation that updates user preference flags. The six nullable booleans, each
 * defaulting to null, are passed in the same order into a private input object, which
 * GraphqlMutation receives along with the update_user_preferences string resource.
 */
package com.alrobex.graphql.request

import com.alrobex.dating.R

data class UpdateUserPreferencesMutation(
    private val emailNotifications: Boolean? = null,
    private val pushNotifications: Boolean? = null,
    private val addUserToFavAfterEvent: Boolean? = null,
    private val receiveQuickReplay: Boolean? = null,
    private val receiveFlirtBomb: Boolean? = null,
    private val connectWithPossibleMatches: Boolean? = null
) : GraphqlMutation(
    R.string.update_user_preferences,
    MutationInput(
        emailNotifications,
        pushNotifications,
        addUserToFavAfterEvent,
        receiveQuickReplay,
        receiveFlirtBomb,
        connectWithPossibleMatches))
{
    /**
     * The outer constructor fills this class by position, not by name, so the order of its fields
     * must match the order of the arguments above.
     */
    private data class MutationInput(
        private val emailNotifications: Boolean? = null,
        private val pushNotifications: Boolean? = null,
        private val addUserToFavAfterEvent: Boolean? = null,
        private val receiveQuickReplay: Boolean? = null,
        private val receiveFlirtBomb: Boolean? = null,
        private val connectWithPossibleMatches: Boolean? = null
    ): Input()
}
