/*
 * Builds the send_gift request, sending the recipient's userId through UserIdMutationInput with
 * the gift id beside it.
 */
package com.alrobex.graphql.request;

import com.alrobex.dating.R;

public class SendGiftMutation extends GraphqlMutation {
    public SendGiftMutation(String userId, String giftId) {
        super(R.string.send_gift, new MutationInput(userId, giftId));
    }

    private static class MutationInput extends UserIdMutationInput {
        String giftId;

        public MutationInput(String userId, String giftId) {
            super(userId);
            this.giftId = giftId;
        }
    }
}
