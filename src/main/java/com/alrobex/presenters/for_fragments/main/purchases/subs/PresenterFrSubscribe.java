/*
 * Runs the subscription purchase for the subscribe fragment through the inherited billing manager
 * and handles the returned activity result. purchaseProduct passes any successfully parsed
 * purchase straight to the fragment's finisher without checking the product type.
 * completePurchasing maps the billing response code to a finishPurchasing call.
 */
package com.alrobex.presenters.for_fragments.main.purchases.subs;

import android.app.Activity;
import android.content.Intent;

import com.alrobex.fragments.main.purchases.subs.FrSubscribe;
import com.alrobex.models.InAppPurchase;
import com.alrobex.models.Purchase;
import com.alrobex.presenters.PresenterBase;
import com.alrobex.ui.dialog.DialogShower;
import com.alrobex.utils.CrashlyticsUtils;

public class PresenterFrSubscribe extends PresenterBase {

    private FrSubscribe mFragment;

    public PresenterFrSubscribe(FrSubscribe fragment) {
        super(fragment.getActivity());
        mFragment = fragment;
    }

    public void purchaseProduct(InAppPurchase product) {
        mBillingManager.purchaseProduct(mFragment, product, purchase -> {
            // Null or unparsed purchases hide the progress indicator and show the error dialog
            // instead of finishing.
            if (purchase == null || !purchase.isSuccessParsing()) {
                mFragment.hideProgress();
                DialogShower.showErrorPurchasingDialog(mFragment.getFragmentManager());
            } else {
                mFragment.finishPurchasing(false, purchase);
            }
        });
    }

    public void completePurchasing(int resultCode, Intent data) {
        if (data == null) {
            CrashlyticsUtils.trackSubscribeCompletePurchasing();
            mBillingManager.finishPurchasing(null, false, mFragment);
        } else {
            // A missing response code defaults to -1 and so takes the default branch, where it is
            // logged and finishing runs with no purchase.
            int responseCode = data.getIntExtra("RESPONSE_CODE", -1);
            switch (responseCode) {
                case 0:
                    String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                    Purchase purchase = new Purchase();

                    // When the result code is not OK, the empty Purchase is still passed on after
                    // logging.
                    if (resultCode == Activity.RESULT_OK) {
                        purchase.setValues(purchaseData);
                    } else {
                        CrashlyticsUtils.trackSubscribeCompletePurchasingResultCode(resultCode);
                    }
                    mBillingManager.finishPurchasing(purchase, false, mFragment);
                    break;
                case 1:
                    // Code 1 hides progress first and finishes through the activity overload, with
                    // nothing logged.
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
}
