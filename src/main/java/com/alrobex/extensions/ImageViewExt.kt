/*
 * Loads an image URL into an ImageView through Glide and shows a small spinning placeholder until
 * the image arrives. The image then cross-fades in, and the downloaded source data is cached on
 * disk. When a callback is passed, it runs only after the loaded drawable is set on the view.
 */
package com.alrobex.extensions

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.request.transition.Transition
import com.alrobex.dating.R
import com.alrobex.modules.GlideApp

fun ImageView.loadByUrl(
    url: String,
    onResourceReady: (() -> Unit)? = null
) {
    val request = GlideApp
        .with(context)
        .load(url)

    // A new spinner is made and started on each call, so it animates while it stands in as the
    // placeholder.
    val circularProgressDrawable = CircularProgressDrawable(context)
    circularProgressDrawable.setColorSchemeColors(
        ContextCompat.getColor(
            context,
            R.color.disabled_text_icons
        )
    )
    // Sizes go through Int.dp, so 2 dp at density 3 gives 6 px.
    circularProgressDrawable.strokeWidth = 2.dp.toFloat()
    circularProgressDrawable.centerRadius = 6.dp.toFloat()
    circularProgressDrawable.start()

    request
        .placeholder(circularProgressDrawable)
        .transition(
            DrawableTransitionOptions.withCrossFade(
                DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(
                    true
                ).build()
            )
        )
        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
        .apply {
            // This apply is Kotlin's scope function, so into is called on the request. A null
            // callback uses the plain view target; otherwise a custom target wraps the view.
            if (onResourceReady == null) {
                into(this@loadByUrl)
            } else {
                into(object : DrawableImageViewTarget(this@loadByUrl) {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        // The super call sets the drawable first, so the callback sees the image
                        // already displayed.
                        super.onResourceReady(resource, transition)
                        onResourceReady.invoke()
                    }
                })
            }
        }
}
