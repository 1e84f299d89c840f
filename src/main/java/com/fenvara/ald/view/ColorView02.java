package com.fenvara.ald.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

/**
 * The colour-temperature wheel: warm at the left (180 degrees) to cold at the right (0 degrees).
 * When the finger lifts, the listener gets the angle of the touch around the centre, 0..359,
 * clockwise from the right.
 */
public class ColorView02 extends ColorPickerView {
    public interface OnUpActionListener {
        void OnUp(int angle);
    }

    private OnUpActionListener onUpActionListener;

    public ColorView02(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnUpActionListener(OnUpActionListener listener) {
        onUpActionListener = listener;
    }

    @Override
    protected int colorAt(float x, float y) {
        int angle = angleAt(x, y);
        return ColorView05.warmCold((angle <= 180 ? 180 - angle : angle - 180) / 180f);
    }

    @Override
    protected void onUp(float x, float y) {
        if (onUpActionListener != null) {
            onUpActionListener.OnUp(angleAt(x, y));
        }
    }

    @Override
    protected void drawRange(Canvas canvas) {
        float cx = centerX();
        float cy = centerY();
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0, ColorView05.WARM, ColorView05.COLD, Shader.TileMode.CLAMP));
        canvas.drawCircle(cx, cy, Math.min(cx, cy), paint);
        paint.setShader(null);
    }
}
