/*
 * Starts a scan, makes three advertisements through Lights and checks how the app sorts them. An
 * unbound light of the kind in use goes into bleDeviceHashMap, a bound one is connected instead of
 * listed, and a light of another kind is dropped. After the bound light accepts, its stored status
 * becomes CONNECTED and its device sits in bindBleDeviceHashMap.
 */
package com.fenvara.ald.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.clj.fastble.data.BleDevice;
import com.fenvara.ald.Lights;
import com.fenvara.ald.entity.BleListItem;
import com.fenvara.ald.entity.BleStatus;
import com.fenvara.ald.room.AppDatabase;
import com.fenvara.ald.utils.ShareData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScanFilterTest {

    @After
    public void tearDown() throws Exception {
        // Resetting Lights after the test keeps its advertisements and connections out of the next
        // test.
        Lights.reset();
    }

    @Test
    public void listsLightsOfTheKindInUseAndConnectsBoundOnes() {
        MyApplication app = MyApplication.getInstance();
        Lights.enableBluetooth();
        // The default activity is set to 1, the same number the bound item carries and the lookups
        // below pass.
        ShareData.setDefaultActivity(app, 1);
        AppDatabase.getInstance(app).bleDao().insertBindBle(
                new BleListItem("Bound", "AA:00:00:00:00:02", -50, BleStatus.DISCONNECTED, 1, 1));

        app.startScan(true);
        Lights.advertise("AA:00:00:00:00:01", "New", Lights.SMART);
        Lights.advertise("AA:00:00:00:00:02", "Bound", Lights.SMART);
        Lights.advertise("AA:00:00:00:00:03", "Other", Lights.COLORFUL);

        List<String> listed = new ArrayList<>();
        for (BleListItem item : app.bleDeviceHashMap.keySet()) {
            listed.add(item.getMac());
        }
        assertEquals(1, listed.size());
        assertEquals("AA:00:00:00:00:01", listed.get(0));
        // The bound light's advertisement alone starts its connection, so it is CONNECTING before
        // any accept.
        assertEquals(BleStatus.CONNECTING,
                AppDatabase.getInstance(app).bleDao().selectBindBleMac("AA:00:00:00:00:02", 1).getBleStatus());

        Lights.accept("AA:00:00:00:00:02");
        List<BleDevice> connected = app.bleManager.getAllConnectedDevice();
        assertEquals(1, connected.size());
        assertEquals("AA:00:00:00:00:02", connected.get(0).getMac());
        assertEquals(BleStatus.CONNECTED,
                AppDatabase.getInstance(app).bleDao().selectBindBleMac("AA:00:00:00:00:02", 1).getBleStatus());
        // The connected device is held in bindBleDeviceHashMap only, not in the scan list.
        assertFalse(app.bleDeviceHashMap.containsValue(connected.get(0)));
        assertTrue(app.bindBleDeviceHashMap.containsValue(connected.get(0)));
    }
}
