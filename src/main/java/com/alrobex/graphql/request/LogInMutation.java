/*
 * Builds a login mutation from a login, a password and an optional token, and stores the login
 * argument in the email field.
 */
package com.alrobex.graphql.request;

public class LogInMutation extends GraphqlMutation {

    public LogInMutation(int actionId, String login, String password, String token) {
        super(actionId, new MutationInput(login, password, token));
    }

    private static class MutationInput extends Input {
        String email;
        String password;
        String token;
        /**
         * Set to true for every login request; no constructor argument can change it.
         */
        Boolean selfDeletedErrorKey = true;

        public MutationInput(String email, String password, String token) {
            this.email = email;
            this.password = password;
            this.token = token;
        }
    }
}
