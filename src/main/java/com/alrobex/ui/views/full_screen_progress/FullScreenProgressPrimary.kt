/*
 * Full-screen progress overlay that inflates its primary layout through the base class and draws
 * translucent black behind it.
 */
package com.alrobex.ui.views.full_screen_progress

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.alrobex.dating.R

class FullScreenProgressPrimary(context: Context, attrs: AttributeSet?) :
	FullScreenProgressBase(context, attrs) {

	init {
		initView(context, R.layout.view_full_screen_progress_primary)
		this.setBackgroundColor(Color.parseColor("#3F000000"))
	}
}
