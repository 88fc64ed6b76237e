/*
 * Packages a list of event ids into a single mutation request identified by the caller's actionId,
 * so several events are reported in one call.
 */
package com.alrobex.graphql.request;

import java.util.List;

public class EventsViewedMutation extends GraphqlMutation {
    public EventsViewedMutation(int actionId, List<String> eventIds) {
        super(actionId, new MutationInput(eventIds));
    }

    private static class MutationInput extends Input {
        List<String> eventIds;

        MutationInput(List<String> eventIds) {
            this.eventIds = eventIds;
        }
    }
}
