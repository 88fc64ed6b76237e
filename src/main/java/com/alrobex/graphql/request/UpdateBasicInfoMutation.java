/*
 * Builds an update_profile request from a Profile, copying only first name, sex, looking-for and
 * birthdate into the input; no other profile values are sent.
 */
package com.alrobex.graphql.request;

import com.alrobex.dating.R;
import com.alrobex.models.Profile;

public class UpdateBasicInfoMutation extends GraphqlMutation {

    public UpdateBasicInfoMutation(Profile profile) {
        // A null profile throws on the first getter call, before the base constructor runs.
        super(R.string.update_profile, new MutationInput(
                profile.getFirstName(),
                profile.getSex(),
                profile.getLookingFor(),
                profile.getBirthdate()));
    }

    private static class MutationInput extends Input {

        String firstName;
        String sex;
        String lookingFor;
        String birthdate;

        public MutationInput(String firstName, String sex, String lookingFor, String birthdate) {
            this.firstName = firstName;
            this.sex = sex;
            this.lookingFor = lookingFor;
            this.birthdate = birthdate;
        }
    }
}
