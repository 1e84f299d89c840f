/*
 * Yes-or-no test over a found device, its raw scan record and signal strength.
 */
package com.fenvara.blelib.scan;

import android.bluetooth.BluetoothDevice;

public interface IDeviceFilter {
    public boolean test(BluetoothDevice device,     byte[] scanRecord,
                        int rssi);
}
