/*
 * Routes the payment modal's apply choice: Google Pay starts the Google purchase, while card only
 * toggles the keyboard on the hosting activity.
 */
package com.alrobex.fragments.main.purchases.stripe

import com.alrobex.activities.AcBase

class EditPaymentMethodApplyListener(private val subscribe: FrStripeSubscribe) : FrEditPaymentMethodModal.OnClickApplyListener {
    override fun onClickApply(isPayWithGoogle: Boolean) {
        // The cast in the card branch needs the host activity to be an AcBase, or it throws
        // ClassCastException.
        if (isPayWithGoogle) {
            subscribe.buyWithGoogle()
        } else {
            (subscribe.requireActivity() as AcBase).toggleKeyboard()
        }
    }
}
