/*
 * Builds a request to buy a notification of the given type for the given user, with the query from
 * the buy_notification_for_coins string resource.
 */
package com.alrobex.graphql.request;

import com.alrobex.constants.Constants;
import com.alrobex.dating.R;

public class BuyNotificationForCoinsMutation extends GraphqlMutation {
    public BuyNotificationForCoinsMutation(Constants.NotificationType type, String userId) {
        super(R.string.buy_notification_for_coins, new MutationInput(type, userId));
    }

    private static class MutationInput extends Input {
        /**
         * Stored as the enum itself, not as a string.
         */
        Constants.NotificationType type;
        String userId;

        MutationInput(Constants.NotificationType type, String userId) {
            this.type = type;
            this.userId = userId;
        }
    }
}
