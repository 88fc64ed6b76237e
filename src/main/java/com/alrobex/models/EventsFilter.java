package com.alrobex.models;

import java.io.Serializable;
import java.util.Objects;

/**
 * What the events lists show: events in a city, from startDt (ms) up to endDt (ms, 0 for all
 * time), only free ones or all.
 */
public class EventsFilter implements Serializable {

    private City city;
    private Long startDt;
    private Long endDt;
    private boolean freeOnly;

    public EventsFilter(City city, long startDt, long endDt, boolean freeOnly) {
        this.city = city;
        this.startDt = startDt;
        this.endDt = endDt;
        this.freeOnly = freeOnly;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public Long getStartDt() {
        return startDt;
    }

    public void setStartDt(Long startDt) {
        this.startDt = startDt;
    }

    public Long getEndDt() {
        return endDt;
    }

    public void setEndDt(Long endDt) {
        this.endDt = endDt;
    }

    public boolean getFreeOnly() {
        return freeOnly;
    }

    public void setFreeOnly(boolean freeOnly) {
        this.freeOnly = freeOnly;
    }

    /**
     * The same city (by id), dates and free switch.
     */
    public boolean hasSameValues(EventsFilter other) {
        return Objects.equals(city != null ? city.getId() : null, other.city != null ? other.city.getId() : null) &&
            Objects.equals(startDt, other.startDt) && Objects.equals(endDt, other.endDt) && freeOnly == other.freeOnly;
    }
}
