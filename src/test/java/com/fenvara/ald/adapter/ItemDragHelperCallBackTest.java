/*
 * Checks the tile grid's drag callback by wiring it into a real ItemTouchHelper on a four-column
 * RecyclerView and replaying a long press, two moves and a lift as raw touch events. The listener
 * only appends one text line per callback to calls. The asserts look for lines in that list, so
 * order matters only for the final clear.
 */
package com.fenvara.ald.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ItemDragHelperCallBackTest {

    private static void touch(View view, long downTime, int action, float x, float y) {
        // Every event of one gesture shares the same downTime, which lets the touch helper treat
        // them as one drag; the event time is the current uptime.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        // Idling after each event runs the work the grid and helper post to the main looper, so
        // callbacks land before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aLongPressedTileMovesReportsItsBottomEdgeAndClears() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView grid = new RecyclerView(activity);
        FrameLayout root = new FrameLayout(activity);
        // A 400 by 400 grid with four columns and 100 by 100 tiles puts the eight items in two
        // rows of four. Tile 0 spans x 0 to 100 and tile 1 spans 100 to 200.
        root.addView(grid, new FrameLayout.LayoutParams(400, 400));
        activity.setContentView(root);
        grid.setLayoutManager(new GridLayoutManager(activity, 4));
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView tile = new TextView(parent.getContext());
                tile.setLayoutParams(new ViewGroup.LayoutParams(100, 100));
                return new RecyclerView.ViewHolder(tile) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 8;
            }
        });
        List<String> calls = new ArrayList<>();
        new ItemTouchHelper(new ItemDragHelperCallBack(new OnItemDragListener() {
            @Override
            public void onItemPostion(int position, float x, float y) {
                calls.add("position " + position + " " + x + " " + y);
            }

            @Override
            public void onItemMove(int fromPosition, int toPosition) {
                calls.add("move " + fromPosition + " " + toPosition);
            }

            @Override
            public void onItemClear() {
                calls.add("clear");
            }
        })).attachToRecyclerView(grid);
        // Idling once lets the grid lay out its tiles before the first touch.
        shadowOf(Looper.getMainLooper()).idle();

        long down = SystemClock.uptimeMillis();
        touch(grid, down, MotionEvent.ACTION_DOWN, 50, 50);
        // The press at (50, 50) is inside tile 0, and advancing the clock a second passes the
        // long-press delay that starts the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(grid, down, MotionEvent.ACTION_MOVE, 140, 60);
        // The two moves end 110 pixels right and 20 down of the press, over tile 1, which is why a
        // move from position 0 to 1 is expected.
        touch(grid, down, MotionEvent.ACTION_MOVE, 160, 70);
        // ItemTouchHelper applies the dragged view's offset while the grid draws, through its
        // callback's child-draw step, so a draw pass comes before checking what was reported.
        grid.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
        assertTrue(calls.toString(), calls.contains("move 0 1"));
        assertTrue(calls.toString(), calls.contains("position 0 120.0 20.0"));

        touch(grid, down, MotionEvent.ACTION_UP, 160, 70);
        // After the lift the drop animation runs on the clock; a second lets it finish and clear
        // the view, which must be the last call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("clear", calls.get(calls.size() - 1));
    }
}
