// Stand-in for the LSwitch library, which no registry serves: draws the switch, green when on.
package com.liys.lswitch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * Fills a pill-shaped track, green when checked and grey otherwise, with a white knob at the right
 * or left end.
 */
public class LSwitch extends BaseSwitch {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public LSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float r = h / 2;
        track.set(0, 0, getWidth(), h);
        paint.setColor(checked ? Color.rgb(76, 175, 80) : Color.rgb(189, 189, 189));
        canvas.drawRoundRect(track, r, r, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(checked ? getWidth() - r : r, r, r - h / 10, paint);
    }
}
