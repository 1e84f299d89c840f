/*
 * Turns a touch into a hue and a saturation at full brightness, and draws the matching gradient.
 */
package com.fenvara.ald.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

/**
 * The full-colour picker: hue from left to right, saturation from full at the top to none at the
 * bottom.
 */
public class ColorView01 extends ColorPickerView {
    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE,
            Color.MAGENTA, Color.RED};

    public ColorView01(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int colorAt(float x, float y) {
        // x runs 0..width-1 after clamping, so hue runs 0..360; in a 361-pixel-wide view, x = 180
        // gives hue 180, cyan.
        float hue = 360f * x / (getWidth() - 1);
        // y = 0 gives saturation 1, and y = height-1 gives 0, white.
        float saturation = 1 - y / (getHeight() - 1);
        return Color.HSVToColor(new float[]{hue, saturation, 1});
    }

    @Override
    protected void drawRange(Canvas canvas) {
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0, HUES, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        // The second layer fades from clear at the top to white at the bottom, matching the drop
        // in saturation.
        paint.setShader(new LinearGradient(0, 0, 0, getHeight(), Color.TRANSPARENT, Color.WHITE, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setShader(null);
    }
}
