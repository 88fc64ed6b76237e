/*
 * Builds a coin purchase request in one of two shapes that share one MutationInput. A store
 * purchase sends its token, first SKU and order id. A card payment sends the in-app id, the STRIPE
 * gateway value, a card id, a nested charge and an auto-refill flag. Fields that the chosen shape
 * does not set stay null.
 */
package com.alrobex.graphql.request;

import com.android.billingclient.api.Purchase;
import com.alrobex.constants.Constants;
import com.alrobex.models.InAppPurchase;

public class CoinsMutation extends GraphqlMutation {
    public CoinsMutation(int stringId, Purchase purchase) {
        // Only the first SKU is sent; an empty list throws before any request is built.
        super(stringId, new MutationInput(purchase.getPurchaseToken(),
                purchase.getSkus().get(0), purchase.getOrderId()));
    }
    public CoinsMutation(int stringId, InAppPurchase inAppPurchase, String cardId,
                         String stripePaymentMethod, String paymentIntentSecret, String pendingSetupSecret, Boolean autoRefill) {
        super(stringId, new MutationInput(inAppPurchase.getInAppId(),
                Constants.PaymentGateway.STRIPE.getValue(), cardId,
                new MutationInput.StripeCharge(stripePaymentMethod, paymentIntentSecret, pendingSetupSecret),
                autoRefill));
    }

    private static class MutationInput extends Input {
        String purchaseToken;
        String productId;
        String orderId;

        String gateway;
        String stripeCardId;
        StripeCharge stripeCharge;
        /**
         * Boxed, so a null flag stays null rather than becoming false.
         */
        Boolean autoRefill;

        MutationInput(String purchaseToken, String productId, String orderId) {
            this.purchaseToken = purchaseToken;
            this.productId = productId;
            this.orderId = orderId;
        }
        /**
         * A card id and the three charge strings can both be given; nothing here requires one over
         * the other.
         */
        MutationInput(String productId, String gateway, String stripeCardId, StripeCharge stripeCharge, Boolean autoRefill) {
            this.productId = productId;
            this.gateway = gateway;
            this.stripeCardId = stripeCardId;
            this.stripeCharge = stripeCharge;
            this.autoRefill = autoRefill;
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
