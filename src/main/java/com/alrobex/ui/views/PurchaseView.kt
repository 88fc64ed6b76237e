/*
 * Shows one purchase option as a card with count, label, total price and per-period price texts,
 * an optional savings badge and a selected frame. The purchaseViewMode attribute picks light or
 * dark colors once, at inflation. Selection and the popular badge share two flags. The badge is
 * visible only while the view is both popular and selected, whichever of setViewPopular and
 * setViewSelected runs last.
 */
package com.alrobex.ui.views

import android.content.Context
import android.text.SpannedString
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.alrobex.dating.R
import com.alrobex.dating.databinding.ViewPurchaseBinding
import com.alrobex.models.InAppPurchase
import com.alrobex.utils.font
import com.alrobex.utils.sizeAbsolute
import com.alrobex.utils.spannable

class PurchaseView(
    context: Context,
    attrs: AttributeSet?
): ConstraintLayout(
    context,
    attrs
) {

    private enum class Mode {
        LIGHT,
        DARK
    }

    private val binding: ViewPurchaseBinding

    lateinit var inAppPurchase: InAppPurchase

    init {
        inflate(context, R.layout.view_purchase, this)
        binding = ViewPurchaseBinding.bind(this)

        val ta = context.obtainStyledAttributes(attrs, R.styleable.PurchaseView, 0, 0)

        // Index 0, also the default, gives LIGHT and 1 gives DARK; other values throw.
        val mode = Mode.values()[ta.getInt(R.styleable.PurchaseView_purchaseViewMode, 0)]

        ta.recycle()

        // Only tints, the foreground and text colors differ between modes; periodPrice uses
        // inactive_icon in both.
        when (mode) {
            Mode.LIGHT -> {
                with(binding) {
                    unselectedLayer.backgroundTintList = ContextCompat.getColorStateList(
                        context,
                        R.color.border
                    )
                    contentLayout.backgroundTintList = ContextCompat.getColorStateList(
                        context,
                        android.R.color.white
                    )
                    contentLayout.foreground = ContextCompat.getDrawable(
                        context,
                        R.drawable.purchase_view_content_layout_white_fg
                    )

                    count.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.body_text_icons
                        )
                    )
                    label.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.body_text_icons
                        )
                    )
                    totalPrice.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.subhead_text_icons
                        )
                    )
                    periodPrice.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.inactive_icon
                        )
                    )
                }
            }
            else -> {
                with(binding) {
                    unselectedLayer.backgroundTintList = ContextCompat.getColorStateList(
                        context,
                        R.color.input_placeholder_text
                    )
                    contentLayout.backgroundTintList = ContextCompat.getColorStateList(
                        context,
                        android.R.color.black
                    )
                    contentLayout.foreground = ContextCompat.getDrawable(
                        context,
                        R.drawable.purchase_view_content_layout_black_fg
                    )

                    count.setTextColor(
                        ContextCompat.getColor(
                            context,
                            android.R.color.white
                        )
                    )
                    label.setTextColor(
                        ContextCompat.getColor(
                            context,
                            android.R.color.white
                        )
                    )
                    totalPrice.setTextColor(
                        ContextCompat.getColor(
                            context,
                            android.R.color.white
                        )
                    )
                    periodPrice.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.inactive_icon
                        )
                    )
                }
            }
        }
    }

    var isViewSelected = false
        private set

    private var isViewPopular = false

    /**
     * Clicks are routed to contentLayout, so a listener set here fires only for touches on that
     * child, not on the rest of this view.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        binding.contentLayout.setOnClickListener(l)
    }

    /**
     * Removes selectedLayer's top margin and marks the view popular, with no call here that clears
     * the flag. The badge shows now only if the view is already selected; otherwise a later
     * setViewSelected(true) shows it.
     */
    fun setViewPopular() {
        val lp = binding.selectedLayer.layoutParams as MarginLayoutParams

        lp.topMargin = 0

        binding.popular.visibility = if (!isViewSelected) {
            View.GONE
        } else {
            View.VISIBLE
        }

        isViewPopular = true
    }

    /**
     * Deselecting hides both the frame and the badge whatever isViewPopular is; selecting shows
     * the frame, and the badge only for a popular view.
     */
    fun setViewSelected(isSelected: Boolean) {
        if (isSelected) {
            binding.selectedLayer.visibility = View.VISIBLE

            binding.popular.visibility = if (!isViewPopular) {
                View.GONE
            } else {
                View.VISIBLE
            }

            isViewSelected = true
        } else {
            binding.selectedLayer.visibility = View.GONE
            binding.popular.visibility = View.GONE

            isViewSelected = false
        }
    }

    /**
     * Builds two lines in chamomileText. The first is the uppercased save string in bold, sized at
     * 10 sp converted to whole pixels. The second is percent followed by a percent sign, e.g. "30"
     * gives "30%", so callers pass the number without the sign. The badge image is made visible,
     * and nothing in this class hides it again.
     */
    fun showSave(percent: String) {
        val spannable = SpannableStringBuilder()

        spannable.append(
            spannable {
                val text = sizeAbsolute(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP,
                        10f,
                        resources.displayMetrics
                    ).toInt(),
                    context.getString(R.string.client_text_save).uppercase()
                )
                font(
                    ResourcesCompat.getFont(context, R.font.roboto_bold),
                    text
                )
            }
        )

        spannable.append("\n")

        spannable.append(percent)
        spannable.append("%")

        binding.chamomileText.setText(
            SpannedString(spannable),
            TextView.BufferType.SPANNABLE
        )

        binding.chamomileImage.visibility = View.VISIBLE
    }

    /**
     * These setters only replace text; the colors come from the mode chosen at inflation.
     */
    fun setCount(count: String) {
        binding.count.text = count
    }

    fun setLabel(label: String) {
        binding.label.text = label
    }

    fun setTotalPrice(totalPrice: String) {
        binding.totalPrice.text = totalPrice
    }

    fun setPeriodPrice(periodPrice: String) {
        binding.periodPrice.text = periodPrice
    }
}
