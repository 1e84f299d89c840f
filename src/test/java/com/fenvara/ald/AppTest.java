package com.fenvara.ald;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.audiofx.Visualizer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.fenvara.ald.application.MyApplication;
import com.fenvara.ald.utils.Calculator;
import com.fenvara.ald.utils.VoiceDBModule;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVisualizer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.Predicate;

/** A job run in Robolectric, the app's host, from the app's own start of that job. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppTest.LoudMicrophone.class, AppTest.VisualizerCapture.class, AppTest.DevicePlayer.class})
public abstract class AppTest {

    /** The phone's microphone hears a loud sound; Robolectric's recorder always reads 0. */
    @Implements(MediaRecorder.class)
    public static class LoudMicrophone extends ShadowMediaRecorder {
        @Implementation
        protected int getMaxAmplitude() {
            return 10000;
        }
    }

    /** Supplies the capture sizes that Robolectric leaves empty, and keeps the latest Visualizer. */
    @Implements(Visualizer.class)
    public static class VisualizerCapture extends ShadowVisualizer {
        public static VisualizerCapture latest;

        @Implementation
        protected static int[] getCaptureSizeRange() {
            return new int[]{128, 1024};
        }

        @Implementation
        protected static int getMaxCaptureRate() {
            return 20000;
        }

        @Implementation
        @Override
        protected int setDataCaptureListener(Visualizer.OnDataCaptureListener listener, int rate,
                                             boolean waveform, boolean fft) {
            latest = this;
            return super.setDataCaptureListener(listener, rate, waveform, fft);
        }
    }

    /**
     * A real MediaPlayer ignores start() right after it is made (the music screens call it before
     * setDataSource); Robolectric's would play media that it doesn't have.
     */
    @Implements(MediaPlayer.class)
    public static class DevicePlayer extends ShadowMediaPlayer {
        @Implementation
        @Override
        protected void start() {
            if (getState() != State.IDLE) {
                super.start();
            }
        }
    }

    /** Grants what the screen asked for last, as the user does in its prompt. */
    protected static void grantLastRequest(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]); // all PERMISSION_GRANTED (0)
        idle();
    }

    /** The running threads of java.util.Timer, by their names, once at most this many or after 2 s. */
    protected static long timerThreads(long most) throws InterruptedException {
        long count = 0;
        for (int i = 0; i < 20; i++) {
            count = Thread.getAllStackTraces().keySet().stream().filter(thread -> thread.getName().startsWith("Timer-")).count();
            if (count <= most) {
                break;
            }
            Thread.sleep(100); // a cancelled timer's thread ends by itself
        }
        return count;
    }

    protected final MyApplication app = MyApplication.getInstance();

    @After
    public void tearDown() throws Exception {
        VoiceDBModule voice = VoiceDBModule.getInstance();
        if (voice.isRecording) {
            voice.closeVoiceDB();
        }
        Field singleton = VoiceDBModule.class.getDeclaredField("voiceDBModule");
        singleton.setAccessible(true);
        singleton.set(null, null);
        Calculator.dblast = 0;
        Calculator.dbstart = 0;
        // Activities of a test are not destroyed, and EventBus outlives the test
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object subscriber : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(subscriber);
        }
        Lights.reset();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** The user lets go of a bar at this progress. */
    protected static void drop(SeekBar bar, int progress) {
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static AlertDialog alert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    protected static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The first view in this tree, root included, of that type that passes the test, or null. */
    protected static <T extends View> T find(View root, Class<T> type, Predicate<T> test) {
        if (type.isInstance(root) && test.test(type.cast(root))) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type, test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
