package com.alrobex.graphql.request;

/**
 * Variables of get_user_messages: the partner's id and the cursor to read from. An empty cursor
 * means from the newest message.
 */
public class UserMessagesVariables {

    private String userId;
    private String cursor;

    public UserMessagesVariables(String userId, String cursor) {
        this.userId = userId;
        this.cursor = cursor;
    }
}
