/*
 * Finds the single free-trial subscription in the app config, buys it for the free-trial fragment
 * and then handles the billing activity result. purchaseFreeTrial relies on getFreeTrialPurchase.
 * Both error paths close the fragment only when it is the FrFreeTrial subclass, so other
 * FrFreeTrialBase fragments stay open.
 */
package com.alrobex.presenters.for_fragments.main.purchases.trial;

import android.app.Activity;
import android.content.Intent;

import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.fragments.main.purchases.trial.FrFreeTrial;
import com.alrobex.fragments.main.purchases.trial.FrFreeTrialBase;
import com.alrobex.models.InAppPurchase;
import com.alrobex.models.Purchase;
import com.alrobex.presenters.PresenterBase;
import com.alrobex.ui.dialog.DialogShower;
import com.alrobex.utils.CrashlyticsUtils;

import java.util.List;

public class PresenterFrFreeTrial extends PresenterBase {

    private FrFreeTrialBase mFragment;

    public PresenterFrFreeTrial(FrFreeTrialBase fragment) {
        super(fragment.getActivity());
        mFragment = fragment;
    }

    public InAppPurchase getFreeTrialPurchase() {
        List<InAppPurchase> products = Data.APP_CONFIG.getInAppPurchasesByTypes(this,
                Constants.PurchaseItemTypeEnum.TRIAL, Constants.PurchaseTypeEnum.SUBSCRIPTION);

        // Exactly one trial subscription is required, and zero or several matches return null, so
        // a config with two trial products disables the purchase.
        if (products.size() == 1) {
            return products.get(0);
        } else {
            return null;
        }
    }

    /**
     * purchase the free trial inAppPurchase
     */
    public void purchaseFreeTrial() {
        InAppPurchase freeTrial = getFreeTrialPurchase();

        // With no unique trial product the method returns without touching progress or showing any
        // dialog.
        if (freeTrial != null) {
            mBillingManager.purchaseProduct(mFragment, freeTrial, purchase -> {
                if (purchase == null || !purchase.isSuccessParsing()) {
                    mFragment.hideProgress();
                    DialogShower.showErrorPurchasingDialog(mFragment.getFragmentManager());
                    if (mFragment instanceof FrFreeTrial) {
                        mFragment.close();
                    }
                } else {
                    // The success path passes true as the second argument to the fragment's
                    // finisher.
                    mFragment.finishPurchasing(purchase, true);
                }
            });

        }
    }

    public void completePurchasing(int resultCode, Intent data) {
        if (data == null) {
            CrashlyticsUtils.trackSubscribeCompletePurchasing();
            mBillingManager.finishPurchasing(null, false, mFragment);
        } else {
            // A missing RESPONSE_CODE defaults to -1 and falls to the default branch, like any
            // code other than 0 or 1.
            int responseCode = data.getIntExtra("RESPONSE_CODE", -1);
            switch (responseCode) {
                case 0:
                    String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                    Purchase purchase = new Purchase();

                    // Non-OK result codes are logged, and the unfilled Purchase is still handed to
                    // the billing manager.
                    if (resultCode == Activity.RESULT_OK) {
                        purchase.setValues(purchaseData);
                    } else {
                        CrashlyticsUtils.trackSubscribeCompletePurchasingResultCode(resultCode);
                    }
                    mBillingManager.finishPurchasing(purchase, false, mFragment);
                    break;
                case 1:
                    mFragment.hideProgress();
                    mBillingManager.finishPurchasing(mFragment.getActivity());
                    // Code 1 follows the same closing rule as a failed purchase in
                    // purchaseFreeTrial.
                    if (mFragment instanceof FrFreeTrial) {
                        mFragment.close();
                    }
                    break;
                default:
                    CrashlyticsUtils.trackSubscribeCompletePurchasingResponseCode(responseCode);
                    mBillingManager.finishPurchasing(null, false, mFragment);
                    break;
            }
        }
    }
}
