/*
 * Maps a touch to a hue by its angle and a saturation by its distance from the centre, and draws
 * the matching wheel.
 */
package com.fenvara.ald.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;

/**
 * The colour wheel: hue by the angle around the centre, saturation by the distance from it.
 */
public class ColorView04 extends ColorPickerView {
    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE,
            Color.MAGENTA, Color.RED};

    public ColorView04(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Half the smaller side, so the wheel fits inside the view.
     */
    private float radius() {
        return Math.min(centerX(), centerY());
    }

    @Override
    protected int colorAt(float x, float y) {
        float distance = (float) Math.hypot(x - centerX(), y - centerY());
        // Saturation is capped at 1, so touches in the corners outside the circle give fully
        // saturated colours; in a 201-pixel square, (150, 100) is 50 from the centre, giving hue 0
        // and saturation 0.5.
        return Color.HSVToColor(new float[]{angleAt(x, y), Math.min(1, distance / radius()), 1});
    }

    @Override
    protected void drawRange(Canvas canvas) {
        float cx = centerX();
        float cy = centerY();
        // SweepGradient starts at the right and turns clockwise on screen, as angleAt does, so the
        // drawn hue matches the picked one.
        paint.setShader(new SweepGradient(cx, cy, HUES, null));
        canvas.drawCircle(cx, cy, radius(), paint);
        paint.setShader(new RadialGradient(cx, cy, radius(), Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP));
        canvas.drawCircle(cx, cy, radius(), paint);
        paint.setShader(null);
    }
}
