/*
 * Sizes each colour picker view to 201 by 201 pixels and dispatches raw touch events to it. It
 * checks the RGB triple reported by getRGBArray or the value given to the up-action listener. With
 * 201 pixels the middle is exactly (100, 100) and the edges are 0 and 200, so the chosen points
 * hit ends and centres exactly.
 */
package com.fenvara.ald.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static <T extends View> T sized(T view) {
        // Exact measure specs and a layout call give the view its size without attaching it to a
        // window.
        view.measure(View.MeasureSpec.makeMeasureSpec(201, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(201, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 201, 201);
        return view;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Both the down time and the event time are the current uptime.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static int[] colorAt(ColorPickerView view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        // The colour is read straight after the down event, with no looper idling, so the view
        // must update it while handling the touch.
        return view.getRGBArray();
    }

    @Test
    public void eachPickerGivesTheColourAtTheTouchedPoint() {
        ColorView01 full = sized(new ColorView01(activity, null));
        // On ColorView01 the top row goes from red at x 0 to cyan at the middle, and the bottom
        // row is white.
        assertArrayEquals(new int[]{255, 0, 0}, colorAt(full, 0, 0));
        assertArrayEquals(new int[]{0, 255, 255}, colorAt(full, 100, 0));
        assertArrayEquals(new int[]{255, 255, 255}, colorAt(full, 50, 200));

        ColorView04 wheel = sized(new ColorView04(activity, null));
        // The wheel is white at its centre, red at the right edge and cyan at the left, so
        // opposite sides give opposite hues.
        assertArrayEquals(new int[]{255, 255, 255}, colorAt(wheel, 100, 100));
        assertArrayEquals(new int[]{255, 0, 0}, colorAt(wheel, 200, 100));
        assertArrayEquals(new int[]{0, 255, 255}, colorAt(wheel, 0, 100));

        ColorView03 blackWhite = sized(new ColorView03(activity, null));
        assertArrayEquals(new int[]{0, 0, 0}, colorAt(blackWhite, 0, 50));
        assertArrayEquals(new int[]{255, 255, 255}, colorAt(blackWhite, 200, 50));

        ColorView05 warmCold = sized(new ColorView05(activity, null));
        // ColorView05 runs from (255, 147, 41) at the left edge to (201, 226, 255) at the right.
        assertArrayEquals(new int[]{255, 147, 41}, colorAt(warmCold, 0, 50));
        assertArrayEquals(new int[]{201, 226, 255}, colorAt(warmCold, 200, 50));
    }

    @Test
    public void aListenerReadsTheColourOfTheCurrentTouch() {
        ColorView03 picker = sized(new ColorView03(activity, null));
        List<int[]> seen = new ArrayList<>();
        // The lambda returns add's true, which consumes the event so View.onTouchEvent is skipped.
        // The white read at x 200 must therefore already be set when the listener runs.
        picker.setOnTouchListener((v, event) -> seen.add(picker.getRGBArray()));
        touch(picker, MotionEvent.ACTION_DOWN, 200, 10);
        assertArrayEquals(new int[]{255, 255, 255}, seen.get(0));
    }

    @Test
    public void liftingTheFingerReportsTheAngleOrTheValue() {
        ColorView02 temperature = sized(new ColorView02(activity, null));
        List<Integer> angles = new ArrayList<>();
        temperature.setOnUpActionListener(angles::add);
        // The points lie right of, below, left of and above the centre, then two pixels above the
        // right axis. Because y grows downward, angles run clockwise, and the last point wraps to
        // 359 instead of going negative.
        float[][] points = {{200, 100}, {100, 200}, {0, 100}, {100, 0}, {200, 98}};
        for (float[] point : points) {
            touch(temperature, MotionEvent.ACTION_DOWN, point[0], point[1]);
            touch(temperature, MotionEvent.ACTION_UP, point[0], point[1]);
        }
        assertEquals(List.of(0, 90, 180, 270, 359), angles);

        ColorView05 warmCold = sized(new ColorView05(activity, null));
        List<Integer> values = new ArrayList<>();
        warmCold.setOnUpActionListener(values::add);
        touch(warmCold, MotionEvent.ACTION_DOWN, 0, 50);
        touch(warmCold, MotionEvent.ACTION_MOVE, 500, 50);
        touch(warmCold, MotionEvent.ACTION_UP, 100, 50);
        // The first lift at x 100 reports 90 although the last move was at 500, so the value comes
        // from the lift point. A second lift with no new press still reports, and x 500, beyond
        // the width, gives 180.
        touch(warmCold, MotionEvent.ACTION_UP, 500, 50);
        assertEquals(List.of(90, 180), values);
    }
}
