/*
 * Builds the request that buys a user's photos for coins, sending only that userId through the
 * shared UserIdMutationInput.
 */
package com.alrobex.graphql.request;

import com.alrobex.dating.R;

public class BuyUserPhotosPerCoinsMutation extends GraphqlMutation {
    public BuyUserPhotosPerCoinsMutation(String userId) {
        super(R.string.buy_user_photos_per_coins, new UserIdMutationInput(userId));
    }
}
