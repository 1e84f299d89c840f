// Stand-in for the FastBle library, which no registry serves: scan callback of BleManager.
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

import java.util.List;

public abstract class BleScanCallback {
    public abstract void onScanStarted(boolean success);

    /** Every scan result, repeated addresses included. */
    public void onLeScan(BleDevice bleDevice) {
    }

    /** Once for each new address. */
    public abstract void onScanning(BleDevice bleDevice);

    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
