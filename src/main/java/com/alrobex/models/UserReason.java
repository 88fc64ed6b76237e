package com.alrobex.models;

import java.io.Serializable;

/**
 * A reason for reporting a user. Lists are ordered by ascending priority. checked is client-side
 * selection state; null counts as unchecked. An entry made on the client without an id stands
 * for "other".
 */
public class UserReason implements Serializable {

    private String id;
    private String value;
    private Integer priority;
    private Boolean checked;

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Integer getPriority() {
        return priority;
    }

    public Boolean getChecked() {
        return checked;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }
}
