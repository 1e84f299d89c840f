/*
 * Robolectric tests of ColorfulActivity's tabs, its set menu and the frames it writes to a
 * connected light. Each test starts the screen with Bluetooth on. Frames are hex strings built by
 * SmartActivityTest.frame, compared with what Lights recorded as written; every frame checked here
 * opens with BC and closes with 55. The sound-driven tests rely on AppTest's shadows for a loud
 * microphone and for captured Visualizer data.
 */
package com.fenvara.ald;

import static com.fenvara.ald.SmartActivityTest.frame;
import static com.fenvara.ald.SmartActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.fenvara.ald.entity.BleListItem;
import com.fenvara.ald.entity.BleStatus;
import com.fenvara.ald.eventbus.EventType;
import com.fenvara.ald.eventbus.MessageEvent;
import com.fenvara.ald.room.AppDatabase;
import com.fenvara.ald.utils.ColorUtils;
import com.fenvara.ald.utils.ShareData;
import com.google.android.material.tabs.TabLayout;
import com.itheima.wheelpicker.WheelPicker;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.util.Calendar;

public class ColorfulActivityTest extends AppTest {
    private static final String MAC = "AA:00:00:00:00:02";

    /**
     * The screen under test, started anew before each test by setUp.
     */
    private ColorfulActivity colorful;

    @Before
    public void setUp() {
        Lights.enableBluetooth();
        colorful = start(ColorfulActivity.class);
    }

    /**
     * Root of the navigation host, so a lookup stays within the page being shown.
     */
    private View page() {
        return colorful.findViewById(R.id.nav_host_fragment);
    }

    @Test
    public void tabsTheDateOnConnectSetLineAndSetPoint() {
        // A bound light stored as disconnected, so advertising and accepting it below raises the
        // connected counter to 1.
        AppDatabase.getInstance(app).bleDao().insertBindBle(new BleListItem("Strip", MAC, -50, BleStatus.DISCONNECTED, 2, 1));
        NavController nav = Navigation.findNavController(colorful, R.id.nav_host_fragment);
        assertEquals(string(R.string.title_mode), text(colorful, R.id.tv_topbar));
        // Each bottom tab must reach its destination and set the top bar title; the loop ends back
        // on the mode tab.
        int[] tabs = {R.id.mic, R.id.music, R.id.timer, R.id.mode};
        int[] titles = {R.string.title_mic, R.string.title_music, R.string.title_timer, R.string.title_mode};
        for (int i = 0; i < tabs.length; i++) {
            SmartActivityTest.tab(colorful, tabs[i]);
            assertEquals(tabs[i], nav.getCurrentDestination().getId());
            assertEquals(string(titles[i]), text(colorful, R.id.tv_topbar));
        }

        Lights.advertise(MAC, "Strip", Lights.COLORFUL);
        Lights.accept(MAC);
        assertEquals("1", text(colorful, R.id.tv_ble_num));
        // On connect the screen writes a date frame: the year as high then low byte, the month
        // plus 1 because Calendar months start at 0, then the day. Only the first 7 bytes (14 hex
        // characters) are fixed by the test, plus the closing 55.
        Calendar now = Calendar.getInstance();
        String date = Lights.writes().stream().filter(frame -> frame.startsWith("BC0B07")).findFirst().get();
        assertEquals(frame(0xBC, 0x0B, 0x07, now.get(Calendar.YEAR) >> 8, now.get(Calendar.YEAR) & 0xFF,
                now.get(Calendar.MONTH) + 1, now.get(Calendar.DATE)), date.substring(0, 14));
        assertTrue(date.endsWith("55"));

        click(colorful, R.id.ib_set);
        click(popup().getContentView().findViewById(R.id.tv_set_line));
        AlertDialog line = alert();
        ((WheelPicker) line.findViewById(R.id.wp_line)).setSelectedItemPosition(2);
        click(line.findViewById(R.id.bt_yes));
        assertEquals(frame(0xBC, 0x02, 0x01, 0x03, 0x55), Lights.lastWrite());

        click(colorful, R.id.ib_set);
        click(popup().getContentView().findViewById(R.id.tv_set_point));
        AlertDialog point = alert();
        ((EditText) point.findViewById(R.id.et_point)).setText("5");
        // Point count 5 is refused: a toast appears, the dialog stays open and no frame is
        // written.
        int written = Lights.writes().size();
        click(point.findViewById(R.id.bt_yes));
        assertEquals(string(R.string.input_true_point), toast());
        assertTrue(point.isShowing());
        assertEquals(written, Lights.writes().size());
        ((EditText) point.findViewById(R.id.et_point)).setText("300");
        click(point.findViewById(R.id.bt_yes));
        assertFalse(point.isShowing());
        assertEquals(frame(0xBC, 0x03, 0x02, 0x01, 0x2C, 0x55), Lights.lastWrite());

        click(colorful, R.id.ib_set);
        PopupWindow menu = popup();
        click(menu.getContentView().findViewById(R.id.tv_instruct));
        assertEquals(R.id.instruct, nav.getCurrentDestination().getId());
        assertEquals(string(R.string.instructions), text(colorful, R.id.tv_topbar));
        // ib_back returns from the instructions page to the mode page it was opened from.
        click(colorful, R.id.ib_back);
        assertEquals(R.id.mode, nav.getCurrentDestination().getId());

        // On a page of the set menu, the Back key leaves the screen as on every other screen
        SmartActivityTest.tab(colorful, R.id.timer);
        click(colorful, R.id.ib_set);
        click(popup().getContentView().findViewById(R.id.tv_about));
        colorful.onBackPressed();
        assertTrue(colorful.isFinishing());
        // Leaving through Back keeps the stored default activity at 2.
        assertEquals(2, ShareData.getDefaultActivity(colorful));
    }

    @Test
    public void modeTabsWheelSpeedAndBrightnessSendTheirFrames() {
        // The opening mode frame is written on start, before any tab is touched.
        assertTrue(Lights.writes().contains(frame(0xBC, 0x06, 0x02, 0x00, 0x02, 0x55)));
        TabLayout sets = colorful.findViewById(R.id.tab_mode);
        WheelPicker wheel = colorful.findViewById(R.id.wp_mode);
        // The second set of modes starts at Mode 35, which is written as 36 in the frame.
        sets.getTabAt(1).select();
        idle();
        assertEquals("Mode 35", wheel.getData().get(0));
        assertEquals(frame(0xBC, 0x06, 0x02, 0x00, 36, 0x55), Lights.lastWrite());

        // A 40 px drag down from the wheel's middle moves it by one item, and the frame then
        // carries 35.
        float middle = wheel.getHeight() / 2f;
        SmartActivityTest.touch(wheel, MotionEvent.ACTION_DOWN, 10, middle);
        SmartActivityTest.touch(wheel, MotionEvent.ACTION_UP, 10, middle + 40);
        assertEquals(frame(0xBC, 0x06, 0x02, 0x00, 35, 0x55), Lights.lastWrite());
        // The seventh set holds 34 modes, and its first is written as 84.
        sets.getTabAt(6).select();
        idle();
        assertEquals(34, wheel.getData().size());
        assertEquals(frame(0xBC, 0x06, 0x02, 0x00, 84, 0x55), Lights.lastWrite());

        // Speed goes out as the bar's progress, 70.
        drop(colorful.findViewById(R.id.speed_seekbar), 70);
        assertEquals(frame(0xBC, 0x08, 0x01, 70, 0x55), Lights.lastWrite());
        // Brightness 700 goes out as 0x02 0xBC (2 * 256 + 188). A drop at 1 is sent as 0x00 0x03,
        // though the label still reads 1.
        drop(colorful.findViewById(R.id.liangdu_seekbar), 700);
        assertEquals(frame(0xBC, 0x05, 0x06, 0x02, 0xBC, 0, 0, 0, 0, 0x55), Lights.lastWrite());
        drop(colorful.findViewById(R.id.liangdu_seekbar), 1);
        assertEquals(frame(0xBC, 0x05, 0x06, 0x00, 0x03, 0, 0, 0, 0, 0x55), Lights.lastWrite());
        assertEquals(string(R.string.mingdu) + ":1", text(colorful, R.id.liangdu_text));
    }

    /** The hue and saturation frame of this kind (09 microphone, 04 music) for a palette colour. */
    private static String hueFrame(int kind, int colour) {
        // Hue is taken in whole degrees and saturation scaled to 0..1000. Each is split into
        // quotient and remainder by 255, not 256. For hue 300 and saturation 0.5 the bytes are 1,
        // 45 and 1, 245.
        float[] hsv = new float[3];
        Color.colorToHSV(colour, hsv);
        int h = (int) hsv[0];
        int s = (int) (hsv[1] * 1000f);
        return frame(0xBC, kind, 0x06, h / 255, h % 255, s / 255, s % 255, 0, 0, 0x55);
    }

    @Test
    public void thePhoneMicrophoneSendsHueAndSaturationAndTheBarTheSensitivity() throws Exception {
        // Under LoudMicrophone the phone reads 10000, so the colour is entry 10000 % 140 = 60 of
        // the 140-colour list, in the first frame that starts BC0906.
        SmartActivityTest.tab(colorful, R.id.mic);
        click(colorful, R.id.rb_mic_phone);
        assertEquals(hueFrame(0x09, ColorUtils.COLOR_LIST_140[10000 % 140]), SmartActivityTest.awaitWrite("BC0906"));
        // On the device microphone, the bar writes the sensitivity frame with its progress, 90.
        click(colorful, R.id.rb_mic_device);
        drop(colorful.findViewById(R.id.mic_seekbar), 90);
        assertEquals(frame(0xBC, 0x12, 0x01, 90, 0x55), Lights.lastWrite());
    }

    @Test
    public void musicPlaysTheSongsAndTheirSoundBecomesHueFrames() throws Exception {
        SmartActivityTest.addSongs();
        // Long.MAX_VALUE makes timerThreads count the Timer threads at once, without waiting, as
        // the baseline for playback.
        long timers = timerThreads(Long.MAX_VALUE);
        // The recording permission, granted from the page's own prompt, builds the page
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SmartActivityTest.tab(colorful, R.id.music);
        ListView list = colorful.findViewById(R.id.listView_music);
        // Without the recording permission the list stays unfilled. Granting it from the screen's
        // own prompt fills it with the three songs.
        assertNull(list.getAdapter());
        grantLastRequest(colorful);
        assertEquals(3, list.getAdapter().getCount());
        // Picking the first song shows its title, next moves to the second, and play followed by
        // pause keeps the second.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        idle();
        assertEquals("First", text(colorful, R.id.tv_song_name));
        click(colorful, R.id.music_btn_next);
        assertEquals("Second", text(colorful, R.id.tv_song_name));
        View playOrPause = colorful.findViewById(R.id.music_playOrPause);
        click(playOrPause);
        click(playOrPause);
        assertEquals("Second", text(colorful, R.id.tv_song_name));
        // Play and pause may leave at most one Timer thread more than before; timerThreads allows
        // up to 2 s for cancelled ones to end.
        assertTrue(timerThreads(timers + 1) <= timers + 1);

        // A capture value becomes a colour index as value * 44100000 / 1024 % 140: for 10 that is
        // 430664 % 140 = 24.
        SmartActivityTest.captureSound(10);
        assertEquals(hueFrame(0x04, ColorUtils.COLOR_LIST_140[(10 * 44100000 / 1024) % 140]), Lights.lastWrite());
        SmartActivityTest.captureSound(60);
        // 60 needs a long product, since 60 * 44100000 = 2646000000 overflows int. The cast
        // applies to the quotient 2583984 before % 140, which gives 4.
        assertEquals(hueFrame(0x04, ColorUtils.COLOR_LIST_140[(int) (60L * 44100000 / 1024) % 140]), Lights.lastWrite());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void timerFramesAndALightsReplyUpdateTheScreen() {
        // The timer page is opened three times, so a listener left by an earlier opening would
        // answer the reply at the end more than once.
        for (int tab : new int[]{R.id.timer, R.id.mode, R.id.timer, R.id.mic, R.id.timer}) {
            SmartActivityTest.tab(colorful, tab);
        }
        idleFor(1000);
        // An open time of 7:30 ends the frame with 7, 30. button_13 then adds 0x04 to the byte
        // before the hour, turning 0x80 into 0x84.
        SmartActivityTest.pickTime(colorful.findViewById(R.id.time_text_open), 7, 30);
        assertEquals(frame(0xBC, 13, 6, 1, 1, 0, 0x80, 7, 30, 0x55), Lights.lastWrite());
        click(colorful, R.id.button_13);
        assertEquals(frame(0xBC, 13, 6, 1, 1, 0, 0x84, 7, 30, 0x55), Lights.lastWrite());
        // The switch sets the byte before that to 1 and clears 0x80 from 0x84, leaving 0x04.
        click(page().findViewById(R.id.lswitch_on));
        assertEquals(frame(0xBC, 13, 6, 1, 1, 1, 0x04, 7, 30, 0x55), Lights.lastWrite());
        // The close time carries 0 in the fourth data byte, and 22:05 is written as 22, 5.
        SmartActivityTest.pickTime(colorful.findViewById(R.id.time_text_close), 22, 5);
        assertEquals(frame(0xBC, 13, 6, 1, 0, 0, 0x80, 22, 5, 0x55), Lights.lastWrite());

        // A reply from the light holding 21:15 and 0x3E updates the close time on screen;
        // button_21 then adds 0x01, giving 0x3F.
        EventBus.getDefault().post(new MessageEvent(EventType.BT_NOTIFY_MESSAGE,
                new byte[]{(byte) 0xBC, 13, 6, 1, 0, 1, 0x3E, 21, 15, 0x55}));
        idle();
        assertEquals("21:15", text(colorful, R.id.time_text_close));
        click(colorful, R.id.button_21);
        assertEquals(frame(0xBC, 13, 6, 1, 0, 1, 0x3F, 21, 15, 0x55), Lights.lastWrite());

        // Another reply is answered once, by the open page only, however often the page was opened
        int written = Lights.writes().size();
        EventBus.getDefault().post(new MessageEvent(EventType.BT_NOTIFY_MESSAGE, new byte[]{(byte) 0xBC, 0x06, 0x55}));
        idle();
        // Exactly one frame is written in answer.
        assertEquals(written + 1, Lights.writes().size());
    }
}
