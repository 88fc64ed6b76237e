/*
 * Turns one server error into an IOException so it can travel RxJava's error path.
 */
package com.alrobex.graphql;

import com.alrobex.graphql.response.Error;

import java.io.IOException;

class GraphqlResponseException extends IOException {

    GraphqlResponseException(Error error) {
        this(error.message, error.key, error.messageEn);
    }

    private GraphqlResponseException(String message, String key, String messageEn) {
        // The key sits in the first cause and messageEn in the second cause.
        super(message, new Throwable(key, new Throwable(messageEn)));
    }
}
