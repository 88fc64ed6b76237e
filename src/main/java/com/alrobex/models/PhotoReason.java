/*
 * Holds a report reason's id, text and priority; the priority is boxed, so it can be null when
 * absent.
 */
package com.alrobex.models;

import java.io.Serializable;

/**
 * A reason for reporting a photo.
 */
public class PhotoReason implements Serializable {

    private String id;
    private String value;
    private Integer priority;

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public Integer getPriority() {
        return priority;
    }
}
