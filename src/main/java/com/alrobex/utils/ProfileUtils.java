/*
 * The nullable build flag decides alone when set, with true giving false; only when it is null do
 * the profile's photos and upload state count.
 */
package com.alrobex.utils;

import com.alrobex.constants.Data;
import com.alrobex.dating.BuildConfig;
import com.alrobex.services.UploadPhotosService;

public final class ProfileUtils {
    public static boolean hasNoPhotosNorUpload() {
        if (BuildConfig.ENABLE_AVAILABILITY_PHOTOS == null)
            return !Data.PROFILE.hasPhotos() && !UploadPhotosService.isPhotosUploading();
        else
            return !BuildConfig.ENABLE_AVAILABILITY_PHOTOS;
    }
}
