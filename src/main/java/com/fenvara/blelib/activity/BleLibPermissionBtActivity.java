/*
 * Base activity that, when a subclass opts in, checks on each resume whether Bluetooth LE can work
 * and walks the user through fixing each problem. onCreate builds a BleWorkerVerifyImpl from the
 * default Bluetooth adapter and the location service. onResume runs its doVerify and maps each
 * reported BleWorkerError to a private dialog code. The dialog's OK button then calls back into
 * the verifier or asks the system for runtime permissions, with the location request's result
 * coming back through onRequestPermissionsResult.
 */
package com.fenvara.blelib.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.fenvara.ald.R;
import com.fenvara.blelib.scan.BleWorkerError;
import com.fenvara.blelib.scan.impl.BleWorkerVerifyImpl;

/**
 * Base activity.
 */
public abstract class BleLibPermissionBtActivity extends AppCompatActivity {
    /**
     * Created only in onCreate and only when the subclass opts in; every use below sits behind the
     * same opt-in check, so otherwise it stays null.
     */
    private BleWorkerVerifyImpl mBleWorkerVerify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subclass answer must not change between onCreate and onResume: if it is false here
        // and true later, onResume reaches a null verifier.
        if (isEnableWorkBleLibBluetoothActivity()) {
            mBleWorkerVerify = new BleWorkerVerifyImpl(BleLibPermissionBtActivity.this, BluetoothAdapter.getDefaultAdapter(), (LocationManager) getSystemService(LOCATION_SERVICE));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Request permission
        if (isEnableWorkBleLibBluetoothActivity()) {
            // Runs on every resume, so coming back from the settings screen or a permission prompt
            // re-runs all checks against the current state.
            requestAppPermissionIfNeed();
        }

    }
    /**
     * Shows one dialog per failed check, so several problems open several dialogs. For example,
     * with Bluetooth off and location permission missing, doVerify returns false with
     * [ERROR_BLUETOOTH_DISABLE, ERROR_NOT_LOCATION_PERMISSION] and two dialogs are shown.
     */
    private void requestAppPermissionIfNeed() {
        if (!mBleWorkerVerify.doVerify()) {
            for (BleWorkerError bleWorkerError : mBleWorkerVerify.getBleWorkerErrors()) {
                switch (bleWorkerError) {
                    case ERROR_BLUETOOTH_DISABLE:
                        showPermissionsDialog(PERMISSION_BLE);
                        break;
                    case ERROR_NOT_LOCATION_PERMISSION:
                        showPermissionsDialog(PERMISSION_POSITION);
                        break;
                    case ERROR_GPS_DISABLE:
                        showPermissionsDialog(PERMISSION_GPS);
                        break;
                    case ERROR_SCAN_PERMISSION:
                        showPermissionsDialog(PERMISSION_SCAN);
                        break;
                    // ERROR_NOT_SUPPORT_BLE has no case of its own and lands here, so an
                    // unsupported device only gets a toast.
                    default:
                        Toast.makeText(this, "Not handle bleWorkerError=" + bleWorkerError, Toast.LENGTH_LONG).show();
                        break;
                }
            }
        }
    }
    /**
     * Private dialog codes passed from requestAppPermissionIfNeed to showPermissionsDialog; they
     * are not permission request codes.
     */
    private static final int PERMISSION_BLE = 0;
    private static final int PERMISSION_GPS = 1;
    private static final int PERMISSION_POSITION = 2;
    private static final int PERMISSION_SCAN = 3;

    /**
     * Picks the title and message from the dialog code, then reuses the same code inside the OK
     * listener to choose the action; a code outside the four constants keeps the empty defaults
     * and its OK button does nothing.
     */
    private void showPermissionsDialog(final int permissions) {
        Activity act = BleLibPermissionBtActivity.this;
        String title = "";
        String message = "";
        switch (permissions) {
            case PERMISSION_BLE:
                title = getResources().getString(R.string.dialog_ble_title);
                message = getResources().getString(R.string.dialog_ble_message);
                break;
            case PERMISSION_POSITION:
                title = getResources().getString(R.string.dialog_position_title);
                message = getResources().getString(R.string.dialog_position_message);
                break;
            case PERMISSION_GPS:
                title = getResources().getString(R.string.dialog_gps_title);
                message = getResources().getString(R.string.dialog_gps_message);
                break;
            case PERMISSION_SCAN:
                title = getResources().getString(R.string.dialog_scan_title);
                message = getResources().getString(R.string.dialog_scan_message);
                break;
            default:
                break;
        }
        AlertDialog appDialog = new AlertDialog.Builder(BleLibPermissionBtActivity.this)
                .setTitle(title)
                .setMessage(message)
                .setIcon(R.mipmap.ic_launcher)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        switch (permissions) {
                            case PERMISSION_BLE:
                                mBleWorkerVerify.enableBluetooth();
                                break;
                            case PERMISSION_GPS:
                                mBleWorkerVerify.enableGps(act);
                                break;
                            case PERMISSION_POSITION:
                                // Asks for fine and coarse location together because
                                // isLocationPermission needs both; 2145 is the code
                                // onRequestPermissionsResult matches.
                                ActivityCompat.requestPermissions(BleLibPermissionBtActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 2145);
                                break;
                            case PERMISSION_SCAN:
                                // Below S these permissions do not exist and isEnableBluetoothScan
                                // already passes, so this branch only acts from S on; its result,
                                // under 1001, goes to the superclass.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                    ActivityCompat.requestPermissions(BleLibPermissionBtActivity.this,
                                            new String[]{
                                                    Manifest.permission.BLUETOOTH_SCAN,
                                                    Manifest.permission.BLUETOOTH_ADVERTISE,
                                                    Manifest.permission.BLUETOOTH_CONNECT},
                                            1001);
                                }
                                break;
                            default:
                                break;

                        }
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    // Cancel only closes the dialog; the same problem is found again on the next
                    // resume.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();
        // Button colours are set after show() because an AlertDialog creates its buttons only
        // then; getButton before that returns null.
        appDialog.show();
        Button btnOk = appDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        btnOk.setTextColor(getResources().getColor(R.color.black));
        Button btnCancel = appDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        btnCancel.setTextColor(getResources().getColor(R.color.black));

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the location request code is handled here; any other code, including the scan
        // request, goes to the superclass.
        if (requestCode == 2145) {
            //get permission; an interrupted request has no results
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            } else {
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Subclass switch for the whole flow: false skips creating the verifier and every check.
     */
    protected abstract boolean isEnableWorkBleLibBluetoothActivity();
}
