package com.alrobex.models;

import java.io.Serializable;

/**
 * An id and its display value from the app config, such as an online status, a zodiac sign or a
 * coin price.
 */
public class EnumValue implements Serializable {

    private String id;
    private String value;

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
