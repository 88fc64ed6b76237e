/*
 * Builds a card-adding request whose query comes from the caller's string resource id; the three
 * payment strings are nested in a stripeCharge object under input.
 */
package com.alrobex.graphql.request;

public class AddStripeCardMutation extends GraphqlMutation {
    public AddStripeCardMutation(int stringId, String paymentMethod,
                                 String paymentIntentSecret, String pendingSetupSecret) {
        // Nothing is checked here, so null arguments are stored as null fields.
        super(stringId, new MutationInput(new MutationInput.StripeCharge(paymentMethod,
                paymentIntentSecret, pendingSetupSecret)));
    }

    private static class MutationInput extends Input {
        StripeCharge stripeCharge;

        MutationInput(StripeCharge stripeCharge) {
            this.stripeCharge = stripeCharge;
        }

        /**
         * Private, so only this class's constructor creates it.
         */
        private static class StripeCharge {
            String paymentMethod;
            String paymentIntentSecret;
            String pendingSetupSecret;

            StripeCharge(String paymentMethod, String paymentIntentSecret, String pendingSetupSecret) {
                this.paymentMethod = paymentMethod;
                this.paymentIntentSecret = paymentIntentSecret;
                this.pendingSetupSecret = pendingSetupSecret;
            }
        }
    }
}
