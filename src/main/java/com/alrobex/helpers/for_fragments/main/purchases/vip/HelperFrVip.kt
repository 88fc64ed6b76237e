/*
 * Starts an in-app purchase through the inherited billing manager and sends the outcome back to
 * the VIP fragment. A returned purchase finishes the flow; without one, progress is hidden and an
 * error dialog may follow.
 */
package com.alrobex.helpers.for_fragments.main.purchases.vip

import com.android.billingclient.api.Purchase
import com.alrobex.fragments.main.purchases.vip.FrVip
import com.alrobex.helpers.HelperBase
import com.alrobex.models.InAppPurchase
import com.alrobex.ui.dialog.DialogShower

class HelperFrVip(private val mFragment: FrVip) : HelperBase(mFragment.activity) {

    fun purchaseProduct(inAppPurchase: InAppPurchase) {
        mBillingManager.purchaseProduct(
            mFragment,
            inAppPurchase
        ) { purchase: Purchase?, billingError: Int ->
            if (purchase != null) {
                mFragment.finishPurchasing(false, purchase)
            } else {
                mFragment.hideProgress()
                // Error code 1 ends silently. Any other code with no purchase also shows the
                // purchasing error dialog.
                if (billingError != 1) {
                    DialogShower.showErrorPurchasingDialog(mFragment.getParentFragmentManager())
                }
            }
        }
    }
}
