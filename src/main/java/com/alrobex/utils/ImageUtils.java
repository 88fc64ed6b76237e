/*
 * Loads images into ImageViews through Glide. Every load starts from one request manager bound to
 * the application context, so it follows the app's lifecycle rather than a screen's. Most variants
 * build on a shared base option set and differ in source (drawable id or URL string), decode type
 * (bitmap, drawable or GIF), transformations, cross-fade and callbacks. Callers that pass a
 * Fragment get their listener invoked only while that fragment is still added. Avatars with a null
 * URL fall back to a gender placeholder, and clearImage cancels a view's pending load.
 */
package com.alrobex.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;
import com.alrobex.App;
import com.alrobex.BlurTransformation;
import com.alrobex.dating.R;

import jp.wasabeef.glide.transformations.CropSquareTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public final class ImageUtils {
    /**
     * DiskCacheStrategy.DATA caches the fetched source data before decoding, so one download can
     * serve later requests with other transforms or sizes. A fresh object per call keeps chained
     * transforms from leaking between requests.
     */
    private static RequestOptions requestOptions() {
        return new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);
    }

    private static RequestManager getRequestManager() {
        return Glide.with(App.getContext());
    }

    /**
     * Matches Glide's crop or fit to how the view will draw the bitmap. Any other scale type, such
     * as FIT_XY or MATRIX, gets the base options with no transform.
     */
    private static RequestOptions getRequestOptions(ImageView view) {
        switch (view.getScaleType()) {
            case CENTER_CROP:
                return requestOptions().centerCrop();
            case FIT_CENTER:
                return requestOptions().fitCenter();
            case CENTER_INSIDE:
                return requestOptions().centerInside();
        }
        return requestOptions();
    }

    /**
     * Uses Glide's default options: no base caching option and no transition.
     */
    public static void setImageByResourceId(int imageResourceId, ImageView imageView) {
        getRequestManager().asBitmap().load(imageResourceId).into(imageView);
    }

    /**
     * ARGB_8888 keeps an alpha channel, which the transparent rounded corners need. The second
     * argument is a zero margin.
     */
    public static void setRoundedImageByResourceId(int imageResourceId, ImageView imageResourceView, int radius) {
        getRequestManager().asBitmap().load(imageResourceId).apply(requestOptions().format(DecodeFormat.PREFER_ARGB_8888)
                .transform(new RoundedCornersTransformation(radius, 0)))
                .into(imageResourceView);
    }

    /**
     * Needs alpha for the same reason, because the area outside the circle must stay transparent.
     */
    public static void setCircleImageByResourceId(int resourceId, ImageView imageView) {
        getRequestManager().asBitmap().load(resourceId)
                .apply(requestOptions().format(DecodeFormat.PREFER_ARGB_8888).circleCrop())
                .into(imageView);
    }

    public static void setCircleImageByUrl(String url, ImageView imageView) {
        getRequestManager().load(url)
                .transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()))
                .apply(requestOptions().circleCrop())
                .into(imageView);
    }

    /**
     * With cross-fade enabled, the previous drawable fades out while the new one fades in, instead
     * of the new one being drawn over it.
     */
    public static void setImageByUrl(String url, ImageView imageView) {
        getRequestManager().load(url)
                .transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()))
                .apply(requestOptions())
                .into(imageView);
    }

    /**
     * Same as setImageByUrl but with no transition, so the image appears at once.
     */
    public static void setImageByUrlWithoutAnimation(String url, ImageView imageView) {
        getRequestManager().load(url)
                .apply(requestOptions())
                .into(imageView);
    }

    /**
     * Crops to a centred square before rounding; in the reverse order, squaring a non-square image
     * would cut the rounded corners away. The listener must be non-null and receives null, after
     * the drawable is set on the view.
     */
    public static void setRoundedImageByUrl(String url, ImageView imageView, int radius, OnLoadImageListener listener) {
        getRequestManager().load(url)
                .transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()))
                .apply(requestOptions().transform(
                        new CropSquareTransformation(),
                        new RoundedCornersTransformation(radius, 0)))
                .into(new DrawableImageViewTarget(imageView) {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        super.onResourceReady(resource, transition);
                        listener.onImageLoaded(null);
                    }
                });
    }

    /**
     * Asks for ARGB_8888 decoding, with base caching but no crop or transition.
     */
    public static void setImageByUrlInGoodQuality(String url, ImageView imageView) {
        getRequestManager().asBitmap().load(url)
                .apply(requestOptions().format(DecodeFormat.PREFER_ARGB_8888))
                .into(imageView);
    }

    /**
     * The crop follows the view's scale type. The image is always set on the view, but the
     * callback is skipped once the fragment is no longer added. The listener must be non-null.
     */
    public static void setImageByUrl(Fragment fragment, String url, ImageView imageView, OnLoadImageListener listener) {
        getRequestManager().load(url)
                .transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()))
                .apply(getRequestOptions(imageView))
                .into(new DrawableImageViewTarget(imageView) {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        super.onResourceReady(resource, transition);
                        if (fragment.isAdded())
                            listener.onImageLoaded(null);
                    }
                });
    }

    public interface OnLoadFailedListener {
        void onLoadFailed();
    }

    /**
     * failedListener must be non-null. Both callbacks return false, so Glide still delivers the
     * image or the failure to the target as usual.
     */
    public static void setPhotoInSelectableScreen(String url, ImageView imageView, OnLoadFailedListener failedListener) {
        getRequestManager().load(url)
                .transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()))
                .apply(requestOptions())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        failedListener.onLoadFailed();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(imageView);
    }

    public static void setCircleImageForUserFace(String url, ImageView imageView, String gender) {
        setCircleImageForUserFace(url, imageView, gender, false);
    }

    public static void setCircleImageForUserFaceWithBlur(String url, ImageView imageView, String gender) {
        setCircleImageForUserFace(url, imageView, gender, true);
    }

    /**
     * MultiTransformation blurs first and circle-crops second, so the circle's edge stays sharp. A
     * null URL shows the gender placeholder instead of fetching anything.
     */
    private static void setCircleImageForUserFace(String url, ImageView imageView, String gender, boolean needBlur) {
        if (url != null) {
            getRequestManager().load(url)
                    .transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()))
                    .apply(needBlur
                            ? requestOptions().transform(
                            new MultiTransformation<>(new BlurTransformation(App.getContext()), new CircleCrop()))
                            : requestOptions().circleCrop())
                    .into(imageView);
        } else {
            setCircleImageForUserFace(gender, imageView);
        }
    }

    public static void setCircleImageForUserFaceWithoutAnimation(String url, ImageView imageView, String gender) {
        if (url != null) {
            getRequestManager().load(url)
                    .apply(requestOptions().circleCrop())
                    .into(imageView);
        } else {
            setCircleImageForUserFace(gender, imageView);
        }
    }

    /**
     * Only the exact string "male" picks the male drawable; any other value picks the female one,
     * and gender must be non-null. bitmapTransform starts a new option set, so this load does not
     * use the base DATA strategy.
     */
    private static void setCircleImageForUserFace(String gender, ImageView imageView) {
        int resId = gender.equals("male") ? R.drawable.ic_empty_photo_male_80dp : R.drawable.ic_empty_photo_female_80dp;

        getRequestManager().load(resId)
                .transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()))
                .apply(RequestOptions
                        .bitmapTransform(new CircleCrop())
                        .format(DecodeFormat.PREFER_ARGB_8888))
                .into(imageView);
    }

    /**
     * Every caller in this class passes null for resource.
     */
    public interface OnLoadImageListener {
        void onImageLoaded(Bitmap resource);
    }

    /**
     * Unlike the other callbacks, the listener may be null here. Failures are ignored. Returning
     * false still lets Glide set the GIF on the view.
     */
    public static void setGifByUrl(Fragment fragment, String url, ImageView imageView, int radius, OnLoadGifListener listener) {
        getRequestManager().asGif().load(url)
                .transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()))
                .apply(requestOptions().transform(new RoundedCornersTransformation(radius, 0)))
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (fragment.isAdded() && listener != null)
                            listener.onGifLoaded();

                        return false;
                    }
                })
                .into(imageView);
    }

    public interface OnLoadGifListener {
        void onGifLoaded();
    }

    /**
     * Fetches the URL into Glide's caches with no view attached. Because the source bytes are
     * cached under DATA, a later display of the same URL can skip the download.
     */
    public static void cacheImage(String url) {
        getRequestManager().load(url)
                .transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()))
                .apply(requestOptions())
                .preload();
    }

    /**
     * Glide.with(view) can throw IllegalArgumentException, for instance when the view's activity
     * is already destroyed. The exception is swallowed, so late clearing does nothing instead of
     * crashing.
     */
    public static void clearImage(ImageView imageView) {
        try {
            Glide.with(imageView).clear(imageView);
        } catch (IllegalArgumentException ignored) {
        }
    }
}
