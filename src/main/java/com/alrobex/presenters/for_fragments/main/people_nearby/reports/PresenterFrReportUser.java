package com.alrobex.presenters.for_fragments.main.people_nearby.reports;

import com.alrobex.fragments.main.people_nearby.reports.FrReportUser;
import com.alrobex.helpers.HelperBase;

/**
 * Logic of FrReportUser: sends the chosen reason of a user report.
 */
public class PresenterFrReportUser extends HelperBase {

    public PresenterFrReportUser(FrReportUser fragment) {
        super(fragment.getActivity());
    }

    public void reportUser(String userId, String reasonId) {
        reportUser(userId, reasonId, null);
    }
}
