/*
 * Checks whether this device and app can do BLE work and offers steps to fix what fails. doVerify
 * clears a shared error list, runs five checks in a fixed order and appends one error for each
 * failed check, and getBleWorkerErrors hands out that same list. The enable methods act on the
 * adapter and location manager given to the constructor, while the Context serves feature and
 * permission lookups.
 */
package com.fenvara.blelib.scan.impl;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.fenvara.blelib.scan.BleWorkerError;
import com.fenvara.blelib.scan.BleWorkerVerify;

import java.util.ArrayList;
import java.util.List;

/**
 * BLE environment status detection and auxiliary operation implementation class.
 */
public  class BleWorkerVerifyImpl implements BleWorkerVerify {
    private  Context mContext;
    private  BluetoothAdapter mBluetoothAdapter;
    private  LocationManager mLm;
    /**
     * Reused across calls: each doVerify clears and refills it, so a caller holding the returned
     * list sees it change.
     */
    private final List<BleWorkerError> mBleWorkerErrors = new ArrayList<>();
    public BleWorkerVerifyImpl( Context mContext, BluetoothAdapter mBluetoothAdapter, LocationManager mLm) {
        this.mContext =mContext;
        this.mBluetoothAdapter=mBluetoothAdapter;
        this.mLm=mLm;
    }

    @Override
    public List<BleWorkerError> getBleWorkerErrors() {
        // Returns the live list, not a copy; it reflects only the most recent doVerify.
        return mBleWorkerErrors;
    }

    @Override
    public boolean doVerify() {
        // Every check runs even after one fails, so the list holds all problems at once. Example:
        // below S, with Bluetooth and GPS off but location permission granted, the result is false
        // with [ERROR_BLUETOOTH_DISABLE, ERROR_GPS_DISABLE].
        boolean flag = true;
        mBleWorkerErrors.clear();
        if(!isSupportBLE()){
            flag = false;
            mBleWorkerErrors.add(BleWorkerError.ERROR_NOT_SUPPORT_BLE);
        }
        if (!isEnableBluetooth()) {
            flag = false;
            mBleWorkerErrors.add(BleWorkerError.ERROR_BLUETOOTH_DISABLE);
        }
        if (!isEnableBluetoothScan()) {
            flag = false;
            mBleWorkerErrors.add(BleWorkerError.ERROR_SCAN_PERMISSION);
        }
        if (!isEnableGps()) {
            flag = false;
            mBleWorkerErrors.add(BleWorkerError.ERROR_GPS_DISABLE);
        }
        if (!isLocationPermission()) {
            flag = false;
            mBleWorkerErrors.add(BleWorkerError.ERROR_NOT_LOCATION_PERMISSION);
        }
        return flag;
    }

    @Override
    public boolean isSupportBLE(){
        // BLE APIs start at Jelly Bean MR2, so older releases fail without asking the package
        // manager.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return false;
        }
        return mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }
    @Override
    public boolean isEnableBluetooth() {
        // A device without Bluetooth has no adapter.
        return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
    }

    @Override
    public boolean isEnableGps() {
        // Only the GPS provider counts; network-based location being on does not pass this check.
        return mLm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @Override
    public boolean isLocationPermission() {
        // Both coarse and fine must be granted; holding only coarse fails.
        return ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public boolean isEnableBluetoothScan() {
        // Before S these runtime permissions do not exist, so the check passes outright; from S on
        // all three must be granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S || (ContextCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_ADVERTISE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED);
    }

    @Override
    public void enableBluetooth() {
        // This turns the adapter on directly, without the system request dialog. The other
        // overload asks through that dialog and reports back via requestCode. From S on this needs
        // the connect permission, which the scan permission dialog asks for; without it nothing
        // happens.
        if (mBluetoothAdapter != null && (Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                || ContextCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED)) {
            mBluetoothAdapter.enable();
        }

    }
    @Override
    public void enableBluetooth(Activity act,int requestCode) {
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        act.startActivityForResult(intent, requestCode);

    }


    @Override
    public void enableGps(Activity act) {

        // Does nothing when GPS is already on; otherwise it opens the location settings screen,
        // and any change shows up only when a caller checks again.
        if (!mLm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            act.startActivity(myIntent);
        }
    }

}
