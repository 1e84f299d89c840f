/*
 * Shows and edits two timers on a connected BLE light, one for switching on and one for switching
 * off, each with an hour, a minute, seven day flags and an enable flag. When the view is created
 * it writes to the device and then, after staggered 200 ms delays, reads the on-timer; that read's
 * callback chains the read of the off-timer, and each reply fills the shared fields and widgets.
 * Every user change (day button, enable switch, time picked in the bottom dialog) updates the
 * fields and at once writes a nine-byte frame for that timer through MyApplication. Day and enable
 * flags live in eight-element boolean arrays packed into one byte, with bit i holding element i.
 */
package com.fenvara.ald.smart_ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.inuker.bluetooth.library.utils.ByteUtils;
import com.itheima.wheelpicker.WheelPicker;
import com.fenvara.ald.R;
import com.fenvara.ald.application.MyApplication;
import com.fenvara.ald.utils.TimerUtils;
import com.fenvara.ald.view.WeekBtn;
import com.liys.lswitch.BaseSwitch;
import com.liys.lswitch.LSwitch;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/*碎片：设置下位定时信息*/
public class timer extends Fragment implements View.OnClickListener {

    /**
     * These mirror index 7 of the matching week array; they are set by the switches and by the
     * device replies.
     */
    private boolean openCheck = false;
    private boolean closeCheck = false;

    private TextView textView_time_open;
    private TextView textView_time_close;
    private LSwitch switchButton_open;
    private LSwitch switchButton_close;
    /**
     * Delay in milliseconds between chained steps: the first write goes out at 200 ms, the
     * open-timer read at 400 ms, and the close-timer read 200 ms after the open-timer reply.
     */
    private static final int splitTime = 200;
    /**
     * Bound to the looper of the thread that constructs the fragment; all three runnables are
     * posted through it and removed again in onDestroyView.
     */
    Handler handler = new Handler();

    /**
     * Posted 200 ms after the view is set up; the open-timer reply removes it if it is still
     * pending.
     */
    Runnable runnable_open = new Runnable() {
        @Override
        public void run() {
            MyApplication.getInstance().write(new byte[]{});
        }
    };
    /**
     * Posted 400 ms after the view is set up; starts the chain of the two device reads.
     */
    Runnable runnable_read_open = new Runnable() {
        @Override
        public void run() {
            getDeviceOpenTimer();
        }
    };
    /**
     * Posted only from the open-timer read callback, so the close timer is never read on its own.
     */
    Runnable runnable_read_close = new Runnable() {
        @Override
        public void run() {
            getDeviceCloseTimer();
        }
    };

    /**
     * Values from the picker are 0–23 and 0–59; values read from the device are the raw signed
     * bytes from the reply.
     */
    private int open_hour = 0,open_min=0,close_hour = 0,close_min=0;

    private WeekBtn weekBtn11, weekBtn12, weekBtn13, weekBtn14, weekBtn15, weekBtn16, weekBtn17;
    private WeekBtn weekBtn21, weekBtn22, weekBtn23, weekBtn24, weekBtn25, weekBtn26, weekBtn27;

    /**
     * Indexes 0–6 are the seven day buttons of the row (labels w1 to w7) and index 7 is the enable
     * switch. The length of 8 must be kept because getBoolArrayBte packs every element and the
     * update methods read index 7; device reads replace the array with a new eight-element one
     * from getBooleanArray.
     */
    private boolean[] week_select_open = {false, false, false, false, false, false, false,false};
    private boolean[] week_select_close = {false, false, false, false, false, false, false,false};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_timer, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the pending posts stops any write or read from starting after the view is gone;
        // replies already in flight are handled by the getView() checks in the read callbacks.
        handler.removeCallbacks(runnable_open);
        handler.removeCallbacks(runnable_read_open);
        handler.removeCallbacks(runnable_read_close);
    }

    /**
     * Binds the widgets and their listeners first, then starts the device exchange, so the read
     * callbacks always find the widgets bound.
     */
    private void initView(View view) {
        switchButton_open = view.findViewById(R.id.btn_on);
        switchButton_close = view.findViewById(R.id.btn_off);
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

        // Both rows get the same seven labels: the x1–x7 buttons are the open row and the x1–x7
        // buttons of the second set are the close row.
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

        // All seven buttons of a row share one listener, which picks the day by view id.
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

        // Starts the device sync: the TimerUtils call runs at once, the empty write follows at 200
        // ms and the open-timer read at 400 ms.
        TimerUtils.updateTimerToSmartLight();
        handler.postDelayed(runnable_open, splitTime);
        handler.postDelayed(runnable_read_open, splitTime*2);
        // The enable flags start cleared and stay false if the device reports that no timer is
        // set.
        week_select_open[7]=false;
        week_select_close[7] =false;
        // Turning the switch stores the flag in bit 7 and sends the whole open frame with the
        // current time and days.
        switchButton_open.setOnCheckedListener(new BaseSwitch.OnCheckedListener() {
            @Override
            public void onChecked(boolean isChecked) {
                week_select_open[7]=isChecked;
                openCheck = isChecked;
                setOpenSet();
                Log.e("开灯-是否启用",""+isChecked);
            }
        });

        switchButton_close.setOnCheckedListener(new BaseSwitch.OnCheckedListener() {
            @Override
            public void onChecked(boolean isChecked) {
                week_select_close[7] =isChecked;
                closeCheck = isChecked;
                setCloseSet();
                Log.e("关灯-是否启用",""+isChecked);
            }
        });

    }

    /**
     * ORs each element into bit i of an int and keeps the low eight bits. For example,
     * {T,F,T,F,F,F,F,T} gives 1+4+128 = 133, which the cast stores as the byte -123. Elements past
     * index 7 would shift beyond the eight kept bits and be lost.
     */
    public byte getBoolArrayBte(boolean[] week_select){

        int num = 0;

        for (int i = 0; i < week_select.length; i++) {
            num |= (week_select[i] ? 1 : 0)<<i;
        }
        return (byte) num;
    }
    //设置开灯定时器
    private void setOpenSet(){
        Log.d("设置Timer开灯信息：",open_hour+","+open_min+","+getBoolArrayBte(week_select_open));
        // Hour sits at index 3, minute at index 4 and the packed flags at index 7, the same
        // positions the read callbacks parse. Index 6 is 0x00 here and 0x01 in setCloseSet, which
        // is the only difference between the two frames.
        MyApplication.getInstance().write(new byte[] {
                0x7E,0x08,(byte)0x82,(byte) open_hour, (byte)open_min,0x00,0x00,getBoolArrayBte(week_select_open),(byte)0xEF
        });
    }

    //设置关灯定时器
    private void setCloseSet(){
        Log.d("",close_hour+","+close_min+","+getBoolArrayBte(week_select_close));
        // Same frame as setOpenSet except index 6 is 0x01, and it uses the close fields.
        MyApplication.getInstance().write(new byte[] {
                0x7E,0x08,(byte)0x82,(byte) close_hour, (byte)close_min,0x00,0x01,getBoolArrayBte(week_select_close),(byte)0xEF
        });
    }

    /**
     * Called only after a device read, to show the parsed time and enable flag.
     */
    private void updateOpenTimeByData() {
        textView_time_open.setText(TimerUtils.getTimerString(open_hour,open_min));
        openCheck=week_select_open[7];
        switchButton_open.setChecked(week_select_open[7]);
    }
    private void updateCloseTimeByData(){
        textView_time_close.setText( TimerUtils.getTimerString(close_hour,close_min) );
        closeCheck=week_select_close[7];
        switchButton_close.setChecked(week_select_close[7]);
    }

    /**
     * Pushes indexes 0–6 of both arrays to the fourteen buttons; index 7 is shown by the switches
     * instead.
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
    View.OnClickListener onClickListener_open = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // An id that is not listed toggles nothing, but the refresh and write below still run.
            switch (v.getId()) {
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
            // Redraws both rows, then sends the full open frame carrying the toggled day together
            // with the current time and enable flag.
            updateWeekByData();
            setOpenSet();
        }
    };
    View.OnClickListener onClickListener_close = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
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
            // Same as the open row, but it sends the close frame.
            updateWeekByData();
            setCloseSet();
        }
    };


    /**
     * Inverse of getBoolArrayBte. The loop tests i before incrementing it, so it runs eight times,
     * filling index i-1 from 0 to 7 with the low bit and then shifting right. A negative byte
     * fills the top with ones on the shift, but those bits are never reached. For example, 0x85
     * sets indexes 0, 2 and 7.
     */
    public static boolean[] getBooleanArray(byte b) {
        boolean[] array = new boolean[8];
        int i = 0;
        while (i++ <= 7){
            if( (b&1) ==0x01)
                array[i-1]=true;
            else
                array[i-1]=false;
            b>>=1;
        }
        return array;
    }
    //选择时间对话框
    private void chooseTime(final int openOrClose) {

        // Builds a new bottom dialog on each call; openOrClose 1 edits the open timer and any
        // other value edits the close timer.
        final Dialog bottomDialog = new Dialog(getContext(), R.style.CustomDialog);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_dialog_time, null);
        Button bt_neg = view.findViewById(R.id.bt_time_negtive);
        Button bt_pos =  view.findViewById(R.id.bt_time_positive);
        final WheelPicker wheelPickerHour = view.findViewById(R.id.wheel_picker_hour);
        final WheelPicker wheelPickerMinute = view.findViewById(R.id.wheel_picker_minute);
        List<Integer> hour_list = new ArrayList<>();
        List<Integer> minute_list = new ArrayList<>();
        // The lists start at 0, so a wheel position equals its value, and getCurrentItemPosition
        // is later used directly as the hour or minute.
        for(int i=0;i<=23;i++){
            hour_list.add(i);
        }
        for(int i=0;i<=59;i++){
            minute_list.add(i);
        }
        wheelPickerHour.setData(hour_list);
        wheelPickerMinute.setData(minute_list);

        Calendar calendar = Calendar.getInstance();
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        int currentMinute = calendar.get(Calendar.MINUTE);
        //设置系统时间位初始日期
        wheelPickerHour.setSelectedItemPosition(currentHour);
        wheelPickerMinute.setSelectedItemPosition(currentMinute);

        bottomDialog.setContentView(view);
        // The layout params exist only after setContentView has attached the view; they are
        // widened to the full screen width.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        //获得dialog的window窗口
        Window window = bottomDialog.getWindow();
        //设置window窗口居底部
        window.setGravity(Gravity.BOTTOM);
        // Tapping outside closes the dialog without saving, the same as the negative button.
        bottomDialog.setCanceledOnTouchOutside(true);
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();

        bt_neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });

        bt_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, picking 7 and 30 for the open timer sets open_hour 7 and open_min
                // 30 and sends a frame with 7 and 30 at indexes 3 and 4, keeping the current days
                // and enable flag.
                if(openOrClose==1){
                    open_hour = wheelPickerHour.getCurrentItemPosition();
                    open_min = wheelPickerMinute.getCurrentItemPosition();
                    textView_time_open.setText( TimerUtils.getTimerString(open_hour,open_min) );
                    setOpenSet();
                }  else {
                    close_hour = wheelPickerHour.getCurrentItemPosition();
                    close_min = wheelPickerMinute.getCurrentItemPosition();
                    textView_time_close.setText( TimerUtils.getTimerString(close_hour,close_min) );
                    setCloseSet();
                }
                bottomDialog.dismiss();
            }
        });

    }

    /**
     * Reads only from the first connected device. If no device is connected nothing happens, and
     * the close read is never scheduled because only this callback schedules it.
     */
    private void getDeviceOpenTimer() {
        List<BleDevice> bleDeviceList = MyApplication.getInstance().bleManager.getAllConnectedDevice();
        if(bleDeviceList.size()>0){
            MyApplication.getInstance().bleManager.read(
                    bleDeviceList.get(0),
                    "",
                    "",
                    new BleReadCallback() {
                        @Override
                        public void onReadSuccess(byte[] data) {
                            Log.e("获取设备的消息-用户开灯信息"+data[3]+","+data[4]+","+data[7],
                                    ByteUtils.byteToString(data));
                            if (getView() == null) return; // the page closed while reading
                            // The hour byte is signed, so -1 matches 0xFF; the open fields and
                            // switch keep their defaults.
                            if( data[3]==-1 ){//没有设置的Timer的情况下
                                // No open timer: the close timer is asked for and read next.
                                MyApplication.getInstance().write(new byte[] { });
                                // Both branches chain the close read 200 ms later, so the close
                                // timer is requested whether or not an open timer exists.
                                handler.postDelayed(runnable_read_close, splitTime);
                                return;
                            }
                            else{
                                // A reply has arrived, so any still-pending repeat of this read is
                                // dropped.
                                handler.removeCallbacks(runnable_read_open);
                                //解析星期选择位
                                week_select_open = getBooleanArray(data[7]) ;
                                open_hour =data[3];
                                open_min = data[4];
                                updateOpenTimeByData();
                                updateWeekByData();
                                // The opening write is cancelled if it has not yet run.
                                handler.removeCallbacks(runnable_open);
                                MyApplication.getInstance().write(new byte[] { });
                                handler.postDelayed(runnable_read_close,splitTime);
                            }
                        }
                        // A failure is ignored: there is no retry and no close read is chained, so
                        // both timers keep their defaults.
                        @Override
                        public void onReadFailure(BleException exception) { }
                    });
        }
    }

    /**
     * Last step of the read chain. It uses the first connected device and neither writes nor
     * schedules anything further.
     */
    private void getDeviceCloseTimer() {
        List<BleDevice> bleDeviceList = MyApplication.getInstance().bleManager.getAllConnectedDevice();
        if(bleDeviceList.size()>0){
            MyApplication.getInstance().bleManager.read(
                    bleDeviceList.get(0),
                    "",
                    "",
                    new BleReadCallback() {
                        @Override
                        public void onReadSuccess(byte[] data) {
                            Log.e("获取设备的消息-用户关灯信息"+data[3]+","+data[4]+","+data[7],
                                    ByteUtils.byteToString(data));
                            if (getView() == null) return; // the page closed while reading
                            // No close timer is set: the close fields and switch keep their
                            // defaults.
                            if( data[3]==-1 ){//没有设置的Timer的情况下
                                handler.removeCallbacks(runnable_read_close);
                                return;
                            }
                            else{
                                // Parsed the same way as the open reply: index 7 holds the packed
                                // flags, and indexes 3 and 4 hold the hour and minute.
                                week_select_close = getBooleanArray(data[7]) ;
                                close_hour = data[3];
                                close_min = data[4];
                                updateCloseTimeByData();
                                updateWeekByData();
                                handler.removeCallbacks(runnable_read_close);
                            }
                        }
                        // A failure is silently ignored and leaves the close timer at its
                        // defaults.
                        @Override
                        public void onReadFailure(BleException exception) { }
                    });
        }
    }
    /**
     * Tapping either time text opens the picker; 1 selects the open timer and 2 the close timer.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.time_text_open:
                chooseTime(1);
                break;
            case R.id.time_text_close:
                chooseTime(2);
                break;
        }
    }
}
