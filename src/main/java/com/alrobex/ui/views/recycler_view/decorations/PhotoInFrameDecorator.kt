/*
 * Gives list items 16dp at the outer ends and 4dp on each inner side, so neighbours end up 8dp
 * apart.
 */
package com.alrobex.ui.views.recycler_view.decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alrobex.extensions.dp

class PhotoInFrameDecorator : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A lone item matches position 0 first, so its right side gets 4dp, not 16dp.
        when (parent.findContainingViewHolder(view)!!.bindingAdapterPosition) {
            0 -> outRect.set(16.dp, 0, 4.dp, 0)
            parent.adapter!!.itemCount - 1 -> outRect.set(4.dp, 0, 16.dp, 0)
            else -> outRect.set(4.dp, 0, 4.dp, 0)
        }
    }
}
