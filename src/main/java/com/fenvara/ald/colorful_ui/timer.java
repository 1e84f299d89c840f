/*
 * Shows and edits two weekly light timers, one for switching on and one for switching off, and
 * exchanges them with a connected BLE device. Each timer keeps an enabled flag, an hour, a minute
 * and an eight-entry day array in fields. Switch toggles, day buttons and the time dialog change
 * those fields, then send a ten-byte frame through MyApplication.write. After the view is built, a
 * delayed request goes to the device. Notification replies arrive through EventBus, overwrite the
 * fields and repaint the switches, time labels and day buttons, and registration lasts from view
 * setup until the view is destroyed.
 */
package com.fenvara.ald.colorful_ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.clj.fastble.data.BleDevice;
import com.inuker.bluetooth.library.utils.ByteUtils;
import com.itheima.wheelpicker.WheelPicker;
import com.fenvara.ald.R;
import com.fenvara.ald.application.MyApplication;
import com.fenvara.ald.eventbus.MessageEvent;
import com.fenvara.ald.utils.TimerUtils;
import com.fenvara.ald.view.WeekBtn;
import com.liys.lswitch.BaseSwitch;
import com.liys.lswitch.LSwitch;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles clicks on the two time labels itself; the day buttons use the two listener fields below
 * instead.
 */
public class timer extends Fragment implements View.OnClickListener {

    private LSwitch lswitch_on, lswitch_off;
    private TextView textView_time_open, textView_time_close;
    /**
     * Buttons in the first group edit the on-timer days and those in the second group edit the
     * off-timer days; the last digit n of each name maps to array index n-1.
     */
    private WeekBtn weekBtn11, weekBtn12, weekBtn13, weekBtn14, weekBtn15, weekBtn16, weekBtn17, weekBtn21, weekBtn22, weekBtn23, weekBtn24, weekBtn25, weekBtn26, weekBtn27;

    private boolean openCheck = false, closeCheck = false;        //是否启用定时开/关灯
    /**
     * Hours are 0–23 and minutes 0–59 when set from the picker, because picker positions equal the
     * listed values; device replies copy signed bytes straight in with no range check.
     */
    private int open_hour = 0, open_min = 0, close_hour = 0, close_min = 0;
    private boolean[] week_select_open = {false, false, false, false, false, false, false, false};          //下标0-6对应星期，下标7为附加标志位
    /**
     * Same layout as week_select_open, for the off timer; getBoolArrayBte packs it into one byte
     * when a frame is sent.
     */
    private boolean[] week_select_close = {false, false, false, false, false, false, false, false};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_timer_colorful, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView, so a destroyed view no longer receives device
        // replies.
        EventBus.getDefault().unregister(this);
    }

    private void initView(View view) {
        // The guard avoids registering twice when the view is recreated while the fragment
        // instance survives, which EventBus would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        lswitch_on = view.findViewById(R.id.lswitch_on);
        lswitch_off = view.findViewById(R.id.lswitch_off);
        textView_time_open = view.findViewById(R.id.time_text_open);
        textView_time_close = view.findViewById(R.id.time_text_close);
        textView_time_open.setOnClickListener(this);
        textView_time_close.setOnClickListener(this);

        weekBtn11 = view.findViewById(R.id.button_11);
        weekBtn12 = view.findViewById(R.id.button_12);
        weekBtn13 = view.findViewById(R.id.button_13);
        weekBtn14 = view.findViewById(R.id.button_14);
        weekBtn15 = view.findViewById(R.id.button_15);
        weekBtn16 = view.findViewById(R.id.button_16);
        weekBtn17 = view.findViewById(R.id.button_17);
        weekBtn21 = view.findViewById(R.id.button_21);
        weekBtn22 = view.findViewById(R.id.button_22);
        weekBtn23 = view.findViewById(R.id.button_23);
        weekBtn24 = view.findViewById(R.id.button_24);
        weekBtn25 = view.findViewById(R.id.button_25);
        weekBtn26 = view.findViewById(R.id.button_26);
        weekBtn27 = view.findViewById(R.id.button_27);

        weekBtn11.setWeekString(getString(R.string.w1));
        weekBtn12.setWeekString(getString(R.string.w2));
        weekBtn13.setWeekString(getString(R.string.w3));
        weekBtn14.setWeekString(getString(R.string.w4));
        weekBtn15.setWeekString(getString(R.string.w5));
        weekBtn16.setWeekString(getString(R.string.w6));
        weekBtn17.setWeekString(getString(R.string.w7));
        weekBtn21.setWeekString(getString(R.string.w1));
        weekBtn22.setWeekString(getString(R.string.w2));
        weekBtn23.setWeekString(getString(R.string.w3));
        weekBtn24.setWeekString(getString(R.string.w4));
        weekBtn25.setWeekString(getString(R.string.w5));
        weekBtn26.setWeekString(getString(R.string.w6));
        weekBtn27.setWeekString(getString(R.string.w7));

        weekBtn11.setOnClickListener(onClickListener_open);
        weekBtn12.setOnClickListener(onClickListener_open);
        weekBtn13.setOnClickListener(onClickListener_open);
        weekBtn14.setOnClickListener(onClickListener_open);
        weekBtn15.setOnClickListener(onClickListener_open);
        weekBtn16.setOnClickListener(onClickListener_open);
        weekBtn17.setOnClickListener(onClickListener_open);
        weekBtn21.setOnClickListener(onClickListener_close);
        weekBtn22.setOnClickListener(onClickListener_close);
        weekBtn23.setOnClickListener(onClickListener_close);
        weekBtn24.setOnClickListener(onClickListener_close);
        weekBtn25.setOnClickListener(onClickListener_close);
        weekBtn26.setOnClickListener(onClickListener_close);
        weekBtn27.setOnClickListener(onClickListener_close);

        // Called before any listener is attached and before the fields are painted; what it does
        // is defined in TimerUtils.
        TimerUtils.updateTimerToColorfulLight();

        // The handler belongs to the calling main thread, so the query runs 500 ms later, after
        // initView has returned and all listeners are in place.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDeviceOpenAndCloseTimer();
            }
        }, 500);

        //初始化数据
        week_select_open[7] = true;
        // Index 7 starts true for both timers; once a switch reports a change it ends up as the
        // inverse of that switch's state.
        week_select_close[7] = true;
        lswitch_on.setOnCheckedListener(new BaseSwitch.OnCheckedListener() {
            @Override
            public void onChecked(boolean isChecked) {
                // Leaves index 7 as the opposite of isChecked: turning the switch on while the
                // flag is true clears it, so the mask sent has bit 7 clear; if the flag already
                // differs, nothing changes.
                if (isChecked == week_select_open[7]) {
                    week_select_open[7] = !isChecked;
                }
                openCheck = isChecked;
                // Every toggle sends the whole on-timer frame with the current time and days, not
                // just the enabled flag.
                setOpenSet();
                Log.e("开灯-是否启用", isChecked + "");
            }
        });
        lswitch_off.setOnCheckedListener(new BaseSwitch.OnCheckedListener() {
            @Override
            public void onChecked(boolean isChecked) {
                if (isChecked == week_select_close[7]) {
                    week_select_close[7] = !isChecked;
                }
                closeCheck = isChecked;
                setCloseSet();
                Log.e("关灯-是否启用", isChecked + "");
            }
        });

        // Paints the widgets from the field defaults; values from the device replace them later in
        // onMessageEvent.
        updateOpenTimeByData();
        updateCloseTimeByData();
        updateWeekByData();

    }

    /**
     * Each tap flips one on-timer day, repaints all fourteen buttons and sends the updated frame
     * at once; a click from any other id still repaints and resends.
     */
    View.OnClickListener onClickListener_open = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.button_11:
                    week_select_open[0] = !week_select_open[0];
                    break;
                case R.id.button_12:
                    week_select_open[1] = !week_select_open[1];
                    break;
                case R.id.button_13:
                    week_select_open[2] = !week_select_open[2];
                    break;
                case R.id.button_14:
                    week_select_open[3] = !week_select_open[3];
                    break;
                case R.id.button_15:
                    week_select_open[4] = !week_select_open[4];
                    break;
                case R.id.button_16:
                    week_select_open[5] = !week_select_open[5];
                    break;
                case R.id.button_17:
                    week_select_open[6] = !week_select_open[6];
                    break;
            }

            updateWeekByData();
            setOpenSet();
        }
    };
    /**
     * Works like the on-timer listener, but for the off-timer days and the off frame.
     */
    View.OnClickListener onClickListener_close = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.button_21:
                    week_select_close[0] = !week_select_close[0];
                    break;
                case R.id.button_22:
                    week_select_close[1] = !week_select_close[1];
                    break;
                case R.id.button_23:
                    week_select_close[2] = !week_select_close[2];
                    break;
                case R.id.button_24:
                    week_select_close[3] = !week_select_close[3];
                    break;
                case R.id.button_25:
                    week_select_close[4] = !week_select_close[4];
                    break;
                case R.id.button_26:
                    week_select_close[5] = !week_select_close[5];
                    break;
                case R.id.button_27:
                    week_select_close[6] = !week_select_close[6];
                    break;
            }

            updateWeekByData();
            setCloseSet();
        }
    };

    /**
     * Packs entry i into bit i and casts to byte, so entries past the eighth lose their bits.
     * Example: {true,false,true,false,false,false,false,true} gives 1+4+128=133, which casts to
     * the byte -123.
     */
    public byte getBoolArrayBte(boolean[] booleans) {
        int sum = 0;
        for (int i = 0; i < booleans.length; i++) {
            sum = sum | (booleans[i] ? 1 << i : 0 << i);
        }
        return (byte) sum;
    }

    /**
     * Frame layout shared with setCloseSet: byte 4 is 1 for the on timer, byte 5 is 1 when enabled
     * and 0 otherwise, then day mask, hour and minute; the fixed leading and trailing bytes are
     * the same in every frame. onMessageEvent reads replies by the same positions.
     */
    private void setOpenSet() {
        Log.d("设置Timer开灯信息：", open_hour + "," + open_min + "," + getBoolArrayBte(week_select_open));
        if (openCheck) {
            MyApplication.getInstance().write(
                    new byte[]{(byte) 0xBC, 13, 6, 1, 1, 1, getBoolArrayBte(week_select_open), (byte) open_hour,
                            (byte) open_min, (byte) 0x55});
        } else {
            MyApplication.getInstance().write(
                    new byte[]{(byte) 0xBC, 13, 6, 1, 1, 0, getBoolArrayBte(week_select_open), (byte) open_hour,
                            (byte) open_min, (byte) 0x55});
        }
    }

    /**
     * Builds the off-timer frame, with byte 4 set to 0 so the receiver can tell it from the on
     * frame.
     */
    private void setCloseSet() {
        Log.d("", close_hour + "," + close_min + "," + getBoolArrayBte(week_select_close));
        if (closeCheck) {
            MyApplication.getInstance().write(
                    new byte[]{(byte) 0xBC, 13, 6, 1, 0, 1, getBoolArrayBte(week_select_close), (byte) close_hour,
                            (byte) close_min, (byte) 0x55});
        } else {
            MyApplication.getInstance().write(
                    new byte[]{(byte) 0xBC, 13, 6, 1, 0, 0, getBoolArrayBte(week_select_close), (byte) close_hour,
                            (byte) close_min, (byte) 0x55});
        }
    }

    //更新开灯时间
    private void updateOpenTimeByData() {
        // Both time update methods read only fields, so they can be called after any change to
        // repaint.
        lswitch_on.setChecked(openCheck);
        textView_time_open.setText(TimerUtils.getTimerString(open_hour, open_min));
    }

    private void updateCloseTimeByData() {
        lswitch_off.setChecked(closeCheck);
        textView_time_close.setText(TimerUtils.getTimerString(close_hour, close_min));
    }

    /**
     * Only indices 0–6 are shown; index 7 has no button.
     */
    private void updateWeekByData() {
        weekBtn11.setSelect(week_select_open[0]);
        weekBtn12.setSelect(week_select_open[1]);
        weekBtn13.setSelect(week_select_open[2]);
        weekBtn14.setSelect(week_select_open[3]);
        weekBtn15.setSelect(week_select_open[4]);
        weekBtn16.setSelect(week_select_open[5]);
        weekBtn17.setSelect(week_select_open[6]);

        weekBtn21.setSelect(week_select_close[0]);
        weekBtn22.setSelect(week_select_close[1]);
        weekBtn23.setSelect(week_select_close[2]);
        weekBtn24.setSelect(week_select_close[3]);
        weekBtn25.setSelect(week_select_close[4]);
        weekBtn26.setSelect(week_select_close[5]);
        weekBtn27.setSelect(week_select_close[6]);
    }

    /**
     * Inverse of getBoolArrayBte: reads the lowest bit into entry i and shifts right, eight times.
     * Example: byte 5 gives true, false, true, then five false. Shifting a negative byte fills
     * only bits above those still to be read, so each entry still matches its original bit.
     */
    public static boolean[] getBooleanArray(byte b) {
        boolean[] array = new boolean[8];
        for (int i = 0; i <= 7; i++) {
            if ((b & 1) == 1) {
                array[i] = true;
                b = (byte) (b >> 1);
            } else {
                array[i] = false;
                b = (byte) (b >> 1);
            }
        }
        return array;
    }

    /**
     * 选择定时时间开关时间
     */
    private void chooseTime(int openOrClose) {
        Dialog bottomDialog = new Dialog(getContext(), R.style.CustomDialog);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_dialog_time, null);
        Button cancel_bt = contentView.findViewById(R.id.bt_time_negtive);
        Button confirm_bt = contentView.findViewById(R.id.bt_time_positive);
        //初始化选择器
        WheelPicker wheelPickerHour = contentView.findViewById(R.id.wheel_picker_hour);
        WheelPicker wheelPickerMinute = contentView.findViewById(R.id.wheel_picker_minute);
        //为选择器设置数据
        List hourData = new ArrayList<>(), minuteData = new ArrayList<>();
        // Both lists start at 0, so positions equal values, which lets the confirm handler use
        // positions directly as hour and minute.
        for (int i = 0; i <= 23; i++) {
            hourData.add(i);
        }
        for (int i = 0; i <= 59; i++) {
            minuteData.add(i);
        }
        wheelPickerHour.setData(hourData);
        wheelPickerMinute.setData(minuteData);
        Calendar calendar = Calendar.getInstance();
        int currHour = calendar.get(Calendar.HOUR_OF_DAY);
        int currMinute = calendar.get(Calendar.MINUTE);
        wheelPickerHour.setSelectedItemPosition(currHour);
        wheelPickerMinute.setSelectedItemPosition(currMinute);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Stretches the dialog content to the full screen width; it is read after setContentView,
        // which gives the view its layout params.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();

        cancel_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });
        confirm_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Updates the field, label and device together; cancel or a touch outside leaves
                // all three as they were.
                if (openOrClose == 1) {
                    open_hour = wheelPickerHour.getCurrentItemPosition();
                    open_min = wheelPickerMinute.getCurrentItemPosition();
                    textView_time_open.setText(TimerUtils.getTimerString(open_hour, open_min));
                    setOpenSet();
                } else {
                    close_hour = wheelPickerHour.getCurrentItemPosition();
                    close_min = wheelPickerMinute.getCurrentItemPosition();
                    textView_time_close.setText(TimerUtils.getTimerString(close_hour, close_min));
                    setCloseSet();
                }
                bottomDialog.dismiss();
            }
        });
    }


    //获得设备的所有数据
    private void getDeviceOpenAndCloseTimer() {
        // Only the first connected device is passed to notify; with none connected that call is
        // skipped.
        List<BleDevice> list = MyApplication.getInstance().bleManager.getAllConnectedDevice();
        if (list.size() > 0) {
            Log.d("获取设备的消息", "" + list.get(0).getName());
            MyApplication.getInstance().notify(list.get(0));
        }

        MyApplication.getInstance().write(new byte[]{});
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only BT_NOTIFY_MESSAGE is handled; other event types are ignored.
        switch (event.getEventType()) {
            case BT_NOTIFY_MESSAGE: {
                byte[] bytes = event.getBytesInfo();
                //判断是否是要供电器响应此条命令
                Log.d("获取设备的消息-用户开关灯信息", ByteUtils.byteToString(bytes));
                // Replies whose second byte is not 13 are logged as invalid and answered with a
                // write before returning, so no field changes.
                if (bytes[1] != 13) {
                    Log.d("获取设备的消息-用户开关灯信息", "无效返回信息");
                    MyApplication.getInstance().write(new byte[]{});
                    return;
                }
                //用户定时开关灯信息
                if (bytes[4] == 1) {
                    week_select_open = getBooleanArray(bytes[6]);
                    open_hour = bytes[7];
                    open_min = bytes[8];
                    // Only the value 1 counts as enabled; any other byte disables the timer.
                    if (bytes[5] == 1) {
                        openCheck = true;
                    } else {
                        openCheck = false;
                    }
                } else if (bytes[4] == 0) {
                    week_select_close = getBooleanArray(bytes[6]);
                    close_hour = bytes[7];
                    close_min = bytes[8];
                    if (bytes[5] == 1) {
                        closeCheck = true;
                    } else {
                        closeCheck = false;
                    }
                }
                // Repaints both timers even though at most one changed.
                updateOpenTimeByData();
                updateCloseTimeByData();
                updateWeekByData();
                return;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The close label opens the picker with 2 and the open label with 1, matching the test in
        // chooseTime.
        switch (v.getId()) {
            case R.id.time_text_close:
                chooseTime(2);
                break;
            case R.id.time_text_open:
                chooseTime(1);
                break;
        }
    }

}
