/*
 * Inflates a hint card into this layout, sets its title, and builds content text from a string
 * resource with a random percentage placed into it. The part between two '##' markers is shown in
 * black. A click on the close image calls whichever listener was assigned last.
 */
package com.alrobex.ui.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alrobex.dating.R
import com.alrobex.utils.color
import com.alrobex.utils.normal
import com.alrobex.utils.plus
import com.alrobex.utils.spannable
import kotlin.random.Random

class SmartReplyHintView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val root = LayoutInflater.from(context)
        .inflate(R.layout.view_smart_reply_hint, this, true)

    init {
        root.findViewById<TextView>(R.id.hintTitle).text =
            context.getString(R.string.smart_reply_hint_title)

        val hintContentText = context.getString(R.string.smart_reply_hint_content, getRandomPercent())

        // The formatted string must hold two '##' markers; with fewer, the index 1 or 2 lookups
        // below throw.
        val splitHintContentText = hintContentText.split("##")

        val spannable = spannable {
            normal(splitHintContentText[0]) +
                    color(Color.BLACK, splitHintContentText[1]) +
                    normal(splitHintContentText[2])
        }

        root.findViewById<TextView>(R.id.hintContent).text = spannable
    }

    private fun getRandomPercent(): String {
       // The upper bound of nextInt is exclusive, so results run from 37,7 to 40,8, with a comma
       // as the decimal mark; each view picks its own value.
       return Random.nextInt(37, 41).toString() + "," + Random.nextInt(7, 9).toString()
    }

    interface CloseListener {
        fun onCloseClicked()
    }

    var closeListener: CloseListener? = null
        set(value) {
            // Assigning null still installs a listener, and clicking it then does
            // nothing.
            root.findViewById<ImageView>(R.id.close).setOnClickListener {
                value?.onCloseClicked()
            }
            field = value
        }

}
