/*
 * Actions that turn Bluetooth on or open GPS settings to clear reported failures.
 */
package com.fenvara.blelib.scan;

import android.app.Activity;

public interface BleWorkerErrorHandler {
    void enableBluetooth();
    void enableBluetooth(Activity act,int requestCode);

    void enableGps(Activity act);
}
