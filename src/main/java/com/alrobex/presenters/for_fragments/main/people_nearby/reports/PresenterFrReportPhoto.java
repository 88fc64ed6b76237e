/*
 * Sends a photo report as a GraphQL mutation built from the photo id and the reason id. The
 * presenter keeps no state, and its result is handled by the ObserverStub bound to this helper.
 */
package com.alrobex.presenters.for_fragments.main.people_nearby.reports;

import com.alrobex.fragments.main.people_nearby.reports.FrReportPhoto;
import com.alrobex.graphql.GraphqlSingleton;
import com.alrobex.graphql.ObserverStub;
import com.alrobex.graphql.request.ReportPhotoMutation;
import com.alrobex.helpers.HelperBase;

/**
 * Logic of FrReportPhoto: sends the chosen reason of a photo report.
 */
public class PresenterFrReportPhoto extends HelperBase {

    /**
     * Only the fragment's activity is passed on; the fragment itself is not stored here.
     */
    public PresenterFrReportPhoto(FrReportPhoto fragment) {
        super(fragment.getActivity());
    }

    /**
     * Nothing is returned, and nothing here calls back into the fragment.
     */
    public void reportPhoto(String photoId, String reasonId) {
        GraphqlSingleton.mutation(new ObserverStub(this, new ReportPhotoMutation(photoId, reasonId)));
    }
}
