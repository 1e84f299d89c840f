package com.fenvara.blelib.scan;

import java.util.List;

/**
 * Performs checking and assistance for requests related to making operations using BLE.
 */
public interface  BleWorkerVerify extends BleWorkerErrorHandler {


    /**
     * Performs all BLE-related tests.
     * @return <code>true</code> If all tests pass.
     */
    public boolean doVerify();

    /**
     * Return a list of BLE related errors. The list is reset before any verification
     */
    public List<BleWorkerError> getBleWorkerErrors();

    /**
     * Checks if this device supports BLE.
     * @return <code>true</code> if this device supports BLE, <code>false</code> otherwise.
     */
    public boolean isSupportBLE() ;



    /**
     * Each of these checks is one step of doVerify. A false result adds the matching
     * BleWorkerError.
     */
    public boolean isEnableBluetooth();

    public boolean isEnableGps();

    public boolean isLocationPermission();
    /**
     * The implementation passes this below Android 12. From 12 on, it needs all three Bluetooth
     * permissions.
     */
    public boolean isEnableBluetoothScan();



}
