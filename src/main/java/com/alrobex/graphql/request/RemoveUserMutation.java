/*
 * Builds the remove_user request, sending only the reason string the caller gives under input.
 */
package com.alrobex.graphql.request;

import com.alrobex.dating.R;

public class RemoveUserMutation extends GraphqlMutation {
    public RemoveUserMutation(String reason) {
        super(R.string.remove_user, new MutationInput(reason));
    }

    private static class MutationInput extends Input {
        String reason;

        public MutationInput(String reason) {
            this.reason = reason;
        }
    }
}
