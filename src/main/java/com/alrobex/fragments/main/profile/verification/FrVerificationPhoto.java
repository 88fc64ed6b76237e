/*
 * Shows the photo verification screen. It logs a view event on creation and shows a circular
 * sample picture chosen by the user's sex. The footer button logs a result event and then shows
 * the verification-unavailable dialog.
 */
package com.alrobex.fragments.main.profile.verification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.ui.dialog.DialogShower;
import com.alrobex.utils.AnalyticsUtils;
import com.alrobex.utils.ImageUtils;

public class FrVerificationPhoto extends FrBase {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sent from onCreate, so recreating only the view does not log it a second time.
        AnalyticsUtils.sendProfileVerificationView(Constants.VerificationPropertyValue.PHOTO);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.fr_verification_photo);

        initPhoto(view);
        initFooterButton(view);

        return view;
    }

    private void initPhoto(View view) {
        ImageView imageView = view.findViewById(R.id.verification_photo);
        // Only an exact match with Constants.Sex.MALE picks the man drawable; every other value
        // gets the woman drawable.
        ImageUtils.setCircleImageByResourceId(Data.PROFILE.getSex().equals(Constants.Sex.MALE)
                ? R.drawable.verification_photo_man : R.drawable.verification_photo_woman, imageView);
    }

    private void initFooterButton(View view) {
        Button footerButton = view.findViewById(R.id.footer_button);
        footerButton.setOnClickListener(v -> {
            AnalyticsUtils.sendProfileVerificationResult(Constants.VerificationPropertyValue.PHOTO);
            DialogShower.showVerificationUnavailableDialog(this);
        });
    }
}
