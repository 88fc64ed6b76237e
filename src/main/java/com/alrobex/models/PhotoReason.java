package com.alrobex.models;

import java.io.Serializable;

/**
 * A reason for reporting a photo.
 */
public class PhotoReason implements Serializable {

    private String id;
    private String value;

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
