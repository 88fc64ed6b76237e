package com.alrobex.ui.views.scalable_video_view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.RawRes;

import java.io.IOException;

/**
 * Plays a raw video resource on a TextureView, scaled by a ScalableType. The usual order is
 * setRawData, the setters, then prepare with a listener that calls start. The player is released
 * when the view leaves the window.
 */
public class ScalableVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    private MediaPlayer mMediaPlayer;

    private ScalableType mScalableType = ScalableType.CENTER_CROP;

    public ScalableVideoView(Context context) {
        this(context, null);
    }

    public ScalableVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScalableVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setSurfaceTextureListener(this);
    }

    /**
     * A data source the player cannot use is reported as an IOException, so callers that catch it
     * go on without the video.
     */
    public void setRawData(@RawRes int id) throws IOException {
        Uri uri = Uri.parse("android.resource://" + getContext().getPackageName() + "/" + id);
        initializeMediaPlayer();
        try {
            mMediaPlayer.setDataSource(getContext(), uri);
        } catch (IllegalArgumentException | IllegalStateException ex) {
            throw new IOException(ex);
        }
    }

    private void initializeMediaPlayer() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> scaleVideoSize(width, height));
            if (isAvailable()) {
                mMediaPlayer.setSurface(new Surface(getSurfaceTexture()));
            }
        } else {
            mMediaPlayer.reset();
        }
    }

    public void setScalableType(ScalableType scalableType) {
        mScalableType = scalableType;
        if (mMediaPlayer != null) {
            scaleVideoSize(mMediaPlayer.getVideoWidth(), mMediaPlayer.getVideoHeight());
        }
    }

    public void setLooping(boolean looping) {
        mMediaPlayer.setLooping(looping);
    }

    /**
     * Prepares asynchronously; the listener runs on the main thread once playback can start.
     */
    public void prepare(MediaPlayer.OnPreparedListener listener) {
        mMediaPlayer.setOnPreparedListener(listener);
        mMediaPlayer.prepareAsync();
    }

    public void start() {
        mMediaPlayer.start();
    }

    /**
     * This and the two calls below are safe after the view has left the window: a released
     * player is not playing, has a duration of 0 and ignores seeks.
     */
    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    public int getDuration() {
        return mMediaPlayer != null ? mMediaPlayer.getDuration() : 0;
    }

    public void seekTo(int msec) {
        if (mMediaPlayer != null) {
            mMediaPlayer.seekTo(msec);
        }
    }

    /**
     * TextureView stretches the frame over the whole view. This matrix undoes the stretch and
     * scales the frame up until it covers the view, anchored at the type's pivot point.
     */
    private void scaleVideoSize(int videoWidth, int videoHeight) {
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        if (videoWidth == 0 || videoHeight == 0 || viewWidth == 0 || viewHeight == 0) {
            return;
        }
        float scale = Math.max((float) viewWidth / videoWidth, (float) viewHeight / videoHeight);
        float scaleX = scale * videoWidth / viewWidth;
        float scaleY = scale * videoHeight / viewHeight;

        float pivotX;
        float pivotY;
        switch (mScalableType.getPivotPoint()) {
            case LEFT_TOP: pivotX = 0; pivotY = 0; break;
            case LEFT_CENTER: pivotX = 0; pivotY = viewHeight / 2f; break;
            case LEFT_BOTTOM: pivotX = 0; pivotY = viewHeight; break;
            case CENTER_TOP: pivotX = viewWidth / 2f; pivotY = 0; break;
            case CENTER_BOTTOM: pivotX = viewWidth / 2f; pivotY = viewHeight; break;
            case RIGHT_TOP: pivotX = viewWidth; pivotY = 0; break;
            case RIGHT_CENTER: pivotX = viewWidth; pivotY = viewHeight / 2f; break;
            case RIGHT_BOTTOM: pivotX = viewWidth; pivotY = viewHeight; break;
            default: pivotX = viewWidth / 2f; pivotY = viewHeight / 2f; break;
        }

        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY, pivotX, pivotY);
        setTransform(matrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mMediaPlayer != null) {
            scaleVideoSize(mMediaPlayer.getVideoWidth(), mMediaPlayer.getVideoHeight());
        }
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(new Surface(surfaceTexture));
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
