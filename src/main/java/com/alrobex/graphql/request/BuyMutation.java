/*
 * Builds a purchase request in one of two shapes that share one MutationInput. A store purchase
 * sends its token, first SKU and order id, while a card payment sends the in-app product id, the
 * STRIPE gateway value and a nested charge. Fields that a shape does not set stay null.
 */
package com.alrobex.graphql.request;

import com.android.billingclient.api.Purchase;
import com.alrobex.constants.Constants;
import com.alrobex.models.InAppPurchase;

public class BuyMutation extends GraphqlMutation {
    public BuyMutation(int stringId, Purchase purchase) {
        // Only the first SKU is sent; an empty SKU list throws IndexOutOfBoundsException before
        // the request exists.
        super(stringId, new MutationInput(purchase.getPurchaseToken(),
                purchase.getSkus().get(0), purchase.getOrderId()));
    }
    public BuyMutation(int stringId, InAppPurchase inAppPurchase,
                       String stripePaymentMethod, String paymentIntentSecret, String pendingSetupSecret) {
        // The product id comes from getInAppId and the gateway is fixed, so callers cannot pick
        // another.
        super(stringId, new MutationInput(inAppPurchase.getInAppId(),
                Constants.PaymentGateway.STRIPE.getValue(),
                new MutationInput.StripeCharge(stripePaymentMethod, paymentIntentSecret, pendingSetupSecret)));
    }

    private static class MutationInput extends Input {
        String purchaseToken;
        String productId;
        String orderId;

        String gateway;
        StripeCharge stripeCharge;

        MutationInput(String purchaseToken, String productId, String orderId) {
            this.purchaseToken = purchaseToken;
            this.productId = productId;
            this.orderId = orderId;
        }
        /**
         * Takes as many arguments as the token constructor, so the StripeCharge type of the third
         * argument is what selects this one.
         */
        MutationInput(String productId, String gateway, StripeCharge stripeCharge) {
            this.productId = productId;
            this.gateway = gateway;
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
