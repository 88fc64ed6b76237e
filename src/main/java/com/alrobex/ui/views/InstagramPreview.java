package com.alrobex.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.alrobex.utils.ImageUtils;

/**
 * One preview slot of FrInstagramPhotos: shows the photo at a URL and opens it on a click.
 */
public class InstagramPreview extends SquareImageView {
    public InstagramPreview(Context context) {
        super(context);
    }

    public InstagramPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPhoto(String url, View.OnClickListener listener) {
        setScaleType(ScaleType.CENTER_CROP);
        ImageUtils.setImageByUrl(url, this);
        setOnClickListener(listener);
    }
}
