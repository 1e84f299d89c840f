package com.fenvara.ald.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

/**
 * The warm-cold picker: warm white at the left to cold white at the right. When the finger lifts,
 * the listener gets the position, 0 at the left to 180 at the right.
 */
public class ColorView05 extends ColorPickerView {
    static final int WARM = Color.rgb(255, 147, 41);
    static final int COLD = Color.rgb(201, 226, 255);

    public interface OnUpActionListener {
        void OnUp(int value);
    }

    private OnUpActionListener onUpActionListener;

    public ColorView05(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnUpActionListener(OnUpActionListener listener) {
        onUpActionListener = listener;
    }

    private float fraction(float x) {
        return x / (getWidth() - 1);
    }

    /** The colour a fraction f of the way from warm to cold. */
    static int warmCold(float f) {
        return Color.rgb(Math.round(Color.red(WARM) + f * (Color.red(COLD) - Color.red(WARM))),
                Math.round(Color.green(WARM) + f * (Color.green(COLD) - Color.green(WARM))),
                Math.round(Color.blue(WARM) + f * (Color.blue(COLD) - Color.blue(WARM))));
    }

    @Override
    protected int colorAt(float x, float y) {
        return warmCold(fraction(x));
    }

    @Override
    protected void onUp(float x, float y) {
        if (onUpActionListener != null) {
            onUpActionListener.OnUp(Math.round(180 * fraction(x)));
        }
    }

    @Override
    protected void drawRange(Canvas canvas) {
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0, WARM, COLD, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setShader(null);
    }
}
