package com.alrobex.models;

/**
 * A section header of an events list: the place whose events follow.
 */
public class EventsHeader {

    private final String name;

    public EventsHeader(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
