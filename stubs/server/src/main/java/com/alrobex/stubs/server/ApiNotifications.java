// Part of the stand-in for the app's backend (stubs/server): the GraphQL operations of connections (viewed, liked, faved me), notifications, push tokens, rating
// (schema: stubserver/notifications.graphqls).
package com.alrobex.stubs.server;

import graphql.schema.idl.RuntimeWiring;

final class ApiNotifications {

    private ApiNotifications() {
    }

    static void wire(RuntimeWiring.Builder wiring) {
    }
}
