/*
 * Registers a device token with its installation id, sending both under input with the query
 * picked by the caller.
 */
package com.alrobex.graphql.request;

public class FirebaseTokenMutation extends GraphqlMutation {

    public FirebaseTokenMutation(int stringId, String deviceToken, String installationId) {
        super(stringId, new MutationInput(deviceToken, installationId));
    }

    /**
     * Protected, so subclasses in other packages can reuse it.
     */
    protected static class MutationInput extends Input {
        String deviceToken;
        String installationId;

        public MutationInput(String deviceToken, String installationId) {
            this.deviceToken = deviceToken;
            this.installationId = installationId;
        }
    }
}
