/*
 * Wraps a parsed GraphQL reply and picks out the first error worth showing. Query errors come from
 * the top-level errors list. Mutation errors are looked for first in the userRegistration payload,
 * then in every Mutation-typed field of the data found by reflection, and finally fall back to the
 * query errors.
 */
package com.alrobex.graphql.response;

import com.alrobex.graphql.GraphqlData;

import java.lang.reflect.Field;
import java.util.List;

public class GraphqlResponse {
    public String clientMutationId;
    public GraphqlData data;
    private List<Error> errors;

    /**
     * Returns null when the list is null or empty.
     */
    public Error extractQueryError() {
        if (errors != null && errors.size() > 0) {
            return errors.get(0);
        }
        return null;
    }

    public Error extractMutationError() {
        if (data != null) {
            if (data.userRegistration != null && data.userRegistration.errors != null && data.userRegistration.errors.size() > 0) {
                return data.userRegistration.errors.get(0);
            }

            // any Mutation-typed field of the response data may carry errors
            for (Field field: GraphqlData.class.getDeclaredFields()) {
                // Exact type match, so a field declared as a subclass of Mutation is skipped;
                // getDeclaredFields has no fixed order, so when several payloads carry errors,
                // which one is returned is not defined.
                if (field.getType() == com.alrobex.graphql.response.Mutation.class) {
                    try {
                        Mutation mutation = (Mutation) field.get(data);
                        if (mutation != null && mutation.errors != null && mutation.errors.size() > 0) {
                            return mutation.errors.get(0);
                        }
                    } catch (IllegalAccessException ignored) {
                    }
                }
            }
        }
        // Reached when data is null or no mutation payload carries errors.
        return extractQueryError();
    }
}
