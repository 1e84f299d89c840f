/*
 * A fragment screen that drives a microphone feature. When its view is created it asks for storage
 * and audio-recording permissions, restores the saved level slider and wires the controls. A type
 * group chooses phone or device microphone. The phone choice opens or closes VoiceDBModule's voice
 * capture through startMic and stopMic, gated by the on/off toggle and the permission flag. The
 * device choice shows a mode group, and releasing the slider then sends a four-byte packet built
 * from the checked mode and a rating from rating(). State shared between the handlers lives in
 * isOn, havePermission and fields of MyApplication.
 */
package com.fenvara.ald.smart_ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.fenvara.ald.R;
import com.fenvara.ald.application.MyApplication;
import com.fenvara.ald.utils.VoiceDBModule;

public class mic extends Fragment implements View.OnClickListener {

    /**
     * Root of the inflated layout; initView finds every control through it, so it must be set
     * before initView runs.
     */
    private View mContentView;

    private ImageView imgMic;
    private RadioGroup rgMicType, rgMicMode;

    private SeekBar micSeekBar;
    /**
     * Whether the user has the microphone switched on; starts true, is flipped only by onClick,
     * and is kept whichever microphone type is selected.
     */
    private boolean isOn = true;

    /**
     * 读取文件权限
     */
    private static final int REQUEST_READ_STORAGE = 1;
    /**
     * 写sd卡权限
     */
    private static final int REQUEST_WRITE_STORAGE = 2;
    /**
     * 录音权限
     */
    private static final int REQUEST_RECORD_AUDIO = 3;
    /**
     * Cleared only when RECORD_AUDIO is found missing on Android 6.0 or later, and set again when
     * that request is granted; while false, startMic and stopMic skip VoiceDBModule. Below Android
     * 6.0 nothing is checked and it stays true.
     */
    private boolean havePermission = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_mic, container, false);
        // Runs before the listeners are attached in clickEvent, so havePermission already reflects
        // the audio permission before any handler can start or stop the microphone.
        requestMicPermission();//请求权限
        initView();
        clickEvent();
        return mContentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 请求语音权限
     */
    private void requestMicPermission() {
        // Each missing permission gets its own request with its own code so the result callback
        // can tell them apart; permissions already granted are skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//android6.0以后需动态获取权限
            if (getContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        REQUEST_READ_STORAGE);
                Log.d("", "");
            }
            if (getContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_WRITE_STORAGE);
                Log.d("", "");
            }
            if (getContext().checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO},
                        REQUEST_RECORD_AUDIO);
                Log.d("", "---录音权限不够---");
                havePermission = false;
            }
        }
    }

    /**
     * 请求权限的回调
     *
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every grant re-runs requestMicPermission, which asks again only for what is still
        // missing, so the requests follow one after another; a denial or an empty result array
        // leaves havePermission unchanged.
        switch (requestCode) {
            case REQUEST_READ_STORAGE:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("", "");
                    requestMicPermission();
                }
                break;
            case REQUEST_WRITE_STORAGE:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("", "");
                    requestMicPermission();
                }
                break;
            case REQUEST_RECORD_AUDIO:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("", "---录音权限够了---");
                    havePermission = true;
                    requestMicPermission();
                }
                break;
        }
    }

    /**
     * Binds the controls, restores the slider from the value kept in MyApplication and sets
     * VoiceDBModule's isRGB flag; it runs before clickEvent, so restoring the slider here reaches
     * no listener.
     */
    private void initView() {
        imgMic = mContentView.findViewById(R.id.mic_on_off);
        rgMicType = mContentView.findViewById(R.id.rg_mic_type);
        rgMicMode = mContentView.findViewById(R.id.rg_mic_mode);
        micSeekBar = mContentView.findViewById(R.id.mic_seekbar);
        mContentView.findViewById(R.id.mic_on_off).setOnClickListener(this);

        if (micSeekBar.getProgress() != MyApplication.getInstance().micSeekbarValue) {
            micSeekBar.setProgress(MyApplication.getInstance().micSeekbarValue);
        }
        VoiceDBModule.getInstance().isRGB = true;
        MyApplication.getInstance().write(new byte[]{});
    }

    /**
     * The type, mode and slider handlers read each other's checked state, so all of these controls
     * must already be bound by initView.
     */
    private void clickEvent() {
        rgMicType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_mic_phone:
                        //切换为手机麦
                        if (isOn) startMic(); // a microphone switched off stays off
                        // The mode group applies only to the device microphone; hiding it keeps
                        // its checked button for a later switch back.
                        rgMicMode.setVisibility(View.INVISIBLE);
                        break;
                    case R.id.rb_mic_device:
                        //切换为设备麦
                        stopMic();
                        // RadioGroup.check on the button that is already checked fires no change
                        // callback, so the else branch writes itself; either way exactly one
                        // soft-mode write happens per switch to the device microphone.
                        if (rgMicMode.getCheckedRadioButtonId() != R.id.rb_soft) {
                            rgMicMode.check(R.id.rb_soft);
                        } else {
                            MyApplication.getInstance().write(new byte[]{});
                        }
                        rgMicMode.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        // Each mode change writes at once, whatever the microphone type; the slider handler later
        // reads the same checked id to pick its mode byte.
        rgMicMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_soft:
                        MyApplication.getInstance().write(new byte[]{});
                        break;
                    case R.id.rb_classic:
                        //古典
                        MyApplication.getInstance().write(new byte[]{});
                        break;
                    case R.id.rb_disco:
                        //迪斯科
                        MyApplication.getInstance().write(new byte[]{});
                        break;
                    case R.id.rb_dynamic:
                        MyApplication.getInstance().write(new byte[]{});
                        break;
                }
            }
        });

        // Only the release of the slider acts; progress while dragging is ignored.
        micSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Saved before the type check, so the value is kept even when the phone microphone
                // is selected and nothing is sent.
                MyApplication.getInstance().micSeekbarValue = seekBar.getProgress();
                if (rgMicType.getCheckedRadioButtonId() == R.id.rb_mic_device){
                    int rat = rating(seekBar.getProgress());
                    int type = rgMicMode.getCheckedRadioButtonId();
                    // The mode byte is 2 for soft, 1 for classic, 4 for disco and 3 for dynamic,
                    // followed by the rating. Example: progress 60 in soft mode gives rating 8 -
                    // 60/15 = 4 and the bytes 126, 10, 2, 4. With no mode checked no case matches
                    // and nothing is sent.
                    switch (type) {
                        case R.id.rb_soft:
                            MyApplication.getInstance().write(new byte[]{126, 10, 2, (byte) rat});
                            break;
                        case R.id.rb_classic:
                            //Classic
                            MyApplication.getInstance().write(new byte[]{126, 10, 1, (byte) rat});
                            break;
                        case R.id.rb_disco:
                            //Disco
                            MyApplication.getInstance().write(new byte[]{126, 10, 4, (byte) rat});
                            break;
                        case R.id.rb_dynamic:
                            MyApplication.getInstance().write(new byte[]{126, 10, 3, (byte) rat});
                            break;
                    }
                }
            }
        });
    }

    /**
     * Integer division groups progress into steps of 15: 0–14 give 8, 15–29 give 7, down to
     * 105–119 giving 1. The formula would turn 120 into 0, so it is pinned to 1, keeping 0–120
     * within 1–8.
     */
    private int rating(int myValue) {
        if (myValue == 120) {
            myValue = 1;
        } else {
            myValue = 8 - myValue / 15;
        }
        return myValue;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mic_on_off:
                // The flag always flips, but capture is opened or closed only with the phone
                // microphone selected; with the device microphone the new state is just remembered
                // for a later switch to phone.
                if (isOn) {
                    isOn = false;
                    if (rgMicType.getCheckedRadioButtonId() == R.id.rb_mic_phone) {
                        stopMic();
                    }
                } else {
                    isOn = true;
                    if (rgMicType.getCheckedRadioButtonId() == R.id.rb_mic_phone) {
                        startMic();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens capture only when the audio permission is held, but swaps the toggle icon either way.
     */
    private void startMic() {
        Log.e("", "onoff_on_btn");
        if (havePermission) {
            VoiceDBModule.getInstance().openVoiceDB();
        }
        imgMic.setImageDrawable(getResources().getDrawable(R.drawable.ic_mic_off));
    }

    /**
     * Closes capture only when the audio permission is held, and swaps the toggle icon either way.
     */
    private void stopMic() {
        Log.e("", "onoff_off_btn");
        if (havePermission) {
            VoiceDBModule.getInstance().closeVoiceDB();
        }
        imgMic.setImageDrawable(getResources().getDrawable(R.drawable.ic_mic_on));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes capture on destruction whatever the selected type or toggle state.
        stopMic();
    }
}
