/*
 * Holds the app-wide Bluetooth LE state and runs scanning, connecting, reading and writing through
 * the FastBle BleManager. A scan filters advertisements by bytes chosen from the current mode
 * (ShareData.getDefaultActivity), then sorts matches into two maps. Bound devices, found in the
 * Room database, may be connected at once, while unbound ones are listed for the UI, and progress
 * is reported over EventBus. After a connection succeeds, notifications are enabled and, in mode
 * 3, a challenge built from per-launch random values is sent; the notified reply sets a per-MAC
 * flag in checkBleDeviceHashMap that both write methods obey. Outside mode 3, a main-thread
 * Handler repeats a fixed write to all connected devices every 4900 ms, and disReConnectBles keeps
 * chosen devices from being reconnected after a drop.
 */
package com.fenvara.ald.application;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.inuker.bluetooth.library.utils.ByteUtils;
import com.fenvara.ald.R;
import com.fenvara.ald.entity.BleListItem;
import com.fenvara.ald.entity.SerialListItem;
import com.fenvara.ald.eventbus.EventType;
import com.fenvara.ald.eventbus.MessageEvent;
import com.fenvara.ald.room.AppDatabase;
import com.fenvara.ald.utils.ShareData;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

public class MyApplication extends Application {

    /**
     * UUIDs used by every write, read and notify here; writes and reads share the service and
     * characteristic, notifications use the separate one.
     */
    public static final String ServiceUuid = "";
    public static final String CharacterUuid = "";
    public static final String CharacterUuidNotify = "";

    /**
     * Set in onCreate, so getInstance returns null until the Application has been created.
     */
    private static MyApplication myApplication;

    public static MyApplication getInstance() {
        return myApplication;
    }

    public BleManager bleManager = BleManager.getInstance();
    /**
     * Insertion-ordered, cleared at every scan start, and kept to one entry per MAC by
     * removeByIterator before each insert.
     */
    public Map<BleListItem, BleDevice> bleDeviceHashMap = new LinkedHashMap<>(); //扫描到的设备列表
    /**
     * connectBindDevice looks devices up here by MAC; entries are added without removing older
     * ones for the same MAC.
     */
    public Map<BleListItem, BleDevice> bindBleDeviceHashMap = new LinkedHashMap<>(); //扫描到的已绑定的列表
    /**
     * MAC to result of the last reply check. A MAC absent here is written to freely; false makes
     * both write methods skip the device until a reply passes checkEncData.
     */
    public Map<String, Boolean> checkBleDeviceHashMap = new HashMap<>();
    /**
     * Devices whose drop must not trigger reconnection; filled by disReconnectAllBle and
     * disConnectSerial, read by isBleReConnect.
     */
    public List<BleDevice> disReConnectBles = new ArrayList<>();

    //过滤扫描
    private byte colorByte1 = 0x21;
    /**
     * Compared with positions index+3 and index+4 of the scan record: the colorByte pair in mode
     * 1, the colorful pair in mode 2, and in mode 3 tempByte1 must sit at index+4 while index+3
     * gives the product type.
     */
    private byte colorByte2 = 0x21;
    private byte colorfulByte1 = 0x22;
    private byte colorfulByte2 = 0x20;
    private byte tempByte1 = 0x03;

    /**
     * Of these settings only isAutoConnect is used in this class; startScan sets it and
     * filterDevice reads it to decide whether a bound device is connected as soon as it is seen.
     */
    public boolean isAutoConnect = true;
    public int connectGroupPosition = -1;
    public int light = 50;
    public int mingDu = 600;
    public int speed = 50;
    public int percent = 50;
    public int micSeekbarValue = 60; //麦克风灵敏度
    public int direction = 0;
    public int chooseSmartTab = 0; //当前灯效tab
    public int chooseColorfulTab = 0;
    public int chooseWheel = 1; //绕线轮

    /**
     * encryptKey picks the key table in checkEncData, encryptLength is how many leading bytes are
     * compared, encryptRandom is the challenge body; onCreate replaces all three with random
     * values, so the initializers only hold before that.
     */
    public int encryptKey = 1;
    public int encryptLength = 16;
    public byte[] encryptRandom = new byte[16];
    public byte[] encryptKeyArray = new byte[16];

    @Override
    public void onCreate() {
        super.onCreate();
        myApplication = this;

        //ble init
        bleManager.init(this);
        // Passes a reconnect count of 999 with 4000 ms between tries and a 5000 ms operation
        // timeout to the manager.
        bleManager
                .enableLog(true)
                .setReConnectCount(999, 4000)
                .setOperateTimeout(5000);
        setScanRule();

        // The first heartbeat write goes out now; the runnable repeats it starting 4900 ms later.
        write(new byte[]{});
        handler.postDelayed(runnable, 4900); // 4900ms后开始定时发送

        // nextInt(5)+1 gives a key in 1..5 and nextInt(16)+1 a length in 1..16, so the comparison
        // loop never reads past the 16 random bytes; e.g. nextInt(16)=15 gives length 16, checking
        // reply bytes 2..17.
        SecureRandom secureRandom = new SecureRandom();
        encryptKey = secureRandom.nextInt(5) + 1;
        encryptLength = secureRandom.nextInt(16) + 1;
        secureRandom.nextBytes(encryptRandom);
    }

    /**
     * Scans end by themselves after 8000 ms, which leads to onScanFinished and BT_END_SCAN;
     * connecting is not left to the scan rule but done by filterDevice.
     */
    private void setScanRule() {
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setAutoConnect(false)
                .setScanTimeOut(8000)              // 扫描超时时间，可选，默认10秒
                .build();
        bleManager.initScanRule(scanRuleConfig);
    }

    /**
     * Cancels only when the manager reports an active scan; the Bluetooth check above it only
     * shows a toast and does not end the method.
     */
    public void stopScan() {
        Log.d("", "");
        //判断蓝牙是否开启
        if (BluetoothAdapter.getDefaultAdapter() == null || !BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            Toast.makeText(this, getString(R.string.dialog_ble_title), Toast.LENGTH_SHORT).show();
        }

        if (bleManager.getScanSate() == BleScanState.STATE_SCANNING) {
            bleManager.cancelScan();
        }
    }

    //开始扫描
    public void startScan(boolean isAutoConnect) {
        //判断蓝牙是否开启
        if (BluetoothAdapter.getDefaultAdapter() == null || !BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            Toast.makeText(this, getString(R.string.dialog_ble_title), Toast.LENGTH_SHORT).show();
        }

        // Stored before the permission check, so even a refused scan changes the flag later read
        // by filterDevice.
        this.isAutoConnect = isAutoConnect;

        // On Android 12 and later all three runtime Bluetooth permissions must be granted; any
        // missing one shows a toast and no scan starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.BLUETOOTH_ADVERTISE) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, getString(R.string.dialog_scan_title), Toast.LENGTH_SHORT).show();
                return;
            }
        }

        bleManager.scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                //开始扫描
                Log.d("", "");
                // Both lists start empty for each scan, so listeners of BT_START_SCAN see only
                // devices from this run.
                bleDeviceHashMap.clear();
                bindBleDeviceHashMap.clear();
                EventBus.getDefault().post(new MessageEvent(EventType.BT_START_SCAN, null));
            }

            @Override
            public void onLeScan(BleDevice bleDevice) {
                super.onLeScan(bleDevice);
            }

            @Override
            public void onScanning(final BleDevice bleDevice) {
                Log.d("", bleDevice.getName() + "" + bleDevice.getMac());
                //获取厂商信息前一位
                int index = bleDevice.getScanRecord()[0]; //广播信息长度
                if (ShareData.getDefaultActivity(getApplicationContext()) == 1) { //彩氛
                    if (bleDevice.getScanRecord()[index + 3] == colorByte1 && bleDevice.getScanRecord()[index + 4] == colorByte2) { //过滤厂商数据的两个字节
                        filterDevice(bleDevice);
                    }
                } else if (ShareData.getDefaultActivity(getApplicationContext()) == 2) { //炫彩
                    if (bleDevice.getScanRecord()[index + 3] == colorfulByte1 && bleDevice.getScanRecord()[index + 4] == colorfulByte2) { //过滤厂商数据的两个字节
                        filterDevice(bleDevice);
                    }
                } else if (ShareData.getDefaultActivity(getApplicationContext()) == 3) { //温度
                    // Mode 3 matches on the byte at index+4 and passes index+3 on as product type
                    // 1 or 2; any other type value is dropped.
                    if (bleDevice.getScanRecord()[index + 4] == tempByte1) {
                        if (bleDevice.getScanRecord()[index + 3] == 0x01) { //产品类型 1
                            filterDevice(bleDevice, 1);
                        } else if (bleDevice.getScanRecord()[index + 3] == 0x02) { //产品类型 2
                            filterDevice(bleDevice, 2);
                        }
                    }
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                //扫描结束
                Log.d("", "");
                EventBus.getDefault().post(new MessageEvent(EventType.BT_END_SCAN, null));
            }
        });
    }

    /**
     * 过滤扫描设备信息
     */
    //彩氛或炫彩
    public void filterDevice(BleDevice bleDevice) {
        Log.d("扫描状态监听(过滤后)", bleDevice.getName() + "" + bleDevice.getMac());

        BleListItem bleListItem = new BleListItem(bleDevice.getName(), bleDevice.getMac(), bleDevice.getRssi(), 1,
                ShareData.getDefaultActivity(this), 1);
        // The lookup keys on MAC and the current mode, so a device bound in another mode counts as
        // unbound here. While isAutoConnect is true, a bound device is connected again on every
        // matching advertisement.
        if (AppDatabase.getInstance(getApplicationContext()).bleDao().selectBindBleMac(bleDevice.getMac(), ShareData.getDefaultActivity(getApplicationContext())) != null) { //返回了实体对象,说明数据库有
            bindBleDeviceHashMap.put(bleListItem, bleDevice);
            if (isAutoConnect) {
                connect(bleDevice); //连接
            }
        } else { //没有
            //如果在线列表没有包含到这个设备
            if (!bleDeviceHashMap.containsValue(bleDevice)) {
                removeByIterator(bleListItem);//移除同mac的旧条目
                bleDeviceHashMap.put(bleListItem, bleDevice);
                EventBus.getDefault().post(new MessageEvent(EventType.BT_UPDATE_SCAN, null));
            }
        }
    }

    //温度传感器
    public void filterDevice(BleDevice bleDevice, int type) {
        // Same flow as the one-argument form, except the item's last field carries the product
        // type read from the scan record.
        Log.d("扫描状态监听(过滤后)", bleDevice.getName() + "" + bleDevice.getMac());

        BleListItem bleListItem = new BleListItem(bleDevice.getName(), bleDevice.getMac(), bleDevice.getRssi(), 1,
                ShareData.getDefaultActivity(this), type);
        if (AppDatabase.getInstance(getApplicationContext()).bleDao().selectBindBleMac(bleDevice.getMac(), ShareData.getDefaultActivity(getApplicationContext())) != null) { //返回了实体对象,说明数据库有
            bindBleDeviceHashMap.put(bleListItem, bleDevice);
            if (isAutoConnect) {
                connect(bleDevice); //连接
            }
        } else { //没有
            //如果在线列表没有包含到这个设备
            if (!bleDeviceHashMap.containsValue(bleDevice)) {
                removeByIterator(bleListItem);//移除同mac的旧条目
                bleDeviceHashMap.put(bleListItem, bleDevice);
                EventBus.getDefault().post(new MessageEvent(EventType.BT_UPDATE_SCAN, null));
            }
        }
    }

    //遍历迭代 HashMap 删除
    public void removeByIterator(BleListItem bleListItem) {
        // Deleting through the iterator avoids ConcurrentModificationException during the loop;
        // entries match by MAC alone, ignoring the rest of the key.
        Iterator<Map.Entry<BleListItem, BleDevice>> it = bleDeviceHashMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<BleListItem, BleDevice> entry = it.next();
            if (entry.getKey().getMac().equals(bleListItem.getMac())) {
                it.remove();
            }
        }
    }

    /**
     * Connects every bound device from the last scan whose MAC matches; nothing happens if that
     * device was not seen.
     */
    public void connectBindDevice(String mac) {
        for (Map.Entry<BleListItem, BleDevice> entry : bindBleDeviceHashMap.entrySet()) {
            if (entry.getKey().getMac().equals(mac)) {
                Log.d("", "开始连接已绑定设备");
                BleDevice bleDevice = entry.getValue();
                connect(bleDevice); //连接
            }
        }
    }

    /**
     * 主动断开已连接设备
     */
    public void disConnectBindDevice(String mac) {
        // Only connected devices are searched. The device is not added to disReConnectBles, so
        // onDisConnected reconnects it if it is still bound.
        List<BleDevice> list = bleManager.getAllConnectedDevice();
        for (BleDevice bleDevice : list) { //遍历连接设备
            if (bleDevice.getMac().equals(mac)) {
                Log.d("", "断开已绑定设备");
                bleManager.disconnect(bleDevice); //如果设备已连接，则断开
            }
        }
    }

    /**
     * Returns the first connected device with this MAC, or null when none is connected.
     */
    public BleDevice selectDeviceByMac(String mac) {
        List<BleDevice> bleDevices = bleManager.getAllConnectedDevice();
        for (final BleDevice bleDevice : bleDevices) { //遍历连接设备
            if (bleDevice.getMac().equals(mac)) {
                return bleDevice;
            }
        }

        List<BleDevice> bleDeviceList = bleManager.getAllConnectedDevice();
        for (final BleDevice bleDevice : bleDeviceList) { //遍历连接设备
            if (bleDevice.getMac().equals(mac)) {
                return bleDevice;
            }
        }
        return null;
    }

    /**
     * 连接设备
     */
    public void connect(final BleDevice bleDevice) {
        // Status codes written to the database: 2 while connecting, 0 on success, 1 on failure or
        // drop.
        bleManager.connect(bleDevice, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                //开启连接
                Log.d("", bleDevice.getName() + "");
                MyApplication.this.setBleStatus(bleDevice, 2);
                EventBus.getDefault().post(new MessageEvent(EventType.BT_CONNECTING, null));
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                //连接失败
                Log.d("", bleDevice.getName() + "");
                MyApplication.this.setBleStatus(bleDevice, 1);
                EventBus.getDefault().post(new MessageEvent(EventType.BT_DISCONNECTED, null));
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                //连接成功
                Log.d("", bleDevice.getName() + "");
                MyApplication.this.setBleStatus(bleDevice, 0);

                //打开通知
                MyApplication.getInstance().notify(bleDevice);
                EventBus.getDefault().post(new MessageEvent(EventType.BT_CONNECTED, null));

                sendEncCommand(bleDevice.getMac());
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                //连接中断
                Log.d("", bleDevice.getName() + "");
                MyApplication.this.setBleStatus(bleDevice, 1);
                EventBus.getDefault().post(new MessageEvent(EventType.BT_DISCONNECTED, null));

                //是否重新连接
                if (isBleReConnect(bleDevice)) { //如果重连设备不存在列表中, 再去判断有没有绑定
                    if (AppDatabase.getInstance(getApplicationContext()).bleDao().selectBindBleMac(bleDevice.getMac(), ShareData.getDefaultActivity(getApplicationContext())) != null) { //判断数据库有没有该mac地址..
                        MyApplication.this.connect(bleDevice);
                    }
                }
            }
        });
    }

    /**
     * Runs only in mode 3. Marking the MAC false first makes both write methods skip the device
     * until notify receives a reply that passes checkEncData. The 20-byte frame is two fixed
     * header bytes, length, key, then the 16 random bytes copied over the zeros at offset 4.
     */
    private void sendEncCommand(String mac) {
        if (ShareData.getDefaultActivity(getApplicationContext()) != 3) {
            return;
        }
        checkBleDeviceHashMap.put(mac, false);

        byte[] arr = new byte[]{
                0x71, (byte) 0x8e,
                (byte) getInstance().encryptLength,
                (byte) getInstance().encryptKey,
                0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00
        };

        System.arraycopy(getInstance().encryptRandom, 0, arr, 4, 16);

        // The connected list is taken now and searched 200 ms later; if the device is not in that
        // snapshot, nothing is sent and its MAC stays false.
        final List<BleDevice> bleDevices = bleManager.getAllConnectedDevice();
        Handler mHandler = new Handler();
        mHandler.postDelayed(() -> { // 使用Handler的postDelayed()方法
            for (final BleDevice device : bleDevices) { //遍历连接设备
                if (device.getMac().equals(mac)) {
                    Log.d("BLE-WRITE", "sendEncCommand " + ByteUtils.byteToString(arr));
                    bleManager.write(
                            device,
                            ServiceUuid,
                            CharacterUuid,
                            arr,
                            true,
                            true,
                            200L,
                            new BleWriteCallback() {
                                @Override
                                public void onWriteSuccess(int total, int current, byte[] justWrite) {
                                }

                                @Override
                                public void onWriteFailure(BleException exception) {
                                    Log.d("BLE-WRITE", "WriteFailure" + ByteUtils.byteToString(arr));
                                }
                            }
                    );
                    break;
                }
            }
        }, 200); //延时200ms
    }

    /**
     * 设置连接状态
     */
    public void setBleStatus(BleDevice bleDevice, int status) {
        // This is the only place connection state is persisted; callers pass the 0/1/2 codes used
        // in connect.
        AppDatabase.getInstance(getApplicationContext()).bleDao().updateBindBleStatus(bleDevice.getMac(), status);
    }

    /**
     * 连接分组设备
     */
    public void connectGroup(List<SerialListItem> serialLists) {
        // Every device in the scan list is marked first, including the ones connected below, so
        // none of them is reconnected automatically after a drop.
        disReconnectAllBle();

        if (serialLists != null && bleDeviceHashMap != null) {
            // Iterates a copy because removeByIterator deletes from bleDeviceHashMap inside the
            // loop; iterating the original would throw ConcurrentModificationException.
            Map<BleListItem, BleDevice> map = new ConcurrentHashMap<>();
            map.putAll(bleDeviceHashMap);

            for (Iterator<Map.Entry<BleListItem, BleDevice>> iDevices = map.entrySet().iterator(); iDevices.hasNext(); ) {
                Map.Entry<BleListItem, BleDevice> bleDevice = iDevices.next();
                for (SerialListItem serialListItem : serialLists) {
                    if (bleDevice.getValue().getMac().equals(serialListItem.getMac())) {
                        Log.d("connectGroup", "Mac=" + bleDevice.getValue().getMac());

                        connect(bleDevice.getValue()); //连接设备
                        removeByIterator(bleDevice.getKey()); //如果连接了的话, 从扫描列表里面移除
                    }
                }
            }
        }

    }

    /**
     * True unless some entry in disReConnectBles has the same MAC; an empty list lets every device
     * reconnect.
     */
    public boolean isBleReConnect(BleDevice bleDevice) {
        boolean reConnect = true;
        for (BleDevice disReConnectBle : disReConnectBles) {
            if (bleDevice.getMac().equals(disReConnectBle.getMac())) {
                reConnect = false;
            }
        }
        return reConnect;
    }

    /**
     * Replaces the list with every device from the unbound scan list; devices in
     * bindBleDeviceHashMap are not added and stay reconnectable.
     */
    public void disReconnectAllBle() {
        disReConnectBles.clear();
        Collection<BleDevice> bleDevices = MyApplication.getInstance().bleDeviceHashMap.values();
        for (final BleDevice device : bleDevices) { //遍历连接设备
            disReConnectBles.add(device);
        }
    }

    /**
     * Uses the same copy-then-remove pattern as connectGroup for one MAC, but leaves
     * disReConnectBles unchanged.
     */
    public void connectSerial(String mac) {
        Map<BleListItem, BleDevice> map = new ConcurrentHashMap<>();
        map.putAll(bleDeviceHashMap);

        for (Iterator<Map.Entry<BleListItem, BleDevice>> iDevices = map.entrySet().iterator(); iDevices.hasNext(); ) {
            Map.Entry<BleListItem, BleDevice> bleDevice = iDevices.next();
            if (bleDevice.getValue().getMac().equals(mac)) {
                connect(bleDevice.getValue()); //连接设备
                removeByIterator(bleDevice.getKey()); //如果连接了的话, 从扫描列表里面移除
            }
        }
    }

    /**
     * Adding the device to disReConnectBles stops onDisConnected from reconnecting it; entries are
     * appended without a duplicate check.
     */
    public void disConnectSerial(String mac) {
        Collection<BleDevice> bleDevices = bleManager.getAllConnectedDevice();
        for (final BleDevice device : bleDevices) { //遍历连接设备
            if (device.getMac().equals(mac)) {
                bleManager.disconnect(device); //如果设备已连接，则断开
                disReConnectBles.add(device);
            }
        }
    }

    /**
     * Sends to every connected device except those whose MAC maps to false; a MAC missing from the
     * map is sent to. The containsKey test keeps get from returning null before unboxing.
     */
    public void write(final byte[] element) {
        Log.d("BLE-WRITE", ByteUtils.byteToString(element));
        List<BleDevice> bleDevices = bleManager.getAllConnectedDevice();
        for (final BleDevice device : bleDevices) { //发送所有
            if (checkBleDeviceHashMap.containsKey(device.getMac()) && !checkBleDeviceHashMap.get(device.getMac())) continue;
            bleManager.write(
                    device,
                    ServiceUuid,
                    CharacterUuid,
                    element,
                    true,
                    true,
                    200L,
                    new BleWriteCallback() {
                        @Override
                        public void onWriteSuccess(int total, int current, byte[] justWrite) {
                        }

                        @Override
                        public void onWriteFailure(BleException exception) {
                            Log.d("BLE-WRITE", "WriteFailure " + ByteUtils.byteToString(element));
                        }
                    }
            );
        }

    }

    /**
     * Uses the same gate as the broadcast form for a single device, returning silently when the
     * device is blocked.
     */
    public void write(final byte[] element, BleDevice device) {
        Log.d("BLE-WRITE", ByteUtils.byteToString(element));
        if (checkBleDeviceHashMap.containsKey(device.getMac()) && !checkBleDeviceHashMap.get(device.getMac())) return;
        bleManager.write(
                device,
                ServiceUuid,
                CharacterUuid,
                element,
                true,
                true,
                200L,
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int total, int current, byte[] justWrite) {
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        Log.d("BLE-WRITE", "WriteFailure" + ByteUtils.byteToString(element));
                    }
                }
        );
    }

    /**
     * The result is only logged and is not passed on.
     */
    public void read(BleDevice bleDevice) {
        bleManager.read(
                bleDevice,
                ServiceUuid,
                CharacterUuid,
                new BleReadCallback() {
                    @Override
                    public void onReadSuccess(byte[] data) {
                        // 读取成功
                        Log.d("", ByteUtils.byteToString(data));
                    }

                    @Override
                    public void onReadFailure(BleException exception) {
                        // 读取失败
                        Log.d("", "");
                    }
                }
        );
    }

    public void notify(final BleDevice bleDevice) {
        bleManager.notify(
                bleDevice,
                ServiceUuid,
                CharacterUuidNotify,
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        // 打开通知操作成功
                        Log.d("", "打开通知操作成功");
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        // 打开通知操作失败
                        Log.d("", "打开通知操作失败");
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        Log.d("", "" + data.length + "" + ByteUtils.byteToString(data));
                        // Only an 18-byte frame with the two fixed header bytes counts as the
                        // challenge reply, and its result replaces the MAC's gate; every frame,
                        // including that one, is then posted as BT_NOTIFY_MESSAGE.
                        if (data.length == 18 && data[0] == 0x71 && data[1] == (byte) 0x8d) {
                            checkBleDeviceHashMap.put(bleDevice.getMac(), checkEncData(data));
                        }
                        EventBus.getDefault().post(new MessageEvent(EventType.BT_NOTIFY_MESSAGE, data));
                    }
                });
    }

    /**
     * Compares the first encryptLength bytes of encryptRandom XOR the key table chosen by
     * encryptKey against data[2] onward, returning false at the first mismatch. With length 16 it
     * checks data[2]..data[17], which the 18-byte test in notify guarantees exist.
     */
    public boolean checkEncData(byte[] data) {
        switch (encryptKey) {
            case 1:
                encryptKeyArray = new byte[]{};
                break;
            case 2:
                encryptKeyArray = new byte[]{};
                break;
            case 3:
                encryptKeyArray = new byte[]{};
                break;
            case 4:
                encryptKeyArray = new byte[]{};
                break;
            case 5:
                encryptKeyArray = new byte[]{};
                break;
        }
        for (int i = 0; i < encryptLength; i++) {
            byte elem = (byte) (encryptRandom[i] ^ encryptKeyArray[i]);
            if (elem != data[i + 2]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Created while the Application is built on the main thread, so the runnable runs on the main
     * looper.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (ShareData.getDefaultActivity(getApplicationContext()) != 3) {
                MyApplication.getInstance().write(new byte[]{});
            }
            // Reposts itself every 4900 ms whatever the mode; in mode 3 each run only skips the
            // write.
            handler.postDelayed(this, 5000 - 100); // 4900ms执行一次
        }
    };
}
