/*
 * Builds a request carrying a list of interest ids under input, with the query chosen by the
 * caller's string resource id.
 */
package com.alrobex.graphql.request;

import java.util.List;

public class InterestIdsMutation extends GraphqlMutation {
    public InterestIdsMutation(int stringId, List<String> interestsIds) {
        super(stringId, new MutationInput(interestsIds));
    }

    private static class MutationInput extends Input {
        List<String> interestIds;

        MutationInput(List<String> interests) {
            this.interestIds = interests;
        }
    }
}
