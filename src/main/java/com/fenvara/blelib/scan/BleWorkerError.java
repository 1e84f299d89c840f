/*
 * Kinds of BLE readiness failure that the verifier collects and the activity maps to dialogs.
 */
package com.fenvara.blelib.scan;

public enum BleWorkerError {
    ERROR_NOT_SUPPORT_BLE,
    ERROR_BLUETOOTH_DISABLE,
    ERROR_GPS_DISABLE,
    ERROR_NOT_LOCATION_PERMISSION,
    ERROR_SCAN_PERMISSION,

}
