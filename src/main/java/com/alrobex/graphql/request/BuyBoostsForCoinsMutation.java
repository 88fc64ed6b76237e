/*
 * Builds the boost purchase request, sending the package as the feature's type value string
 * instead of the enum itself.
 */
package com.alrobex.graphql.request;

import com.alrobex.constants.Constants;
import com.alrobex.dating.R;

public class BuyBoostsForCoinsMutation extends GraphqlMutation {

    public BuyBoostsForCoinsMutation(Constants.CreditsFeature feature) {
        super(R.string.buy_boosts_for_coins, new MutationInput(feature));
    }

    private static class MutationInput extends Input {
        String boostPackage;

        MutationInput(Constants.CreditsFeature feature) {
            // A null feature throws here.
            boostPackage = feature.getTypeValue();
        }
    }
}
