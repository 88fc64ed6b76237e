/*
 * Rebuilds a rating bar's progress drawable so star images, vector ones included, tile across the
 * bar and fill by clipping. The init block reads a tile size from attributes, then passes the
 * current progress drawable to createTile. createTile recurses through wrappers and layer lists,
 * rasterizes vectors at that size, and turns each bitmap into a rounded ShapeDrawable painted with
 * a repeating shader. The first bitmap it meets is kept in sampleTile, and onMeasure later uses
 * that tile to size the view at one tile per star.
 */
package com.alrobex.ui.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.VectorDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.graphics.drawable.shapes.Shape
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.graphics.drawable.DrawableWrapper
import androidx.appcompat.widget.AppCompatRatingBar
import com.alrobex.dating.R

class RatingBarVectorDrawable @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.ratingBarStyle
) : AppCompatRatingBar(context, attrs, defStyleAttr) {

    /**
     * Stays null if no layer yields a bitmap, and onMeasure then keeps the superclass size.
     */
    private var sampleTile: Bitmap? = null
    private var progressDrawableWidth = 0
    private var progressDrawableHeight = 0

    /**
     * Returns a drawable tree whose bitmap leaves are replaced by shader-filled shapes; clip marks
     * a leaf under a progress layer, which must be revealed by level.
     */
    private fun createTile(drawable: Drawable, clip: Boolean): Drawable {
        return when (drawable) {
            is DrawableWrapper -> {
                // The wrapper object itself is kept and returned; only its inner drawable is
                // swapped.
                val inner = drawable.wrappedDrawable
                if (inner != null) {
                    val newInner = createTile(inner, clip)
                    drawable.wrappedDrawable = newInner
                }
                drawable
            }
            is LayerDrawable -> {
                val count = drawable.numberOfLayers
                val outDrawables = arrayOfNulls<Drawable>(count)
                for (i in 0 until count) {
                    val id = drawable.getId(i)
                    // Only progress and secondary progress layers are clipped; other layers, such
                    // as the background, stay whole so every star outline shows.
                    outDrawables[i] = createTile(
                        drawable.getDrawable(i),
                        id == android.R.id.progress || id == android.R.id.secondaryProgress
                    )
                }
                val newBitmapDrawable = LayerDrawable(outDrawables)
                // Copying the ids lets the rating bar still find its progress layers by id.
                for (i in 0 until count) newBitmapDrawable.setId(i, drawable.getId(i))
                newBitmapDrawable
            }
            is BitmapDrawable -> {
                val tileBitmap = drawable.bitmap
                if (sampleTile == null) {
                    sampleTile = tileBitmap
                }
                val shapeDrawable = ShapeDrawable(getDrawableShape())
                // REPEAT lays the tile once per star along the bar; CLAMP stretches the edge row
                // down instead of stacking tiles.
                val bitmapShader = BitmapShader(
                    tileBitmap,
                    Shader.TileMode.REPEAT, Shader.TileMode.CLAMP
                )
                shapeDrawable.paint.shader = bitmapShader
                shapeDrawable.paint.colorFilter = drawable.paint.colorFilter
                // With Gravity.START and HORIZONTAL clipping, the visible width grows with the
                // drawable's level, so a partial rating fills part of a star.
                if (clip) ClipDrawable(shapeDrawable, Gravity.START, ClipDrawable.HORIZONTAL)
                else shapeDrawable
            }
            is VectorDrawable -> {
                // After rasterizing, the bitmap branch handles the result, so clip and sampleTile
                // work as they do for bitmaps.
                createTile(getBitmapDrawableFromVectorDrawable(drawable), clip)
            }
            else -> drawable
        }
    }

     private fun getBitmapDrawableFromVectorDrawable(vectorDrawable: Drawable): BitmapDrawable {
        // Both sizes must be positive, since Bitmap.createBitmap rejects zero, so any vector layer
        // needs the size attributes set.
        val bitmap = Bitmap.createBitmap(
            progressDrawableWidth,
            progressDrawableHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
        vectorDrawable.draw(canvas)
        return BitmapDrawable(resources, bitmap)
    }

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val sampleTile = sampleTile
        if (sampleTile != null) {
            // With a 24 px tile and 5 stars the wanted width is 120, then limited by the width
            // spec; the height is the tile height whatever the height spec says.
            val width = sampleTile.width * numStars
            val measuredWidth = resolveSizeAndState(width, widthMeasureSpec, 0)
            val measuredHeight = sampleTile.height
            setMeasuredDimension(measuredWidth, measuredHeight)
        }
    }

    /**
     * Eight equal radii, an x and y pair per corner, give 5 px corners; with no inset the shape is
     * filled solid by the shader.
     */
    private fun getDrawableShape(): Shape {
        val roundedCornersRadius = 5f
        val roundedCorners = floatArrayOf(
            roundedCornersRadius,
            roundedCornersRadius,
            roundedCornersRadius,
            roundedCornersRadius,
            roundedCornersRadius,
            roundedCornersRadius,
            roundedCornersRadius,
            roundedCornersRadius
        )
        return RoundRectShape(roundedCorners, null, null)
    }

    /**
     * The sizes are read before createTile runs, because vector rasterization uses them.
     */
    init {
        /*
         * load width and height from attributes to use for measure
         */if (attrs != null) {
            context.obtainStyledAttributes(
                attrs, R.styleable.RatingBarVectorDrawable, 0, 0
            ).apply {
                progressDrawableWidth = getDimensionPixelSize(
                    R.styleable.RatingBarVectorDrawable_progressDrawableWidth, 0
                )
                progressDrawableHeight = getDimensionPixelSize(
                    R.styleable.RatingBarVectorDrawable_progressDrawableHeight, 0
                )
                recycle()
            }
        }
        val currentDrawable = progressDrawable
        // The cast needs the converted top drawable to be a LayerDrawable; a wrapper or single
        // drawable at the top would fail here.
        progressDrawable = createTile(currentDrawable, false) as LayerDrawable
    }
}
