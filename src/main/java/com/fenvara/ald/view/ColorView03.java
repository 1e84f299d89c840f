/*
 * Maps the touch's x to a grey level and draws the matching gradient; y is ignored.
 */
package com.fenvara.ald.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

/**
 * The black-white picker: black at the left to white at the right.
 */
public class ColorView03 extends ColorPickerView {
    public ColorView03(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int colorAt(float x, float y) {
        // In a 101-pixel-wide view, x = 50 gives 255 * 50 / 100 = 127.5, rounded to 128; x = 0 is
        // black and x = 100 is white.
        int grey = Math.round(255 * x / (getWidth() - 1));
        return Color.rgb(grey, grey, grey);
    }

    @Override
    protected void drawRange(Canvas canvas) {
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0, Color.BLACK, Color.WHITE, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setShader(null);
    }
}
