/*
 * Buys the free-trial product returned by the inherited getFreeTrialPurchase and passes the result
 * to the trial fragment.
 */
package com.alrobex.helpers.for_fragments.main.purchases.trial;

import com.alrobex.fragments.main.purchases.trial.FrFreeTrial;
import com.alrobex.fragments.main.purchases.trial.FrFreeTrialBase;
import com.alrobex.helpers.HelperBase;
import com.alrobex.models.InAppPurchase;
import com.alrobex.ui.dialog.DialogShower;

public class HelperFrFreeTrial extends HelperBase {

    private final FrFreeTrialBase mFragment;

    public HelperFrFreeTrial(FrFreeTrialBase fragment) {
        super(fragment.getActivity());
        mFragment = fragment;
    }

    public void purchaseFreeTrial() {
        InAppPurchase product = getFreeTrialPurchase();
        // With no free-trial product, nothing is launched and the fragment's progress state is
        // left as it is.
        if (product != null) {
            mBillingManager.purchaseProduct(mFragment, product, (purchases, billingResponseCode) -> {
                if (purchases != null) {
                    mFragment.finishPurchasing(purchases, true);
                } else {
                    mFragment.hideProgress();
                    // Only the FrFreeTrial subtype closes itself on failure; other FrFreeTrialBase
                    // screens stay open.
                    if (mFragment instanceof FrFreeTrial){
                        mFragment.close();
                    }
                    if (billingResponseCode != 1) {
                        // getParentFragmentManager throws IllegalStateException when the fragment
                        // has no manager, which can happen after close() above; the dialog is then
                        // skipped.
                        try {
                            DialogShower.showErrorPurchasingDialog(mFragment.getParentFragmentManager());
                        }
                        catch (IllegalStateException ignore){}
                    }
                }
            });
        }
    }

}
