/*
 * Launches a store purchase for the given product and reports back to the full-access fragment.
 * Purchases go to finishPurchasing with false; a failure hides progress and shows the purchase
 * error dialog unless the billing code is 1.
 */
package com.alrobex.helpers.for_fragments.registration_old;

import com.alrobex.fragments.registration.FrGetFullAccess;
import com.alrobex.helpers.HelperBase;
import com.alrobex.models.InAppPurchase;
import com.alrobex.ui.dialog.DialogShower;

public class HelperFrGetFullAccess extends HelperBase {

    private final FrGetFullAccess mFragment;

    public HelperFrGetFullAccess(FrGetFullAccess fragment) {
        super(fragment.getActivity());
        mFragment = fragment;
    }

    public void purchaseProduct(InAppPurchase product) {
        mBillingManager.purchaseProduct(mFragment, product, (purchases, billingResponseCode) -> {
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
