// Part of the stand-in for the app's backend (stubs/server): the GraphQL operations of purchases: VIP, coins, boosts, spy kit, cards
// (schema: stubserver/purchases.graphqls).
package com.alrobex.stubs.server;

import graphql.schema.idl.RuntimeWiring;

final class ApiPurchases {

    private ApiPurchases() {
    }

    static void wire(RuntimeWiring.Builder wiring) {
    }
}
