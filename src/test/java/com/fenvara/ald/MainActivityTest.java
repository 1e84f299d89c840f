/*
 * Robolectric tests of the launch screen: its grid of saved functions, tile clicks that start
 * light screens, long-press drags that reorder or delete tiles, and the buttons to the
 * instructions and the function chooser. Each test turns on the Bluetooth shadows first, then
 * starts MainActivity from the package's launch intent. Results are read from the queued started
 * intents, ShareData's saved function list, the grid adapter and the frames Lights reads from the
 * write log.
 */
package com.fenvara.ald;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvara.ald.application.MyApplication;
import com.fenvara.ald.entity.BleListItem;
import com.fenvara.ald.entity.BleStatus;
import com.fenvara.ald.room.AppDatabase;
import com.fenvara.ald.utils.ShareData;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

public class MainActivityTest extends AppTest {
    /**
     * The saved function list on a fresh start, in grid order; a chooser left without saving must
     * leave it exactly so.
     */
    private static final List<String> FIRST_RUN = Arrays.asList("LED Color", "LED Colorful", "Color temperature");

    @Before
    public void setUp() {
        Lights.enableBluetooth();
    }

    private MainActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        return start(MainActivity.class, context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    private static View tile(MainActivity main, int position) {
        RecyclerView grid = main.findViewById(R.id.rv_main);
        // findViewHolderForAdapterPosition gives null for a position that isn't laid out, so this
        // throws NullPointerException for a tile off screen.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Class<?> nextStarted(android.app.Activity activity) throws ClassNotFoundException {
        // getNextStartedActivity takes the oldest intent still queued by this activity, so
        // back-to-back calls see successive starts; it gives null when none is left, which the
        // grid test checks.
        return Class.forName(shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startSetsBoundLightsDisconnectedAndKeepsTheLinkAlive() {
        // Stored as connected so the test can see the launch reset it.
        AppDatabase.getInstance(app).bleDao().insertBindBle(
                new BleListItem("LED-1", "AA:00:00:00:00:01", -50, BleStatus.CONNECTED, 1, 1));
        launch();

        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertEquals(BleStatus.DISCONNECTED, AppDatabase.getInstance(app).bleDao()
                .selectBindBleMac("AA:00:00:00:00:01", 1).getBleStatus());
        // Frames written while launching are counted first; each 4900 ms wait then adds exactly
        // one logged frame, so two waits give written + 2.
        int written = Lights.writes().size();
        idleFor(4900);
        assertEquals(written + 1, Lights.writes().size());
        idleFor(4900);
        assertEquals(written + 2, Lights.writes().size());
    }

    @Test
    public void theGridShowsTheSavedFunctionsAndATileOpensItsScreen() throws Exception {
        MainActivity main = launch();

        RecyclerView grid = main.findViewById(R.id.rv_main);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals("LED Color", ((TextView) tile(main, 0).findViewById(R.id.tv_function)).getText().toString());
        assertEquals("LED Colorful", ((TextView) tile(main, 1).findViewById(R.id.tv_function)).getText().toString());
        assertEquals(FIRST_RUN, ShareData.getFun(main));

        click(tile(main, 0));
        assertEquals(SmartActivity.class, nextStarted(main));
        click(tile(main, 1));
        assertEquals(ColorfulActivity.class, nextStarted(main));

        // The app reopens the light screen that the Back key left, not one that its back button left
        SmartActivity smart = start(SmartActivity.class);
        View preset = smart.findViewById(R.id.button_11).findViewById(R.id.imageview);
        assertEquals(Color.rgb(225, 0, 0), ((ColorDrawable) preset.getBackground()).getColor());
        smart.onBackPressed();
        assertTrue(smart.isFinishing());
        assertEquals(SmartActivity.class, nextStarted(launch()));
        click(smart, R.id.ib_back);
        assertNull(shadowOf(launch()).getNextStartedActivity());
    }

    private static void touch(RecyclerView grid, long down, int action, float x, float y) {
        // The down time stays fixed across one gesture while the event time moves on, so the grid
        // takes every call of a sequence as parts of a single gesture.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        grid.dispatchTouchEvent(event);
        event.recycle();
        // After each event the test idles, draws the grid into a throwaway bitmap and idles again,
        // so work the grid does while drawing, and anything posted from it, runs before the next
        // event.
        idleFor(50);
        grid.draw(new Canvas(Bitmap.createBitmap(grid.getWidth(), grid.getHeight(), Bitmap.Config.ARGB_8888)));
        idleFor(50);
    }

    @Test
    public void draggingATileMovesItAndDroppingItOnTheDeleteAreaDeletesIt() {
        MainActivity main = launch();
        RecyclerView grid = main.findViewById(R.id.rv_main);
        View first = tile(main, 0);
        float x = first.getLeft() + first.getWidth() / 2f;
        float y = first.getTop() + first.getHeight() / 2f;

        long down = SystemClock.uptimeMillis();
        touch(grid, down, MotionEvent.ACTION_DOWN, x, y);
        // Holding the press for a second, well past the long-press timeout, starts the drag before
        // any move.
        idleFor(1000);
        touch(grid, down, MotionEvent.ACTION_MOVE, x + 5, y);
        // A 5 px nudge, then a move one tile width plus 10 px to the right, drops the first tile
        // past the second: the saved order swaps them and the delete area hides again.
        touch(grid, down, MotionEvent.ACTION_MOVE, x + first.getWidth() + 10, y);
        touch(grid, down, MotionEvent.ACTION_UP, x + first.getWidth() + 10, y);
        assertEquals(Arrays.asList("LED Colorful", "LED Color", "Color temperature"), ShareData.getFun(main));
        assertEquals(View.GONE, main.findViewById(R.id.deltaRelative).getVisibility());

        down = SystemClock.uptimeMillis();
        touch(grid, down, MotionEvent.ACTION_DOWN, x, y);
        idleFor(1000);
        touch(grid, down, MotionEvent.ACTION_MOVE, x, y + 5);
        // 540 px down makes the delete area show; 5 px more opens the confirm dialog, naming LED
        // Colorful because the swap above put it at position 0.
        touch(grid, down, MotionEvent.ACTION_MOVE, x, y + 540);
        assertEquals(View.VISIBLE, main.findViewById(R.id.deltaRelative).getVisibility());
        touch(grid, down, MotionEvent.ACTION_MOVE, x, y + 545);
        AlertDialog ask = alert();
        assertTrue(ask.isShowing());
        assertEquals("Delete LED Colorful?", shadowOf(ask).getMessage().toString());
        click(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        // The finger lifts only after the dialog is answered; the grid then keeps the two
        // remaining functions and hides the delete area.
        touch(grid, down, MotionEvent.ACTION_UP, x, y + 545);

        assertEquals(Arrays.asList("LED Color", "Color temperature"), ShareData.getFun(main));
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, main.findViewById(R.id.deltaRelative).getVisibility());
    }

    @Test
    public void theLeftButtonOpensTheInstructionsAndBackClosesThem() throws Exception {
        MainActivity main = launch();
        click(main, R.id.ib_left);
        assertEquals(ExplainActivity.class, nextStarted(main));

        // Robolectric queues the start instead of running it, so the instructions screen is
        // started directly to check its title and text.
        ExplainActivity explain = start(ExplainActivity.class);
        assertEquals(string(R.string.instructions_main), ((TextView) explain.findViewById(R.id.tv_topbar)).getText().toString());
        assertEquals(View.VISIBLE, explain.findViewById(R.id.tv1_instruct).getVisibility());
        click(explain, R.id.ib_left);
        assertTrue(explain.isFinishing());
    }

    /**
     * Searches only the rows attached to the list, so the function must be laid out; a missing
     * name fails the test with that name.
     */
    private static View row(FunctionActivity functions, String name) {
        RecyclerView list = functions.findViewById(R.id.rv_function);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_function)).getText().toString().equals(name)) {
                return row;
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void choosingFunctionsChangesTheGridOnlyWhenSaved() throws Exception {
        MainActivity main = launch();
        click(main, R.id.ib_right);
        assertEquals(FunctionActivity.class, nextStarted(main));
        assertTrue(main.isFinishing());

        FunctionActivity functions = start(FunctionActivity.class);
        assertTrue(((CheckBox) row(functions, "LED Color").findViewById(R.id.cb_function)).isChecked());
        click(row(functions, "LED Color"));
        assertTrue(!((CheckBox) row(functions, "LED Color").findViewById(R.id.cb_function)).isChecked());
        click(functions, R.id.ib_left);
        assertEquals(MainActivity.class, nextStarted(functions));
        // Leaving by the left button discards the change: the saved list is still FIRST_RUN.
        assertEquals(FIRST_RUN, ShareData.getFun(functions));

        functions = start(FunctionActivity.class);
        // A new chooser starts again from the saved list, so this one click unchecks LED Color
        // afresh.
        click(row(functions, "LED Color"));
        click(functions, R.id.ib_right);
        assertEquals(MainActivity.class, nextStarted(functions));
        // Saving with the right button stores the two remaining names, in an order that differs
        // from the grid's, and a new launch screen then shows two tiles.
        assertEquals(Arrays.asList("Color temperature", "LED Colorful"), ShareData.getFun(functions));
        assertEquals(2, ((RecyclerView) start(MainActivity.class).findViewById(R.id.rv_main)).getAdapter().getItemCount());
    }
}
