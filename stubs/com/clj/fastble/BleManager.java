// Stand-in for the FastBle library, which no registry serves: the app's Bluetooth LE layer, written
// from the app's calls. It scans, connects, writes, reads and subscribes through android.bluetooth
// and reports each result on the main thread. It never throws to its caller: a fault reaches the
// failure callback as a BleException that says what went wrong.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BleManager {
    private static final String TAG = "FastBle";
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Split writes always cut packets of 20 bytes here. FastBle also uses 20 by default, but lets
     * setSplitWriteNum change it, and this class has no such setter.
     */
    private static final int PACKET_SIZE = 20;
    private static final BleManager instance = new BleManager();

    private Application context;
    private BluetoothAdapter adapter;
    private Handler handler;
    private boolean log;
    private int reConnectCount;
    private long reConnectInterval;
    private long operateTimeout = 5000;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private Scan scan;
    private final Map<String, Connection> connections = new LinkedHashMap<>();

    public static BleManager getInstance() {
        return instance;
    }

    /** Keeps the context and the adapter; links and scans of an earlier init are forgotten. */
    public void init(Application app) {
        context = app;
        adapter = BluetoothAdapter.getDefaultAdapter();
        handler = new Handler(Looper.getMainLooper());
        scan = null;
        connections.clear();
    }

    public BleManager enableLog(boolean enable) {
        log = enable;
        return this;
    }

    /** A failed connect is tried again count times, interval ms apart, before onConnectFail. */
    public BleManager setReConnectCount(int count, long interval) {
        reConnectCount = count;
        reConnectInterval = interval;
        return this;
    }

    /** A connect, write, read or notify with no answer within this many ms fails. */
    public BleManager setOperateTimeout(int timeout) {
        operateTimeout = timeout;
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    private void log(String message) {
        if (log) {
            Log.d(TAG, message);
        }
    }

    public BleScanState getScanSate() {
        return scan == null ? BleScanState.STATE_IDLE : BleScanState.STATE_SCANNING;
    }

    /** Starts an LE scan, ending one that still runs; it ends by itself after the rule's timeout. */
    public void scan(BleScanCallback callback) {
        // A scan that is still running is ended here, with its onScanFinished, and then the new
        // one starts. FastBle instead leaves the running scan alone and answers the new request
        // with onScanStarted(false).
        cancelScan();
        BluetoothLeScanner scanner = adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
        Scan started = scanner == null ? null : new Scan(scanner, callback);
        try {
            if (started != null) {
                scanner.startScan(started);
            }
        } catch (RuntimeException e) {
            log("scan refused: " + e);
            started = null;
        }
        if (started == null) {
            callback.onScanStarted(false);
            return;
        }
        scan = started;
        handler.postDelayed(started, scanRule.getScanTimeOut());
        callback.onScanStarted(true);
    }

    public void cancelScan() {
        if (scan != null) {
            scan.run();
        }
    }

    private class Scan extends ScanCallback implements Runnable {
        private final BluetoothLeScanner scanner;
        private final BleScanCallback callback;
        private final Map<String, BleDevice> found = new LinkedHashMap<>();

        Scan(BluetoothLeScanner scanner, BleScanCallback callback) {
            this.scanner = scanner;
            this.callback = callback;
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            if (scan != this) {
                return;
            }
            ScanRecord record = result.getScanRecord();
            BleDevice device = new BleDevice(result.getDevice(), result.getRssi(),
                    record == null ? new byte[0] : record.getBytes());
            callback.onLeScan(device);
            if (!found.containsKey(device.getMac())) {
                found.put(device.getMac(), device);
                callback.onScanning(device);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            log("scan failed: " + errorCode);
            run();
        }

        /** Ends the scan: at its timeout, on cancelScan, or when it fails. */
        @Override
        public void run() {
            if (scan != this) {
                return;
            }
            scan = null;
            handler.removeCallbacks(this);
            try {
                scanner.stopScan(this);
            } catch (RuntimeException e) {
                log("stopScan: " + e);
            }
            callback.onScanFinished(new ArrayList<>(found.values()));
        }
    }

    /** Connects and discovers the services; a device that is linked already keeps its link. */
    public void connect(BleDevice bleDevice, BleGattCallback callback) {
        Connection connection = connections.get(bleDevice.getMac());
        if (connection == null) {
            connection = new Connection(bleDevice);
            connections.put(bleDevice.getMac(), connection);
        }
        connection.callback = callback;
        connection.active = false;
        // onStartConnect is called before the Bluetooth check. With Bluetooth off, the failure is
        // posted and, while retries remain, the connect is tried again. FastBle's connect reports
        // onConnectFail at once, with no onStartConnect and no retries. It also returns the
        // BluetoothGatt, where this method returns nothing.
        callback.onStartConnect();
        if (adapter == null || !adapter.isEnabled()) {
            connection.fail("Bluetooth is off");
        } else if (connection.connected) {
            final Connection linked = connection;
            handler.post(() -> callback.onConnectSuccess(linked.device, linked.gatt, BluetoothGatt.GATT_SUCCESS));
        } else if (connection.gatt == null) {
            handler.removeCallbacks(connection.retry);
            connection.open();
        }
    }

    public List<BleDevice> getAllConnectedDevice() {
        List<BleDevice> devices = new ArrayList<>();
        for (Connection connection : connections.values()) {
            if (connection.connected) {
                devices.add(connection.device);
            }
        }
        return devices;
    }

    /**
     * Drops a linked device; the drop is reported to onDisConnected with isActiveDisConnected
     * true. A connect still in progress goes on.
     */
    public void disconnect(BleDevice bleDevice) {
        Connection connection = connections.get(bleDevice.getMac());
        if (connection != null && connection.connected) {
            connection.close();
        }
    }

    public void disconnectAllDevice() {
        for (Connection connection : new ArrayList<>(connections.values())) {
            if (connection.connected) {
                connection.close();
            }
        }
    }

    /** Drops every link, ends the connects in progress and the scan. */
    public void destroy() {
        for (Connection connection : new ArrayList<>(connections.values())) {
            connection.close();
        }
        cancelScan();
    }

    public void write(BleDevice bleDevice, String uuidService, String uuidWrite, byte[] data, boolean split,
                      boolean sendNextWhenLastSuccess, long intervalBetweenTwoPackage, BleWriteCallback callback) {
        List<byte[]> packets = new ArrayList<>();
        // A null data throws NullPointerException from data.length, and an empty array becomes one
        // empty packet that is written. FastBle reports both cases to onWriteFailure instead.
        int size = split ? PACKET_SIZE : Math.max(data.length, 1);
        for (int from = 0; from == 0 || from < data.length; from += size) {
            packets.add(Arrays.copyOfRange(data, from, Math.min(from + size, data.length)));
        }
        new Operation("write", bleDevice, uuidService, uuidWrite) {
            int sent;
            int answered;

            @Override
            boolean begin(BluetoothGatt gatt) {
                characteristic.setValue(packets.get(sent++));
                boolean started = gatt.writeCharacteristic(characteristic);
                if (started && !sendNextWhenLastSuccess && sent < packets.size()) {
                    handler.postDelayed(this::next, intervalBetweenTwoPackage);
                }
                return started;
            }

            @Override
            void answer(int status, byte[] value) {
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    failure(new BleException("write failed, status " + status));
                    return;
                }
                answered++;
                callback.onWriteSuccess(packets.size(), answered, packets.get(answered - 1));
                if (answered == packets.size()) {
                    end();
                } else if (sendNextWhenLastSuccess) {
                    handler.postDelayed(this::next, intervalBetweenTwoPackage);
                }
            }

            @Override
            void failed(BleException exception) {
                callback.onWriteFailure(exception);
            }
        }.start();
    }

    public void read(BleDevice bleDevice, String uuidService, String uuidRead, BleReadCallback callback) {
        new Operation("read", bleDevice, uuidService, uuidRead) {
            @Override
            boolean begin(BluetoothGatt gatt) {
                return gatt.readCharacteristic(characteristic);
            }

            @Override
            void answer(int status, byte[] value) {
                end();
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    callback.onReadSuccess(value);
                } else {
                    callback.onReadFailure(new BleException("read failed, status " + status));
                }
            }

            @Override
            void failed(BleException exception) {
                callback.onReadFailure(exception);
            }
        }.start();
    }

    /** Turns notifications on and writes the notification descriptor. */
    public void notify(BleDevice bleDevice, String uuidService, String uuidNotify, BleNotifyCallback callback) {
        new Operation("notify", bleDevice, uuidService, uuidNotify) {
            @Override
            boolean begin(BluetoothGatt gatt) {
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
                if (descriptor == null || !gatt.setCharacteristicNotification(characteristic, true)) {
                    return false;
                }
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                return gatt.writeDescriptor(descriptor);
            }

            @Override
            void answer(int status, byte[] value) {
                end();
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    connection.notifications.put(characteristic.getUuid(), callback);
                    callback.onNotifySuccess();
                } else {
                    callback.onNotifyFailure(new BleException("notify failed, status " + status));
                }
            }

            @Override
            void failed(BleException exception) {
                callback.onNotifyFailure(exception);
            }
        }.start();
    }

    /** One write, read or notify on a characteristic; it fails when no answer comes in time. */
    private abstract class Operation implements Runnable {
        private final String kind;
        private final BleDevice device;
        private final String uuidService;
        private final String uuidCharacteristic;
        Connection connection;
        BluetoothGattCharacteristic characteristic;

        Operation(String kind, BleDevice device, String uuidService, String uuidCharacteristic) {
            this.kind = kind;
            this.device = device;
            this.uuidService = uuidService;
            this.uuidCharacteristic = uuidCharacteristic;
        }

        abstract boolean begin(BluetoothGatt gatt);

        abstract void answer(int status, byte[] value);

        abstract void failed(BleException exception);

        String key() {
            return kind + characteristic.getUuid();
        }

        void start() {
            try {
                connection = connections.get(device.getMac());
                if (connection == null || !connection.connected) {
                    throw new BleException("device " + device.getMac() + " is not connected");
                }
                BluetoothGattService service = connection.gatt.getService(uuid("service", uuidService));
                if (service == null) {
                    throw new BleException("service " + uuidService + " not found");
                }
                characteristic = service.getCharacteristic(uuid("characteristic", uuidCharacteristic));
                if (characteristic == null) {
                    throw new BleException("characteristic " + uuidCharacteristic + " not found");
                }
                connection.operations.put(key(), this);
                next();
            } catch (BleException e) {
                handler.post(() -> failed(e));
            }
        }

        void next() {
            if (connection.operations.get(key()) != this) {
                return;
            }
            handler.removeCallbacks(this);
            handler.postDelayed(this, operateTimeout);
            boolean started;
            try {
                started = begin(connection.gatt);
            } catch (RuntimeException e) {
                started = false;
            }
            if (!started) {
                failure(new BleException(kind + " could not start on " + characteristic.getUuid()));
            }
        }

        void end() {
            handler.removeCallbacks(this);
            connection.operations.remove(key(), this);
        }

        void failure(BleException exception) {
            end();
            failed(exception);
        }

        /** The timeout. */
        @Override
        public void run() {
            failure(new BleException(kind + " got no answer within " + operateTimeout + " ms"));
        }
    }

    private static UUID uuid(String what, String text) throws BleException {
        try {
            return UUID.fromString(text);
        } catch (RuntimeException e) {
            throw new BleException("invalid " + what + " UUID \"" + text + "\"");
        }
    }

    /** One device's link: connectGatt, retries, service discovery, and the GATT answers. */
    private class Connection extends BluetoothGattCallback {
        final BleDevice device;
        final Map<String, Operation> operations = new HashMap<>();
        final Map<UUID, BleNotifyCallback> notifications = new HashMap<>();
        final Runnable timeout = () -> fail("no connection within " + operateTimeout + " ms");
        final Runnable retry = this::open;
        BleGattCallback callback;
        BluetoothGatt gatt;
        boolean connected;
        boolean active;
        int retries;

        Connection(BleDevice device) {
            this.device = device;
        }

        void open() {
            try {
                gatt = device.getDevice().connectGatt(context, scanRule.isAutoConnect(), this, BluetoothDevice.TRANSPORT_LE);
            } catch (RuntimeException e) {
                log("connectGatt refused: " + e);
                gatt = null;
            }
            if (gatt == null) {
                fail("connectGatt refused");
            } else {
                // A connect attempt here times out after operateTimeout, which is 5000 ms unless
                // changed. FastBle times connects with a separate value set by setConnectOverTime,
                // 10000 ms by default.
                handler.postDelayed(timeout, operateTimeout);
            }
        }

        /** Gives up this attempt; tries again unless the retries are spent or the app asked to stop. */
        void fail(String reason) {
            log(device.getMac() + ": " + reason);
            handler.removeCallbacks(timeout);
            if (gatt != null) {
                gatt.close();
                gatt = null;
            }
            if (!active && retries < reConnectCount) {
                retries++;
                handler.postDelayed(retry, reConnectInterval);
            } else {
                connections.remove(device.getMac(), this);
                handler.post(() -> callback.onConnectFail(device, new BleException(reason)));
            }
        }

        void close() {
            active = true;
            handler.removeCallbacks(timeout);
            handler.removeCallbacks(retry);
            if (connected) {
                gatt.disconnect();
            } else {
                if (gatt != null) {
                    gatt.close();
                    gatt = null;
                }
                connections.remove(device.getMac(), this);
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            handler.post(() -> {
                if (g != gatt) {
                    return;
                }
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    if (!connected && !g.discoverServices()) {
                        fail("service discovery could not start");
                    }
                } else if (connected) {
                    connected = false;
                    gatt = null;
                    connections.remove(device.getMac(), this);
                    g.close();
                    for (Operation operation : new ArrayList<>(operations.values())) {
                        operation.failure(new BleException("disconnected"));
                    }
                    callback.onDisConnected(active, device, g, status);
                } else {
                    fail("connection failed, status " + status);
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            handler.post(() -> {
                if (g != gatt || connected) {
                    return;
                }
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    fail("service discovery failed, status " + status);
                    return;
                }
                handler.removeCallbacks(timeout);
                connected = true;
                retries = 0;
                callback.onConnectSuccess(device, g, status);
            });
        }

        private void answer(String kind, UUID uuid, int status, byte[] value) {
            handler.post(() -> {
                Operation operation = operations.get(kind + uuid);
                if (operation != null) {
                    operation.answer(status, value);
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            answer("write", characteristic.getUuid(), status, characteristic.getValue());
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            answer("read", characteristic.getUuid(), status, characteristic.getValue());
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            answer("notify", descriptor.getCharacteristic().getUuid(), status, descriptor.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            byte[] value = characteristic.getValue();
            handler.post(() -> {
                BleNotifyCallback notifyCallback = notifications.get(characteristic.getUuid());
                if (notifyCallback != null) {
                    notifyCallback.onCharacteristicChanged(value);
                }
            });
        }
    }
}
