// Stand-in for the SegmentedButton library, which no registry serves: one button of a
// SegmentedButtonGroup, with its text.
package com.addisonelliott.segmentedbutton;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class SegmentedButton extends TextView {
    public SegmentedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
        setSelected(false);
    }

    /** The selected button is blue with white text, the others grey with black text. */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setBackgroundColor(selected ? Color.rgb(33, 150, 243) : Color.rgb(224, 224, 224));
        setTextColor(selected ? Color.WHITE : Color.BLACK);
    }
}
