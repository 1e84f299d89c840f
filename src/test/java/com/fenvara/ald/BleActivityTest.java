/*
 * Robolectric tests of the Bluetooth screens: BleActivity's found and bound lists as lights
 * advertise, connect and drop, and MainActivity's dialogs for each missing condition. The tests
 * drive simulated lights through Lights: advertise shows a light, and accept completes its
 * connection. They then check the screen rows, the Room table of bound lights and the app's
 * BleManager connections against each other. Rows are read through view holders, so they must be
 * laid out first, which start and click handle by idling the main looper.
 */
package com.fenvara.ald;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvara.ald.entity.BleListItem;
import com.fenvara.ald.entity.BleStatus;
import com.fenvara.ald.room.AppDatabase;
import com.fenvara.ald.utils.ShareData;
import com.yanzhenjie.recyclerview.SwipeMenuView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

public class BleActivityTest extends AppTest {
    /**
     * Address of the light bound in both tests; other lights use distinct addresses so they stay
     * separate rows.
     */
    private static final String MAC = "AA:00:00:00:00:01";

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so this throws
     * rather than returning text.
     */
    private static String rowText(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void aFoundLightIsBoundByATapAndItsBindingTogglesAndIsSwipedAway() {
        Lights.enableBluetooth();
        ShareData.setDefaultActivity(app, 1);
        BleActivity ble = start(BleActivity.class);
        RecyclerView found = ble.findViewById(R.id.blelist_recycle);
        SwipeRecyclerView bound = ble.findViewById(R.id.bind_recycle);

        Lights.advertise(MAC, "LED-1", Lights.SMART);
        Lights.advertise("AA:00:00:00:00:09", "Other", Lights.COLORFUL);
        idle();
        // Of the two advertisements, only the Lights.SMART one becomes a row while the default
        // activity is 1.
        assertEquals(1, found.getAdapter().getItemCount());
        assertEquals("LED-1", rowText(found, 0, R.id.name));
        assertEquals(string(R.string.ble_disconnected), rowText(found, 0, R.id.con));

        // Tapping the state of a found row stores the binding under 1 and takes the row off the
        // found list. The bound row reads connected only after Lights.accept completes the
        // connection.
        click(found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.con));
        assertNotNull(AppDatabase.getInstance(app).bleDao().selectBindBleMac(MAC, 1));
        assertEquals(0, found.getAdapter().getItemCount());
        Lights.accept(MAC);
        assertEquals(1, bound.getAdapter().getItemCount());
        assertEquals(string(R.string.ble_connected), rowText(bound, 0, R.id.con));
        // A new light is still listed as found while another one is bound.
        Lights.advertise("AA:00:00:00:00:08", "LED-2", Lights.SMART);
        assertEquals(1, found.getAdapter().getItemCount());
        assertEquals("LED-2", rowText(found, 0, R.id.name));

        // The bound row's state toggles the connection. The first tap disconnects and leaves
        // BleManager with no device, the second reconnects once accepted, and the third
        // disconnects again.
        click(bound.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.con));
        assertEquals(string(R.string.ble_disconnected), rowText(bound, 0, R.id.con));
        assertEquals(0, app.bleManager.getAllConnectedDevice().size());
        click(bound.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.con));
        Lights.accept(MAC);
        assertEquals(string(R.string.ble_connected), rowText(bound, 0, R.id.con));
        click(bound.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.con));

        // A rescan empties the found list, and the bound address advertising again stays out of
        // it. Tapping the disconnected bound row then shows connecting until the light accepts.
        click(ble, R.id.ib_scan);
        assertEquals(0, found.getAdapter().getItemCount());
        Lights.advertise(MAC, "LED-1", Lights.SMART);
        assertEquals(0, found.getAdapter().getItemCount());
        click(bound.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.con));
        assertEquals(string(R.string.ble_connecting), rowText(bound, 0, R.id.con));
        Lights.accept(MAC);
        assertEquals(string(R.string.ble_connected), rowText(bound, 0, R.id.con));

        // Opens row 0's swipe menu and runs its animation for 500 ms. The first SwipeMenuView in
        // the row that holds items supplies the button that deletes the binding and drops its
        // connection.
        bound.smoothOpenRightMenu(0);
        idleFor(500);
        click(find(bound.getChildAt(0), SwipeMenuView.class, menu -> menu.getChildCount() > 0).getChildAt(0));
        assertNull(AppDatabase.getInstance(app).bleDao().selectBindBleMac(MAC, 1));
        assertEquals(0, bound.getAdapter().getItemCount());
        assertEquals(0, app.bleManager.getAllConnectedDevice().size());
    }

    @Test
    public void aBoundLightReconnectsAfterADropUnlessTheUserDisconnectedIt() {
        Lights.enableBluetooth();
        ShareData.setDefaultActivity(app, 1);
        // The light is stored as bound and disconnected before the screen opens, so advertising
        // and accepting alone connect it.
        AppDatabase.getInstance(app).bleDao().insertBindBle(new BleListItem("LED-1", MAC, -50, BleStatus.DISCONNECTED, 1, 1));
        BleActivity ble = start(BleActivity.class);
        Lights.advertise(MAC, "LED-1", Lights.SMART);
        Lights.accept(MAC);
        assertEquals(1, app.bleManager.getAllConnectedDevice().size());

        // A drop the user did not ask for, reported with status 133, sets the stored state to
        // CONNECTING; accept then completes the reconnection.
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC))
                .simulateGattConnectionChange(133, BluetoothProfile.STATE_DISCONNECTED);
        idle();
        assertEquals(BleStatus.CONNECTING, AppDatabase.getInstance(app).bleDao().selectBindBleMac(MAC, 1).getBleStatus());
        Lights.accept(MAC);
        assertEquals(BleStatus.CONNECTED, AppDatabase.getInstance(app).bleDao().selectBindBleMac(MAC, 1).getBleStatus());

        RecyclerView bound = ble.findViewById(R.id.bind_recycle);
        // After the user's own disconnect, ten idle seconds bring no new Gatt for the address, and
        // the row stays DISCONNECTED.
        BluetoothGatt last = Lights.latestGatt(MAC);
        click(bound.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.con));
        idleFor(10000);
        assertEquals(last, Lights.latestGatt(MAC));
        assertEquals(BleStatus.DISCONNECTED, AppDatabase.getInstance(app).bleDao().selectBindBleMac(MAC, 1).getBleStatus());

        // Turned on again by the user, it is reconnected after the next drop
        click(bound.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.con));
        Lights.accept(MAC);
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC))
                .simulateGattConnectionChange(133, BluetoothProfile.STATE_DISCONNECTED);
        idle();
        assertEquals(BleStatus.CONNECTING, AppDatabase.getInstance(app).bleDao().selectBindBleMac(MAC, 1).getBleStatus());
    }

    @Test
    public void eachMissingConditionGetsADialogWhoseOkDoesWhatItOffers() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // With BLE present and GPS off, MainActivity opens four dialogs. They are collected by
        // title so each can be clicked; two with the same title would collapse into one entry.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        idle();
        Map<String, AlertDialog> dialogs = new HashMap<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialogs.put(shadowOf((AlertDialog) dialog).getTitle().toString(), (AlertDialog) dialog);
        }
        assertEquals(4, dialogs.size());

        // Bluetooth is turned on once the connect permission is granted, not before
        click(dialogs.get(string(R.string.dialog_ble_title)).getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        // Pausing and resuming makes the screen check again and show the Bluetooth dialog anew.
        // Only the instance still showing is clicked, since earlier ones remain in the shown list.
        controller.pause().resume();
        idle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && shadowOf((AlertDialog) dialog).getTitle().toString().equals(string(R.string.dialog_ble_title))) {
                click(((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE));
            }
        }
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());

        click(dialogs.get(string(R.string.dialog_gps_title)).getButton(AlertDialog.BUTTON_POSITIVE));
        // OK on the GPS dialog starts the system location settings.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        click(dialogs.get(string(R.string.dialog_position_title)).getButton(AlertDialog.BUTTON_POSITIVE));
        ShadowActivity.PermissionsRequest location = shadowOf(main).getLastRequestedPermission();
        assertEquals(2145, location.requestCode);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, location.requestedPermissions[0]);
        // An empty result array is how an interrupted request arrives; the screen must take it
        // without throwing.
        main.onRequestPermissionsResult(2145, location.requestedPermissions, new int[0]); // interrupted

        click(dialogs.get(string(R.string.dialog_scan_title)).getButton(AlertDialog.BUTTON_POSITIVE));
        ShadowActivity.PermissionsRequest scan = shadowOf(main).getLastRequestedPermission();
        assertEquals(1001, scan.requestCode);
        assertEquals(Manifest.permission.BLUETOOTH_SCAN, scan.requestedPermissions[0]);

        // A phone without Bluetooth has no adapter: it is told so, and OK does nothing
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false);
        start(MainActivity.class);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        // The toast carries the exact error raised for a phone without BLE.
        assertEquals("Not handle bleWorkerError=ERROR_NOT_SUPPORT_BLE", toast());
        assertFalse(start(BleActivity.class).isFinishing()); // its scan finds no adapter either
    }
}
