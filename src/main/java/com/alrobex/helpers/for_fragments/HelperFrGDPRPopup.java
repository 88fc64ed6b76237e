/*
 * Sends the accept-agreements GraphQL mutation for the GDPR popup fragment and reports back to it,
 * calling either the success callback or the failure callback, never both.
 */
package com.alrobex.helpers.for_fragments;

import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.main.FrGDPRPopup;
import com.alrobex.graphql.GraphqlData;
import com.alrobex.graphql.GraphqlSingleton;
import com.alrobex.graphql.ObserverBase;
import com.alrobex.graphql.request.GraphqlMutation;
import com.alrobex.helpers.HelperBase;

public class HelperFrGDPRPopup extends HelperBase {

    private FrGDPRPopup mFragment;

    public HelperFrGDPRPopup(FrGDPRPopup fragment) {
        super(fragment.getActivity());
        mFragment = fragment;
    }

    public void acceptAgreement() {
        GraphqlSingleton.mutation(new ObserverBase(
                this,
                new GraphqlMutation(R.string.accept_agreements)
        ) {
            @Override
            public void onError(Exception e) {
                mFragment.agreementAcceptedFailure();
            }

            @Override
            public void onSuccess(GraphqlData response) {
                // The server's accepted flag is copied into the shared profile before the fragment
                // is notified, so its handler already sees the new value; on error the profile is
                // left unchanged.
                Data.PROFILE.setAgreementsAccepted(response.acceptAgreements.viewer.getProfile().getAgreementsAccepted());
                mFragment.agreementAccepted();
            }
        });
    }
}
