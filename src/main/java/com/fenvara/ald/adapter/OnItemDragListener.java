/*
 * Callbacks for dragging an item: position with coordinates, moves, clearing.
 */
package com.fenvara.ald.adapter;

public interface OnItemDragListener {
    void onItemPostion(int position, float x, float y);

    void onItemMove(int fromPosition, int toPosition);

    void onItemClear();
}
