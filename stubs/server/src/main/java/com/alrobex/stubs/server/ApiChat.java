// Part of the stand-in for the app's backend (stubs/server): the GraphQL operations of the chat list and chats
// (schema: stubserver/chat.graphqls).
package com.alrobex.stubs.server;

import graphql.schema.idl.RuntimeWiring;

final class ApiChat {

    private ApiChat() {
    }

    static void wire(RuntimeWiring.Builder wiring) {
    }
}
