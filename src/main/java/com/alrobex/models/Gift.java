package com.alrobex.models;

import java.io.Serializable;

/**
 * A gift from the app config. type is "sendToMale" or "sendToFemale"; message is the chat text
 * sent with it. checked is client-side selection state, so screens that select gifts work on
 * copies made with the copy constructor.
 */
public class Gift implements Serializable {

    private String id;
    private String type;
    private String message;
    private String imgUrl;
    private Boolean free;
    private boolean checked;

    public Gift() {
    }

    /**
     * Copies every field, including checked.
     */
    public Gift(Gift gift) {
        id = gift.id;
        type = gift.type;
        message = gift.message;
        imgUrl = gift.imgUrl;
        free = gift.free;
        checked = gift.checked;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public Boolean getFree() {
        return free;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
