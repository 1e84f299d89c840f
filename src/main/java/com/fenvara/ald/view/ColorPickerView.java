package com.fenvara.ald.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A touch colour picker: it draws its range and takes the colour at the touched point. The colour
 * is taken before any OnTouchListener runs, so a listener reads the colour of the current touch.
 */
public abstract class ColorPickerView extends View {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint marker = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float touchX = -1;
    private float touchY = -1;
    private int color = Color.WHITE;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        marker.setStyle(Paint.Style.STROKE);
        marker.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        marker.setColor(Color.DKGRAY);
    }

    /** The colour at (x, y), a point inside the view. */
    protected abstract int colorAt(float x, float y);

    protected abstract void drawRange(Canvas canvas);

    /** Called once the finger lifts at (x, y). */
    protected void onUp(float x, float y) {
    }

    /** The colour of the last touch, as {r, g, b} in 0..255. */
    public int[] getRGBArray() {
        return new int[]{Color.red(color), Color.green(color), Color.blue(color)};
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        touchX = Math.max(0, Math.min(event.getX(), getWidth() - 1));
        touchY = Math.max(0, Math.min(event.getY(), getHeight() - 1));
        color = colorAt(touchX, touchY);
        invalidate();
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            onUp(touchX, touchY);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawRange(canvas);
        if (touchX >= 0) {
            canvas.drawCircle(touchX, touchY, 8 * getResources().getDisplayMetrics().density, marker);
        }
    }

    /** The centre of the range, in the pixel coordinates that touches are clamped to. */
    protected float centerX() {
        return (getWidth() - 1) / 2f;
    }

    protected float centerY() {
        return (getHeight() - 1) / 2f;
    }

    /** Degrees of (x, y) around the centre, clockwise from the right, 0..359. */
    protected int angleAt(float x, float y) {
        double degrees = Math.toDegrees(Math.atan2(y - centerY(), x - centerX()));
        return (int) Math.round(degrees + 360) % 360;
    }
}
