/*
 * Packages one event id into a mutation request identified by the caller's actionId and hands it
 * to the GraphqlMutation base.
 */
package com.alrobex.graphql.request;

public class EventInterestingMutation extends GraphqlMutation {
    public EventInterestingMutation(int actionId, String eventId) {
        super(actionId, new MutationInput(eventId));
    }

    private static class MutationInput extends Input {
        String eventId;

        MutationInput(String eventId) {
            this.eventId = eventId;
        }
    }
}
