/*
 * Starts an in-app purchase for the full-access fragment through the inherited billing manager and
 * reports the result back to it. A non-null purchase is handed to the fragment to finish;
 * otherwise the progress indicator is hidden and an error dialog is shown, unless the user
 * cancelled.
 */
package com.alrobex.helpers.for_fragments.registration;

import com.android.billingclient.api.BillingClient;
import com.alrobex.fragments.registration.FrGetFullAccess;
import com.alrobex.helpers.HelperBase;
import com.alrobex.models.InAppPurchase;
import com.alrobex.ui.dialog.DialogShower;

public class HelperFrGetFullAccess extends HelperBase {
    private final FrGetFullAccess mFragment;

    public HelperFrGetFullAccess(FrGetFullAccess f) {
        super(f.getActivity());
        mFragment = f;
    }

    public void purchaseProduct(InAppPurchase inAppPurchase) {
        mBillingManager.purchaseProduct(mFragment, inAppPurchase, (purchase, responseCode) -> {
            if (purchase != null) {
                mFragment.finishPurchasing(false, purchase);
            } else {
                mFragment.hideProgress();
                // A user cancellation is treated as a normal exit: progress is hidden but no error
                // dialog appears.
                if (responseCode != BillingClient.BillingResponseCode.USER_CANCELED) {
                    DialogShower.showErrorPurchasingDialog(mFragment.getParentFragmentManager());
                }
            }
        });
    }
}
