/*
 * Base for the mutation requests here. Each constructor reads the query text from a string
 * resource through App's context and sets the variables, normally by wrapping an Input as
 * variables.input. The Variables overload lets a subclass supply its own variables object instead,
 * and two overloads build a user-id input, one from a list and one from a profile.
 */
package com.alrobex.graphql.request;

import com.alrobex.App;
import com.alrobex.models.PeopleAroundProfile;

import java.util.List;

public class GraphqlMutation extends BaseQuery {
    public GraphqlMutation(int stringId) {
        query = App.getContext().getString(stringId);
        variables = new Variables(new Input());
    }

    public GraphqlMutation(int stringId, Input input) {
        query = App.getContext().getString(stringId);
        variables = new Variables(input);
    }

    public GraphqlMutation(int stringId, Variables customVariables) {
        query = App.getContext().getString(stringId);
        variables = customVariables;
    }

    public GraphqlMutation(int stringId, List<String> userIds) {
        query = App.getContext().getString(stringId);
        variables = new Variables(new UserIdsMutationInput(userIds));
    }

    public GraphqlMutation(int stringId, PeopleAroundProfile deletedProfile) {
        query = App.getContext().getString(stringId);
        // Only the profile's id is sent; a null profile throws here.
        variables = new Variables(new UserIdMutationInput(deletedProfile.getId()));
    }

    public static class Variables {
        public Input input;

        /**
         * Leaves input null; subclasses that add their own fields call it implicitly.
         */
        public Variables() {
        }
        public Variables(Input input) {
            this.input = input;
        }
    }

    static class UserIdsMutationInput extends Input {
        List<String> userIds;

        UserIdsMutationInput(List<String> userIds) {
            this.userIds = userIds;
        }
    }

    static class UserIdMutationInput extends Input {
        String userId;

        UserIdMutationInput(String userId) {
            this.userId = userId;
        }
    }
}
