/*
 * Saves the picked interests on the shared profile and sends them to the server as a profile
 * update.
 */
package com.alrobex.helpers.for_fragments.registration_old;

import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.registration.FrPickUpInterests;
import com.alrobex.graphql.GraphqlSingleton;
import com.alrobex.graphql.ObserverStub;
import com.alrobex.graphql.request.InterestsMutation;
import com.alrobex.helpers.HelperBase;

import java.util.List;

public class HelperFrPickUpInterests extends HelperBase {

    public HelperFrPickUpInterests(FrPickUpInterests fragment) {
        super(fragment.getActivity());
    }

    public void sendInterests(List<String> interests) {
        // The local profile is set before the request, and nothing here reverts it if the request
        // fails.
        Data.PROFILE.setInterests(interests);
        GraphqlSingleton.mutation(new ObserverStub(this, new InterestsMutation(R.string.update_profile, interests)));
    }

}
