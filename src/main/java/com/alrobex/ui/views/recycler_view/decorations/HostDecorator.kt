/*
 * Spaces list items sideways: the first gets a 24dp leading edge, the last a 24dp trailing edge,
 * and neighbours sit 4dp + 4dp = 8dp apart.
 */
package com.alrobex.ui.views.recycler_view.decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alrobex.extensions.dp

class HostDecorator : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.findContainingViewHolder(view)!!.bindingAdapterPosition
        // With a single item only the first branch matches, so it gets 24dp left but 4dp right.
        when (position) {
            0 -> outRect.set(24.dp, 0, 4.dp, 0)
            parent.adapter!!.itemCount - 1 -> outRect.set(4.dp, 0, 24.dp, 0)
            else -> outRect.set(4.dp, 0, 4.dp, 0)
        }
    }
}
