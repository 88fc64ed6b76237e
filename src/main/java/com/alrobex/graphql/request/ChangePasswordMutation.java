/*
 * Builds the change_password request, sending the current password, the new one and its
 * confirmation as three separate fields.
 */
package com.alrobex.graphql.request;

import com.alrobex.dating.R;

public class ChangePasswordMutation extends GraphqlMutation {

    public ChangePasswordMutation(String password, String newPassword, String newPasswordConfirm) {
        // Both new-password values go through unchanged, and nothing here compares them.
        super(R.string.change_password, new MutationInput(password, newPassword, newPasswordConfirm));
    }

    private static class MutationInput extends Input {

        String password;
        String newPassword;
        String newPasswordConfirm;

        public MutationInput(String password, String newPassword, String newPasswordConfirm) {
            this.password = password;
            this.newPassword = newPassword;
            this.newPasswordConfirm = newPasswordConfirm;
        }
    }
}
