/*
 * Starts the purchase of the free-trial product, as returned by the base helper, through the
 * billing manager, and reports the result to the fragment.
 */
package com.alrobex.helpers.for_fragments.main.profile.settings;

import com.alrobex.fragments.main.profile.settings.FrDeleteMyAccount;
import com.alrobex.helpers.HelperBase;
import com.alrobex.models.InAppPurchase;
import com.alrobex.ui.dialog.DialogShower;

public class HelperFrDeleteMyAccount extends HelperBase {

    private FrDeleteMyAccount mFragment;

    public HelperFrDeleteMyAccount(FrDeleteMyAccount fragment) {
        super(fragment.getActivity());

        mFragment = fragment;
    }

    public void purchaseFreeTrial() {
        InAppPurchase inApp = getFreeTrialPurchase();
        // When no free-trial product is found, nothing happens and the fragment gets no callback
        // at all.
        if (inApp != null) {
            mBillingManager.purchaseProduct(mFragment, inApp, (purchase, responseCode) -> {
                // A non-null purchase means success, and true is passed to the fragment along with
                // it. Any other result hides the progress first.
                if (purchase != null) {
                    mFragment.finishPurchasing(purchase, true);
                } else {
                    mFragment.hideProgress();

                    // 1 is the billing response code for a purchase canceled by the user
                    if (responseCode != 1) {
                        DialogShower.showErrorPurchasingDialog(mFragment.getParentFragmentManager());
                    }
                }
            });
        }
    }

}
