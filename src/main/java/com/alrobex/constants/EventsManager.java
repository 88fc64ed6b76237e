package com.alrobex.constants;

import com.alrobex.constants.Constants.EventArgTypeEnum;
import com.alrobex.models.Events;
import com.alrobex.models.EventsEdge;
import com.alrobex.models.EventsFilter;

import java.util.Calendar;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The events lists loaded so far, one per tab, and the filter that they were loaded with. Both
 * live for the session: a new filter or a logout resets them.
 */
public final class EventsManager {

    private static final Map<EventArgTypeEnum, Events> sEvents = new EnumMap<>(EventArgTypeEnum.class);
    private static EventsFilter sEventsFilter;

    private EventsManager() {
    }

    public static Events getEventsByType(EventArgTypeEnum type) {
        Events events = sEvents.get(type);
        if (events == null) {
            events = new Events();
            sEvents.put(type, events);
        }
        return events;
    }

    public static void resetEvents() {
        sEvents.clear();
    }

    /**
     * Without a filter of its own the user gets the initial one: events in their city, from today
     * on, free or not.
     */
    public static EventsFilter getEventsFilter() {
        if (sEventsFilter == null) {
            sEventsFilter = getInitialFilter();
        }
        return sEventsFilter;
    }

    public static void setEventsFilter(EventsFilter eventsFilter) {
        sEventsFilter = eventsFilter;
    }

    public static boolean isFilterHasInitialValues() {
        return getEventsFilter().hasSameValues(getInitialFilter());
    }

    /**
     * Puts the event at the top of the list unless the list holds it already.
     */
    public static void addEventsEdge(EventsEdge edge, Events events) {
        for (EventsEdge e : events.getEdges()) {
            if (e.getNode().getId().equals(edge.getNode().getId())) {
                return;
            }
        }
        events.getEdges().add(0, edge);
    }

    public static void removeEventsEdge(EventsEdge edge, Events events) {
        Iterator<EventsEdge> iterator = events.getEdges().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getNode().getId().equals(edge.getNode().getId())) {
                iterator.remove();
            }
        }
    }

    private static EventsFilter getInitialFilter() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return new EventsFilter(Data.PROFILE.getCity(), today.getTimeInMillis(), 0, false);
    }
}
