package com.alrobex.models;

import java.io.Serializable;

/**
 * The viewer's relation to an event: marked as interesting, and when it was first seen (epoch
 * seconds; null while the event is new to the viewer).
 */
public class EventsViewerRelated implements Serializable {

    private Boolean interested;
    private Long viewDt;

    public Boolean getInterested() {
        return interested;
    }

    public void setInterested(Boolean interested) {
        this.interested = interested;
    }

    public Long getViewDt() {
        return viewDt;
    }

    public void setViewDtInMillis(long viewDtInMillis) {
        viewDt = viewDtInMillis / 1000;
    }
}
