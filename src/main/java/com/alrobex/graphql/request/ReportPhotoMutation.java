/*
 * Builds the report_photo mutation, whose input holds the id of the photo being reported and the
 * id of the chosen reason.
 */
package com.alrobex.graphql.request;

import com.alrobex.dating.R;

public class ReportPhotoMutation extends GraphqlMutation {
    public ReportPhotoMutation(String photoId, String reasonId) {
        super(R.string.report_photo, new MutationInput(photoId, reasonId));
    }

    private static class MutationInput extends Input {
        String photoId;
        String reasonId;

        MutationInput(String photoId, String reasonId) {
            this.photoId = photoId;
            this.reasonId = reasonId;
        }
    }
}
