/*
 * Runs a light-control screen: it starts a BLE scan, lists connected devices for choosing one
 * target or all, and turns slider, colour-wheel, preset and effect actions into short command
 * frames sent through MyApplication. Every frame passes through sendData, which writes a checksum
 * into the last byte and picks a single device or a broadcast from selectedDevice. Notify messages
 * arriving over EventBus flow back the other way: they move the sliders and the effect selection
 * to match the device. The scene LiveData is shared by the sliders, the effect buttons and the
 * parser, and it keeps at most one effect checkbox ticked.
 */
package com.fenvara.ald;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.clj.fastble.data.BleDevice;
import com.fenvara.ald.adapter.FindDeviceAdapter;
import com.fenvara.ald.application.MyApplication;
import com.fenvara.ald.databinding.ActivityTempControlBinding;
import com.fenvara.ald.eventbus.MessageEvent;
import com.fenvara.ald.utils.ShareData;
import com.fenvara.ald.utils.TimerUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TempControlActivity extends AppCompatActivity {
    ActivityTempControlBinding binding;

    List<String> options = new ArrayList<>();
    private ArrayAdapter<String> arrayAdapter;

    /**
     * Target of every sendData(byte[]) call; null means all devices, which is the state after
     * "select all" and on start.
     */
    private BleDevice selectedDevice = null;
    /**
     * Index of the ticked effect checkbox, 0 to 5; -1 and 6 tick none.
     */
    private MutableLiveData<Integer> scene = new MutableLiveData<>(-1);
    private FindDeviceAdapter findDeviceAdapter;
    /**
     * One send timestamp shared by all four sliders, so a throttled send from one slider also
     * holds back the others.
     */
    private long lastTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTempControlBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        init();
        MyApplication.getInstance().startScan(true);

        // 注册EventBus
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

    }

    /**
     * Refreshes the connected-device count and the list whenever the screen returns, for example
     * after BleActivity changed connections.
     */
    @Override
    protected void onResume() {
        super.onResume();
        binding.tvBleNum.setText(String.valueOf(MyApplication.getInstance().bleManager.getAllConnectedDevice().size()));
        findDeviceAdapter.notifyDataSetChanged();
    }

    /**
     * Leaving this screen unregisters from EventBus and disconnects every device through the
     * shared bleManager.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        MyApplication.getInstance().bleManager.disconnectAllDevice();
    }

    /**
     * Wires every control once; it must run before the scan starts so findDeviceAdapter exists
     * when onResume and the events use it.
     */
    private void init() {
        findDeviceAdapter = new FindDeviceAdapter(this);
        binding.rvFindDevice.setLayoutManager(new LinearLayoutManager(this));
        binding.rvFindDevice.setAdapter(findDeviceAdapter);
        // Choosing a device both narrows later broadcasts to it and sends a frame straight to it
        // through the two-argument sendData.
        findDeviceAdapter.setOnItemClickListener((view, bleDevice) -> {
            binding.tvSelected.setText(bleDevice.getName());
            binding.clSelect.setVisibility(View.GONE);
            // 设置选中的设备
            selectedDevice = bleDevice;
            // 发送数据
            sendData(new byte[]{}, bleDevice);
        });


        // 全选
        binding.tvSelectAll.setOnClickListener(v -> {
            binding.tvSelected.setText(R.string.all);
            binding.clSelect.setVisibility(View.GONE);
            selectedDevice = null;
        });

        ShareData.setDefaultActivity(TempControlActivity.this, 3);
        binding.ibBack.setOnClickListener(v -> onBackPressed());

        // 跳转到蓝牙搜索页面
        binding.ibBluetooth.setOnClickListener(v -> startActivity(new Intent(this, BleActivity.class)));

        // 选择设备
        binding.tvSelected.setOnClickListener(v -> {
            binding.clSelect.setVisibility(View.VISIBLE);
            findDeviceAdapter.notifyDataSetChanged();
        });

        binding.swPower.setOnCheckedListener(checked -> {
            // 如果开关是打开状态
            if (checked) {
                sendData(new byte[]{});
            } else {
                sendData(new byte[]{});
            }
        });

        // The brightness switch only enables or disables the slider and sends nothing itself.
        binding.swBrightness.setOnCheckedListener(checked -> binding.sbBrightness.setEnabled(checked));

        // Converts the released wheel angle to a 0–40 step and sends it as step + 25, the same
        // encoding as the temperature slider. Setting sbTemp afterwards is programmatic, so its
        // listener sees fromUser false and does not send again.
        binding.colorView.setOnUpActionListener(angle -> {
            sendData(new byte[]{(byte) 0x68, 0x03, (byte) 0xD0, (byte) (angleToLevel(angle) + 25), 0x00});
            binding.sbTemp.setProgress(angleToLevel(angle));
            // 清除色温预设颜色选择
            binding.rgTemp.clearCheck();
        });

        // 色温预设
        binding.rbTemp1.setOnClickListener(v -> {
            // Each preset sets the step whose label 2500 + 100 × step matches its comment: 2 gives
            // 2700, 7 gives 3200, 31 gives 5600 and 40 gives 6500. Because the change is not
            // fromUser, the slider listener leaves the checked preset alone.
            sendData(new byte[]{});
            // 色温预设对应2700
            binding.sbTemp.setProgress(2);
        });
        binding.rbTemp2.setOnClickListener(v -> {
            sendData(new byte[]{});
            // 色温预设对应3200
            binding.sbTemp.setProgress(7);
        });
        binding.rbTemp3.setOnClickListener(v -> {
            sendData(new byte[]{});
            // 色温预设对应5600
            binding.sbTemp.setProgress(31);
        });
        binding.rbTemp4.setOnClickListener(v -> {
            sendData(new byte[]{});
            // 色温预设对应6500
            binding.sbTemp.setProgress(40);
        });

        // 亮度调节
        binding.sbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Any change, including ones made by the notify parser, posts -1 to scene and unticks
            // every effect; only user drags send.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.tvBrightnessValue.setText(progress + "%");
                scene.postValue(-1);
                if (fromUser) {
                    // Throttles sends during a drag; the final position is still sent by
                    // onStopTrackingTouch, so skipped steps do not leave the light out of step
                    // with the slider.
                    if (TimerUtils.isInterval(lastTime, 100)) {
                        // 记录上次发送指令的时间
                        lastTime = System.currentTimeMillis();
                        // Brightness goes through convertToByte with add 0, so the value is
                        // clamped to 0–100 and its high bit stays clear.
                        sendData(new byte[]{(byte) 0x68, 0x03, (byte) 0xC0, convertToByte(seekBar.getProgress(), 0), 0x00});
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Sends the final value on release without checking the throttle.
                sendData(new byte[]{(byte) 0x68, 0x03, (byte) 0xC0, convertToByte(seekBar.getProgress(), 0), 0x00});
            }
        });

        // 色温调节
        binding.sbTemp.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Step n is shown as 2500 + 100n Kelvin, so step 7 shows 3200.
                binding.tvTempValue.setText(2500 + 100 * progress + "");
                scene.postValue(-1);
                // The preset is cleared only on user drags, so preset buttons and the colour wheel
                // can set the slider without unticking their own choice.
                if (fromUser) {
                    if (TimerUtils.isInterval(lastTime, 100)) {
                        // 清除色温预设颜色选择
                        binding.rgTemp.clearCheck();
                        // 记录上次发送指令的时间
                        lastTime = System.currentTimeMillis();
                        // The temperature step goes out offset by 25: step 7 is sent as 32.
                        sendData(new byte[]{(byte) 0x68, 0x03, (byte) 0xD0, (byte) (seekBar.getProgress() + 25), 0x00});
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                sendData(new byte[]{(byte) 0x68, 0x03, (byte) 0xD0, (byte) (seekBar.getProgress() + 25), 0x00});
            }
        });

        // 色域调节
        binding.sbGm.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                scene.postValue(-1);
                binding.tvGmValue.setText(String.format("", progress * 0.1 - 1.0));
                if (fromUser) {
                    if (TimerUtils.isInterval(lastTime, 100)) {
                        // 记录上次发送指令的时间
                        lastTime = System.currentTimeMillis();
                        // The gamut progress goes out as a raw byte with no offset or clamping.
                        sendData(new byte[]{(byte) 0x68, 0x03, (byte) 0xA0, (byte) seekBar.getProgress(), 0x00});
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                sendData(new byte[]{(byte) 0x68, 0x03, (byte) 0xA0, (byte) seekBar.getProgress(), 0x00});
            }
        });

        // 焦距调节
        binding.sbFocus.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                scene.postValue(-1);
                // Focus step n is shown as 18 + n MM but sent as n + 1.
                binding.tvFocusValue.setText(18 + progress + "MM");
                if (fromUser) {
                    if (TimerUtils.isInterval(lastTime, 100)) {
                        // 记录上次发送指令的时间
                        lastTime = System.currentTimeMillis();
                        sendData(new byte[]{(byte) 0x68, 0x03, (byte) 0xB0, (byte) (seekBar.getProgress() + 1), 0x00});
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                sendData(new byte[]{(byte) 0x68, 0x03, (byte) 0xB0, (byte) (seekBar.getProgress() + 1), 0x00});
            }
        });

        // Effects调节
        binding.cbLightning.setOnClickListener(v -> {
            sendData(new byte[]{});
            // Each effect box posts its own index, and the scene observer then unticks the other
            // boxes.
            scene.postValue(0);
        });
        binding.cbFilm.setOnClickListener(v -> {
            sendData(new byte[]{});
            scene.postValue(1);
        });
        binding.cbCamera.setOnClickListener(v -> {
            sendData(new byte[]{});
            scene.postValue(2);
        });
        binding.cbSos.setOnClickListener(v -> {
            sendData(new byte[]{});
            scene.postValue(3);
        });
        binding.cbFireworks.setOnClickListener(v -> {
            sendData(new byte[]{});
            scene.postValue(4);
        });
        binding.cbBulb.setOnClickListener(v -> {
            sendData(new byte[]{});
            scene.postValue(5);
        });

        // 设置点击root布局让选择设备弹窗消失
        binding.clRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Checks the touch point against clSelect's hit rectangle and hides the device
                // picker when the touch falls outside it.
                int x = (int) motionEvent.getX();
                int y = (int) motionEvent.getY();
                Rect rect = new Rect();
                binding.clSelect.getHitRect(rect);
                // 如果点击位置不在选择设备的范围，设置消失
                if (!rect.contains(x, y)) {
                    binding.clSelect.setVisibility(View.GONE);
                }
                // Returning false lets the touch continue to the views under it.
                return false;
            }
        });

        // postValue delivers on the main thread, and when several posts arrive before delivery
        // only the last one reaches this observer.
        scene.observe(this, selected -> {
            switch (selected) {
                // -1 comes from any slider change and clears all effect boxes but keeps the
                // temperature preset.
                case -1:
                    // 未选择任何item
                    binding.cbLightning.setChecked(false);
                    binding.cbFilm.setChecked(false);
                    binding.cbCamera.setChecked(false);
                    binding.cbSos.setChecked(false);
                    binding.cbFireworks.setChecked(false);
                    binding.cbBulb.setChecked(false);
                    break;
                case 0:
                    binding.cbLightning.setChecked(true);
                    binding.cbFilm.setChecked(false);
                    binding.cbCamera.setChecked(false);
                    binding.cbSos.setChecked(false);
                    binding.cbFireworks.setChecked(false);
                    binding.cbBulb.setChecked(false);
                    // 清除色温预设颜色选择
                    binding.rgTemp.clearCheck();
                    break;
                case 1:
                    binding.cbLightning.setChecked(false);
                    binding.cbFilm.setChecked(true);
                    binding.cbCamera.setChecked(false);
                    binding.cbSos.setChecked(false);
                    binding.cbFireworks.setChecked(false);
                    binding.cbBulb.setChecked(false);
                    // 清除色温预设颜色选择
                    binding.rgTemp.clearCheck();
                    break;
                case 2:
                    binding.cbLightning.setChecked(false);
                    binding.cbFilm.setChecked(false);
                    binding.cbCamera.setChecked(true);
                    binding.cbSos.setChecked(false);
                    binding.cbFireworks.setChecked(false);
                    binding.cbBulb.setChecked(false);
                    // 清除色温预设颜色选择
                    binding.rgTemp.clearCheck();
                    break;
                case 3:
                    binding.cbLightning.setChecked(false);
                    binding.cbFilm.setChecked(false);
                    binding.cbCamera.setChecked(false);
                    binding.cbSos.setChecked(true);
                    binding.cbFireworks.setChecked(false);
                    binding.cbBulb.setChecked(false);
                    // 清除色温预设颜色选择
                    binding.rgTemp.clearCheck();
                    break;
                case 4:
                    binding.cbLightning.setChecked(false);
                    binding.cbFilm.setChecked(false);
                    binding.cbCamera.setChecked(false);
                    binding.cbSos.setChecked(false);
                    binding.cbFireworks.setChecked(true);
                    binding.cbBulb.setChecked(false);
                    // 清除色温预设颜色选择
                    binding.rgTemp.clearCheck();
                    break;
                case 5:
                    binding.cbLightning.setChecked(false);
                    binding.cbFilm.setChecked(false);
                    binding.cbCamera.setChecked(false);
                    binding.cbSos.setChecked(false);
                    binding.cbFireworks.setChecked(false);
                    binding.cbBulb.setChecked(true);
                    // 清除色温预设颜色选择
                    binding.rgTemp.clearCheck();
                    break;
                // 6 clears every box like -1, but it also clears the temperature preset.
                case 6:
                    binding.cbLightning.setChecked(false);
                    binding.cbFilm.setChecked(false);
                    binding.cbCamera.setChecked(false);
                    binding.cbSos.setChecked(false);
                    binding.cbFireworks.setChecked(false);
                    binding.cbBulb.setChecked(false);
                    // 清除色温预设颜色选择
                    binding.rgTemp.clearCheck();
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Fills the last byte with the low 8 bits of the sum of all the other bytes. For {0x68, 0x03,
     * 0xD0, 32, 0} the sum is 104 + 3 − 48 + 32 = 91, so 0x5B is stored. The frame then goes to
     * selectedDevice, or to every device when none is chosen.
     */
    public void sendData(byte[] data) {
        int sum = 0;
        // Bytes are signed, so 0xD0 adds −48, but the low 8 bits come out the same as an unsigned
        // sum mod 256.
        for (int i = 0; i < data.length - 1; i++) {
            sum += data[i];
        }
        // The array is changed in place; callers build a fresh array for each call, so no frame is
        // reused.
        data[data.length - 1] = (byte) sum;

        if (selectedDevice == null) {
            // 发送指令
            MyApplication.getInstance().write(data);
        } else {
            // 发送指令
            MyApplication.getInstance().write(data, selectedDevice);
        }
    }

    /**
     * Uses the same checksum but always writes to the given device, whatever selectedDevice holds.
     */
    public void sendData(byte[] data, BleDevice device) {
        int sum = 0;
        for (int i = 0; i < data.length - 1; i++) {
            sum += data[i];
        }
        data[data.length - 1] = (byte) sum;

        // 发送指令
        MyApplication.getInstance().write(data, device);
    }

    /**
     * 将进度值转换为符合要求的字节
     *
     * @param value 进度值（0-100）
     * @param add   加字节,0添加0  ，非0添加128
     * @return 包含设置位和进度值的字节
     */
    public byte convertToByte(int value, int add) {
        // 确保值在0到100的范围内
        byte progressValue = (byte) Math.max(0, Math.min(100, value));
        // A non-zero add sets bit 7 after clamping: value 150 becomes 100, and with add 1 it
        // becomes 0xE4.
        if (add != 0) {
            // 设置最高位为1
            progressValue |= (byte) 0x80;
        }
        return progressValue;
    }

    /**
     * Folds a wheel angle onto a 0–40 temperature step through the distance from 180°.
     */
    public int angleToLevel(int angle) {
        // Angles 181–359 map to angle − 180: 270 gives 90, and 90 × 40 / 180 = 20.
        if (angle >= 181 && angle <= 359) {
            angle -= 180;
        } else {
            // Other angles map to 180 − angle: 0 gives 180 and step 40, 180 gives step 0, and 90
            // gives step 20.
            angle = 180 - angle;
        }
        // 线性映射到0到40的范围
        return (int) Math.round((double) angle * 40 / 180);
    }

    /**
     * Sends the query frame to the connected device at index, if the list is long enough;
     * otherwise it does nothing.
     */
    private void getDeviceState(int index) {
        List<BleDevice> bleDevices = MyApplication.getInstance().bleManager.getAllConnectedDevice();
        if (bleDevices.size() > index) {
            Log.d("获取设备的消息", bleDevices.get(index).getName() + "");
            // 发送指令
            sendData(new byte[]{}, bleDevices.get(index));
        }
    }

    /**
     * Connection events refresh the device count; notify messages either start a state query or
     * copy the reported state into the controls.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getEventType()) {
            // 查询蓝牙连接数量
            case BT_DISCONNECTED:
            // Disconnect and connect share one branch, so the count is re-read from bleManager
            // after either event.
            case BT_CONNECTED:
                runOnUiThread(() -> binding.tvBleNum.setText(String.valueOf(MyApplication.getInstance().bleManager.getAllConnectedDevice().size())));
                break;
            case BT_NOTIFY_MESSAGE:
                // An 18-byte packet starting 0x71 0x8D starts a state query. Any other packet
                // longer than 12 bytes is read as state, and each field undoes the send encoding:
                // brightness bytes[3] with bit 7 masked off, temperature bytes[5] − 25, focus
                // bytes[9] − 1, gamut bytes[11] raw, and the effect index bytes[7].
                byte[] bytes = event.getBytesInfo();
                // 如果只连接一个设备，就向其发送指令，以获取其现阶段的状态
                if (bytes.length == 18 && bytes[0] == 0x71 && bytes[1] == (byte) 0x8D) {
                    // The query is sent only when exactly one device is connected, so a broadcast
                    // setup does not copy one light's state into the shared controls.
                    if (MyApplication.getInstance().bleManager.getAllConnectedDevice().size() == 1) {
                        getDeviceState(0);
                    }
                    // Breaking here keeps the 18-byte header packet from also being parsed as a
                    // state report below.
                    break;
                }

                // 收到的指令长度大于12时
                if (bytes.length > 12) {
                    // 亮度
                    binding.sbBrightness.setProgress(bytes[3] & 0x7F);
                    // 色温
                    binding.sbTemp.setProgress(bytes[5] - 25);
                    // 焦距
                    binding.sbFocus.setProgress(bytes[9] - 1);
                    // 色域
                    binding.sbGm.setProgress(bytes[11]);
                    // 场景
                    scene.postValue((int) bytes[7]);

                    // 清除预设色温
                    binding.rgTemp.clearCheck();
                    // The scene post comes after the setProgress calls, which each post -1, so the
                    // device's effect index is the value the observer finally delivers.
                    binding.swPower.setChecked(true);
                }

                break;
            default:
                break;
        }
    }
}
