/*
 * Drives the temperature control screen against lights made through the Lights test helper. Moving
 * each bar or tapping the colour wheel must update its label and write one checked frame, and a
 * notify message must set the controls. A newly accepted light must show in the device picker.
 * Writes are read back with Lights.lastWrite or from the BLE-WRITE log tag, so each assert checks
 * the latest write after one action.
 */
package com.fenvara.ald;

import static com.fenvara.ald.SmartActivityTest.frame;
import static com.fenvara.ald.SmartActivityTest.tap;
import static com.fenvara.ald.SmartActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvara.ald.entity.BleListItem;
import com.fenvara.ald.entity.BleStatus;
import com.fenvara.ald.eventbus.EventType;
import com.fenvara.ald.eventbus.MessageEvent;
import com.fenvara.ald.room.AppDatabase;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class TempControlActivityTest extends AppTest {
    private static final String MAC = "AA:00:00:00:00:03";
    private static final String MAC2 = "AA:00:00:00:00:13";

    @Test
    public void barsAndTheWheelSendCheckedFramesAndALightsReplySetsTheBars() {
        Lights.enableBluetooth();
        AppDatabase.getInstance(app).bleDao().insertBindBle(new BleListItem("Lamp", MAC, -50, BleStatus.DISCONNECTED, 3, 1));
        TempControlActivity temp = start(TempControlActivity.class);

        drop(temp.findViewById(R.id.sb_brightness), 50);
        assertEquals("50%", text(temp, R.id.tv_brightness_value));
        // Each expected frame ends in the low byte of the sum of the bytes before it: 0x68 + 0x03
        // + 0xC0 + 50 = 349 = 0x15D, so 0x5D.
        assertEquals(frame(0x68, 0x03, 0xC0, 50, 0x5D), Lights.lastWrite());
        drop(temp.findViewById(R.id.sb_temp), 20);
        // Progress 20 on the temperature bar sends 45 and shows 4500, so the label is the sent
        // byte times 100.
        assertEquals("4500", text(temp, R.id.tv_temp_value));
        assertEquals(frame(0x68, 0x03, 0xD0, 45, 0x68), Lights.lastWrite());
        drop(temp.findViewById(R.id.sb_gm), 12);
        assertEquals(frame(0x68, 0x03, 0xA0, 12, 0x17), Lights.lastWrite());
        drop(temp.findViewById(R.id.sb_focus), 7);
        assertEquals("25MM", text(temp, R.id.tv_focus_value));
        // Focus progress 7 is sent as 8 and shown as 25MM; the reply below carries 10 and expects
        // 27MM, so label and byte move together.
        assertEquals(frame(0x68, 0x03, 0xB0, 8, 0x23), Lights.lastWrite());

        View wheel = temp.findViewById(R.id.colorView);
        // Both taps use the vertical middle row. The left edge gives 25 and the right edge 65, the
        // two ends the label shows as 2500 and 6500.
        float middle = (wheel.getHeight() - 1) / 2f;
        tap(wheel, 0, middle);
        assertEquals(frame(0x68, 0x03, 0xD0, 25, 0x54), Lights.lastWrite());
        assertEquals("2500", text(temp, R.id.tv_temp_value));
        tap(wheel, wheel.getWidth() - 1, middle);
        assertEquals(frame(0x68, 0x03, 0xD0, 65, 0x7C), Lights.lastWrite());
        assertEquals("6500", text(temp, R.id.tv_temp_value));

        // The brightness byte is 60 with 0x80 set. The asserts expect the bar at 60 and the camera
        // box checked, so that bit and the level are read apart.
        EventBus.getDefault().post(new MessageEvent(EventType.BT_NOTIFY_MESSAGE,
                new byte[]{0x68, 0x0B, 0x00, (byte) (0x80 | 60), 0, 45, 0, 2, 0, 10, 0, 15, 0}));
        // The looper runs first so that any work the event posted to the main thread is done
        // before the controls are read.
        idle();
        assertEquals(60, ((SeekBar) temp.findViewById(R.id.sb_brightness)).getProgress());
        assertEquals("4500", text(temp, R.id.tv_temp_value));
        assertEquals("27MM", text(temp, R.id.tv_focus_value));
        assertEquals(15, ((SeekBar) temp.findViewById(R.id.sb_gm)).getProgress());
        assertTrue(((CheckBox) temp.findViewById(R.id.cb_camera)).isChecked());

        // A check reply is no status, whatever the count of connected lights
        byte[] check = new byte[18];
        check[0] = 0x71;
        check[1] = (byte) 0x8D;
        check[3] = 39;
        check[5] = 65;
        EventBus.getDefault().post(new MessageEvent(EventType.BT_NOTIFY_MESSAGE, check));
        idle();
        assertEquals(60, ((SeekBar) temp.findViewById(R.id.sb_brightness)).getProgress());
        assertEquals("4500", text(temp, R.id.tv_temp_value));

        // Index 15 of the app's random bytes is set before the light connects, and the encrypted
        // command logged after connecting is expected to end in that byte as 5A.
        app.encryptRandom[15] = 0x5A;
        Lights.advertise(MAC, "Lamp", Lights.TEMP);
        Lights.accept(MAC);
        idleFor(200);
        assertTrue(log("sendEncCommand ").endsWith("5A"));
        assertEquals("1", text(temp, R.id.tv_ble_num));
        click(temp, R.id.tv_selected);
        assertEquals(View.VISIBLE, temp.findViewById(R.id.cl_select).getVisibility());
        RecyclerView devices = temp.findViewById(R.id.rv_find_device);
        assertEquals(1, devices.getAdapter().getItemCount());
        assertEquals("Lamp", SmartActivityTest.text(temp, R.id.tv_name));
        click(temp, R.id.tv_select_all);
        assertEquals(string(R.string.all), text(temp, R.id.tv_selected));
        assertEquals(View.GONE, temp.findViewById(R.id.cl_select).getVisibility());

        // A light still waiting for its check takes no frame, and the lights after it still do
        AppDatabase.getInstance(app).bleDao().insertBindBle(new BleListItem("Strip", MAC2, -50, BleStatus.DISCONNECTED, 3, 1));
        Lights.advertise(MAC2, "Strip", Lights.TEMP);
        Lights.accept(MAC2);
        // The second light is bound, advertised and accepted before being marked, so it is
        // connected when the next brightness write goes out.
        app.checkBleDeviceHashMap.put(MAC2, true);
        drop(temp.findViewById(R.id.sb_brightness), 40);
        // log returns the latest line with this prefix, so an older failure line could only pass
        // if it carried this same frame.
        assertEquals("WriteFailure " + frame(0x68, 0x03, 0xC0, 40, 0x53), log("WriteFailure "));
    }

    /** The latest BLE-WRITE line that starts with this text. */
    private static String log(String start) {
        // Walks every item under the tag in order and overwrites on each match, so the last match
        // wins; the result is null when nothing matches.
        String last = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BLE-WRITE")) {
            if (item.msg.startsWith(start)) {
                last = item.msg;
            }
        }
        return last;
    }
}
