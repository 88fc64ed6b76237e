/*
 * Sends user feedback or reports and decides whether another report may be sent now. Each send
 * records a per-user timestamp in preferences. The 24-hour rule in canSendReport reads that
 * timestamp back. A report is allowed when there is no loaded profile, or when the user is VIP
 * (outside the credits-v2 model) or has coins (inside it). It is also allowed when the reason
 * restores an account, when there is no reason id, or when a day has passed since the last report.
 */
package com.alrobex.helpers.for_fragments.main.profile.settings;

import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.fragments.main.profile.settings.FrReportReason;
import com.alrobex.graphql.GraphqlSingleton;
import com.alrobex.graphql.ObserverStub;
import com.alrobex.graphql.request.SendFeedbackMutation;
import com.alrobex.helpers.HelperBase;
import com.alrobex.models.FeedbackReason;

import java.util.Calendar;

public class HelperFrReportReason extends HelperBase {

    public HelperFrReportReason(FrReportReason fragment) {
        super(fragment.getActivity());
    }

    public void sendFeedback(String feedbackReasonId, String text) {
        GraphqlSingleton.mutation(new ObserverStub(this, new SendFeedbackMutation(feedbackReasonId, text)));

        // The timestamp is keyed by profile id, and nothing is stored without a loaded profile.
        if (Data.PROFILE != null) {
            mDefPrefs.setLastReportTimestamp(Data.PROFILE.getId(), System.currentTimeMillis());
        }
    }

    public boolean canSendReport(String reasonId) {
        // The null check comes first, and every later clause dereferences Data.PROFILE only when
        // it is non-null.
        return Data.PROFILE == null ||
                ((!Data.PROFILE.isUserInCreditsV2Model() && Data.PROFILE.getIsVip()) ||
                        (Data.PROFILE.isUserInCreditsV2Model() && Data.PROFILE.getCoins() > 0) ||
                        isRestoreAccountReason(reasonId) || isUserReport(reasonId) || is24hSinceLastReport());
    }

    private boolean isRestoreAccountReason(String reasonId) {
        if (reasonId != null) {
            // Only an id that matches a configured reason of the restore-account type returns
            // true, and an unknown id gives false.
            for (FeedbackReason reason : Data.APP_CONFIG.feedbackReasons) {
                if (reason.getId().equals(reasonId) &&
                        reason.getType().equals(Constants.FeedbackReasonType.RESTORE_ACCOUNT.getTypeValue())) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean is24hSinceLastReport() {
        Calendar calendar = Calendar.getInstance();
        long timeMillis = mDefPrefs.getLastReportTimestamp(Data.PROFILE.getId());
        calendar.setTimeInMillis(timeMillis);
        // Adds 24 hours to the last report time, so a report at 10:00 allows the next only
        // strictly after 10:00 the following day.
        calendar.add(Calendar.HOUR_OF_DAY, 24);

        return Calendar.getInstance().after(calendar);
    }

    private boolean isUserReport(String reasonId) {
        // A null reason id counts as a user report, which is always allowed.
        return reasonId == null;
    }

}
