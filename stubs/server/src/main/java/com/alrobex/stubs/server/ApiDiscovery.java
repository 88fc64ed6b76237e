// Part of the stand-in for the app's backend (stubs/server): the GraphQL operations of people nearby, profiles, likes, winks, favourites, hiding, blocking, reports, gifts, photos
// (schema: stubserver/discovery.graphqls).
package com.alrobex.stubs.server;

import graphql.schema.idl.RuntimeWiring;

final class ApiDiscovery {

    private ApiDiscovery() {
    }

    static void wire(RuntimeWiring.Builder wiring) {
    }
}
