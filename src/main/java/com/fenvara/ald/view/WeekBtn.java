package com.fenvara.ald.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.fenvara.ald.databinding.ButtonWeekBinding;

/**
 * A day of a timer (layout button_week): blue with white text when chosen, grey with black text
 * when not.
 */
public class WeekBtn extends FrameLayout {
    private final ButtonWeekBinding binding;

    public WeekBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ButtonWeekBinding.inflate(LayoutInflater.from(context), this, true);
        setClickable(true);
        setSelect(false);
    }

    public void setWeekString(String week) {
        binding.textTip.setText(week);
    }

    public void setSelect(boolean select) {
        binding.container.setBackgroundColor(select ? Color.rgb(33, 150, 243) : Color.rgb(224, 224, 224));
        binding.textTip.setTextColor(select ? Color.WHITE : Color.BLACK);
    }
}
