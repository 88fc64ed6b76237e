package com.alrobex.adapters.decorators

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alrobex.adapters.base.recycler.Item
import com.alrobex.adapters.main.AdChat
import com.alrobex.models.MessagesEdge
import com.alrobex.utils.UiUtils

/**
 * Decorator for [AdChat] messages recycler view
 */
class ChatMessageDecorator : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Throws ClassCastException if attached to any adapter other than AdChat.
        val adapter = parent.adapter as AdChat

        // Get the item
        val position = parent.getChildViewHolder(view).bindingAdapterPosition
        // A holder without a binding position, such as one being removed, gets the default
        // offsets.
        val item: Item? = if (position == RecyclerView.NO_POSITION) null else adapter.items[position]

        if (item is MessagesEdge) {
            val senderId = item.node.senderId

            // Try to find previous item from same sender
            if (adapter.hasPreviousItemFromSameSender(position, senderId)) {
                // A gift gets a wider gap (8dp) than consecutive messages from the same sender
                // (2dp).
                if (item.node.giftId == null) {
                    outRect.top = UiUtils.convertDpToPx(2f) // small space between its messages
                } else if (item.node.giftId != null) {
                    outRect.top = UiUtils.convertDpToPx(8f) // space between a message and a gift
                }
            } else if (position > 0 && adapter.items[position - 1] is MessagesEdge) {
                outRect.top = UiUtils.convertDpToPx(8f) // space to the sender of messages
            } else {
                super.getItemOffsets(outRect, view, parent, state)
            }

            // Add bottom space to the last message
            if (position == adapter.itemCount - 1) {
                outRect.bottom += UiUtils.convertDpToPx(16f)
            }
        } else {
            super.getItemOffsets(outRect, view, parent, state)
        }
    }
}
