/*
 * Shows the Facebook verification screen. It logs a view event when created and draws the user's
 * main photo in a circle. The footer button logs a result event and then shows the
 * verification-unavailable dialog.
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
import com.alrobex.models.PhotosEdge;
import com.alrobex.ui.dialog.DialogShower;
import com.alrobex.utils.AnalyticsUtils;
import com.alrobex.utils.ImageUtils;

public class FrVerificationFacebook extends FrBase {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Logged in onCreate rather than onCreateView, so a recreated view alone does not log it
        // again.
        AnalyticsUtils.sendProfileVerificationView(Constants.VerificationPropertyValue.FACEBOOK);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.fr_verification_facebook);

        initPhoto(view);
        initFooterButton(view);

        return view;
    }

    private void initPhoto(View view) {
        // getPhotoUrl returns null when there is no main photo, and Data.PROFILE.getSex() is
        // passed to ImageUtils along with the URL.
        ImageUtils.setCircleImageForUserFaceWithoutAnimation(getPhotoUrl(), (ImageView) view.findViewById(R.id.verification_photo), Data.PROFILE.getSex());
    }

    private void initFooterButton(View view) {
        Button footerButton = view.findViewById(R.id.footer_button);
        footerButton.setOnClickListener(v -> {
            AnalyticsUtils.sendProfileVerificationResult(Constants.VerificationPropertyValue.FACEBOOK);
            DialogShower.showVerificationUnavailableDialog(this);
        });
    }

    private String getPhotoUrl() {
        PhotosEdge photosEdge = Data.PROFILE.getPhotos().getMainPhotosEdge();
        // Only a missing main edge yields null; the node, big photo and URL chain after it is
        // followed without checks.
        return photosEdge != null ? photosEdge.getNode().getPhotoBig().getUrl() : null;
    }
}
