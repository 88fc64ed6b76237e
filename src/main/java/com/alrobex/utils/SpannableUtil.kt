/*
 * Small builder for styled text: each helper wraps its text in a SpannableString and sets one span
 * over the whole length, while the plus operators join pieces with TextUtils.concat, which keeps
 * each piece's spans. Helpers nest, as in bold(color(c, "Hi")), to stack several styles on the
 * same range, and spannable { } just runs its block and returns the result.
 */
package com.alrobex.utils

import android.graphics.Typeface
import android.graphics.Typeface.BOLD
import android.graphics.Typeface.ITALIC
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.view.View
import com.alrobex.ui.CustomClickableBoldSpan
import com.alrobex.ui.CustomClickableSpan
import com.alrobex.ui.CustomTypefaceSpan

fun spannable(func: () -> SpannableString): SpannableString = func.invoke()

/**
 * A String becomes a new SpannableString, a SpannableString is reused so the span is added to the
 * caller's own object, and any other CharSequence, such as a StringBuilder or SpannedString, is
 * replaced by empty text.
 */
private fun span(s: CharSequence, o: Any): SpannableString {
    val string = when (s) {
        is String -> SpannableString(s)
        is SpannableString -> s
        else -> SpannableString("")
    }

    // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either end from picking up this style.
    string.setSpan(o, 0, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return string
}

/**
 * The concatenated Spanned is copied into a new SpannableString so the result can be passed
 * straight back into the helpers or joined again.
 */
operator fun SpannableString.plus(s: SpannableString) = SpannableString(TextUtils.concat(this, s))
operator fun SpannableString.plus(s: String) = SpannableString(TextUtils.concat(this, s))

/**
 * The CharSequence and SpannableString overloads behave alike; span decides at runtime how the
 * text is wrapped.
 */
fun bold(s: CharSequence) = span(s, StyleSpan(BOLD))
fun bold(s: SpannableString) = span(s, StyleSpan(BOLD))
fun italic(s: CharSequence) = span(s, StyleSpan(ITALIC))
fun italic(s: SpannableString) = span(s, StyleSpan(ITALIC))
fun underline(s: CharSequence) = span(s, UnderlineSpan())
fun underline(s: SpannableString) = span(s, UnderlineSpan())
fun strike(s: CharSequence) = span(s, StrikethroughSpan())
fun strike(s: SpannableString) = span(s, StrikethroughSpan())
fun sup(s: CharSequence) = span(s, SuperscriptSpan())
fun sup(s: SpannableString) = span(s, SuperscriptSpan())
fun sub(s: CharSequence) = span(s, SubscriptSpan())
fun sub(s: SpannableString) = span(s, SubscriptSpan())
fun font(font: Typeface?, s: CharSequence) = span(s, CustomTypefaceSpan(font))
fun font(font: Typeface?, s: SpannableString) = span(s, CustomTypefaceSpan(font))
fun sizeRelative(size: Float, s: CharSequence) = span(s, RelativeSizeSpan(size))
fun sizeRelative(size: Float, s: SpannableString) = span(s, RelativeSizeSpan(size))
fun sizeAbsolute(size: Int, s: CharSequence) = span(s, AbsoluteSizeSpan(size))
fun sizeAbsolute(size: Int, s: SpannableString) = span(s, AbsoluteSizeSpan(size))
fun color(color: Int, s: CharSequence) = span(s, ForegroundColorSpan(color))
fun color(color: Int, s: SpannableString) = span(s, ForegroundColorSpan(color))
fun background(color: Int, s: CharSequence) = span(s, BackgroundColorSpan(color))
fun background(color: Int, s: SpannableString) = span(s, BackgroundColorSpan(color))
fun url(url: String, s: CharSequence) = span(s, URLSpan(url))
fun url(url: String, s: SpannableString) = span(s, URLSpan(url))
fun customClickable
            (
    s: CharSequence,
    listener: View.OnClickListener
) = span(s, CustomClickableSpan(listener))

fun customClickable
            (
    s: SpannableString,
    listener: View.OnClickListener
) = span(s, CustomClickableSpan(listener))

fun customClickableBold
            (
    s: CharSequence,
    listener: View.OnClickListener
) = span(s, CustomClickableBoldSpan(listener))

fun customClickableBold
            (
    s: SpannableString,
    listener: View.OnClickListener
) = span(s, CustomClickableBoldSpan(listener))

/**
 * The span object here is a plain copy of the text, which is no style span, so the text looks
 * unchanged but is still a SpannableString for joining.
 */
fun normal(s: CharSequence) = span(s, SpannableString(s))
fun normal(s: SpannableString) = span(s, SpannableString(s))
