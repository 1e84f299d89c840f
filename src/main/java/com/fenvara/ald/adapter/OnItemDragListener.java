package com.fenvara.ald.adapter;

/**
 * Callbacks for dragging list items: a pointer position with coordinates, a move from one position
 * to another, and a clear.
 */
public interface OnItemDragListener {
    public abstract void onItemPostion(int position, float x, float y);

    public abstract void onItemMove(int fromPosition, int toPosition);

    public abstract void onItemClear();
}
