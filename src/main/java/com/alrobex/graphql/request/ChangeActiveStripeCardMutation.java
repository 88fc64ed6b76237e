/*
 * Builds a request that makes the given card id the active one, with the query text chosen by the
 * caller's string resource id.
 */
package com.alrobex.graphql.request;

public class ChangeActiveStripeCardMutation extends GraphqlMutation {

    public ChangeActiveStripeCardMutation(int stringId, String cardId) {
        super(stringId, new MutationInput(cardId));
    }

    private static class MutationInput extends Input {

        String cardId;

        public MutationInput(String cardId) {
            this.cardId = cardId;
        }
    }
}
