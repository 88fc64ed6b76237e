/*
 * Sends an email change, checked against the current password, and reports the result to the
 * fragment.
 */
package com.alrobex.helpers.for_fragments.main.profile.settings;

import com.alrobex.dating.R;
import com.alrobex.fragments.main.profile.settings.FrChangeEmail;
import com.alrobex.graphql.GraphqlData;
import com.alrobex.graphql.GraphqlSingleton;
import com.alrobex.graphql.ObserverBase;
import com.alrobex.graphql.request.EmailPasswordMutation;
import com.alrobex.helpers.HelperBase;

public class HelperFrChangeEmail extends HelperBase {

    private FrChangeEmail mFragment;

    public HelperFrChangeEmail(FrChangeEmail fragment) {
        super(fragment.getActivity());

        mFragment = fragment;
    }

    public void changeEmail(String email, String password) {
        GraphqlSingleton.mutation(
                new ObserverBase(this, new EmailPasswordMutation(R.string.change_email, email, password)) {
                    @Override
                    public void onError(Exception e) {
                        // The exception's message is passed as it is, and it can be null if the
                        // exception carries none.
                        mFragment.noteError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(GraphqlData data) {
                        mFragment.noteSuccess();
                    }

                });
    }

}
