/*
 * Fragment that drives a sound-reacting microphone feature. When its view is built, it asks for
 * storage and audio permissions. It then wires an on/off button, a choice of source (phone or
 * device), a mode choice for the device source and a sensitivity bar. The flag isOn and the chosen
 * source together decide when startMic and stopMic open or close VoiceDBModule, and havePermission
 * controls whether those calls reach it. Commands and the saved bar value go through the
 * MyApplication singleton, and stopMic runs again when the fragment is destroyed.
 */
package com.fenvara.ald.colorful_ui;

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
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenvara.ald.R;
import com.fenvara.ald.application.MyApplication;
import com.fenvara.ald.utils.VoiceDBModule;

public class mic extends Fragment implements View.OnClickListener {
    /**
     * Separate request codes let onRequestPermissionsResult tell the three answers apart, since
     * each permission is asked for in its own request.
     */
    private static final int REQUEST_READ_STORAGE = 1;
    private static final int REQUEST_RECORD_AUDIO = 3;
    private static final int REQUEST_WRITE_STORAGE = 2;
    private View mContentView;
    private ImageView imgMic;
    private RadioGroup rgMicType;
    private RadioGroup rgMicMode;
    private SeekBar micSeekBar;
    private boolean isOn = true; //初始设置为开起
    /**
     * Starts true and becomes false only when RECORD_AUDIO is found missing; a later grant sets it
     * back. While it is false, startMic and stopMic still swap the icon but leave VoiceDBModule
     * alone.
     */
    private boolean havePermission = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in a field because initView and clickEvent both look up views in it before it is
        // returned.
        mContentView = inflater.inflate(R.layout.fragment_mic_colorful,container,false);
        // The check runs before the listeners are wired, so havePermission is already false when
        // RECORD_AUDIO is missing, before any listener can call startMic.
        requestMicPermission();
        initView();
        clickEvent();
        return mContentView;

    }




    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }



    //获取权限
    private void requestMicPermission() {
        // Runtime permissions exist only from Android 6.0 (M); on older versions nothing is
        // requested and havePermission stays true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Up to three separate requests can go out in one pass. The callback calls this method
            // again after each grant, so any permission still missing is asked for once more.
            if (getContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_READ_STORAGE);
                Log.d("", "");
            }
            if (getContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_STORAGE);
                Log.d("", "");
            }
            if (getContext().checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
                Log.d("", "---录音权限不够---");
                havePermission = false;
            }
        }
    }

    //权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_READ_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("", "");
                    // Re-running the check after a grant asks again for whatever is still missing;
                    // a denial ends this chain and leaves havePermission unchanged.
                    requestMicPermission();
                }
                break;
            case REQUEST_WRITE_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("", "");
                    requestMicPermission();
                }
                break;
            case REQUEST_RECORD_AUDIO:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("", "---录音权限够了---");
                    havePermission = true;
                    requestMicPermission();
                }
                break;
            default:
                break;
        }
    }

    private void initView() {
        imgMic = mContentView.findViewById(R.id.mic_on_off);
        rgMicType = mContentView.findViewById(R.id.rg_mic_type);
        rgMicMode = mContentView.findViewById(R.id.rg_mic_mode);
        micSeekBar = mContentView.findViewById(R.id.mic_seekbar);
        mContentView.findViewById(R.id.mic_on_off).setOnClickListener(this);
        // Restores the sensitivity saved by the last drag, because a new instance starts at the
        // layout's default progress; setting it before clickEvent attaches the listener sends
        // nothing.
        if (micSeekBar.getProgress()!= MyApplication.getInstance().micSeekbarValue){
            micSeekBar.setProgress(MyApplication.getInstance().micSeekbarValue);
        }
        VoiceDBModule.getInstance().isRGB=false;
        MyApplication.getInstance().write(new byte[] {});
    }


    private void clickEvent() {
        rgMicType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_mic_phone:
                        //启动本机
                        if (isOn) startMic(); // a microphone switched off stays off
                        // The mode group is shown only for the device source, so switching back to
                        // the phone hides it.
                        rgMicMode.setVisibility(View.INVISIBLE);
                        MyApplication.getInstance().write(new byte[] {});
                        break;
                    case R.id.rb_mic_device:
                        stopMic();
                        // Checking rb_soft fires the mode listener, which sends its own write. The
                        // else branch writes directly, so exactly one write goes out in either
                        // case.
                        if (rgMicMode.getCheckedRadioButtonId() !=R.id.rb_soft){
                            rgMicMode.check(R.id.rb_soft);
                        }else{
                            MyApplication.getInstance().write(new byte[] {});
                        }

                        rgMicMode.setVisibility(View.VISIBLE);
                        break;
                }
            }


        });
        // The chosen mode is not stored in this fragment; it lives only in the RadioGroup's
        // checked state.
        rgMicMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_soft:
                        MyApplication.getInstance().write(new byte[] {});
                        break;
                    case R.id.rb_dynamic:
                        MyApplication.getInstance().write(new byte[] {});
                        break;
                    case R.id.rb_classic:
                        MyApplication.getInstance().write(new byte[] {});
                        break;
                    case R.id.rb_disco:
                        MyApplication.getInstance().write(new byte[] {});
                        break;
                }
            }

        });
        micSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The value is saved before sending so the next instance restores it in initView.
                // The cast keeps only the progress's low eight bits, so for example 200 goes out
                // as the byte 0xC8.
                MyApplication.getInstance().micSeekbarValue=seekBar.getProgress();
                MyApplication.getInstance().write(new byte[]{(byte) 0xBC, (byte) 0x12, (byte) 0x01, (byte) seekBar.getProgress(), (byte) 0x55});
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mic_on_off:
                // A press always flips isOn, but the microphone is started or stopped only while
                // the phone source is checked. Under the device source the flag just waits for the
                // next switch back to phone.
                if (isOn) {

                    isOn = false;
                    //只有本机模式下才需要关闭
                    if (rgMicType.getCheckedRadioButtonId()==R.id.rb_mic_phone){
                        stopMic();
                    }


                } else {
                    isOn = true;
                    //开的时候是在本机开启状态才允许开
                    if (rgMicType.getCheckedRadioButtonId()==R.id.rb_mic_phone){
                        startMic();
                    }


                }
                break;
            default:
                break;

        }
    }


    /**
     * @Desc 开启MIC
     */
    private void startMic() {
        Log.e("","onoff_on_btn");
        // Without the permission VoiceDBModule is not opened, but the icon still changes, so the
        // button reflects isOn rather than the real state.
        if (havePermission){
            VoiceDBModule.getInstance().openVoiceDB();
        }

        imgMic.setImageDrawable(getResources().getDrawable(R.drawable.ic_mic_off));
    }

    /**
     * @Desc 关闭MIC
     */
    private void stopMic() {

        Log.e("","onoff_off_btn");
        if (havePermission){
            VoiceDBModule.getInstance().closeVoiceDB();
        }
        imgMic.setImageDrawable(getResources().getDrawable(R.drawable.ic_mic_on));
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs stopMic on destroy whatever isOn holds, so VoiceDBModule is not left open once the
        // fragment goes; it relies on imgMic having been set in initView.
        stopMic();
    }
}
