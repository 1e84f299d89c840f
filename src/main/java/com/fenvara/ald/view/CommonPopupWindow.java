/*
 * Inflates a layout once into a focusable PopupWindow and shows it below an anchor view. The
 * position comes from a LayoutGravity, given the content's measured size, plus the caller's own
 * offset.
 */
package com.fenvara.ald.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.fenvara.ald.utils.LayoutGravity;

/**
 * A PopupWindow of a layout, shown beside an anchor as a LayoutGravity says. A touch outside
 * dismisses it.
 */
public class CommonPopupWindow {
    private final View contentView;
    private final PopupWindow popupWindow;

    public CommonPopupWindow(Context context, int layoutRes, int width, int height) {
        contentView = LayoutInflater.from(context).inflate(layoutRes, null, false);
        // The final true makes the window focusable, so it takes key and touch input while shown.
        popupWindow = new PopupWindow(contentView, width, height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    public View getContentView() {
        return contentView;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void showBashOfAnchor(View anchor, LayoutGravity layoutGravity, int xOff, int yOff) {
        // UNSPECIFIED specs give the content's natural size before any layout. getOffset needs
        // that size, and it would read zero on a first show without this measure.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] offset = layoutGravity.getOffset(anchor, contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
        popupWindow.showAsDropDown(anchor, offset[0] + xOff, offset[1] + yOff);
    }
}
