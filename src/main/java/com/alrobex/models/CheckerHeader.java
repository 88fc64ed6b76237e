package com.alrobex.models;

import java.util.List;

/**
 * One question of a collapsible checker: its header text and the options to pick from. In
 * selective mode the value is picked on a ruler instead, and items is null.
 */
public class CheckerHeader {

    private final String header;
    private final List<CheckerItem> items;
    private final boolean selectiveMode;

    public CheckerHeader(String header, List<CheckerItem> items) {
        this(header, items, false);
    }

    public CheckerHeader(String header, List<CheckerItem> items, boolean selectiveMode) {
        this.header = header;
        this.items = items;
        this.selectiveMode = selectiveMode;
    }

    public String getHeader() {
        return header;
    }

    public List<CheckerItem> getItems() {
        return items;
    }

    public boolean isSelectiveMode() {
        return selectiveMode;
    }
}
