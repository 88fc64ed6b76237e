package com.alrobex.helpers.for_fragments.main.purchases;

import com.alrobex.dating.R;
import com.alrobex.fragments.main.purchases.FrCredits;
import com.alrobex.graphql.GraphqlData;
import com.alrobex.graphql.GraphqlSingleton;
import com.alrobex.graphql.ObserverBase;
import com.alrobex.graphql.request.CoinsMutation;
import com.alrobex.graphql.response.Mutation;
import com.alrobex.helpers.HelperBase;
import com.alrobex.models.InAppPurchase;
import com.alrobex.models.StripeCard;
import com.alrobex.ui.dialog.DialogShower;
import com.alrobex.utils.AnalyticsUtils;

/**
 * Buys a coins pack for FrCredits, through Google Play or with the viewer's saved card. The
 * fragment shows the progress and locks the screen before either call; every outcome reported
 * here either finishes the purchase on the fragment or hides the progress and unlocks it.
 */
public class HelperFrCredits extends HelperBase {

    private final FrCredits mFragment;

    public HelperFrCredits(FrCredits fragment) {
        super(fragment.getActivity());
        mFragment = fragment;
    }

    /**
     * A bought Google Play product goes to the fragment, which confirms it on the server. Response
     * code 1 (the user cancelled) ends the flow without an error dialog.
     */
    public void purchaseProduct(InAppPurchase purchase) {
        mBillingManager.purchaseProduct(mFragment, purchase, (googlePurchase, billingResponseCode) -> {
            if (googlePurchase != null) {
                mFragment.finishGooglePurchasing(false, googlePurchase);
            } else {
                mFragment.hideProgress();
                mFragment.unlockUI();
                if (billingResponseCode != 1) {
                    DialogShower.showErrorPurchasingDialog(mFragment.getParentFragmentManager());
                }
            }
        });
    }

    /**
     * Charges the saved card for the pack. A card that needs a further confirmation step (the
     * server returns a payment intent or setup secret) cannot be charged here, so the default
     * payment error is shown; a refused charge offers Google Play or another try.
     */
    public void buyCreditsActiveCardByStripe(InAppPurchase purchase, StripeCard card) {
        AnalyticsUtils.sendServerRequest();
        CoinsMutation mutation = new CoinsMutation(R.string.buy_coins, purchase, card.getId(),
                null, null, null, null);
        GraphqlSingleton.mutation(new ObserverBase(this, mutation) {
            @Override
            public void onError(Exception e) {
                AnalyticsUtils.sendServerRespond(false);
                mFragment.hideProgress();
                mFragment.unlockUI();
                mFragment.showBuyWithGoogleDialog(e.getMessage() != null ? e.getMessage()
                        : mFragment.getString(R.string.server_error_common));
            }

            @Override
            public void onSuccess(GraphqlData data) {
                Mutation buyCoins = data.buyCoins;
                if (buyCoins.paymentIntentSecret == null && buyCoins.pendingSetupSecret == null) {
                    mFragment.finishStripePurchasing(data, purchase);
                } else {
                    mFragment.hideProgress();
                    mFragment.unlockUI();
                    mFragment.showDefaultPaymentError(mFragment.getString(R.string.server_error_common));
                }
            }
        });
    }
}
