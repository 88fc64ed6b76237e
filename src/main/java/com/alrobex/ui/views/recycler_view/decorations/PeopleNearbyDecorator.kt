package com.alrobex.ui.views.recycler_view.decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alrobex.extensions.dp

/**
 * Spacing of the people-nearby grid: 16dp along the screen edges and 8dp between cells, so every
 * gap is equal. Rows spanning the whole width (spy kit, loading) get the edge margins on both
 * sides. Needs a GridLayoutManager.
 */
class PeopleNearbyDecorator : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager as GridLayoutManager
        val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
        val spanCount = layoutManager.spanCount
        val spanIndex = layoutParams.spanIndex
        val spanSize = layoutParams.spanSize
        val position = parent.getChildAdapterPosition(view)

        // Example with 2 columns: the left cell gets 16dp left and 4dp right, the right cell 4dp
        // left and 16dp right, so the gap between them is 8dp.
        outRect.left = if (spanIndex == 0) EDGE.dp else (GAP / 2).dp
        outRect.right = if (spanIndex + spanSize >= spanCount) EDGE.dp else (GAP / 2).dp
        outRect.bottom = GAP.dp
        // Items of the first row also get the top edge.
        outRect.top = if (position != RecyclerView.NO_POSITION
            && layoutManager.spanSizeLookup.getSpanGroupIndex(position, spanCount) == 0) EDGE.dp else 0
    }

    private companion object {
        const val EDGE = 16
        const val GAP = 8
    }
}
