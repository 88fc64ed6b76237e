/*
 * Builds an upsale purchase request in one of two shapes that share one MutationInput. A store
 * purchase sends its token, first SKU and order id, while a card payment sends the in-app id, the
 * STRIPE gateway value, a card id and a nested charge. Fields of the other shape stay null.
 */
package com.alrobex.graphql.request;

import com.android.billingclient.api.Purchase;
import com.alrobex.constants.Constants;
import com.alrobex.models.InAppPurchase;

public class UpsaleMutation extends GraphqlMutation {
    public UpsaleMutation(int stringId, Purchase purchase) {
        // Only the first SKU is sent; an empty list throws IndexOutOfBoundsException.
        super(stringId, new MutationInput(purchase.getPurchaseToken(),
                purchase.getSkus().get(0), purchase.getOrderId()));
    }

    public UpsaleMutation(int stringId, InAppPurchase purchase, String stripeCardId, String stripePaymentMethod,
                          String paymentIntentSecret, String pendingSetupSecret) {
        // The gateway is fixed to the STRIPE value, so callers cannot choose another.
        super(stringId, new MutationInput(purchase.getInAppId(),
                Constants.PaymentGateway.STRIPE.getValue(), stripeCardId,
                new MutationInput.StripeCharge(stripePaymentMethod, paymentIntentSecret, pendingSetupSecret)));
    }

    private static class MutationInput extends Input {
        String purchaseToken;
        String productId;
        String orderId;
        String gateway;
        String stripeCardId;
        StripeCharge stripeCharge;

        MutationInput(String purchaseToken, String productId, String orderId) {
            this.purchaseToken = purchaseToken;
            this.productId = productId;
            this.orderId = orderId;
        }
        /**
         * Takes four arguments against the token constructor's three, which keeps the two
         * overloads apart.
         */
        MutationInput(String productId, String gateway, String stripeCardId, StripeCharge stripeCharge) {
            this.productId = productId;
            this.gateway = gateway;
            this.stripeCardId = stripeCardId;
            this.stripeCharge = stripeCharge;
        }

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
