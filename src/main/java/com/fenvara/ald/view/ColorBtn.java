package com.fenvara.ald.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.fenvara.ald.databinding.ButtonColorBinding;

/**
 * A colour swatch of the colour screen (layout button_color). The hook marks the selected preset.
 */
public class ColorBtn extends FrameLayout {
    /** The kind of the preset that the warm-cold picker fills; it shows its label. */
    public static final int TYPE_WARM_COLD = 2;

    private final ButtonColorBinding binding;

    public ColorBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ButtonColorBinding.inflate(LayoutInflater.from(context), this, true);
        setClickable(true);
        // A fixed colour of the layout (android:color) fills the swatch.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.color});
        if (a.hasValue(0)) {
            binding.imageview.setBackgroundColor(a.getColor(0, Color.WHITE));
        }
        a.recycle();
    }

    public void setShowHook(boolean show) {
        binding.hook.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void setBtnType(int type) {
        binding.textTip.setVisibility(type == TYPE_WARM_COLD ? View.VISIBLE : View.GONE);
    }

    public void setBackGroundColor(int[] rgb) {
        setBackGroundColor(rgb[0], rgb[1], rgb[2]);
    }

    public void setBackGroundColor(int r, int g, int b) {
        binding.imageview.setBackgroundColor(Color.rgb(r, g, b));
    }
}
