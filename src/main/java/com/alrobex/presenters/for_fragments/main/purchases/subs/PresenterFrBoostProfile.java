/*
 * Drives boost and VIP purchases for the boost-profile fragment and spends boosts through a
 * GraphQL mutation. purchaseProduct hands a product to the inherited billing manager, and its
 * callback routes the parsed purchase to a fragment finisher chosen by product type and purchase
 * type. completePurchasing handles the activity result from the billing flow. useBoost writes the
 * server's new boost count into the shared profile before it updates the fragment.
 */
package com.alrobex.presenters.for_fragments.main.purchases.subs;

import android.app.Activity;
import android.content.Intent;

import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.main.purchases.subs.FrBoostProfile;
import com.alrobex.graphql.GraphqlData;
import com.alrobex.graphql.GraphqlSingleton;
import com.alrobex.graphql.ObserverBase;
import com.alrobex.graphql.request.GraphqlMutation;
import com.alrobex.models.InAppPurchase;
import com.alrobex.models.Purchase;
import com.alrobex.presenters.PresenterBase;
import com.alrobex.ui.dialog.DialogShower;
import com.alrobex.utils.CrashlyticsUtils;

public class PresenterFrBoostProfile extends PresenterBase {

    private FrBoostProfile mFragment;

    public PresenterFrBoostProfile(FrBoostProfile fragment) {
        super(fragment.getActivity());
        mFragment = fragment;
    }

    public void purchaseProduct(InAppPurchase product) {
        // A null purchase, or one that failed to parse, shows the error dialog. Boost
        // subscriptions, boost one-time payments and default subscriptions each go to their own
        // finisher, and any other combination of type and purchase type ends the callback without
        // a call.
        mBillingManager.purchaseProduct(mFragment, product, purchase -> {
            if (purchase == null || !purchase.isSuccessParsing()) {
                mFragment.hideProgress();
                DialogShower.showErrorPurchasingDialog(mFragment.getFragmentManager());
            } else if (product.getType().equals(Constants.PurchaseItemTypeEnum.BOOST.getTypeValue())
                    && product.getPurchaseType().equals(Constants.PurchaseTypeEnum.SUBSCRIPTION.getTypeValue())) {
                mFragment.finishPurchasingBoostSub(product, purchase);
            } else if (product.getType().equals(Constants.PurchaseItemTypeEnum.BOOST.getTypeValue())
                    && product.getPurchaseType().equals(Constants.PurchaseTypeEnum.PAYMENT.getTypeValue())) {
                mFragment.finishPurchasingBoostInApp(product, purchase, false);
            } else if (product.getType().equals(Constants.PurchaseItemTypeEnum.DEFAULT.getTypeValue())
                    && product.getPurchaseType().equals(Constants.PurchaseTypeEnum.SUBSCRIPTION.getTypeValue())) {
                mFragment.finishPurchasingVip(false, purchase);
            }
        });
    }

    public void completePurchasing(int resultCode, Intent data) {
        if (data == null) {
            CrashlyticsUtils.trackSubscribeCompletePurchasing();
            mBillingManager.finishPurchasing(null, false, mFragment);
        } else {
            // A missing RESPONSE_CODE extra yields -1, which lands in the default branch like any
            // unrecognised code. In the billing result codes, 0 means success and 1 means the user
            // cancelled.
            int responseCode = data.getIntExtra("RESPONSE_CODE", -1);
            switch (responseCode) {
                case 0:
                    String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                    Purchase purchase = new Purchase();

                    // With a non-OK result code the purchase stays unfilled but is still passed
                    // on, after the result code is logged.
                    if (resultCode == Activity.RESULT_OK) {
                        purchase.setValues(purchaseData);
                    } else {
                        CrashlyticsUtils.trackSubscribeCompletePurchasingResultCode(resultCode);
                    }
                    // Unlike the subscribe and free-trial presenters, this call passes true as the
                    // second argument.
                    mBillingManager.finishPurchasing(purchase, true, mFragment);
                    break;
                case 1:
                    mFragment.hideProgress();
                    mBillingManager.finishPurchasing(mFragment.getActivity());
                    break;
                default:
                    CrashlyticsUtils.trackSubscribeCompletePurchasingResponseCode(responseCode);
                    mBillingManager.finishPurchasing(null, false, mFragment);
                    break;
            }
        }
    }

    public void buyBoosts(ObserverBase observer) {
        // The caller builds the observer, so both the request and its response handling come from
        // outside this presenter.
        GraphqlSingleton.mutation(observer);
    }

    /**
     * send boost to BE
     */
    public void useBoost() {
        GraphqlSingleton.mutation(new ObserverBase(this, new GraphqlMutation(R.string.use_boost)) {
            @Override
            public void onNext(GraphqlData data) {
                // The boost count from the mutation response is stored in the shared profile
                // before the fragment is refreshed and the rating prompt is considered.
                Data.PROFILE.setBoosts(data.useBoost.viewer.getProfile().getBoosts());
                mFragment.setResult(30, null);
                mFragment.updateBoosts();
                mFragment.releaseFooterButton();
                mFragment.showNextDrawerFooterBanner();
                mFragment.showRatingAppModalIfNeed("Mt_Review_showAfterPurchase", Constants.RatingAppReason.BOOST_ACTIVATE);
            }

            @Override
            public void onError(Exception e) {
                // On failure only the footer button is released, and the stored boost count and
                // the fragment result stay unchanged.
                mFragment.releaseFooterButton();
            }
        });
    }


}
