// Part of the stand-in for the app's backend (stubs/server): the GraphQL operations of my profile, my photos and the settings
// (schema: stubserver/profile.graphqls).
package com.alrobex.stubs.server;

import graphql.schema.idl.RuntimeWiring;

final class ApiProfile {

    private ApiProfile() {
    }

    static void wire(RuntimeWiring.Builder wiring) {
    }
}
