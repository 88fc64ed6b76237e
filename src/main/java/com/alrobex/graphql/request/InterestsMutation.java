/*
 * Sends a list of interests under input, with the query chosen by the caller's string resource id;
 * the list reference is stored as given.
 */
package com.alrobex.graphql.request;

import java.util.List;

public class InterestsMutation extends GraphqlMutation {
    public InterestsMutation(int stringId, List<String> interests) {
        super(stringId, new MutationInput(interests));
    }

    private static class MutationInput extends Input {
        List<String> interests;

        MutationInput(List<String> interests) {
            this.interests = interests;
        }
    }
}
