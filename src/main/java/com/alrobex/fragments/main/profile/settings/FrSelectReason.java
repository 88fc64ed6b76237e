/*
 * Lists the visible feedback reasons from the app config as tappable rows, each opening
 * FrReportReason for that reason with the current draft text. When the report screen returns
 * RESULT_OK this list closes too; otherwise any returned text is kept in mReasonText and offered
 * to whichever reason is opened next.
 */
package com.alrobex.fragments.main.profile.settings;

import static android.app.Activity.RESULT_OK;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrobex.constants.Data;
import com.alrobex.constants.RequestCodes;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.models.FeedbackReason;
import com.alrobex.utils.UiUtils;

import java.util.List;

public class FrSelectReason extends FrBase {
    private String mReasonText;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case RequestCodes.REPORT_REASON:
                if (resultCode == RESULT_OK) {
                    close();
                } else if (data != null) {
                    // A cancelled report with no data leaves the previous draft in place.
                    mReasonText = data.getStringExtra("reason_text");
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.fr_select_reason);

        initReasonsList(view);

        return view;
    }

    private void initReasonsList(View view) {
        LinearLayout reasonList = view.findViewById(R.id.select_reason_list);
        List<FeedbackReason> reasons = Data.APP_CONFIG.getVisibleFeedbackReasons();

        int marginPx = UiUtils.convertDpToPx(8.0F);

        for (int i = 0; i < reasons.size(); i++) {
            FeedbackReason reason = reasons.get(i);
            final String reasonName = reason.getText();
            final ViewGroup button = (ViewGroup) View.inflate(getActivity(), R.layout.layout_settings_filed, null);
            // The inflated row layout must have a TextView as its first child; the margin and the
            // click listener go on that child, not on the row.
            final TextView buttonText = (TextView) button.getChildAt(0);

            buttonText.setText(reasonName);
            reasonList.addView(button);

            // The first row gets extra top margin and the last gets extra bottom margin; with a
            // single reason only the top one applies, because of the else-if.
            if (i == 0) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) buttonText.getLayoutParams();
                params.topMargin = marginPx;
                buttonText.setLayoutParams(params);
            } else if (i == reasons.size() - 1) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) buttonText.getLayoutParams();
                params.bottomMargin = marginPx;
                buttonText.setLayoutParams(params);
            }

            final String reasonId = reason.getId();
            // mReasonText is read when the row is tapped, so a draft saved after the list was
            // built is still passed on; FrReportReason gets a null profile from here.
            buttonText.setOnClickListener(v ->
                    openFragmentForResult(FrReportReason.getInstance(reasonName, reasonId, mReasonText, null), RequestCodes.REPORT_REASON));
        }
    }
}
