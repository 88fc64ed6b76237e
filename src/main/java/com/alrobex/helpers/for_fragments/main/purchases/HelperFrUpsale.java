package com.alrobex.helpers.for_fragments.main.purchases;

import com.android.billingclient.api.Purchase;
import com.alrobex.dating.R;
import com.alrobex.fragments.main.purchases.FrUpsale;
import com.alrobex.graphql.GraphqlData;
import com.alrobex.graphql.GraphqlSingleton;
import com.alrobex.graphql.ObserverBase;
import com.alrobex.graphql.request.CreateStripePaymentMethodMutation;
import com.alrobex.graphql.request.UpsaleMutation;
import com.alrobex.graphql.response.Mutation;
import com.alrobex.helpers.HelperBase;
import com.alrobex.models.InAppPurchase;
import com.alrobex.models.StripeCard;
import com.alrobex.ui.dialog.DialogShower;
import com.alrobex.utils.AnalyticsUtils;

/**
 * Buys the spy-kit upsale for FrUpsale: through Google Play (the fragment shows the full-screen
 * progress first), with a saved card, or with a card typed in (the fragment shows the button
 * loader and locks the screen first). The card is turned into a payment method by the server
 * before it is charged.
 */
public class HelperFrUpsale extends HelperBase {

    private final FrUpsale mFragment;
    private final InAppPurchase mInAppPurchase;

    public HelperFrUpsale(FrUpsale fragment, InAppPurchase inAppPurchase) {
        super(fragment.getActivity());
        mFragment = fragment;
        mInAppPurchase = inAppPurchase;
    }

    /**
     * Response code 1 (the user cancelled) ends the flow without an error dialog.
     */
    public void purchaseProduct(InAppPurchase inAppPurchase) {
        mBillingManager.purchaseProduct(mFragment, inAppPurchase, (purchase, billingResponseCode) -> {
            if (purchase != null) {
                buyByGoogle(purchase);
            } else {
                mFragment.hideProgress();
                if (billingResponseCode != 1) {
                    DialogShower.showErrorPurchasingDialog(mFragment.getParentFragmentManager());
                }
            }
        });
    }

    private void buyByGoogle(Purchase purchase) {
        AnalyticsUtils.sendServerRequest();
        GraphqlSingleton.mutation(new ObserverBase(this, new UpsaleMutation(R.string.buy_upsale, purchase)) {
            @Override
            public void onError(Exception e) {
                AnalyticsUtils.sendServerRespond(false);
                mFragment.hideProgress();
                DialogShower.showErrorPurchasingDialog(mFragment.getParentFragmentManager());
            }

            @Override
            public void onSuccess(GraphqlData data) {
                AnalyticsUtils.sendServerRespond(true);
                mFragment.finishGooglePurchasing(data);
            }
        });
    }

    public void buyUpsaleActiveCardByStripe(StripeCard card) {
        buyByStripe(new UpsaleMutation(R.string.buy_upsale, mInAppPurchase, card.getId(), null, null, null));
    }

    public void buyUpsaleInactiveCardByStripe(String cardNumber, int expMonth, int expYear, String cvcCvv, String cardholderName) {
        CreateStripePaymentMethodMutation mutation = new CreateStripePaymentMethodMutation(
                R.string.create_stripe_payment_method, cardNumber, expMonth, expYear, cvcCvv, cardholderName);
        GraphqlSingleton.mutation(new ObserverBase(this, mutation) {
            @Override
            public void onError(Exception e) {
                stripeFailed(e.getMessage());
            }

            @Override
            public void onSuccess(GraphqlData data) {
                String paymentMethodId = data.createStripePaymentMethod.paymentMethodId;
                buyByStripe(new UpsaleMutation(R.string.buy_upsale, mInAppPurchase, null, paymentMethodId, null, null));
            }
        });
    }

    /**
     * A card that needs a further confirmation step (the server returns a payment intent or setup
     * secret) cannot be charged here, so the default payment error is shown; a refused charge
     * offers Google Play or another try.
     */
    private void buyByStripe(UpsaleMutation mutation) {
        AnalyticsUtils.sendServerRequest();
        GraphqlSingleton.mutation(new ObserverBase(this, mutation) {
            @Override
            public void onError(Exception e) {
                AnalyticsUtils.sendServerRespond(false);
                stripeFailed(e.getMessage());
            }

            @Override
            public void onSuccess(GraphqlData data) {
                Mutation buyUpsale = data.buyUpsale;
                if (buyUpsale.paymentIntentSecret == null && buyUpsale.pendingSetupSecret == null) {
                    mFragment.finishStripePurchasing(data);
                } else {
                    mFragment.hideBtnLoader();
                    mFragment.unlockUI();
                    mFragment.showDefaultPaymentError(mFragment.getString(R.string.server_error_common));
                }
            }
        });
    }

    private void stripeFailed(String message) {
        mFragment.hideBtnLoader();
        mFragment.unlockUI();
        mFragment.showBuyWithGoogleDialog(message != null ? message : mFragment.getString(R.string.server_error_common));
    }
}
