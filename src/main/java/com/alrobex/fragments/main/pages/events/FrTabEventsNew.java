/*
 * Lists new events, using NEW both for the list it fetches and for the reason it reports.
 */
package com.alrobex.fragments.main.pages.events;

import com.alrobex.constants.Constants;

/**
 * The new events tab of FrEvents.
 */
public class FrTabEventsNew extends FrTabEventsBase {

    @Override
    protected Constants.EventArgTypeEnum getType() {
        return Constants.EventArgTypeEnum.NEW;
    }

    @Override
    protected Constants.EventsReasonValue getReason() {
        return Constants.EventsReasonValue.NEW;
    }
}
