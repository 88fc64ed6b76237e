/*
 * Builds a read query from a string resource and stores the given object directly as the
 * variables; the one-argument form sends null variables.
 */
package com.alrobex.graphql.request;

import com.alrobex.App;

public class GraphqlQuery extends BaseQuery {
    public GraphqlQuery(int stringId) {
        this(stringId, null);
    }
    public GraphqlQuery(int stringId, Object input) {
        this.query = App.getContext().getString(stringId);
        this.variables = input;
    }

    public static class Variables {
        public Object input;

        public Variables(Object input) {
            this.input = input;
        }
    }
}
