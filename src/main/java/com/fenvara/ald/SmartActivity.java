/*
 * Light-control screen with bottom navigation over a NavController host of fragments. It stores
 * itself as the default screen (1) and starts a BLE scan through MyApplication. It shows the
 * number of connected devices, refreshed on resume and on connect or disconnect events. A settings
 * popup leads to a line-order wheel dialog and to About and Instructions pages, which hide the
 * light switch. Back from those pages returns to the selected tab. Otherwise Back stores default 0
 * and finishes, and destroying the screen disconnects every device.
 */
package com.fenvara.ald;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.itheima.wheelpicker.WheelPicker;
import com.fenvara.ald.application.MyApplication;
import com.fenvara.ald.eventbus.MessageEvent;
import com.fenvara.ald.utils.LayoutGravity;
import com.fenvara.ald.utils.ShareData;
import com.fenvara.ald.utils.TimerUtils;
import com.fenvara.ald.view.CommonPopupWindow;
import com.fenvara.blelib.activity.BleLibPermissionBtActivity;
import com.liys.lswitch.BaseSwitch;
import com.liys.lswitch.LSwitch;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmartActivity extends BleLibPermissionBtActivity implements View.OnClickListener {

    BottomNavigationView navView;
    NavController navController;

    private ImageButton ibBlueTooth;
    private ImageButton ibSet;
    private ImageButton ibBack;
    private TextView tvTopbar;
    private LSwitch switchButton;
    private LinearLayout lightSwitch;
    private CommonPopupWindow mPopWindow;
    private TextView tvBleNum;

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("getAllConnectedDevice","="+MyApplication.getInstance().bleManager.getAllConnectedDevice().size());
        // Re-read on resume because devices may connect or disconnect while BleActivity is on top.
        tvBleNum.setText(Integer.toString(MyApplication.getInstance().bleManager.getAllConnectedDevice().size()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Only disconnects. Unlike MainActivity.onDestroy, it does not destroy the shared
        // bleManager.
        MyApplication.getInstance().bleManager.disconnectAllDevice();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart);
        // Storing 1 makes MainActivity.toDefaultActivity reopen this screen on the next start.
        ShareData.setDefaultActivity(SmartActivity.this, 1);
        initView();
        MyApplication.getInstance().startScan(true);
        // EventBus throws if the same subscriber registers twice, so the call is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Both cases read the count fresh from bleManager rather than from the event. On connect,
        // TimerUtils.updateTimerToSmartLight runs first.
        switch (event.getEventType()) {
            case BT_DISCONNECTED:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvBleNum.setText(Integer.toString(MyApplication.getInstance().bleManager.getAllConnectedDevice().size()));
                        Log.d("getAllConnectedDevice","="+MyApplication.getInstance().bleManager.getAllConnectedDevice().size());
                    }
                });
                break;
            case BT_CONNECTED:
                TimerUtils.updateTimerToSmartLight();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvBleNum.setText(Integer.toString(MyApplication.getInstance().bleManager.getAllConnectedDevice().size()));
                        Log.d("getAllConnectedDevice", "=" + MyApplication.getInstance().bleManager.getAllConnectedDevice().size());
                    }
                });
                break;
            default:
                break;
        }
    }
    private void initView() {
        navView = findViewById(R.id.nav_view);
        navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        ibBlueTooth = findViewById(R.id.ib_bluetooth);
        ibSet = findViewById(R.id.ib_set);
        ibBack = findViewById(R.id.ib_back);
        tvTopbar = findViewById(R.id.tv_topbar);
        lightSwitch = findViewById(R.id.light_switch);
        switchButton = findViewById(R.id.btn_on);
        tvBleNum = findViewById(R.id.tv_ble_num);
        tvBleNum.setText(Integer.toString(MyApplication.getInstance().bleManager.getAllConnectedDevice().size()));
        ibBlueTooth.setOnClickListener(this);
        ibSet.setOnClickListener(this);
        ibBack.setOnClickListener(this);
        // Reselecting the current tab still navigates to it and restores the switch and icon. This
        // is how the user leaves About or Instructions with the same tab.
        navView.setOnNavigationItemReselectedListener(new BottomNavigationView.OnNavigationItemReselectedListener() {
            @Override
            public void onNavigationItemReselected(MenuItem item) {
                NavigationUI.onNavDestinationSelected(item, navController);
                lightSwitch.setVisibility(View.VISIBLE);
                ibBlueTooth.setBackground(getResources().getDrawable(R.mipmap.ic_bluetooth));
                changeTopbar(item.getItemId());
            }
        });
        navView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                NavigationUI.onNavDestinationSelected(item, navController);
                lightSwitch.setVisibility(View.VISIBLE);
                ibBlueTooth.setBackground(getResources().getDrawable(R.mipmap.ic_bluetooth));
                changeTopbar(item.getItemId());
                // Returning true lets the bottom bar mark the tapped item as selected.
                return true;
            }
        });
        switchButton.setOnCheckedListener(new BaseSwitch.OnCheckedListener() {
            @Override
            public void onChecked(boolean isChecked) {
                // Each switch state sends its own write through MyApplication.write.
                if (isChecked) {
                    MyApplication.getInstance().write(new byte[]{});
                } else {
                    MyApplication.getInstance().write(new byte[]{});
                }
            }
        });
        // Sets the title for the tab selected at start. An id outside the five tabs leaves the
        // title unchanged.
        changeTopbar(navView.getSelectedItemId());
    }

    private void changeTopbar(int id) {
        switch (id) {
            case R.id.color:
                tvTopbar.setText(getResources().getString(R.string.title_color));
                break;
            case R.id.mode:
                tvTopbar.setText(getResources().getString(R.string.title_mode));
                break;
            case R.id.mic:
                tvTopbar.setText(getResources().getString(R.string.title_mic));
                break;
            case R.id.music:
                tvTopbar.setText(getResources().getString(R.string.title_music));
                break;
            case R.id.timer:
                tvTopbar.setText(getResources().getString(R.string.title_timer));
                break;
            default:
                break;
        }
    }

    /**
     * Shows the popup centred under the title bar and dims the window to alpha 0.3. The dismiss
     * listener restores alpha 1 and clears the dim flag. Its three entries are routed to this
     * activity's onClick.
     */
    private void showSetDialog() {
        mPopWindow = new CommonPopupWindow(SmartActivity.this, R.layout.layout_setdialog, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
        };
        mPopWindow.showBashOfAnchor(tvTopbar, new LayoutGravity(LayoutGravity.CENTER_HORI | LayoutGravity.TO_BOTTOM), 0, 0);
        mPopWindow.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        TextView tvLine = mPopWindow.getContentView().findViewById(R.id.tv_set_line);
        TextView tvAbout = mPopWindow.getContentView().findViewById(R.id.tv_about);
        TextView tvIntroduce = mPopWindow.getContentView().findViewById(R.id.tv_instruct);
        tvLine.setOnClickListener(this);
        tvAbout.setOnClickListener(this);
        tvIntroduce.setOnClickListener(this);
    }

    /**
     * Wheel dialog whose list order must match the switch below. Confirming writes the command for
     * the selected position, 0 to 5, then closes the dialog. Cancel closes it without writing.
     */
    private void showSetLineDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(SmartActivity.this);
        View v = View.inflate(SmartActivity.this, R.layout.dialog_set_line, null);
        final Button btYes = v.findViewById(R.id.bt_yes);
        Button btCancel = v.findViewById(R.id.bt_cancel);
        final WheelPicker wpLine = v.findViewById(R.id.wp_line);
        List<String> data = new ArrayList<>();
        data.add("RGB");
        data.add("");
        data.add("");
        data.add("");
        data.add("");
        data.add("");
        wpLine.setData(data);
        builder.setView(v).create();
        // The dialog both buttons dismiss is the one returned by show().
        final AlertDialog dialogCur = builder.show();
        btYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (wpLine.getCurrentItemPosition()) {
                    case 0:
                        MyApplication.getInstance().write(new byte[]{});
                        break;
                    case 1:
                        MyApplication.getInstance().write(new byte[]{});
                        break;
                    case 2:
                        MyApplication.getInstance().write(new byte[]{});
                        break;
                    case 3:
                        MyApplication.getInstance().write(new byte[]{});
                        break;
                    case 4:
                        MyApplication.getInstance().write(new byte[]{});
                        break;
                    case 5:
                        MyApplication.getInstance().write(new byte[]{});
                        break;
                    default:
                        break;
                }
                dialogCur.dismiss();
            }
        });
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCur.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_bluetooth:
                Intent intent = new Intent(SmartActivity.this, BleActivity.class);
                startActivity(intent);
                break;
            case R.id.ib_set:
                showSetDialog();
                break;
            case R.id.ib_back:
                // Setting the already-selected id fires the reselect listener, which navigates
                // back to the tab and resets its title. Only the About and Instructions
                // destinations take this path.
                if (navController.getCurrentDestination().getId() == (R.id.about)
                        || navController.getCurrentDestination().getId() == (R.id.instruct)) {
                    navView.setSelectedItemId(navView.getSelectedItemId());
                    lightSwitch.setVisibility(View.VISIBLE);
                    ibBlueTooth.setBackground(getResources().getDrawable(R.mipmap.ic_bluetooth));
                } else {
                    // Storing 0 clears the default, so MainActivity stays on its grid at the next
                    // start.
                    ShareData.setDefaultActivity(SmartActivity.this, 0);
                    finish();
                }
                break;
            case R.id.tv_set_line:
                showSetLineDialog();
                // The popup is dismissed after opening the chosen screen, and its dismiss listener
                // then removes the dimming.
                mPopWindow.getPopupWindow().dismiss();
                break;
            case R.id.tv_about:
                tvTopbar.setText(getResources().getString(R.string.about));
                navController.navigate(R.id.about);
                // Hidden on info pages. The navigation listeners and the Back branch make it
                // visible again.
                lightSwitch.setVisibility(View.GONE);
                mPopWindow.getPopupWindow().dismiss();
                break;
            case R.id.tv_instruct:
                tvTopbar.setText(getResources().getString(R.string.instructions));
                navController.navigate(R.id.instruct);
                lightSwitch.setVisibility(View.GONE);
                mPopWindow.getPopupWindow().dismiss();
                break;
        }
    }

    @Override
    protected boolean isEnableWorkBleLibBluetoothActivity() {
        return true;
    }
}
