/*
 * Sends a password change with the old password, the new one and its confirmation, and routes the
 * result to the fragment's note methods.
 */
package com.alrobex.helpers.for_fragments.main.profile.settings;

import com.alrobex.fragments.main.profile.settings.FrChangePassword;
import com.alrobex.graphql.GraphqlData;
import com.alrobex.graphql.GraphqlSingleton;
import com.alrobex.graphql.ObserverBase;
import com.alrobex.graphql.request.ChangePasswordMutation;
import com.alrobex.helpers.HelperBase;

public class HelperFrChangePassword extends HelperBase {

    private FrChangePassword mFragment;

    public HelperFrChangePassword(FrChangePassword fragment) {
        super(fragment.getActivity());
        mFragment = fragment;
    }

    public void changePassword(String passwordOld, String passwordNew, String passwordNewConfirm) {
        // All three values go to the server as given, and this helper does not check that the new
        // password matches its confirmation.
        GraphqlSingleton.mutation(
                new ObserverBase(this, new ChangePasswordMutation(passwordOld, passwordNew, passwordNewConfirm)) {
                    @Override
                    public void onError(Exception e) {
                        // Passes the exception's message unchanged, and it may be null.
                        mFragment.noteError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(GraphqlData data) {
                        mFragment.noteSuccess();
                    }

                });
    }

}
