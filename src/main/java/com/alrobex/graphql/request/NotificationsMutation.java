/*
 * Builds a request carrying a list of user ids and a list of notification types, reusing
 * UserIdsMutationInput for the ids and adding the types beside them.
 */
package com.alrobex.graphql.request;

import com.alrobex.constants.Constants;

import java.util.List;

public class NotificationsMutation extends GraphqlMutation {
    public NotificationsMutation(int stringId, List<String> userIds, List<Constants.NotificationType> types) {
        super(stringId, new MutationInput(userIds, types));
    }

    private static class MutationInput extends UserIdsMutationInput {
        List<Constants.NotificationType> types;

        MutationInput(List<String> userIds, List<Constants.NotificationType> types) {
            super(userIds);
            this.types = types;
        }
    }
}
