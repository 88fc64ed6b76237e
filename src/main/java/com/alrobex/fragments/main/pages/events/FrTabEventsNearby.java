/*
 * Lists the events near the viewer, using NEARBY both for the list it fetches and for the reason
 * it reports.
 */
package com.alrobex.fragments.main.pages.events;

import com.alrobex.constants.Constants;

/**
 * The nearby events tab of FrEvents.
 */
public class FrTabEventsNearby extends FrTabEventsBase {

    @Override
    protected Constants.EventArgTypeEnum getType() {
        return Constants.EventArgTypeEnum.NEARBY;
    }

    @Override
    protected Constants.EventsReasonValue getReason() {
        return Constants.EventsReasonValue.NEARBY;
    }
}
