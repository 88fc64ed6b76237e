/*
 * Saves the chosen interests to the in-memory profile and then sends them in a profile-update
 * mutation.
 */
package com.alrobex.helpers.for_fragments.registration;

import androidx.annotation.NonNull;

import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.registration.FrPickUpInterests;
import com.alrobex.graphql.GraphqlSingleton;
import com.alrobex.graphql.ObserverStub;
import com.alrobex.graphql.request.InterestsMutation;
import com.alrobex.helpers.HelperBase;

import java.util.List;

public class HelperFrPickUpInterests extends HelperBase {
    public HelperFrPickUpInterests(@NonNull FrPickUpInterests f) {
        super(f.getActivity());
    }

    public void sendInterests(List<String> interests) {
        // The local profile changes before the request is sent, and no callback here reacts to the
        // request's result.
        Data.PROFILE.setInterests(interests);
        GraphqlSingleton.mutation(new ObserverStub(this,
                new InterestsMutation(R.string.update_profile, interests)));
    }
}
