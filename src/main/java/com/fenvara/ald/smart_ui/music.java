/*
 * Plays songs from a shared list in LocalMusicUtils and turns the playing audio into colour
 * messages. The view builder requests storage and RECORD_AUDIO permissions, then makes a
 * MediaPlayer, plus a Visualizer on its audio session when recording is allowed. PlayMusicByIndex
 * loads a song, updates the title, duration and seek bar, and restarts a once-a-second Timer that
 * moves the seek bar and start time. Each waveform capture stores a volume and each FFT capture
 * picks the loudest bin. These pick a colour from ColorUtils, and converArgbToRgb sends it through
 * MyApplication while the fragment is shown.
 */
package com.fenvara.ald.smart_ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioManager;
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

public class music extends Fragment implements View.OnClickListener {
    private SeekBar musicSeekbar;
    private ImageView playOrPause;
    private TextView musicStartTime, musicEndTime, songName;
    private AudioManager audioManager;
    /**
     * Made again by every initView call; released in onDestroyView and after a late RECORD_AUDIO
     * grant.
     */
    private MediaPlayer mMediaPlayer;
    private ListView listView;
    private View mContentView;
    private SongAdapter songAdapter;

    /**
     * Attached to the player's audio session; it exists only when initView ran with havePermission
     * true.
     */
    private Visualizer visualizer;

    /**
     * Shared between the two capture callbacks: the waveform callback writes currentVolume and the
     * FFT callback reads it, while currentFrequency holds the FFT result in milliHertz.
     */
    private int currentVolume, currentFrequency;

    /**
     * Tracks only RECORD_AUDIO. It starts true, so below API 23, where no check runs, the full
     * player is built.
     */
    private boolean havePermission = true;

    private AudioManager.OnAudioFocusChangeListener afChangeListener = null;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_music, container, false);
        // Called before initView so that havePermission is already false when RECORD_AUDIO is
        // missing; the request's answer arrives later in onRequestPermissionsResult.
        requestMusicPermission();
        this.initView();
        return mContentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    private static final int REQUEST_READ_STORAGE = 1;
    private static final int REQUEST_WRITE_STORAGE = 2;
    private static final int REQUEST_RECORD_AUDIO = 3;

    /**
     * Each missing permission gets its own request with its own code. A grant calls this again,
     * which asks for any permission that is still missing.
     */
    private void requestMusicPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_READ_STORAGE);
                Log.d("权限请求", "---读权限不够---");
            }
            if (getContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_STORAGE);
                Log.d("权限请求", "---写权限不够---");
            }
            if (getContext().checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
                Log.d("权限请求", "---录音权限不够---");
                havePermission = false;
            }

        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_READ_STORAGE:
                //读权限申请
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // User agree the permission---用户同意了该权限
                    Log.d("权限请求", "---读权限够了---");
                    // Asking again after a grant moves on to the next missing permission.
                    requestMusicPermission();
                }
                break;
            case REQUEST_WRITE_STORAGE:
                //写权限申请
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // User agree the permission---用户同意了该权限
                    Log.d("权限请求", "---写权限够了---");
                    requestMusicPermission();
                }
                break;
            case REQUEST_RECORD_AUDIO:
                //录音权限申请
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // User agree the permission---用户同意了该权限
                    Log.d("权限请求", "---录音权限够了---");
                    havePermission = true;
                    requestMusicPermission();
                    // The page was built without the permission, so it is built again with it.
                    mMediaPlayer.release();
                    initView();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Every call makes a new MediaPlayer and sets the listeners again. Without havePermission,
     * only the views, click listeners and the completion and seek listeners are set, so the song
     * list stays unbound.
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

        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        mMediaPlayer = new MediaPlayer();

        // The Visualizer needs RECORD_AUDIO. A grant that arrives later runs this again.
        if (havePermission) {
            // Capture size uses the upper end of the allowed range. Captures come at a quarter of
            // the top rate, and both waveform and FFT data go to visualListen.
            visualizer = new Visualizer(mMediaPlayer.getAudioSessionId());
            visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
            visualizer.setDataCaptureListener(visualListen,
                    Visualizer.getMaxCaptureRate() / 4, true, true);
            visualizer.setEnabled(true);
            LocalMusicUtils.getmusic(getContext());
            InitListView();
            MyPause();
        }


        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // With no recording permission the list was never bound, so the end of a song
                // starts nothing.
                if (!havePermission) return;
                if (LocalMusicUtils.list != null) {
                    // The index wraps at the end of the list. With five songs, index 4 moves to 0;
                    // any other index moves up by one.
                    if (LocalMusicUtils.list.size() > 0) {
                        //index+1
                        if ((currentPlaySongIndex + 1) >= LocalMusicUtils.list.size())
                            currentPlaySongIndex = 0;
                        else currentPlaySongIndex += 1;
                        PlayMusicByIndex(currentPlaySongIndex);

                    }
                }
            }
        });
        musicSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the timer while the thumb is dragged so the once-a-second update does not
                // pull it back.
                stopTimer();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (!havePermission) return;
                int currentProgress = seekBar.getProgress();
                // Progress is in milliseconds, because PlayMusicByIndex sets the seek bar maximum
                // to the song duration. The timer is started again afterwards.
                mMediaPlayer.seekTo(currentProgress);
                getProgress();
            }
        });

    }

    /**
     * Position in LocalMusicUtils.list of the song last loaded; the next, last and completion
     * paths change it and then pass it to PlayMusicByIndex.
     */
    public int currentPlaySongIndex = 0;
    public int currentMusicDuring = 0;

    @Override
    public void onClick(View v) {
        // All buttons do nothing until RECORD_AUDIO was granted and the view rebuilt.
        if (!havePermission) return;
        switch (v.getId()) {
            case R.id.music_btn_next://下一首


                if (LocalMusicUtils.list != null) {
                    if (LocalMusicUtils.list.size() > 0) {
                        //index+1
                        if ((currentPlaySongIndex + 1) >= LocalMusicUtils.list.size())
                            currentPlaySongIndex = 0;
                        else currentPlaySongIndex += 1;
                        PlayMusicByIndex(currentPlaySongIndex);
                    }
                }

                break;
            case R.id.music_btn_last://上一首
                if (LocalMusicUtils.list != null) {
                    // The index wraps at the start of the list. With five songs, index 0 moves to
                    // 4; any other index moves down by one.
                    if (LocalMusicUtils.list.size() > 0) {
                        //index-1
                        if (currentPlaySongIndex - 1 < 0)
                            currentPlaySongIndex = LocalMusicUtils.list.size() - 1;
                        else currentPlaySongIndex -= 1;
                        PlayMusicByIndex(currentPlaySongIndex);
                    }
                }


                break;
            case R.id.music_playOrPause://播放或者暂停

                PlayOrPause();

                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding pauses a playing song and stops colour output; showing always turns colour output
        // on again.
        if (isHidden()) {
            if (mMediaPlayer != null) {
                if (mMediaPlayer.isPlaying()) {
                    PlayOrPause();
                    isMusicRhy = false;
                }
            }

        } else {
            isMusicRhy = true;
        }
    }

    /**
     * Splits the red, green and blue channels out of the ARGB int and drops alpha. It sends a
     * message only when rhythm mode is on and no channel is zero.
     */
    public void converArgbToRgb(int argb) {
        if (!isMusicRhy) {
            return;
        }
        byte[] rgbs = new byte[3];
        rgbs[0] = (byte) ((argb & 0x00FF0000) >> 16);
        rgbs[1] = (byte) ((argb & 0x0000FF00) >> 8);
        rgbs[2] = (byte) (argb & 0x000000FF);
        Log.e("R", "=" + rgbs[0]);
        Log.e("G", "" + rgbs[1]);
        Log.e("B", "" + rgbs[2]);

        // A colour with any zero channel, such as pure red, is not sent at all.
        if (rgbs[0] != 0 && rgbs[1] != 0 && rgbs[2] != 0) {
            float[] hsv = RgbToHsv.rgbToHsv(rgbs[0], rgbs[1], rgbs[2]);
            float h = hsv[0];
            float s = hsv[1];
            // A fixed nine-byte frame with the three channel bytes at positions 4 to 6, written
            // through the application instance.
            byte[] m = new byte[]{0x7e, 0x07, 0x05, 0x03, rgbs[0], rgbs[1], rgbs[2], 0x00, (byte) 0xef};
            MyApplication.getInstance().write(m);
        }
    }

    //Rhy音乐律动
    boolean isMusicRhy = true;

    /**
     * Turns each capture into a colour. The waveform callback sets currentVolume, and the FFT
     * callback combines it with the loudest frequency and sends the result.
     */
    Visualizer.OnDataCaptureListener visualListen = new Visualizer.OnDataCaptureListener() {
        @Override
        public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
            Log.i("xiaozhu", "waveform" + bytes.length);
            // Kept as a long so the sum of squares for a large capture does not overflow; each
            // term is at most 128 squared.
            long v = 0;

            for (int i = 0; i < bytes.length; i++) {
                v += Math.pow((bytes[i] & 0xFF) - 128, 2);
            }
            // This is the mean square of the unsigned samples around their centre 128, in
            // decibels. All samples at 144 give 10 * log10(256) = 24 dB. Silence (all 128) gives
            // log10(0) = -Infinity, which the int cast turns into Integer.MIN_VALUE.
            double volume = 10 * Math.log10(v / (double) bytes.length);
            currentVolume = (int) volume;
            Log.e("频率onWave", "=" + currentFrequency);

        }

        @Override
        public void onFftDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
            // The FFT bytes come in pairs and each pair forms one magnitude. The loop keeps the
            // first index with the largest magnitude, so ties go to the lower bin.
            float[] magnitudes = new float[bytes.length / 2];
            int maxindex = 0;
            for (int i = 0; i < magnitudes.length; i++) {
                magnitudes[i] = (float) Math.hypot(bytes[2 * i], bytes[2 * i + 1]);
                if (magnitudes[maxindex] < magnitudes[i])
                    maxindex = i;
            }
            // samplingRate from Visualizer is in milliHertz, so this gives bin index times bin
            // width in mHz. With 1024 bytes at 44100000 mHz, bin 10 gives 10 * 44100000 / 1024 =
            // 430664. The product is taken in long, as it passes the int range for high bins.
            currentFrequency = (int) ((long) maxindex * samplingRate / bytes.length);
            Log.e("频率onFft", "=" + currentFrequency);

            // A negative result returns here, so the modulo below always gives an index from 0 to
            // 139.
            if ((currentFrequency) < 0) return;

            // The colour list index is the frequency in milliHertz modulo 140. The first argument
            // scales volume above 30: for example, a volume of 40 gives 0.02 × 10 = 0.2.
            int converRgb = ColorUtils.argb(0.02f * (currentVolume - 30), Color.red(ColorUtils.COLOR_LIST_140[currentFrequency % 140]), Color.green(ColorUtils.COLOR_LIST_140[currentFrequency % 140]), Color.blue(ColorUtils.COLOR_LIST_140[currentFrequency % 140]));
            converArgbToRgb(converRgb);

        }
    };

    /**
     * True until a song has been loaded, either by this button or by PlayMusicByIndex.
     */
    boolean isFirest = true;

    /**
     * Toggles playback and the play/pause icon. It does nothing when the song list is null or
     * empty.
     */
    public void PlayOrPause() {
        if (LocalMusicUtils.list != null) {
            if (LocalMusicUtils.list.size() > 0) {
                // Any exception here, from loading or seeking, is caught and dropped, so the
                // button just has no effect.
                try {
                    if (mMediaPlayer != null) {
                        if (mMediaPlayer.isPlaying()) {
                            mMediaPlayer.pause();
                            playOrPause.setBackground(getResources().getDrawable(R.mipmap.ic_play));

                        } else {
                            // The first press, before any song was played, starts song 0. Later
                            // presses reload the current song and seek back to the seek bar position.
                            if (isFirest) {
                                isFirest = false;
                                PlayMusicByIndex(0);
                            } else {
                                int currentProgress = musicSeekbar.getProgress();
                                PlayMusicByIndex(currentPlaySongIndex);
                                mMediaPlayer.seekTo(currentProgress);
                                getProgress();
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Pauses and shows the play icon only if the player is actually playing; otherwise it does
     * nothing.
     */
    public void MyPause() {
        if (LocalMusicUtils.list != null) {
            if (LocalMusicUtils.list.size() > 0) {
                if (mMediaPlayer != null)
                    if (mMediaPlayer.isPlaying()) {
                        mMediaPlayer.pause();
                        playOrPause.setBackground(getResources().getDrawable(R.mipmap.ic_play));

                    }
            }

        }
    }

    /**
     * The adapter is built on the same list object that PlayMusicByIndex changes, so a row tap
     * plays the song at that row position.
     */
    public void InitListView() {
        songAdapter = new SongAdapter(getContext(), R.layout.music_item, LocalMusicUtils.list);
        listView.setAdapter(songAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
                PlayMusicByIndex(position);
            }
        });
    }

    /**
     * The index must be within the list, or get throws. The method marks only that song as
     * playing, updates the labels and seek bar maximum, reloads the player with the song's path
     * and starts it. It then restarts the progress timer and refreshes the list.
     */
    public void PlayMusicByIndex(int index) {
        if (LocalMusicUtils.list != null) {
            if (LocalMusicUtils.list.size() > 0) {

                // Clears every flag first so only one row shows as playing.
                for (int j = 0; j < LocalMusicUtils.list.size(); j++) {
                    LocalMusicUtils.list.get(j).setPlaying(false);
                }
                //将当前的歌曲设置为播放
                LocalMusicUtils.list.get(index).setPlaying(true);
                //修改当前播放的index索引
                currentPlaySongIndex = index;
                // Loading any song counts as the first play, so the play button later resumes
                // instead of starting song 0.
                isFirest = false;
                Song song = LocalMusicUtils.list.get(currentPlaySongIndex);
                Log.e("歌曲", ":" + song.getName());
                Uri url = Uri.parse(song.getPath());
                // The song's stored duration, not the player's, sets the seek bar range.
                currentMusicDuring = song.getDuration();
                musicEndTime.setText(DurtingUtils.getDurtingString(song.getDuration()));
                musicSeekbar.setMax(currentMusicDuring);
                songName.setText(song.getName());
                playOrPause.setBackground(getResources().getDrawable(R.mipmap.ic_pause));

                // A null player is built again through initView, which also makes a new Visualizer
                // when permitted.
                if (mMediaPlayer == null) {
                    initView();
                    Log.e("初始化", "");
                }
                if (!mMediaPlayer.isPlaying())
                    mMediaPlayer.start();

                try {
                    // A failed load leaves the player in an error state, so it is always reset.
                    mMediaPlayer.reset();
                    mMediaPlayer.setDataSource(getContext(), url);
                    mMediaPlayer.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // After reset and prepare the player is not playing, so this branch starts the
                // newly loaded song.
                if (mMediaPlayer != null) {
                    if (mMediaPlayer.isPlaying()) {
                        mMediaPlayer.pause();
                    } else {
                        mMediaPlayer.start();
                    }
                }
                getProgress();
                //同步
                synchronized (songAdapter) {
                    // Makes the list redraw so the new playing flags show.
                    songAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * The listener pauses and shows the play icon only on a permanent loss of focus while playing;
     * other focus changes are ignored.
     */
    private void setAudioFocus() {
        afChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            public void onAudioFocusChange(int focusChange) {

                if (focusChange == AudioManager.AUDIOFOCUS_LOSS && mMediaPlayer.isPlaying()) {
                    Log.d("音频焦点", "AUDIOFOCUS_LOSS");
                    mMediaPlayer.pause();
                    playOrPause.setBackground(getResources().getDrawable(R.mipmap.ic_play));
                }
            }
        };
        audioManager.requestAudioFocus(afChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }


    /**
     * Gives up focus only if setAudioFocus made a listener.
     */
    private void removeAudioFocus() {
        if (afChangeListener != null)
            audioManager.abandonAudioFocus(afChangeListener);
    }


    private void getProgress() {

        // The timer first fires after 1 ms, then once a second. Text views must change on the UI
        // thread, hence runOnUiThread. Any exception is swallowed, including a null activity after
        // detach. The previous timer is cancelled, so one runs at a time.
        stopTimer();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    if (mMediaPlayer == null) return;
                    if (!mMediaPlayer.isPlaying()) return;
                    // Stored in a field because the UI-thread runnable below reads it after this
                    // task has moved on.
                    currentProgress = mMediaPlayer.getCurrentPosition();
                    Log.e("'播放进度'", "" + currentProgress);
                    musicSeekbar.setProgress(currentProgress);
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


    /**
     * Cancels the current timer; the field keeps the cancelled object, and getProgress always
     * makes a new one.
     */
    public void stopTimer() {
        if (timer != null)
            timer.cancel();
    }

    /**
     * A cancelled Timer cannot schedule again, so getProgress replaces this field each time.
     */
    Timer timer;
    int currentProgress;

    /**
     * Writes nothing to the bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * The player and the Visualizer attached to its session are both released with the view that
     * made them, and the timer stops.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        Log.d("onDestroy:", "MediaPlayer,Visualizer");
        // The timer stops before the release so its task no longer polls the player.
        stopTimer();
        if (mMediaPlayer != null)
            mMediaPlayer.release();
        if (visualizer != null)
            visualizer.release();
    }
}
