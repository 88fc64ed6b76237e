package com.alrobex.models;

import java.io.Serializable;

/**
 * Texts describing one paid feature on the purchase screens. kind is "default" for the VIP pages
 * and "boosts" for the boost pages; type names the feature. spentDescription is shown once the
 * feature's allowance is used up.
 */
public class VipFeature implements Serializable {

    private String type;
    private String kind;
    private String title;
    private String description;
    private String spentDescription;

    public String getType() {
        return type;
    }

    public String getKind() {
        return kind;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getSpentDescription() {
        return spentDescription;
    }
}
