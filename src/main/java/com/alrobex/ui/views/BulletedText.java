/*
 * A compound view configured from layout XML. The constructor reads the formattedText,
 * bulletedText and bulletedImage attributes once, inflates the layout, and puts each value that is
 * present into its child view. Missing or empty values leave the layout's defaults in place. There
 * are no setters, so the content is fixed after construction.
 */
package com.alrobex.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrobex.dating.R;

public class BulletedText extends FrameLayout {

    public BulletedText(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BulletedText, 0, 0);

        String text = a.getString(R.styleable.BulletedText_formattedText);
        String bulletedText = a.getString(R.styleable.BulletedText_bulletedText);
        int bulletedImageSrc = a.getResourceId(R.styleable.BulletedText_bulletedImage, 0);

        // The values have already been copied into locals, so the TypedArray can be recycled
        // before the layout is inflated.
        a.recycle();

        inflate(context, R.layout.view_bulleted_text, this);

        if(!TextUtils.isEmpty(text)) {
            SafetyFormattedTextView textView = findViewById(R.id.text);
            textView.setFormattedText(text);
        }
        if(!TextUtils.isEmpty(bulletedText)) {
            TextView bulletedTextView = findViewById(R.id.bulleted_text);
            bulletedTextView.setText(bulletedText);
        }
        // A resource id of 0 means the bulletedImage attribute was not set.
        if(bulletedImageSrc != 0) {
            ImageView bulletedImageView = findViewById(R.id.bulleted_image);
            bulletedImageView.setImageResource(bulletedImageSrc);
        }
    }
}
