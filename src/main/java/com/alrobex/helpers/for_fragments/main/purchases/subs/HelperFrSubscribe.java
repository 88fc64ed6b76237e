/*
 * Starts a subscription purchase through the inherited billing manager and reports the result to
 * the subscribe fragment. Success hands the purchases to finishPurchasing; failure hides progress
 * and, for any billing code other than 1, also shows the purchase error dialog.
 */
package com.alrobex.helpers.for_fragments.main.purchases.subs;

import com.alrobex.fragments.main.purchases.subs.FrSubscribe;
import com.alrobex.helpers.HelperBase;
import com.alrobex.models.InAppPurchase;
import com.alrobex.ui.dialog.DialogShower;

public class HelperFrSubscribe extends HelperBase {

    private FrSubscribe mFragment;

    public HelperFrSubscribe(FrSubscribe fragment) {
        super(fragment.getActivity());
        mFragment = fragment;
    }

    public void purchaseProduct(InAppPurchase purchase) {
        mBillingManager.purchaseProduct(mFragment, purchase, (purchases, billingResponseCode) -> {
            if (purchases != null) {
                mFragment.finishPurchasing(false, purchases);
            } else {
                mFragment.hideProgress();
                if (billingResponseCode != 1) {
                    DialogShower.showErrorPurchasingDialog(mFragment.getParentFragmentManager());
                }
            }
        });
    }

}
