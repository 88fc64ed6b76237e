/*
 * Requests a password reminder for the given email and reports success or failure to the
 * restore-password fragment.
 */
package com.alrobex.helpers.for_fragments.registration;

import androidx.annotation.NonNull;

import com.alrobex.dating.R;
import com.alrobex.fragments.registration.FrRestorePassword;
import com.alrobex.graphql.GraphqlData;
import com.alrobex.graphql.GraphqlSingleton;
import com.alrobex.graphql.ObserverBase;
import com.alrobex.graphql.request.EmailPasswordMutation;
import com.alrobex.helpers.HelperBase;

public class HelperFrRestorePassword extends HelperBase {
    private FrRestorePassword mFragment;

    public HelperFrRestorePassword(@NonNull FrRestorePassword f) {
        super(f.getActivity());
        mFragment = f;
    }

    public void remindPassword(String email) {
        GraphqlSingleton.mutation(new ObserverBase(this,
                new EmailPasswordMutation(R.string.remind_password, email, null)) {
            @Override
            public void onError(Exception e) {
                mFragment.errorResetPassword(e);
            }

            // Overrides onSuccess rather than onNext, which the login and registration helpers
            // override.
            @Override
            public void onSuccess(GraphqlData graphqlData) {
                mFragment.successResetPassword();
            }
        });
    }
}
