/*
 * Sends photo-upload analytics and turns off the photo-step flag, both through default
 * preferences.
 */
package com.alrobex.helpers.for_fragments.registration_old;

import com.alrobex.constants.Constants;
import com.alrobex.fragments.registration.FrUploadPhotos;
import com.alrobex.helpers.HelperBase;
import com.alrobex.utils.AnalyticsUtils;

public class HelperFrUploadPhotos extends HelperBase {

    public HelperFrUploadPhotos(FrUploadPhotos fragment) {
        super(fragment.getActivity());
    }

    public void sendAnalytics(int totalPhotosUploaded) {
        // Only the first upload sends the extra event and tags the count as STEP. The flag is then
        // cleared, so every later upload is tagged WALL.
        if (mDefPrefs.isFirstPhotosUpload()) {
            AnalyticsUtils.sendUploadPhotos(totalPhotosUploaded);
            AnalyticsUtils.sendMyUploadPhotos(totalPhotosUploaded, Constants.PhotoUploadPropertyValue.STEP);
            mDefPrefs.setFirstPhotosUpload(false);
        } else {
            AnalyticsUtils.sendMyUploadPhotos(totalPhotosUploaded, Constants.PhotoUploadPropertyValue.WALL);
        }
    }

    public void resetShowPhotoStep() {
        mDefPrefs.setShowPhotoStep(false);
    }

}
