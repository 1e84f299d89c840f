/*
 * Turns microphone loudness into light colors sent to a device. openVoiceDB posts a message, and
 * its handler creates test.amr and starts a MediaRecorder. A background thread then polls
 * getMaxAmplitude every 200 ms, converts it to decibels and smooths the value through Calculator.
 * When the smoothed level passes a threshold set by micSeekbarValue and has moved more than 10 dB
 * since the last send, the thread picks a color and writes a frame. closeVoiceDB stops and joins
 * that thread before releasing the recorder. The flags are shared between the calling thread and
 * the polling thread.
 */
package com.fenvara.ald.utils;

import android.graphics.Color;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.fenvara.ald.application.MyApplication;

import java.io.File;
import java.io.IOException;

public class VoiceDBModule {

    private static VoiceDBModule voiceDBModule;
    private MediaRecorder mMediaRecorder;
    private static final int START_RECORD = 0;
    private MyHandle mHandle = null;
    private File mFileRec;
    private Thread mThread;
    private float volume;  //音量
    public boolean isRecording = false;
    /**
     * volatile because the polling thread reads this flag while the caller's thread writes it.
     */
    private volatile boolean isListener = false;
    private volatile boolean isThreading = true;
    public boolean isRGB = true;
    /**
     * The smoothed level that last triggered a send, compared against to require a 10 dB change.
     */
    private float lastVolume = 0;
    private boolean isLight = true;

    /**
     * The shared instance is created on the first call.
     */
    public static VoiceDBModule getInstance(){
        if (voiceDBModule == null) {
            voiceDBModule = new VoiceDBModule();
        }
        return voiceDBModule;
    }

    class MyHandle extends Handler{
        @Override
        public void handleMessage(Message msg) {
            // Runs on the thread whose Looper MyHandle was bound to when the first openVoiceDB
            // call created it, so that thread must have a Looper.
            if (msg.what == START_RECORD) {
                beginstart();
                if (mFileRec != null) {
                    Log.e("创建文件失败3", "文件失败2");
                    startRecord(mFileRec);
                } else {
                    Log.e("创建文件失败", "文件失败");
                    // Nothing records, so a later open may try again.
                    isRecording = false;
                }
            }
            super.handleMessage(msg);
        }
    }

    public void openVoiceDB() {
        Log.e("开始录音", "开始录音1");
        if (mHandle == null) {
            mHandle = new MyHandle();
        }

        // Stops a second open from starting another recorder and polling thread.
        if (isRecording) {
            return;
        }
        Log.e("开始录音", "开始录音2");
        isListener = true;
        // Set before the message is handled, so an immediate second open also returns early.
        isRecording = true;
        isThreading = true;
        Message message=new Message();
        message.what=START_RECORD;
        // Recording starts asynchronously, when the handler processes this message.
        mHandle.sendMessage(message);
    }

    public void closeVoiceDB(){
        Log.e("结束录音", "结束录音");
        if (isRecording) {
            isListener = false;
            isThreading = false;
            isRecording = false;
            // The polling thread ends before the recorder that it reads is reset.
            mThread.interrupt();
            try {
                // Waiting here means the loop can no longer call getMaxAmplitude on a recorder
                // that is being reset or released.
                mThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mFileRec.delete();
            // Only the displayed level is cleared. dblast keeps its value, so the next session's
            // smoothing starts from the last level.
            Calculator.dbstart=0;
        }
    }

    private void beginstart(){
        isListener=true;
        // A null result is handled in handleMessage, which clears isRecording.
        mFileRec= FileUtil.createFile("test.amr");
    }

    private void startRecord(File mRecVoiceFile){
        // 开始录音
				/* ①Initial：实例化MediaRecorder对象 */
        try {
            mMediaRecorder = new MediaRecorder();
            /* ②setAudioSource/setVedioSource */
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);//设置麦克风
            /* ③设置输出格式 */
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            /* ④设置音频文件的编码：AAC/AMR_NB/AMR_MB/Default 声音的（波形）的采样 */
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            // MediaRecorder needs this order of calls: source, format, encoder, output file, then
            // prepare and start. A call out of order throws IllegalStateException.
            mMediaRecorder.setOutputFile(mRecVoiceFile.getAbsolutePath());
            mMediaRecorder.prepare();// 准备录制
            mMediaRecorder.start();// 开始录制
            isRecording = true;
        } catch (IOException e) {
            e.printStackTrace();
            // Nothing records, so no thread polls and a later open may try again.
            mMediaRecorder.release();
            isRecording = false;
            return;
        }

        // The polling thread is only created after start has succeeded.
        mThread=new Thread(new Runnable() {
            @Override
            public void run() {
                while (isThreading) {
                    try {
                        if(isListener){
                            // getMaxAmplitude returns the peak since the previous call, so each
                            // sample covers the last 200 ms.
                            volume = mMediaRecorder.getMaxAmplitude();
                            // Zero is skipped, because log10(0) is negative infinity and would
                            // corrupt the smoothed level.
                            if (volume > 0 && volume < 1000000) {
                                // This is 20·log10(amplitude), so an amplitude of 1000 gives 60 dB
                                // and 32767 gives about 90.3 dB.
                                Calculator.setDbCount((float) Math.log10(volume) * 20);
                                Log.e("分贝信息", Calculator.dbstart + "");
                                // With the seekbar at 50, the smoothed level must exceed 70 dB; a
                                // higher seekbar value lowers the threshold.
                                if (Calculator.dblast > (120 - MyApplication.getInstance().micSeekbarValue) &&
                                        Math.abs(Calculator.dblast - lastVolume) > 10) {
                                    lastVolume = Calculator.dblast;
                                    Log.e("音量变化", volume + "");
                                    // The color comes from COLOR_LIST_140 at index volume mod 140,
                                    // so a volume of 1000 picks index 20.
                                    converArgbToRgb(ColorUtils.argb((volume - 30) * 0.1f,
                                            Color.red(ColorUtils.COLOR_LIST_140[((int) volume) % 140]),
                                            Color.green(ColorUtils.COLOR_LIST_140[((int) volume) % 140]),
                                            Color.blue(ColorUtils.COLOR_LIST_140[((int) volume) % 140])));
                                    isLight = true;
                                    // 控制器显示
                                } else {
                                    // 控制器灭掉
                                    if (isLight) {
                                        isLight = false;
                                    }
                                }
                            }
                        }
                        Log.v("activity","db = "+Calculator.dbstart);
                        // The interrupt from closeVoiceDB usually lands during this sleep. The
                        // loop then ends because closeVoiceDB already set isThreading to false.
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        isListener = false;
                    }
                }
            }
        });
        mThread.start();
    }

    public void converArgbToRgb(int argb) {
        byte[] rgb = new byte[3];
        // Alpha is dropped. Java bytes are signed, so channels above 127 show as negative in the
        // logs and in changColorRGB's int arguments. The byte casts there restore the same bits,
        // and the hue branch reads them as 0..255.
        rgb[0] = (byte) ((argb & 0x00FF0000) >> 16);//R
        rgb[1] = (byte) ((argb & 0x0000FF00) >> 8);//G
        rgb[2] = (byte) (argb & 0x000000FF);//B
        Log.e("MIC-R", rgb[0] + "");
        Log.e("MIC-G", rgb[1] + "");
        Log.e("MIC-B", rgb[2] + "");
        // An all-zero color is never sent.
        if (rgb[0] == 0 && rgb[1] == 0 && rgb[2] == 0) return;
        changColorRGB(rgb[0], rgb[1], rgb[2]);
    }

    private void changColorRGB(int r, int g, int b) {
        Log.e("changColorRGB", r + "," + g + "," + b + ",");
        // isRGB picks the frame type: raw RGB bytes, or hue and saturation.
        if (isRGB) {
            MyApplication.getInstance().write(new byte[]{0x7e, 0x07, 0x05, 0x03, (byte) (r), (byte) (g), (byte) (b), 0x00, (byte) 0xef});
        } else {
            float[] hsv = RgbToHsv.rgbToHsv(r & 0xFF, g & 0xFF, b & 0xFF);
            int h = (int) hsv[0];
            int s = (int) (hsv[1] * 1000);
            // Hue and saturation are each split in base 255. A hue of 300 gives 1 and 45. A
            // saturation of 1.0, scaled to 1000, gives 3 and 235.
            MyApplication.getInstance().write(new byte[]{(byte) 0xbc, 0x09, 0x06,
                    (byte) (h / 255), (byte) (h % 255), (byte) (s / 255), (byte) (s % 255),
                    0x00, 0x00, 0x55});
        }

    }
}
