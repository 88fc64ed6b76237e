/*
 * Signs a user in by email and password, or sends a restore request, through GraphQL mutations and
 * forwards each outcome to the authorization fragment.
 */
package com.alrobex.helpers.for_fragments.registration_old;

import com.alrobex.dating.R;
import com.alrobex.fragments.registration.FrAuthorization;
import com.alrobex.graphql.GraphqlData;
import com.alrobex.graphql.GraphqlSingleton;
import com.alrobex.graphql.ObserverBase;
import com.alrobex.graphql.request.EmailPasswordMutation;
import com.alrobex.graphql.request.GenerateAccessTokenMutation;
import com.alrobex.helpers.HelperBase;

public class HelperFrAuthorization extends HelperBase {

    private FrAuthorization mFragment;

    public HelperFrAuthorization(FrAuthorization fragment) {
        super(fragment.getActivity());
        mFragment = fragment;
    }

    public void generateAccessToken(String email, String password) {
        GraphqlSingleton.mutation(new ObserverBase(this, new GenerateAccessTokenMutation(email, password, null)) {
            @Override
            public void onError(Exception e) {
                mFragment.errorLogIn(e);
            }

            @Override
            public void onSuccess(GraphqlData data) {
                // The returned viewer is saved before the fragment is told of success.
                // openRegistrationSteps is evaluated after that save, and its value is passed to
                // successLogIn.
                saveProfile(data.generateAccessToken.viewer);
                mFragment.successLogIn(openRegistrationSteps());
            }
        });
    }

    public void restoreUser(String email, String password) {
        // Both callbacks make the same fragment call, so the response data and any error are
        // dropped here and the fragment reacts the same way to either outcome.
        GraphqlSingleton.mutation(new ObserverBase(this, new EmailPasswordMutation(R.string.restore_user, email, password)) {
            @Override
            public void onError(Exception e) {
                mFragment.reclickFooterButtonProgress();
            }

            @Override
            public void onSuccess(GraphqlData data) {
                mFragment.reclickFooterButtonProgress();
            }
        });

    }

}
