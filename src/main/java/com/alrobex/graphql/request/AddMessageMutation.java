/*
 * Builds the send-message request from the send_message string resource, passing the chat payload
 * and the recipient id as the top-level variables.
 */
package com.alrobex.graphql.request;

import com.alrobex.dating.R;

public class AddMessageMutation extends GraphqlMutation {

    public AddMessageMutation(String userId, String message, String type) {
        // The same userId fills both chat.userId and id.
        super(R.string.send_message, new MutationInput(new ChatInput(userId, message, type), userId));
    }

    private static class ChatInput extends Input {

        String userId;
        String message;
        String type;

        public ChatInput(String userId, String message, String type) {
            this.userId = userId;
            this.message = message;
            this.type = type;
        }
    }

    /**
     * Extends Variables rather than Input, so its inherited input field stays null.
     */
    private static class MutationInput extends Variables {
        Input chat;

        String id;

        public MutationInput(Input chat, String id) {
            this.chat = chat;
            this.id = id;
        }
    }
}
