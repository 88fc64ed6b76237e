/*
 * Lists the events the viewer marked as interesting, using INTERESTING both for the list it
 * fetches and for the reason it reports.
 */
package com.alrobex.fragments.main.pages.events;

import com.alrobex.constants.Constants;

/**
 * The interesting events tab of FrEvents.
 */
public class FrTabEventsInteresting extends FrTabEventsBase {

    @Override
    protected Constants.EventArgTypeEnum getType() {
        return Constants.EventArgTypeEnum.INTERESTING;
    }

    @Override
    protected Constants.EventsReasonValue getReason() {
        return Constants.EventsReasonValue.INTERESTING;
    }
}
