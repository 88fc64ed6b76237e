/*
 * Sends photo-upload analytics and clears the show-photo-step flag for the upload fragment.
 */
package com.alrobex.helpers.for_fragments.registration;

import androidx.annotation.NonNull;

import com.alrobex.constants.Constants;
import com.alrobex.fragments.registration.FrUploadPhotos;
import com.alrobex.helpers.HelperBase;
import com.alrobex.utils.AnalyticsUtils;

public class HelperFrUploadPhotos extends HelperBase {
    public HelperFrUploadPhotos(@NonNull FrUploadPhotos f) {
        super(f.getActivity());
    }

    public void sendAnalytics(int actionId) {
        // While the first-upload flag is set, an upload sends the general event plus a STEP-tagged
        // one and then clears the flag, so every later upload sends only the WALL-tagged event.
        if (mDefPrefs.isFirstPhotosUpload()) {
            AnalyticsUtils.sendUploadPhotos(actionId);
            AnalyticsUtils.sendMyUploadPhotos(actionId, Constants.PhotoUploadPropertyValue.STEP);
            mDefPrefs.setFirstPhotosUpload(false);
        } else {
            AnalyticsUtils.sendMyUploadPhotos(actionId, Constants.PhotoUploadPropertyValue.WALL);
        }
    }

    public void resetShowPhotoStep() {
        // Counterpart to HelperFrRegistrationMain, which sets this flag to true after a new
        // profile is created.
        mDefPrefs.setShowPhotoStep(false);
    }
}
