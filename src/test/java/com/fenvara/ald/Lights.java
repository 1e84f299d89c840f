package com.fenvara.ald;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;

import com.fenvara.ald.room.AppDatabaseTest;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Plays the lights through Robolectric's Bluetooth shadows, and reads what the app wrote. */
public final class Lights {
    /** Manufacturer bytes of each light kind, as MyApplication's scan filter reads them. */
    public static final byte[] SMART = {0x21, 0x21};
    public static final byte[] COLORFUL = {0x22, 0x20};
    public static final byte[] TEMP = {0x01, 0x03};

    private Lights() {
    }

    /** Bluetooth LE on, location on, and every permission that the app asks for granted. */
    public static void enableBluetooth() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.RECORD_AUDIO);
    }

    /** Delivers one advertisement (flags, then manufacturer data) to the running scans. */
    public static void advertise(String mac, String name, byte[] kind) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        shadowOf(device).setName(name);
        byte[] record = {0x02, 0x01, 0x06, 0x05, (byte) 0xFF, kind[0], kind[1], 0x00, 0x00};
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(record), -55, 0L);
        for (ScanCallback callback : new ArrayList<>(shadowOf(BluetoothAdapter.getDefaultAdapter()
                .getBluetoothLeScanner()).getScanCallbacks())) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
        idle();
    }

    /** Answers the app's latest connect to this light: the link comes up and services are found. */
    public static BluetoothGatt accept(String mac) {
        BluetoothGatt gatt = latestGatt(mac);
        shadowOf(gatt).addDiscoverableService(new BluetoothGattService(UUID.randomUUID(),
                BluetoothGattService.SERVICE_TYPE_PRIMARY));
        idle();
        shadowOf(gatt).notifyConnection(mac);
        idle();
        return gatt;
    }

    /** The link of the app's latest connect to this light. */
    public static BluetoothGatt latestGatt(String mac) {
        List<BluetoothGatt> gatts = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)).getBluetoothGatts();
        return gatts.get(gatts.size() - 1);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The frames that MyApplication logged as written, in hex, oldest first; not its failures. */
    public static List<String> writes() {
        List<String> frames = new ArrayList<>();
        for (ShadowLog.LogItem item : new ArrayList<>(ShadowLog.getLogsForTag("BLE-WRITE"))) {
            if (item.msg.matches("[0-9A-F]*")) {
                frames.add(item.msg);
            }
        }
        return frames;
    }

    public static String lastWrite() {
        List<String> frames = writes();
        return frames.isEmpty() ? null : frames.get(frames.size() - 1);
    }

    /** Forgets the database between tests. */
    public static void reset() throws Exception {
        AppDatabaseTest.reset();
    }
}
