/*
 * Runs login and account-restore requests for the authorization fragment and routes each outcome
 * back to it. Each request is passed to GraphqlSingleton.mutation inside an ObserverBase tied to
 * this helper, and that observer's overridden callbacks call the fragment. A successful login
 * first stores the viewer through onSuccessLogin and then tells the fragment which registration
 * steps to open.
 */
package com.alrobex.helpers.for_fragments.registration;

import androidx.annotation.NonNull;

import com.alrobex.dating.R;
import com.alrobex.fragments.registration.FrAuthorization;
import com.alrobex.graphql.GraphqlData;
import com.alrobex.graphql.GraphqlSingleton;
import com.alrobex.graphql.ObserverBase;
import com.alrobex.graphql.request.EmailPasswordMutation;
import com.alrobex.graphql.request.LogInMutation;
import com.alrobex.helpers.HelperBase;

public class HelperFrAuthorization extends HelperBase {
    private FrAuthorization mFragment;

    public HelperFrAuthorization(@NonNull FrAuthorization f) {
        super(f.getActivity());
        mFragment = f;
    }

    public void logIn(String email, String password) {
        // The token argument is always null here, so the request carries only the email and
        // password.
        GraphqlSingleton.mutation(new ObserverBase(this, new LogInMutation(R.string.generate_access_token,
                email, password, null)) {
            @Override
            public void onError(Exception e) {
                mFragment.errorLogIn(e);
            }

            @Override
            public void onNext(GraphqlData graphqlData) {
                // The viewer is stored before the fragment is notified, so openRegistrationSteps
                // runs after onSuccessLogin has finished.
                onSuccessLogin(graphqlData.generateAccessToken.viewer);
                mFragment.successLogIn(openRegistrationSteps());
            }
        });
    }

    public void restoreUser(String email, String password) {
        GraphqlSingleton.mutation(new ObserverBase(this,
                new EmailPasswordMutation(R.string.restore_user, email, password)) {
            @Override
            public void onError(Exception e) {
                // Both outcomes only re-enable the footer button; neither the response nor the
                // error is examined.
                mFragment.reclickFooterButtonProgress();
            }

            @Override
            public void onNext(GraphqlData graphqlData) {
                mFragment.reclickFooterButtonProgress();
            }
        });
    }
}
