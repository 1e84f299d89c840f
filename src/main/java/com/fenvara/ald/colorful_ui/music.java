/*
 * Plays songs from the shared list in LocalMusicUtils.list and turns the music into colours that
 * are sent out as byte frames. A Visualizer is attached to the player's audio session. Its
 * waveform callback stores a loudness level in currentVolume. Its FFT callback finds the strongest
 * frequency bin, combines it with that volume into a colour from a 140-entry table, and
 * converConverts it to HSV in a 10-byte frame passed to MyApplication.getInstance().write.
 * onCreateView checks permissions and then builds the player, visualizer and list in initView.
 * Every song change goes through PlayMusicByIndex, which restarts a one-second Timer that moves
 * the seek bar. onDestroyView releases the player and visualizer and stops the timer.
 */
package com.fenvara.ald.colorful_ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenvara.ald.R;
import com.fenvara.ald.adapter.SongAdapter;
import com.fenvara.ald.application.MyApplication;
import com.fenvara.ald.entity.Song;
import com.fenvara.ald.utils.ColorUtils;
import com.fenvara.ald.utils.DurtingUtils;
import com.fenvara.ald.utils.LocalMusicUtils;
import com.fenvara.ald.utils.RgbToHsv;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The fragment is itself the click listener for its next, previous and play/pause buttons, which
 * initView registers.
 */
public class music extends Fragment implements View.OnClickListener {

    /**
     * Replaced each time initView runs; the visualizer is bound to this player's audio session id.
     */
    private MediaPlayer mMediaPlayer;
    private View mContentView;
    /**
     * Stays true unless RECORD_AUDIO is found missing; it gates the visualizer setup and the
     * completion, seek and click handlers.
     */
    private boolean havePermission = true;

    /**
     * Request codes let onRequestPermissionsResult tell the three permission answers apart.
     */
    private static final int REQUEST_RECORD_AUDIO = 3;
    private static final int REQUEST_WRITE_STORAGE = 2;
    private static final int REQUEST_READ_STORAGE = 1;

    private Visualizer visualizer;
    /**
     * Written by each waveform capture and read by the next FFT capture, so the colour uses the
     * latest loudness.
     */
    private int currentVolume;
    private int currentFrequency;
    /**
     * Registered in initView with both waveform and FFT capture turned on, so both methods below
     * receive data.
     */
    Visualizer.OnDataCaptureListener visualListen = new Visualizer.OnDataCaptureListener() {
        @Override
        public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
            Log.i("xiaozhu", "waveform" + bytes.length);
            long v = 0;
            // 将 bytes 的平方和除以 bytes 数组的长度，得到音量级别
            for (int j = 0; j < bytes.length; j++) {
                // Masking with 0xFF reads the signed byte as an unsigned sample from 0 to 255, and
                // subtracting 128 centres it on zero; a byte of -128 (unsigned 128) adds 0.
                v += Math.pow((bytes[j] & 0xFF) - 128, 2);
            }
            // Mean square of the unsigned samples around their centre 128, in decibels. If every
            // byte is 64, the mean square is 4096, and 10 * log10(4096) ≈ 36.1, giving 36. Silence
            // (all 128) gives log10(0) = -Infinity, which the int cast turns into Integer.MIN_VALUE.
            double volume = 10 * Math.log10(v / (double) bytes.length);
            currentVolume = (int) volume;

            Log.e("频率onWave", "=" + currentFrequency);

        }

        @Override
        public void onFftDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
            //这里获取的是FFT数据

            float[] magnitudes = new float[bytes.length / 2];
            // Holds the index of the largest magnitude seen so far, starting at bin 0.
            int max = 0;
            for (int j = 0; j < magnitudes.length; j++) {

                // 每个复数由实部和虚部两个字节组成
                magnitudes[j] = (float) Math.hypot(bytes[j * 2], bytes[j * 2 + 1]);

                // The comparison is strict, so when two bins tie the earlier one is kept.
                if (magnitudes[max] < magnitudes[j]) {
                    max = j;
                }

            }

            /**
             * 频率 = 下标 * 采样率 / 采样数据大小
             */
            currentFrequency = (int) ((long) max * samplingRate / bytes.length);
            // The long cast stops max * samplingRate from overflowing int when the rate is large.
            // Example: bin 10, rate 44100 and 1024 bytes give 441000 / 1024 = 430.
            Log.e("频率onFft", "=" + currentFrequency);
            // A negative value is dropped here because % keeps the sign, and the table index below
            // would fall under zero.
            if (currentFrequency < 0) {
                return;
            }
            // The alpha argument grows with volume: 36 gives 0.12 and 80 gives 1.0. A frequency of
            // 430 picks table entry 430 % 140 = 10.
            converArgbToRgb(ColorUtils.argb((currentVolume - 30) * 0.02f
                    , Color.red(ColorUtils.COLOR_LIST_140[currentFrequency % 140])
                    , Color.green(ColorUtils.COLOR_LIST_140[currentFrequency % 140])
                    , Color.blue(ColorUtils.COLOR_LIST_140[currentFrequency % 140]) ));
        }

    };
    private SeekBar musicSeekbar;
    private ImageView playOrPause;
    private TextView musicStartTime;
    private TextView musicEndTime;
    private TextView songName;
    private ListView listView;
    private SongAdapter songAdapter;
    /**
     * Cleared when the fragment is hidden while playing and set again when it is shown;
     * converArgbToRgb sends nothing while it is false.
     */
    boolean isMusicRhy = true;

    public music() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated first because initView looks up every view inside mContentView.
        mContentView = inflater.inflate(R.layout.fragment_music, container, false);
        // The requests finish later, so initView runs now using havePermission as the checks left
        // it.
        requestMusicPermission();
        initView();
        return mContentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 音频权限请求
     */
    private void requestMusicPermission() {
        // Below Android M, permissions are granted at install, so no request is made and
        // havePermission stays true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // 请求读写权限
            if (getContext().checkSelfPermission(
                    Manifest.permission.READ_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {

                // Each missing permission gets its own request and its own code.
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        REQUEST_READ_STORAGE);
                Log.d("权限请求", "---读权限不够---");
            }

            if (getContext().checkSelfPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_WRITE_STORAGE);
                Log.d("权限请求", "---写权限不够---");
            }

            // 请求录音权限
            if (getContext().checkSelfPermission(Manifest.permission.RECORD_AUDIO) !=
                    PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO},
                        REQUEST_RECORD_AUDIO);
                Log.d("权限请求", "---录音权限不够---");
                // Only the recording permission clears havePermission, because the Visualizer
                // depends on it.
                havePermission = false;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each grant calls requestMusicPermission again, which rechecks all three permissions and
        // asks again for any that are still missing.
        switch (requestCode) {
            case REQUEST_READ_STORAGE: // 读取权限
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("权限请求", "---读权限够了---");
                    requestMusicPermission();
                }
                break;
            case REQUEST_WRITE_STORAGE: // 写入权限
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("权限请求", "---写权限够了---");
                    requestMusicPermission();
                }
                break;
            case REQUEST_RECORD_AUDIO://录音
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("权限请求", "---录音权限够了---");
                    havePermission = true;
                    requestMusicPermission();
                    // The page was built without the permission, so it is built again with it.
                    mMediaPlayer.release();
                    initView();
                }
                break;
        }
    }

    /**
     * 初始化Musicview
     */
    private void initView() {
        musicSeekbar = mContentView.findViewById(R.id.musci_seekbar);
        playOrPause = mContentView.findViewById(R.id.music_playOrPause);
        musicStartTime = mContentView.findViewById(R.id.music_start_text);
        musicEndTime = mContentView.findViewById(R.id.music_end_text);
        songName = mContentView.findViewById(R.id.tv_song_name);
        listView = mContentView.findViewById(R.id.listView_music);
        mContentView.findViewById(R.id.music_btn_last).setOnClickListener(this);
        mContentView.findViewById(R.id.music_btn_next).setOnClickListener(this);
        playOrPause.setOnClickListener(this);

        // The player must exist before the Visualizer, because the Visualizer attaches to its
        // audio session id.
        mMediaPlayer = new MediaPlayer();


        // havePermission is read right after the request in onCreateView, before any result can
        // arrive. A later grant runs this again.
        if (havePermission) {
            /**
             * 初始化 visualizer
             */
            visualizer = new Visualizer(mMediaPlayer.getAudioSessionId());

            // 设置采样大小
            visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);

            // Captures run at a quarter of the maximum rate, and the two true flags ask for
            // waveform and FFT callbacks.
            visualizer.setDataCaptureListener(visualListen, Visualizer.getMaxCaptureRate() / 4, true, true);

            visualizer.setEnabled(true);


            // getmusic runs before InitListView hands LocalMusicUtils.list to the adapter.
            LocalMusicUtils.getmusic(getContext());
            InitListView();

            MyPause();
        }


        // When a song ends, the next one starts and the index wraps around: with 3 songs, index 2
        // goes back to 0.
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                if (!havePermission) {
                    return;
                }
                if (LocalMusicUtils.list != null && LocalMusicUtils.list.size() > 0) {

                    if (currentPlaySongIndex + 1 >= LocalMusicUtils.list.size()) {
                        currentPlaySongIndex = 0;
                    } else {
                        currentPlaySongIndex++;
                    }
                    PlayMusicByIndex(currentPlaySongIndex);
                }
            }
        });
        // Dragging stops the timer so the ticks don't move the thumb under the finger; releasing
        // seeks and starts the timer again.
        musicSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (!havePermission) {
                    return;
                }
                // Progress is in the same units as the song duration, because PlayMusicByIndex
                // sets that duration as the bar's maximum.
                int seekProgress = seekBar.getProgress();

                mMediaPlayer.seekTo(seekProgress);

                getProgress();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                stopTimer();
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
        });


    }

    @Override
    public void onClick(View v) {

        if (!havePermission) {
            return;
        }

        switch (v.getId()) {

            // Moves forward with the same wraparound as the completion listener.
            case R.id.music_btn_next:

                //下一首

                if (LocalMusicUtils.list != null && LocalMusicUtils.list.size() > 0) {

                    if (currentPlaySongIndex + 1 >= LocalMusicUtils.list.size()) {

                        currentPlaySongIndex = 0;
                    } else {

                        currentPlaySongIndex++;
                    }
                    PlayMusicByIndex(currentPlaySongIndex);
                }
                break;
            case R.id.music_btn_last:

                //上一首

                if (LocalMusicUtils.list != null && LocalMusicUtils.list.size() > 0) {

                    // Moves back and wraps at the start: from index 0 with 5 songs it goes to 4.
                    if (currentPlaySongIndex - 1 < 0) {

                        currentPlaySongIndex = LocalMusicUtils.list.size() - 1;
                    } else {

                        currentPlaySongIndex = currentPlaySongIndex - 1;
                    }

                    PlayMusicByIndex(currentPlaySongIndex);
                }

                break;

            case R.id.music_playOrPause:

                //暂停与播放
                PlayOrPause();
                break;
        }

    }

    /**
     * Shared by the buttons, the completion listener and PlayOrPause; PlayMusicByIndex sets it to
     * the song it plays.
     */
    public int currentPlaySongIndex = 0;
    /**
     * The current song's duration, which is also the seek bar's maximum.
     */
    public int currentMusicDuring = 0;


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isHidden()) {
            if (mMediaPlayer != null) {
                if (mMediaPlayer.isPlaying()) {
                    // Pausing through PlayOrPause also switches the icon. Colours stop only if
                    // music was playing when the fragment was hidden.
                    PlayOrPause();
                    isMusicRhy = false;
                }
            }

        } else {
            // Being shown again lets colours resume, but playback is not restarted here.
            isMusicRhy = true;
        }
    }

    /**
     * Splits out the red, green and blue parts, skips the colour if any part is zero, and
     * otherwise sends hue and saturation in a 10-byte frame.
     */
    public void converArgbToRgb(int rgb) {
        if(!isMusicRhy){
            return;
        }


        // Java bytes are signed, so components from 128 to 255 are masked back to 0..255 for
        // rgbToHsv. Only the low 24 bits of rgb are read.
        byte[] bytes = new byte[3];
        bytes[0] = (byte) ((rgb & 0x00FF0000) >> 16);
        bytes[1] = (byte) ((rgb & 0x0000FF00) >> 8);
        bytes[2] = (byte) ((rgb & 0x000000FF));
        Log.e("R", "=" + bytes[0]);
        Log.e("G", "" + bytes[1]);
        Log.e("B", "" + bytes[2]);


        // 任一分量为 0 时不发送
        if (bytes[0] == 0 || bytes[1] == 0 || bytes[2] == 0) {
            return;
        } else {
            float[] hsv = RgbToHsv.rgbToHsv(bytes[0] & 0xFF, bytes[1] & 0xFF, bytes[2] & 0xFF);
            // The hue keeps only its integer part, and the saturation is scaled by 1000 before it
            // is truncated.
            int H = (int) hsv[0];
            int S = (int) (hsv[1] * 1000f);
            byte[] hsvbyte = new byte[10];
            // The frame is three fixed leading bytes, two bytes each for H and S, two zero bytes,
            // and a fixed trailing byte.
            hsvbyte[0] = (byte) 0xbc;
            hsvbyte[1] = (byte) 0x04;
            hsvbyte[2] = (byte) 0x06;
            // Each value is split by 255: H = 300 gives 1 and 45, and S = 750 gives 2 and 240.
            hsvbyte[3] = (byte) ((H / 255));
            hsvbyte[4] = (byte) ((H % 255));
            hsvbyte[5] = (byte) ((S / 255));
            hsvbyte[6] = (byte) ((S % 255));
            hsvbyte[7] = (byte) (0);
            hsvbyte[8] = (byte) (0);
            hsvbyte[9] = (byte) 0x55;

            MyApplication.getInstance().write(hsvbyte);
        }

    }


    //音频暂停
    public void MyPause() {
        // With an empty or missing list there is nothing to pause, so this does nothing.
        if (LocalMusicUtils.list != null && LocalMusicUtils.list.size() > 0) {
            if (mMediaPlayer != null) {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                    // While paused the button shows the play icon.
                    playOrPause.setBackground(getResources().getDrawable(R.mipmap.ic_play));
                }
            }
        }

    }


    //音频暂停播放
    public void PlayOrPause() {
        if (LocalMusicUtils.list != null && LocalMusicUtils.list.size() > 0) {

            // Any exception while toggling is caught and ignored.
            try {
                if (mMediaPlayer == null) {
                    return;
                }

                // 正在播放
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause(); //暂停系列
                    playOrPause.setBackground(getResources().getDrawable(R.mipmap.ic_play));
                } else {

                    // The first press, before any song was played, plays song 0. Later presses
                    // reload the current song and seek to the seek bar position.
                    if (isFirest) {
                        isFirest = false;
                        PlayMusicByIndex(0);
                    } else {
                        // The position is read before the song is reloaded, then restored with
                        // seekTo once the reload is done.
                        int currentPosition = musicSeekbar.getProgress();
                        PlayMusicByIndex(currentPlaySongIndex);

                        mMediaPlayer.seekTo(currentPosition);

                        getProgress();
                    }
                }
            } catch (Exception e) {
            }

        }

    }


    /**
     * Stays true until a song has been played; PlayMusicByIndex clears it.
     */
    boolean isFirest = true;

    //初始化歌曲ListView
    public void InitListView() {
        // The adapter is given LocalMusicUtils.list itself, so the setPlaying flags changed in
        // PlayMusicByIndex show up after notifyDataSetChanged.
        songAdapter = new SongAdapter(getContext(), R.layout.music_item, LocalMusicUtils.list);
        listView.setAdapter(songAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked row's position is used directly as the song index.
                PlayMusicByIndex(position);
            }
        });

    }

    //根据索引播放歌曲
    public void PlayMusicByIndex(int position) {
        // position must be between 0 and size - 1; a value outside that range makes get throw.
        if (LocalMusicUtils.list != null && LocalMusicUtils.list.size() > 0) {
            // Every flag is cleared first, so only the chosen song is marked as playing.
            for (int i = 0; i < LocalMusicUtils.list.size(); i++) {
                LocalMusicUtils.list.get(i).setPlaying(false);
            }
            LocalMusicUtils.list.get(position).setPlaying(true);
            currentPlaySongIndex = position;
            isFirest = false;

            Song song = LocalMusicUtils.list.get(position);
            Log.e("歌曲", ":" + song.getName());

            final Uri uri = Uri.parse(song.getPath());
            currentMusicDuring = song.getDuration();

            musicEndTime.setText(DurtingUtils.getDurtingString(song.getDuration()));
            musicSeekbar.setMax(currentMusicDuring);
            songName.setText(song.getName());
            playOrPause.setBackground(getResources().getDrawable(R.mipmap.ic_pause));
            // If there is no player, initView builds one, along with the visualizer when
            // permission allows.
            if (mMediaPlayer == null) {
                initView();
                Log.e("初始化", "");
            }
            if (!mMediaPlayer.isPlaying()) {
                mMediaPlayer.start();
            }
            try {

                // A failed load leaves the player in an error state, so it is always reset.
                mMediaPlayer.reset();
                mMediaPlayer.setDataSource(getContext(), uri);

                mMediaPlayer.prepare();

            } catch (IOException e1) {
                e1.printStackTrace();
            }
            // A freshly prepared player is not playing, so the else branch starts playback.
            if (mMediaPlayer != null) {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                } else {
                    mMediaPlayer.start();
                }
            }
            // The timer is restarted so the bar follows the new song.
            getProgress();
            synchronized (songAdapter) {
                songAdapter.notifyDataSetChanged();//更新listview
            }
        }
    }

    /**
     * Written on the timer thread and read by the Runnable posted to the UI thread.
     */
    int currentProgress;
    Timer timer;


    /**
     * Cancels the previous Timer, then creates a new one and stores it in timer, so one runs at a
     * time.
     */
    private void getProgress() {

        stopTimer();
        timer = new Timer();

        // The first tick comes after 1 ms, then one every 1000 ms.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                try {
                    if (mMediaPlayer == null) {
                        return;
                    }
                    // When playback is paused each tick returns at once, so the bar and time text
                    // stay where they are.
                    if (!mMediaPlayer.isPlaying()) {
                        return;
                    }
                    currentProgress = mMediaPlayer.getCurrentPosition();

                    Log.e("'播放进度'", "" + currentProgress);

                    musicSeekbar.setProgress(currentProgress);

                    // The time text is changed on the UI thread through runOnUiThread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            musicStartTime.setText(DurtingUtils.getDurtingString(currentProgress));
                        }
                    });
                } catch (Exception e) {


                }


            }
        }, 1, 1000);


    }

    //停止计时器
    public void stopTimer() {
        // Cancel stops any ticks still to come; the field keeps the cancelled Timer until
        // getProgress replaces it.
        if (timer != null) {
            timer.cancel();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d("onDestroy:", "MediaPlayer,Visualizer");
        // The player and visualizer are released with the view that made them, and the timer stops.
        stopTimer();
        // The null checks cover the case where the player or visualizer was never created.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }

        if (visualizer != null) {
            visualizer.release();
        }
    }
}
