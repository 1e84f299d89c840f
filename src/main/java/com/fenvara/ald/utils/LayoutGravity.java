package com.fenvara.ald.utils;

import android.view.View;

/**
 * Where a popup stands beside its anchor: one horizontal flag and one vertical flag. For example
 * CENTER_HORI | TO_BOTTOM (144) centres it under the anchor.
 */
public class LayoutGravity {
    public static final int ALIGN_LEFT = 0x01;
    public static final int ALIGN_RIGHT = 0x02;
    public static final int TO_LEFT = 0x04;
    public static final int TO_RIGHT = 0x08;
    public static final int CENTER_HORI = 0x10;
    public static final int ALIGN_TOP = 0x20;
    public static final int TO_TOP = 0x40;
    public static final int TO_BOTTOM = 0x80;
    public static final int ALIGN_BOTTOM = 0x100;
    public static final int CENTER_VERT = 0x200;

    private final int layoutGravity;

    public LayoutGravity(int layoutGravity) {
        this.layoutGravity = layoutGravity;
    }

    /**
     * The popup's x and y from the anchor's bottom-left corner, as PopupWindow.showAsDropDown takes
     * them, for a popup of the given size.
     */
    public int[] getOffset(View anchor, int width, int height) {
        int x = 0;
        int y = 0;
        if ((layoutGravity & ALIGN_RIGHT) != 0) {
            x = anchor.getWidth() - width;
        } else if ((layoutGravity & TO_LEFT) != 0) {
            x = -width;
        } else if ((layoutGravity & TO_RIGHT) != 0) {
            x = anchor.getWidth();
        } else if ((layoutGravity & CENTER_HORI) != 0) {
            x = (anchor.getWidth() - width) / 2;
        }
        if ((layoutGravity & ALIGN_TOP) != 0) {
            y = -anchor.getHeight();
        } else if ((layoutGravity & TO_TOP) != 0) {
            y = -anchor.getHeight() - height;
        } else if ((layoutGravity & ALIGN_BOTTOM) != 0) {
            y = -height;
        } else if ((layoutGravity & CENTER_VERT) != 0) {
            y = -(anchor.getHeight() + height) / 2;
        }
        return new int[]{x, y};
    }
}
