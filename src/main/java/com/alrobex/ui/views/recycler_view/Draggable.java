package com.alrobex.ui.views.recycler_view;

/**
 * An adapter whose items DraggableRecyclerView can reorder by drag: move is called with the old
 * and the new adapter position of the dragged item, and the adapter moves its own data.
 */
public interface Draggable {

    void move(int fromPosition, int toPosition);
}
