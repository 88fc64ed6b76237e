/*
 * Asks the server to send a password reminder for an email, using the shared email/password
 * mutation with the remind_password query and no password. Success or the error is passed on to
 * the restore-password fragment.
 */
package com.alrobex.helpers.for_fragments.registration_old;

import com.alrobex.dating.R;
import com.alrobex.fragments.registration.FrRestorePassword;
import com.alrobex.graphql.GraphqlData;
import com.alrobex.graphql.GraphqlSingleton;
import com.alrobex.graphql.ObserverBase;
import com.alrobex.graphql.request.EmailPasswordMutation;
import com.alrobex.helpers.HelperBase;

public class HelperFrRestorePassword extends HelperBase {

    private FrRestorePassword mFragment;

    public HelperFrRestorePassword(FrRestorePassword fragment) {
        super(fragment.getActivity());
        mFragment = fragment;
    }

    public void remindPassword(String email) {
        // onError hands the exception to the fragment, while onSuccess ignores the response data.
        GraphqlSingleton.mutation(new ObserverBase(this, new EmailPasswordMutation(R.string.remind_password, email, null)) {
            @Override
            public void onError(Exception e) {
                mFragment.errorResetPassword(e);
            }

            @Override
            public void onSuccess(GraphqlData data) {
                mFragment.successResetPassword();
            }
        });

    }

}
