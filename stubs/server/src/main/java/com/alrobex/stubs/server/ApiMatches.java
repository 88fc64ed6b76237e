// Part of the stand-in for the app's backend (stubs/server): the GraphQL operations of quick and daily matches
// (schema: stubserver/matches.graphqls).
package com.alrobex.stubs.server;

import graphql.schema.idl.RuntimeWiring;

final class ApiMatches {

    private ApiMatches() {
    }

    static void wire(RuntimeWiring.Builder wiring) {
    }
}
