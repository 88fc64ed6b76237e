/*
 * Turns a content-URI image into a downscaled, EXIF-upright JPEG in a temp file and returns its
 * path, or null on failure. The URI is opened three times: a bounds-only decode sizes the target,
 * a subsampled decode loads pixels that are scaled to exactly that size, and a final read gets the
 * EXIF orientation. The size limit and JPEG quality come from the app config. A random anchor
 * placeholder picker is also provided.
 */
package com.alrobex.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import com.alrobex.App;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public final class PhotoUtils {
    public static String compressImage(String imagePath) {
        InputStream inputStream = null;
        try {
            inputStream = App.getContext().getContentResolver().openInputStream(Uri.parse(imagePath));

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            Bitmap scaledBitmap;

            // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels
            // are loaded; the stream is spent, hence the reopen later.
            BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();

            int actualHeight = options.outHeight;
            int actualWidth = options.outWidth;

            float maxHeight;
            float maxWidth;
            // Fits the longer side to the configured limit. For example, 4000x3000 with a limit of
            // 1280 gives max 1280x960 (portrait 3000x4000 gives 960x1280). maxRatio is derived
            // from imgRatio, so every branch below yields about 1280x960. Images already within
            // the limit keep their size.
            float imgRatio = (float) actualWidth / (float) actualHeight;

            if (imgRatio > 1) {
                maxWidth = Data.APP_CONFIG.photoUploadMaxResolution;
                maxHeight = (maxWidth / imgRatio);
            } else {
                maxHeight = Data.APP_CONFIG.photoUploadMaxResolution;
                maxWidth = (maxHeight * imgRatio);
            }

            float maxRatio = maxWidth / maxHeight;

            if (actualHeight > maxHeight || actualWidth > maxWidth) {
                if (imgRatio < maxRatio) {
                    imgRatio = maxHeight / actualHeight;
                    actualWidth = (int) (imgRatio * actualWidth);
                    actualHeight = (int) maxHeight;
                } else if (imgRatio > maxRatio) {
                    imgRatio = maxWidth / actualWidth;
                    actualHeight = (int) (imgRatio * actualHeight);
                    actualWidth = (int) maxWidth;
                } else {
                    actualHeight = (int) maxHeight;
                    actualWidth = (int) maxWidth;
                }
            }

            // Sampling decodes a smaller bitmap to save memory, and the canvas then scales it to
            // the exact target. After this second decode, options.outWidth and outHeight hold the
            // sampled size that ratioX and ratioY scale from.
            options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);
            options.inJustDecodeBounds = false;
            options.inTempStorage = new byte[16 * 1024];

            inputStream = App.getContext().getContentResolver().openInputStream(Uri.parse(imagePath));
            Bitmap bmp = BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();
            if (bmp == null)
                return null;

            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
            float ratioX = actualWidth / (float) options.outWidth;
            float ratioY = actualHeight / (float) options.outHeight;
            float middleX = actualWidth / 2.0f;
            float middleY = actualHeight / 2.0f;

            Matrix scaleMatrix = new Matrix();
            scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);
            Canvas canvas = new Canvas(scaledBitmap);
            canvas.setMatrix(scaleMatrix);
            // The bitmap is centred, then scaled about the centre, so it fills actualWidth x
            // actualHeight exactly.
            canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2.0f, middleY - bmp.getHeight() / 2.0f, new Paint(Paint.FILTER_BITMAP_FLAG));

            inputStream = App.getContext().getContentResolver().openInputStream(Uri.parse(imagePath));
            ExifInterface exif = new ExifInterface(inputStream);
            inputStream.close();

            // EXIF codes 3, 6 and 8 mean rotate 180, 90 and 270 degrees. Mirrored codes and a
            // missing tag (default 0) leave the identity matrix. With 90 or 270, the output's
            // width and height swap.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            Matrix matrix = new Matrix();
            switch (orientation) {
                case 3:
                    matrix.postRotate(180);
                    break;
                case 6:
                    matrix.postRotate(90);
                    break;
                case 8:
                    matrix.postRotate(270);
                    break;
            }
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);

            String filePath = FileUtils.getTempImageFilePath();
            FileOutputStream out = new FileOutputStream(filePath);
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, Data.APP_CONFIG.photoUploadQuality, out);
            out.close();

            return filePath;
        } catch (IOException | OutOfMemoryError | ArithmeticException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Example: 4000x3000 with a target of 1280x960 gives min(round(3.125), round(3.125)) = 3.
        // The loop then raises the value until the decoded pixel count is at most twice the
        // target's: 12,000,000 / 9 ≈ 1.33M is under the 2,457,600 cap, so it stays 3.
        if (height > reqHeight || width > reqWidth)
            inSampleSize = Math.min(Math.round((float) height / (float) reqHeight), Math.round((float) width / (float) reqWidth));

        final float totalPixels = width * height;
        final float totalReqPixelsCap = reqWidth * reqHeight * 2;
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap)
            inSampleSize++;

        return inSampleSize;
    }

    public static int getVipAnchorPhotoId() {
        // nextInt(5) yields 0–4, so each of the five drawables is equally likely, and default
        // covers 4.
        switch (new Random().nextInt(5)) {
            case 0:
                return R.drawable.photo_anchor_1;
            case 1:
                return R.drawable.photo_anchor_2;
            case 2:
                return R.drawable.photo_anchor_3;
            case 3:
                return R.drawable.photo_anchor_4;
            default:
                return R.drawable.photo_anchor_5;
        }
    }
}
