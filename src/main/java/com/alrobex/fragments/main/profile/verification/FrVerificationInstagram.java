/*
 * Shows the Instagram verification screen. It records a view event on creation and shows the
 * user's main photo as a circle. Tapping the footer button records a result event and opens the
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

public class FrVerificationInstagram extends FrBase {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs once per fragment instance, because it is in onCreate; rebuilding the view does not
        // send it again.
        AnalyticsUtils.sendProfileVerificationView(Constants.VerificationPropertyValue.INSTAGRAM);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.fr_verification_instagram);

        initPhoto(view);
        initFooterButton(view);

        return view;
    }

    private void initPhoto(View view) {
        // The URL may be null when the profile has no main photo; ImageUtils also receives the
        // profile's sex from Data.PROFILE.
        ImageUtils.setCircleImageForUserFaceWithoutAnimation(getPhotoUrl(), (ImageView) view.findViewById(R.id.verification_photo), Data.PROFILE.getSex());
    }

    private void initFooterButton(View view) {
        Button footerButton = view.findViewById(R.id.footer_button);
        footerButton.setOnClickListener(v -> {
            AnalyticsUtils.sendProfileVerificationResult(Constants.VerificationPropertyValue.INSTAGRAM);
            DialogShower.showVerificationUnavailableDialog(this);
        });
    }

    private String getPhotoUrl() {
        PhotosEdge photosEdge = Data.PROFILE.getPhotos().getMainPhotosEdge();
        // Null is returned only when there is no main edge; past that, node, big photo and URL are
        // read without null checks.
        return photosEdge != null ? photosEdge.getNode().getPhotoBig().getUrl() : null;
    }
}
