/*
 * Sends the edited basic profile information to the server as a single mutation built from the
 * whole Profile.
 */
package com.alrobex.helpers.for_fragments.main.profile.settings;

import com.alrobex.fragments.main.profile.settings.FrBasicInformation;
import com.alrobex.graphql.GraphqlSingleton;
import com.alrobex.graphql.ObserverStub;
import com.alrobex.graphql.request.UpdateBasicInfoMutation;
import com.alrobex.helpers.HelperBase;
import com.alrobex.models.Profile;

public class HelperFrBasicInformation extends HelperBase {

    public HelperFrBasicInformation(FrBasicInformation fragment) {
        super(fragment.getActivity());
    }

    public void updateProfile(Profile profile) {
        // The result is not passed back to the fragment.
        GraphqlSingleton.mutation(new ObserverStub(this, new UpdateBasicInfoMutation(profile)));
    }

}
