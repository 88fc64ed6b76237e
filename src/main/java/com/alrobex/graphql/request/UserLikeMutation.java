/*
 * Builds a like or unlike request for a user; the primitive like flag is always sent as true or
 * false, never null.
 */
package com.alrobex.graphql.request;

public class UserLikeMutation extends GraphqlMutation {

    public UserLikeMutation(int stringId, String userId, boolean like) {
        super(stringId, new MutationInput(userId, like));
    }

    private static class MutationInput extends Input {

        String userId;
        boolean like;

        MutationInput(String userId, boolean like) {
            this.userId = userId;
            this.like = like;
        }
    }
}
