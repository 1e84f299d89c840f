/*
 * Robolectric tests of the smart-light screen: its bottom-navigation pages, colour presets and
 * pickers, mode wheel and bars, microphone, music and timer pages, and the set menu. setUp turns
 * on the Bluetooth shadows and starts a fresh SmartActivity for each test, and most checks compare
 * a frame built with frame() against what Lights reads from the write log. The static helpers
 * drive tabs, touches and dialogs; awaitWrite waits in real time for frames from the microphone
 * thread, and captureSound feeds a fixed tone to the visualizer held in VisualizerCapture.latest.
 */
package com.fenvara.ald;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.fenvara.ald.entity.BleListItem;
import com.fenvara.ald.entity.BleStatus;
import com.fenvara.ald.room.AppDatabase;
import com.fenvara.ald.utils.ColorUtils;
import com.fenvara.ald.utils.LocalMusicUtilsTest;
import com.fenvara.ald.utils.ShareData;
import com.fenvara.ald.utils.VoiceDBModule;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.inuker.bluetooth.library.utils.ByteUtils;
import com.itheima.wheelpicker.WheelPicker;
import com.liys.lswitch.LSwitch;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVisualizer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;

public class SmartActivityTest extends AppTest {
    /**
     * Used both for the bound light in the database and for the advertised one, so the two are the
     * same light.
     */
    static final String MAC = "AA:00:00:00:00:01";

    private SmartActivity smart;

    @Before
    public void setUp() {
        Lights.enableBluetooth();
        smart = start(SmartActivity.class);
    }

    /**
     * Selecting the item makes the bottom navigation change destination; the idle lets that change
     * finish before the caller reads the page.
     */
    static void tab(android.app.Activity activity, int id) {
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(id);
        idle();
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Takes ints so 255 and 0xEF can be written without casts; each is cut to its low eight bits,
     * so 255 becomes the byte -1, then turned into the same hex text the logged frames use.
     */
    static String frame(int... bytes) {
        byte[] frame = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            frame[i] = (byte) bytes[i];
        }
        return ByteUtils.byteToString(frame);
    }

    static void touch(View view, int action, float x, float y) {
        // Down time and event time are both now, so each call dispatches one event with no time
        // between events, and the idle then runs whatever the view posted.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        idle();
    }

    static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    static int resourceOf(android.graphics.drawable.Drawable drawable) {
        // Robolectric records the resource a drawable was loaded from, which lets icons be
        // compared by their R id.
        return shadowOf(drawable).getCreatedFromResId();
    }

    /** Waits, in real time, for the microphone thread to write a frame that starts so. */
    static String awaitWrite(String prefix) throws InterruptedException {
        // Up to 100 rounds of 100 ms, about ten seconds; the sleep is real time because the
        // microphone thread doesn't run on the main looper, so idle() can't drive it. Each round
        // rescans all frames, so a match written before the call is returned too.
        for (int i = 0; i < 100; i++) {
            for (String frame : Lights.writes()) {
                if (frame.startsWith(prefix)) {
                    return frame;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no frame " + prefix + " in " + Lights.writes());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tabsTitlesTheCountAndTheSetMenu() {
        // Stored bound and disconnected, so the light counter shows 0 until the advertisement and
        // accept below.
        AppDatabase.getInstance(app).bleDao().insertBindBle(new BleListItem("LED-1", MAC, -50, BleStatus.DISCONNECTED, 1, 1));
        NavController nav = Navigation.findNavController(smart, R.id.nav_host_fragment);
        assertEquals(string(R.string.title_color), text(smart, R.id.tv_topbar));
        // Color comes last, so navigation ends on the colour page that the set-menu pages later
        // return to.
        int[] tabs = {R.id.mode, R.id.mic, R.id.music, R.id.timer, R.id.color};
        int[] titles = {R.string.title_mode, R.string.title_mic, R.string.title_music, R.string.title_timer, R.string.title_color};
        for (int i = 0; i < tabs.length; i++) {
            tab(smart, tabs[i]);
            assertEquals(tabs[i], nav.getCurrentDestination().getId());
            assertEquals(string(titles[i]), text(smart, R.id.tv_topbar));
        }

        assertEquals("0", text(smart, R.id.tv_ble_num));
        Lights.advertise(MAC, "LED-1", Lights.SMART);
        Lights.accept(MAC);
        assertEquals("1", text(smart, R.id.tv_ble_num));
        Calendar now = Calendar.getInstance();
        // The clock frame is nine bytes, 18 hex characters; characters 6 to 8 are its fourth byte,
        // the hour, and 12 to 14 its seventh, Calendar's day of week minus one, so Sunday (1) is
        // sent as 0.
        String clock = Lights.lastWrite();
        assertTrue(clock, clock.startsWith("7E0783") && clock.endsWith("FFEF") && clock.length() == 18);
        assertEquals(now.get(Calendar.HOUR_OF_DAY), Integer.parseInt(clock.substring(6, 8), 16));
        assertEquals(now.get(Calendar.DAY_OF_WEEK) - 1, Integer.parseInt(clock.substring(12, 14), 16));

        int[] pages = {R.id.tv_about, R.id.tv_instruct};
        int[] pageTitles = {R.string.about, R.string.instructions};
        // Each pass opens the set popup, picks a page, checks its title and that the light switch
        // is hidden, then goes back to the colour page with the switch shown again.
        for (int i = 0; i < pages.length; i++) {
            click(smart, R.id.ib_set);
            PopupWindow menu = popup();
            assertTrue(menu.isShowing());
            click(menu.getContentView().findViewById(pages[i]));
            assertFalse(menu.isShowing());
            assertEquals(string(pageTitles[i]), text(smart, R.id.tv_topbar));
            assertEquals(View.GONE, smart.findViewById(R.id.light_switch).getVisibility());
            if (pages[i] == R.id.tv_about) {
                assertEquals("Version " + BuildConfig.VERSION_NAME, text(smart, R.id.tv_version));
            }
            click(smart, R.id.ib_back);
            assertEquals(R.id.color, nav.getCurrentDestination().getId());
            assertEquals(View.VISIBLE, smart.findViewById(R.id.light_switch).getVisibility());
        }

        click(smart, R.id.ib_set);
        click(popup().getContentView().findViewById(R.id.tv_set_line));
        AlertDialog line = alert();
        // The line dialog's wheel has six entries and must be legible on white; confirming closes
        // it and writes exactly one frame.
        assertEquals(6, ((WheelPicker) line.findViewById(R.id.wp_line)).getData().size());
        assertTrue(readableOnWhite(line.findViewById(R.id.wp_line)));
        int written = Lights.writes().size();
        click(line.findViewById(R.id.bt_yes));
        assertFalse(line.isShowing());
        assertEquals(written + 1, Lights.writes().size());

        // The back button finishes the screen and stores 0 as the default activity.
        click(smart, R.id.ib_back);
        assertTrue(smart.isFinishing());
        assertEquals(0, ShareData.getDefaultActivity(smart));
    }

    @Test
    public void presetsFixedColoursAndPickersSendTheirColour() {
        click(smart, R.id.button_12);
        // Fixed presets send their own colour, button_12 red (255, 0, 0) and button_23 green (0,
        // 255, 0), each in the same nine-byte frame.
        assertEquals(frame(0x7E, 0x07, 0x05, 0x03, 255, 0, 0, 0x00, 0xEF), Lights.lastWrite());
        click(smart, R.id.button_23);
        assertEquals(frame(0x7E, 0x07, 0x05, 0x03, 0, 255, 0, 0x00, 0xEF), Lights.lastWrite());

        View full = smart.findViewById(R.id.colorview_01);
        // The midpoint of the full colour view's top row reads as cyan, (0, 255, 255); the colour
        // is sent and also saved in colour slot 2.
        tap(full, (full.getWidth() - 1) / 2f, 0);
        assertEquals(frame(0x7E, 0x07, 0x05, 0x03, 0, 255, 255, 0x00, 0xEF), Lights.lastWrite());
        assertTrue(Arrays.equals(new int[]{0, 255, 255}, ShareData.getColorByIndex(smart, 2)));

        SegmentedButtonGroup pickers = smart.findViewById(R.id.sbg_chang_color);
        // The second picker shows the wheel view and makes the full view invisible; a tap at the
        // wheel's centre gives white.
        click(pickers.getChildAt(1));
        assertEquals(View.VISIBLE, smart.findViewById(R.id.colorview_04).getVisibility());
        assertEquals(View.INVISIBLE, full.getVisibility());
        View wheel = smart.findViewById(R.id.colorview_04);
        tap(wheel, (wheel.getWidth() - 1) / 2f, (wheel.getHeight() - 1) / 2f);
        assertEquals(frame(0x7E, 0x07, 0x05, 0x03, 255, 255, 255, 0x00, 0xEF), Lights.lastWrite());

        click(pickers.getChildAt(2));
        View warmCold = smart.findViewById(R.id.colorview_02);
        assertEquals(View.VISIBLE, warmCold.getVisibility());
        // The third picker shows the warm and cold view; a tap at its left edge shows button_17's
        // check mark and hides button_12's.
        tap(warmCold, 0, 10);
        assertEquals(View.VISIBLE, smart.findViewById(R.id.button_17).findViewById(R.id.hook).getVisibility());
        assertEquals(View.INVISIBLE, smart.findViewById(R.id.button_12).findViewById(R.id.hook).getVisibility());
    }

    @Test
    public void modeSetsFillTheWheelAndTheBarsKeepTheirValues() {
        tab(smart, R.id.mode);
        WheelPicker wheel = smart.findViewById(R.id.wp_mode);
        // The default set fills the wheel with seven modes from Mode 1; the fourth set gives
        // twelve starting at Mode 8.
        assertEquals(7, wheel.getData().size());
        assertEquals("Mode 1", wheel.getData().get(0));
        SegmentedButtonGroup sets = smart.findViewById(R.id.sbg_chang_mode);
        click(sets.getChildAt(3));
        assertEquals(12, wheel.getData().size());
        assertEquals("Mode 8", wheel.getData().get(0));

        // drop sets each bar's value, and each label shows its name, a colon and the value, as
        // speed:70 shows.
        drop(smart.findViewById(R.id.speed_seekbar), 70);
        drop(smart.findViewById(R.id.liangdu_seekbar), 40);
        drop(smart.findViewById(R.id.percentage_seekbar), 30);
        assertEquals(string(R.string.speed) + ":70", text(smart, R.id.speed_text));
        float middle = wheel.getHeight() / 2f;
        // A 40 px upward drag from the wheel's middle settles on item 2, which the application
        // keeps in chooseWheel.
        touch(wheel, MotionEvent.ACTION_DOWN, 10, middle);
        touch(wheel, MotionEvent.ACTION_MOVE, 10, middle - 40);
        touch(wheel, MotionEvent.ACTION_UP, 10, middle - 40);
        assertEquals(2, app.chooseWheel);

        // Leaving the page and coming back gives new views, so the set, wheel position and bar
        // values must come back from what was stored.
        tab(smart, R.id.color);
        tab(smart, R.id.mode);
        wheel = smart.findViewById(R.id.wp_mode);
        assertEquals(3, ((SegmentedButtonGroup) smart.findViewById(R.id.sbg_chang_mode)).getPosition());
        assertEquals("Mode 8", wheel.getData().get(0));
        assertEquals(2, wheel.getCurrentItemPosition());
        assertEquals(70, ((SeekBar) smart.findViewById(R.id.speed_seekbar)).getProgress());
        assertEquals(string(R.string.liangdu) + ":40", text(smart, R.id.liangdu_text));
        assertEquals(string(R.string.percentage) + ":30", text(smart, R.id.percentage_text));
    }

    @Test
    public void thePhoneMicrophoneDrivesColoursAndTheLightsMicrophoneTakesTheSensitivity() throws Exception {
        tab(smart, R.id.mic);
        // The recording file can't be made: the module stays closed and a switch away is safe
        File blocked = new File(app.getFilesDir(), "test.amr");
        // mkdirs makes test.amr a directory holding one entry, so no file of that name can be
        // created.
        assertTrue(new File(blocked, "in-use").mkdirs());
        click(smart, R.id.rb_mic_phone);
        assertFalse(VoiceDBModule.getInstance().isRecording);
        click(smart, R.id.rb_mic_device);
        assertTrue(new File(blocked, "in-use").delete() && blocked.delete());
        // Once the block is removed, the phone microphone starts and the icon shows ic_mic_off.
        click(smart, R.id.rb_mic_phone);
        assertEquals(R.drawable.ic_mic_off, resourceOf(((ImageView) smart.findViewById(R.id.mic_on_off)).getDrawable()));
        // The expected colour is list entry 10000 % 140 = 60; the frame comes from the microphone
        // thread, so it is awaited in real time.
        int colour = ColorUtils.COLOR_LIST_140[10000 % 140];
        assertEquals(frame(0x7E, 0x07, 0x05, 0x03, Color.red(colour), Color.green(colour), Color.blue(colour), 0x00, 0xEF),
                awaitWrite("7E070503"));

        // Switching to the light's microphone stops phone recording and shows the mode group with
        // soft checked.
        click(smart, R.id.rb_mic_device);
        assertFalse(VoiceDBModule.getInstance().isRecording);
        assertEquals(View.VISIBLE, smart.findViewById(R.id.rg_mic_mode).getVisibility());
        assertTrue(((RadioButton) smart.findViewById(R.id.rb_soft)).isChecked());
        // Each bar drop sends one four-byte frame whose bytes depend on both the checked mode and
        // the value.
        drop(smart.findViewById(R.id.mic_seekbar), 90);
        assertEquals(frame(0x7E, 0x0A, 0x02, 0x02), Lights.lastWrite());
        click(smart, R.id.rb_disco);
        drop(smart.findViewById(R.id.mic_seekbar), 120);
        assertEquals(frame(0x7E, 0x0A, 0x04, 0x01), Lights.lastWrite());
    }

    /**
     * Three songs by Band of one, two and three minutes; every media source reports 180000 ms to
     * the player.
     */
    static void addSongs() {
        String[] names = {"First", "Second", "Third"};
        for (int i = 0; i < names.length; i++) {
            LocalMusicUtilsTest.insertSong(names[i], "Band", 60000 * (i + 1), true);
        }
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180000, 0));
    }

    /** Plays a tone: every waveform sample at 64, the FFT's peak in this bin, at 44.1 kHz. */
    static void captureSound(int peak) {
        // The visualizer's data source is replaced and a capture triggered at once; idle() then
        // runs what the app posted from that capture.
        VisualizerCapture.latest.setSource(new ShadowVisualizer.VisualizerSource() {
            @Override
            public int getSamplingRate() {
                // Visualizer sampling rates are given in milliHertz, so this is 44.1 kHz.
                return 44100000;
            }

            @Override
            public int getWaveForm(byte[] waveform) {
                Arrays.fill(waveform, (byte) 64);
                return 0;
            }

            @Override
            public int getFft(byte[] fft) {
                Arrays.fill(fft, (byte) 1);
                // In Visualizer's FFT layout bin k holds its real and imaginary parts at 2k and 2k
                // + 1, so this bin's magnitude is about 141 against about 1.4 for the other bins.
                fft[2 * peak] = 100;
                fft[2 * peak + 1] = 100;
                return 0;
            }
        });
        VisualizerCapture.latest.triggerDataCapture();
        idle();
    }

    @Test
    public void musicPlaysThePhonesSongsAndTheirSoundBecomesColours() throws Exception {
        addSongs();
        // timerThreads gives a count that, after the playing and song changes below, must rise by
        // no more than one.
        long timers = timerThreads(Long.MAX_VALUE);
        // The recording permission, granted from the page's own prompt, builds the page
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tab(smart, R.id.music);
        ListView list = smart.findViewById(R.id.listView_music);
        // Without the recording permission the page shows no list; grantLastRequest answers the
        // page's own request, which then fills the list with three songs.
        assertNull(list.getAdapter());
        grantLastRequest(smart);
        assertEquals(3, list.getAdapter().getCount());
        // Android 13 and later honour READ_EXTERNAL_STORAGE, which the song list asks for, only up to target 32
        assertTrue(app.getApplicationInfo().targetSdkVersion <= 32);

        // Position 1 is Second, two minutes long, so the end time reads 02:00 and not the 180000
        // ms the player reports.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        idle();
        assertEquals("Second", text(smart, R.id.tv_song_name));
        assertEquals("02:00", text(smart, R.id.music_end_text));
        View playOrPause = smart.findViewById(R.id.music_playOrPause);
        assertEquals(R.mipmap.ic_pause, resourceOf(playOrPause.getBackground()));

        // Seeks to 30000 ms; the test waits 1.5 s in real time and idles before the position label
        // reads 00:30.
        drop(smart.findViewById(R.id.musci_seekbar), 30000);
        Thread.sleep(1500);
        idle();
        assertEquals("00:30", text(smart, R.id.music_start_text));

        // The button's background flips between the pause and play icons.
        click(playOrPause);
        assertEquals(R.mipmap.ic_play, resourceOf(playOrPause.getBackground()));
        click(playOrPause);
        assertEquals("Second", text(smart, R.id.tv_song_name));
        click(smart, R.id.music_btn_next);
        // Next wraps from Third to First, and last wraps back to Third.
        assertEquals("Third", text(smart, R.id.tv_song_name));
        click(smart, R.id.music_btn_next);
        assertEquals("First", text(smart, R.id.tv_song_name));
        click(smart, R.id.music_btn_last);
        assertEquals("Third", text(smart, R.id.tv_song_name));
        assertTrue(timerThreads(timers + 1) <= timers + 1);

        captureSound(10);
        // 10 × 44100000 / 1024 is 430664 in int division, and 430664 % 140 = 24, so entry 24 is
        // expected.
        int colour = ColorUtils.COLOR_LIST_140[(10 * 44100000 / 1024) % 140];
        assertEquals(frame(0x7E, 0x07, 0x05, 0x03, Color.red(colour), Color.green(colour), Color.blue(colour), 0x00, 0xEF),
                Lights.lastWrite());
        captureSound(60);
        // 60 × 44100000 is past the int range, hence the long: 2646000000 / 1024 = 2583984, and
        // 2583984 % 140 = 4.
        colour = ColorUtils.COLOR_LIST_140[(int) (60L * 44100000 / 1024) % 140];
        assertEquals(frame(0x7E, 0x07, 0x05, 0x03, Color.red(colour), Color.green(colour), Color.blue(colour), 0x00, 0xEF),
                Lights.lastWrite());
    }

    /** Whether some of the wheel's middle row, drawn on white, is dark: its chosen item can be read. */
    static boolean readableOnWhite(View wheel) {
        // Pixels are only drawn for real under NATIVE graphics, which the tests calling this use.
        // The bitmap is filled white, the wheel drawn over it, and its middle row scanned for any
        // pixel with luminance under 0.5.
        Bitmap picture = Bitmap.createBitmap(wheel.getWidth(), wheel.getHeight(), Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        wheel.draw(new Canvas(picture));
        for (int x = 0; x < picture.getWidth(); x++) {
            if (Color.luminance(picture.getPixel(x, picture.getHeight() / 2)) < 0.5f) {
                return true;
            }
        }
        return false;
    }

    /** Opens the time dialog from this view, picks the time and confirms. */
    static void pickTime(View timeText, int hour, int minute) {
        click(timeText);
        // The latest dialog is the time dialog this click opened; wheel positions equal the hour
        // and minute themselves, as 7 and 30 giving 07:30 shows.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(readableOnWhite(dialog.findViewById(R.id.wheel_picker_hour)));
        ((WheelPicker) dialog.findViewById(R.id.wheel_picker_hour)).setSelectedItemPosition(hour);
        ((WheelPicker) dialog.findViewById(R.id.wheel_picker_minute)).setSelectedItemPosition(minute);
        click(dialog.findViewById(R.id.bt_time_positive));
        assertFalse(dialog.isShowing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void timerTimesDaysAndSwitchesAreSent() {
        tab(smart, R.id.timer);
        idleFor(1000);
        // Opening the timer page sends a clock frame, the 7E0783 prefix also seen after
        // connecting, within a second.
        assertTrue(Lights.writes().stream().anyMatch(frame -> frame.startsWith("7E0783")));

        pickTime(smart.findViewById(R.id.time_text_open), 7, 30);
        assertEquals("07:30", text(smart, R.id.time_text_open));
        // Each time change sends the whole timer frame: open time 7:30 in bytes four and five,
        // then 0, 0 and 0x00 in the eighth byte.
        assertEquals(frame(0x7E, 0x08, 0x82, 7, 30, 0, 0, 0x00, 0xEF), Lights.lastWrite());
        click(smart, R.id.button_12);
        // button_12 sets 0x02 in the eighth byte and btn_on adds 0x80, giving 0x82; btn_on is
        // looked up inside the nav host.
        assertEquals(frame(0x7E, 0x08, 0x82, 7, 30, 0, 0, 0x02, 0xEF), Lights.lastWrite());
        View page = smart.findViewById(R.id.nav_host_fragment);
        click(page.findViewById(R.id.btn_on));
        assertEquals(frame(0x7E, 0x08, 0x82, 7, 30, 0, 0, 0x82, 0xEF), Lights.lastWrite());

        pickTime(smart.findViewById(R.id.time_text_close), 22, 5);
        // Picking the close time 22:05 sends 0 then 1 in bytes six and seven, with the eighth byte
        // back at 0x00.
        assertEquals(frame(0x7E, 0x08, 0x82, 22, 5, 0, 1, 0x00, 0xEF), Lights.lastWrite());
        click(smart, R.id.button_27);
        click(page.findViewById(R.id.btn_off));
        // button_27 and btn_off together leave 0xC0 in the eighth byte.
        assertEquals(frame(0x7E, 0x08, 0x82, 22, 5, 0, 1, 0xC0, 0xEF), Lights.lastWrite());
    }
}
