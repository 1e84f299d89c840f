/*
 * Main screen for controlling connected Bluetooth devices: a bottom navigation bar switches
 * destinations in the nav host, and the top bar title, light switch and Bluetooth icon are kept in
 * step with whichever tab or settings page is shown. On creation it starts a scan through
 * MyApplication and registers for EventBus messages; connect and disconnect events refresh the
 * connected-device count, which onResume refreshes too. The settings button opens a dimmed popup
 * whose entries either open dialogs that send byte commands through MyApplication.write or
 * navigate to the about and instructions pages. Destroying the activity unregisters it from
 * EventBus and disconnects every device.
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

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

public class ColorfulActivity extends BleLibPermissionBtActivity implements View.OnClickListener {

    private ImageButton ibBlueTooth, ibSet, ibBack;
    BottomNavigationView navView;
    NavController navController;
    private TextView tvTopbar, tvBleNum;
    /**
     * Visible on tab pages and hidden on the about and instructions pages.
     */
    private LinearLayout lightSwitch;
    private LSwitch switchButton;
    /**
     * Replaced on every showSetDialog call; the tv_set_*, tv_about and tv_instruct cases in
     * onClick dismiss it, and they can only fire from inside that popup, so it is set by then.
     */
    private CommonPopupWindow mPopWindow;


    @Override
    protected void onResume() {
        super.onResume();
        Log.d("getAllConnectedDevice","="+MyApplication.getInstance().bleManager.getAllConnectedDevice().size());
       // Refreshed here as well as on EventBus events, so the count is current after returning
       // from another screen such as BleActivity.
       tvBleNum.setText(Integer.toString(MyApplication.getInstance().bleManager.getAllConnectedDevice().size()));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register in onCreate; the disconnect means that destroying
        // this screen, including through the back button, drops every connection.
        EventBus.getDefault().unregister(this);
        MyApplication.getInstance().bleManager.disconnectAllDevice();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_colorful);
        // Stores 2 through ShareData; the back path in onClick overwrites it with 0 just before
        // finishing.
        ShareData.setDefaultActivity(this, 2);

       // initView must run before registering, because the event handlers write to tvBleNum, which
       // is looked up there.
       initView();
        MyApplication.getInstance().startScan(true);
        // The check avoids the exception EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    /**
     * Delivered on the main thread, so the runOnUiThread wrappers below run their bodies at once
     * rather than queuing them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final MessageEvent event) {
        switch (event.getEventType()) {
            case BT_CONNECTED:
                TimerUtils.updateTimerToColorfulLight();
                MyApplication.getInstance().write(new byte[]{});
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The count is re-read from bleManager rather than incremented, so it
                        // stays right however many devices connect or drop.
                        tvBleNum.setText(Integer.toString(MyApplication.getInstance().bleManager.getAllConnectedDevice().size()));
                        Log.d("getAllConnectedDevice","="+MyApplication.getInstance().bleManager.getAllConnectedDevice().size());
                    }
                });
                break;
            // A disconnect only refreshes the count; nothing is written.
            case BT_DISCONNECTED:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvBleNum.setText(Integer.toString(MyApplication.getInstance().bleManager.getAllConnectedDevice().size()));
                        Log.d("getAllConnectedDevice","="+MyApplication.getInstance().bleManager.getAllConnectedDevice().size());
                    }
                });
                break;

            default:
                break;
        }
    }

    /**
     * Looks up the views and wires the click, tab and switch listeners, then sets the title for
     * the tab already selected so the top bar is right before any tap.
     */
    private void initView() {

        navView = findViewById(R.id.nav_view);
        navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        ibBlueTooth = findViewById(R.id.ib_bluetooth);
        ibSet = findViewById(R.id.ib_set);
        ibBack = findViewById(R.id.ib_back);
        tvTopbar = findViewById(R.id.tv_topbar);
        lightSwitch = findViewById(R.id.light_switch);
        switchButton = findViewById(R.id.btn_on);
        tvBleNum=findViewById(R.id.tv_ble_num);

        ibBlueTooth.setOnClickListener(this);
        ibSet.setOnClickListener(this);
        ibBack.setOnClickListener(this);
        // Reselect gets the same handling as select because the about and instructions pages are
        // reached by navigate without changing the tab, so reselecting the current tab is what
        // returns to its page; the back case in onClick relies on this by setting the already
        // selected id again.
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
                // Returning true lets the bar mark the item as selected.
                NavigationUI.onNavDestinationSelected(item, navController);
                lightSwitch.setVisibility(View.VISIBLE);
                ibBlueTooth.setBackground(getResources().getDrawable(R.mipmap.ic_bluetooth));
                changeTopbar(item.getItemId());
                return true;
            }
        });

        switchButton.setOnCheckedListener(new BaseSwitch.OnCheckedListener() {
            @Override
            public void onChecked(boolean isChecked) {
                if (isChecked) {
                    MyApplication.getInstance().write(new byte[]{});
                } else {
                    MyApplication.getInstance().write(new byte[]{});
                }
            }
        });
        changeTopbar(navView.getSelectedItemId());

    }

    /**
     * Maps a bottom bar item id to its title string; any other id leaves the current title as it
     * is.
     */
    private void changeTopbar(int id) {
        switch (id) {
            case R.id.mode:
                tvTopbar.setText(getResources().getString(R.string.title_mode));
                break;
            case R.id.color:
                tvTopbar.setText(getResources().getString(R.string.title_color));
                break;
            case R.id.timer:
                tvTopbar.setText(getResources().getString(R.string.title_timer));
                break;
            case R.id.music:
                tvTopbar.setText(getResources().getString(R.string.title_music));
                break;
            case R.id.mic:
                tvTopbar.setText(getResources().getString(R.string.title_mic));
                break;
            default:
                break;
        }
    }

    /**
     * Shows the settings popup under the top bar and dims the activity window to 0.3 alpha while
     * it is open; the dismiss listener set here restores full opacity and clears the dim flag
     * however the popup closes.
     */
    private void showSetDialog() {
        mPopWindow = new CommonPopupWindow(this, R.layout.layout_setdialog_colorful, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
        };
        // Gravity flags placing the popup relative to the top bar
        mPopWindow.showBashOfAnchor(tvTopbar, new LayoutGravity(LayoutGravity.CENTER_HORI | LayoutGravity.TO_BOTTOM), 0, 0);

        mPopWindow.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0F;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = 0.3F;
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.getWindow().setAttributes(lp);

        TextView tvLine = mPopWindow.getContentView().findViewById(R.id.tv_set_line);
        TextView tvPoint = mPopWindow.getContentView().findViewById(R.id.tv_set_point);
        TextView tvAbout = mPopWindow.getContentView().findViewById(R.id.tv_about);
        TextView tvInstruct = mPopWindow.getContentView().findViewById(R.id.tv_instruct);

        // Each entry routes to this activity's onClick, which opens the matching dialog or page
        // and then dismisses the popup.
        tvLine.setOnClickListener(this);
        tvPoint.setOnClickListener(this);
        tvAbout.setOnClickListener(this);
        tvInstruct.setOnClickListener(this);

    }

    /**
     * Offers a wheel of choices and, on confirm, sends a five-byte command that carries the chosen
     * entry.
     */
    private void showSetLineDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_set_line, null);
        final Button btYes = view.findViewById(R.id.bt_yes);
        final Button btCancel = view.findViewById(R.id.bt_cancel);
        final WheelPicker wpLine = view.findViewById(R.id.wp_line);


        final List<String> list = new ArrayList<>();
        list.add("RGB");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");

        wpLine.setData(list);

        builder.setView(view).create();
        final AlertDialog show = builder.show();
        btYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wheel index is 0-based and is sent plus one, so the first entry, RGB at
                // position 0, goes out as 1 and the sixth as 6.
                byte[] cmd = {(byte) 0xBC, 0x02, 0x01, (byte) (wpLine.getCurrentItemPosition() + 1), 0x55};
                MyApplication.getInstance().write(cmd);
                show.dismiss();
            }
        });
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show.dismiss();
            }
        });


    }

    /**
     * Asks for a count and sends it as a six-byte command; invalid input keeps the dialog open and
     * shows a toast.
     */
    private void showSetPointDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_set_point, null);
        final Button btYes = view.findViewById(R.id.bt_yes);
        final Button btCancel = view.findViewById(R.id.bt_cancel);
        final EditText etPoint = view.findViewById(R.id.et_point);

        builder.setView(view).create();
        final AlertDialog show = builder.show();
        btYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                int pointNum;
                try {
                    pointNum = Integer.parseInt(etPoint.getText().toString());
                } catch (NumberFormatException e) {
                    // Non-numeric input falls into the out-of-range branch
                    pointNum = 0;
                }
                // Both bounds are inclusive: 8 and 300 are accepted, 7 and 301 are not.
                if (pointNum < 8 || pointNum > 300) {
                    Toast.makeText(getApplicationContext(), R.string.input_true_point, Toast.LENGTH_SHORT).show();

                } else {
                    show.dismiss();

                    // The count is split into high and low bytes: 300 gives 300 / 256 = 1 and 300
                    // % 256 = 44. A low byte from 128 to 255, such as 200, casts to a negative
                    // byte with the same bit pattern.
                    byte[] cmd = {(byte) 0xBC, 0x03, 0x02, (byte) (pointNum / 256), (byte) (pointNum % 256), 0x55};
                    MyApplication.getInstance().write(cmd);
                }
            }
        });
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show.dismiss();
            }
        });


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                // On the about or instructions page, back returns to the current tab through the
                // reselect listener instead of leaving; elsewhere it records 0 and finishes, which
                // leads to the disconnect in onDestroy.
                if (navController.getCurrentDestination().getId() == R.id.about || navController.getCurrentDestination().getId() == R.id.instruct) {
                    navView.setSelectedItemId(navView.getSelectedItemId());
                    lightSwitch.setVisibility(View.VISIBLE);
                    ibBlueTooth.setBackground(getResources().getDrawable(R.mipmap.ic_bluetooth));
                } else {
                    ShareData.setDefaultActivity(this, 0);
                    finish();
                }
                break;
            case R.id.ib_bluetooth:
                startActivity(new Intent(this, BleActivity.class));
                break;
            case R.id.ib_set:
                showSetDialog();
                break;
            case R.id.tv_set_line:
                // The dialog opens before the popup is dismissed; the popup's dismiss listener
                // then restores the window opacity.
                showSetLineDialog();
                mPopWindow.getPopupWindow().dismiss();
                break;
            case R.id.tv_set_point:
                showSetPointDialog();
                mPopWindow.getPopupWindow().dismiss();
                break;
            case R.id.tv_about:
                // The title is set directly because changeTopbar has no case for these pages, and
                // the light switch stays hidden until a tab is selected again.
                tvTopbar.setText(getResources().getString(R.string.about));
                navController.navigate(R.id.about);
                lightSwitch.setVisibility(View.GONE);
                ibBlueTooth.setBackground(getResources().getDrawable(R.mipmap.ic_bluetooth));
                mPopWindow.getPopupWindow().dismiss();
                break;
            case R.id.tv_instruct:
                tvTopbar.setText(getResources().getString(R.string.instructions));
                navController.navigate(R.id.instruct);
                lightSwitch.setVisibility(View.GONE);
                ibBlueTooth.setBackground(getResources().getDrawable(R.mipmap.ic_bluetooth));
                mPopWindow.getPopupWindow().dismiss();
                break;
        }
    }

    /**
     * Overrides the base class method and always answers true.
     */
    @Override
    protected boolean isEnableWorkBleLibBluetoothActivity() {
        return true;
    }
}
