/*
 * Builds the report_user request, sending the reported user's id, a reason id and free text.
 */
package com.alrobex.graphql.request;

import com.alrobex.dating.R;

public class ReportUserMutation extends GraphqlMutation {
    public ReportUserMutation(String userId, String reasonId, String reportWord) {
        super(R.string.report_user, new MutationInput(userId, reasonId, reportWord));
    }

    private static class MutationInput extends UserIdMutationInput {
        String reasonId;
        /**
         * Filled from the reportWord argument, so the field name differs from the parameter name.
         */
        String reportText;

        MutationInput(String userId, String reasonId, String reportWord) {
            super(userId);
            this.reasonId = reasonId;
            this.reportText = reportWord;
        }
    }
}
