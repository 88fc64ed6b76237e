/*
 * Read-only event data: there are only getters, so the fields arrive with the object as it is
 * built elsewhere. The two time getters turn the stored epoch seconds into milliseconds and fall
 * back to 0 when a time is missing.
 */
package com.alrobex.models;

import java.io.Serializable;

/**
 * An event: where and when it takes place, its page (link) and the viewer's relation to it.
 * startDt and endDt are epoch seconds; an event without an end has endDt null.
 */
public class EventsNode implements Serializable {

    private String id;
    private String name;
    private String description;
    private String link;
    private String logo;
    private Boolean popular;
    private Boolean free;
    private Boolean useCompositeAddress;
    private String address1;
    private String address2;
    private Double latitude;
    private Double longitude;
    private City city;
    private Long startDt;
    private Long endDt;
    private EventsViewerRelated viewerRelated;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public String getLogo() {
        return logo;
    }

    public Boolean getPopular() {
        return popular;
    }

    public Boolean getFree() {
        return free;
    }

    public Boolean getUseCompositeAddress() {
        return useCompositeAddress;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public City getCity() {
        return city;
    }

    /**
     * Multiplies as long, so large values do not overflow: a startDt of 1,700,000,000 gives
     * 1,700,000,000,000 ms. A null startDt gives 0, which looks the same as the epoch itself.
     */
    public long getStartDtInMillis() {
        return startDt != null ? startDt * 1000 : 0;
    }

    /**
     * A null endDt, meaning the event has no end, also returns 0; EventsFilter uses that same
     * value for no end date.
     */
    public long getEndDtInMillis() {
        return endDt != null ? endDt * 1000 : 0;
    }

    public EventsViewerRelated getViewerRelated() {
        return viewerRelated;
    }
}
