package com.alrobex.models;

/**
 * One option of a collapsible checker: the option id and its display text, plus whether it is
 * the picked one.
 */
public class CheckerItem {

    private final String id;
    private final String item;
    private boolean checked;

    public CheckerItem(String id, String item) {
        this.id = id;
        this.item = item;
    }

    public String getId() {
        return id;
    }

    public String getItem() {
        return item;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
