/*
 * Runs the boost purchase and boost-use flows for the boost screen and reports each outcome back
 * to the fragment passed in. Store purchases go through the inherited billing manager. Using a
 * boost or buying boosts with coins goes through GraphQL mutations, whose callbacks update the
 * shared Data.PROFILE and then refresh the fragment. The coin purchase changes the local coin
 * count before the request and undoes that change if the request fails.
 */
package com.alrobex.helpers.for_fragments.main.purchases.subs;

import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.main.purchases.subs.FrBoostProfile;
import com.alrobex.graphql.GraphqlData;
import com.alrobex.graphql.GraphqlSingleton;
import com.alrobex.graphql.ObserverBase;
import com.alrobex.graphql.request.BuyBoostsForCoinsMutation;
import com.alrobex.graphql.request.GraphqlMutation;
import com.alrobex.helpers.HelperBase;
import com.alrobex.models.InAppPurchase;
import com.alrobex.ui.dialog.DialogShower;
import com.alrobex.utils.AnalyticsUtils;

public class HelperFrBoostProfile extends HelperBase {

    private final FrBoostProfile mFragment;

    public HelperFrBoostProfile(FrBoostProfile fragment) {
        super(fragment.getActivity());
        mFragment = fragment;
    }

    public void purchaseProduct(InAppPurchase purchase) {
        // Non-null purchases means success, which is dispatched on the product's item type and
        // purchase type. A boost subscription and a boost one-time payment each have their own
        // finish method, and any other combination gets no further handling here.
        mBillingManager.purchaseProduct(mFragment, purchase, (purchases, billingResponseCode) -> {
            if (purchases != null) {
                if (purchase.getType().equals(Constants.PurchaseItemTypeEnum.BOOST.getTypeValue())
                        && purchase.getPurchaseType().equals(Constants.PurchaseTypeEnum.SUBSCRIPTION.getTypeValue())) {
                    mFragment.finishPurchasingBoostSub(purchase, purchases);
                } else if (purchase.getType().equals(Constants.PurchaseItemTypeEnum.BOOST.getTypeValue())
                        && purchase.getPurchaseType().equals(Constants.PurchaseTypeEnum.PAYMENT.getTypeValue())) {
                    mFragment.finishPurchasingBoostInApp(purchase, purchases, false);
                }
            } else {
                mFragment.hideProgress();
                // Code 1 only hides progress; every other failure code also shows the purchase
                // error dialog.
                if (billingResponseCode != 1) {
                    DialogShower.showErrorPurchasingDialog(mFragment.getParentFragmentManager());
                }
            }
        });
    }

    /**
     * The caller supplies the whole observer, request and callbacks included; this only logs the
     * server-request event before sending it.
     */
    public void buyBoosts(ObserverBase observer) {
        AnalyticsUtils.sendServerRequest();
        GraphqlSingleton.mutation(observer);

    }

    public void useBoost() {
        GraphqlSingleton.mutation(new ObserverBase(this, new GraphqlMutation(R.string.use_boost)) {
            @Override
            public void onError(Exception e) {
                mFragment.releaseFooterButton();
            }

            @Override
            public void onSuccess(GraphqlData data) {
                // Replaces the whole boosts object with the server's, unlike buyBoostsForCoins,
                // which copies only the count.
                Data.PROFILE.setBoosts(data.useBoost.viewer.getProfile().getBoosts());
                mFragment.setResult(22, null);
                mFragment.updateBoosts();
                mFragment.releaseFooterButton();
                mFragment.showRating("Mt_Review_showAfterPurchase", Constants.RatingAppReason.BOOST_ACTIVATE);
            }
        });
    }

    public void buyBoostsForCoins(Constants.CreditsFeature creditsFeature) {
        // Credits-model users have the coins deducted up front, so the balance drops before the
        // server answers; onError adds the same feature cost back.
        if (Data.PROFILE.isUserInCreditsModel()){
            Data.PROFILE.decrementCoins(creditsFeature);
        }
        GraphqlSingleton.mutation(new ObserverBase(this, new BuyBoostsForCoinsMutation(creditsFeature)) {
            @Override
            public void onError(Exception e) {
                if (Data.PROFILE.isUserInCreditsModel()){
                    Data.PROFILE.incrementCoins(creditsFeature);
                }
                mFragment.hideProgress();
            }

            @Override
            public void onSuccess(GraphqlData data) {
                // Server values overwrite the local ones, so the up-front deduction is replaced by
                // the balance the server returns.
                Data.PROFILE.setCoins(data.buyBoostsForCoins.viewer.getProfile().getCoins());
                Data.PROFILE.getBoosts().setCount(data.buyBoostsForCoins.viewer.getProfile().getBoosts().getCount());
                mFragment.hideProgress();
                mFragment.buyBoosts();
                mFragment.showRating("Mt_Review_showAfterPurchase", Constants.RatingAppReason.PURCHASE_BOOST);
            }
        });
    }
}
