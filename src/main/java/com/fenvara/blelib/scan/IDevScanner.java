/*
 * Contract for a scanner that is started and stopped and tells registered listeners about each
 * found device, with its raw scan record and signal strength, or about a list of readiness errors.
 */
package com.fenvara.blelib.scan;

import android.bluetooth.BluetoothDevice;

import java.util.List;

public interface IDevScanner {

    public void start();

    public void stop() ;
    public  interface FindDeviceListener{
        public void onFindDevice(BluetoothDevice device,     byte[] scanRecord,
                                 int rssi);
        public void onFoundError(List<BleWorkerError> errors);

    }


    public void addFindDeviceListener(FindDeviceListener l);

    public void removeFindDeviceListener(FindDeviceListener l);
}
