// Part of the stand-in for the app's backend (stubs/server): a domain error, answered as a
// top-level {"key", "message", "messageEn"} entry of the response's "errors" list.
package com.alrobex.stubs.server;

final class ApiError extends RuntimeException {
    final String key;
    final String messageEn;

    ApiError(String key, String message) {
        super(message);
        this.key = key;
        this.messageEn = message;
    }

    static ApiError accessToken() {
        return new ApiError("access.token", "Your session has expired. Please sign in again.");
    }
}
