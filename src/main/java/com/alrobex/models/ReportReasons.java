package com.alrobex.models;

import java.io.Serializable;
import java.util.List;

/**
 * The report reasons of the app config. The getters hand out the stored lists themselves, so
 * sorting them changes the config's order.
 */
public class ReportReasons implements Serializable {

    private List<UserReason> userReason;
    private List<PhotoReason> photoReason;

    public List<UserReason> getUserReason() {
        return userReason;
    }

    public List<PhotoReason> getPhotoReason() {
        return photoReason;
    }
}
