/*
 * Builds the rewind purchase request with a bare new Input as its only variable.
 */
package com.alrobex.graphql.request;

import com.alrobex.dating.R;

public class BuyRewindForCoinsMutation extends GraphqlMutation {

    public BuyRewindForCoinsMutation() {
        super(R.string.buy_rewind_for_coins, new Input());
    }
}
