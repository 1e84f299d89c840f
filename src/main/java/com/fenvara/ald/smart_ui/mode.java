/*
 * A fragment screen for choosing a mode from five tabs of named entries and for tuning speed,
 * liangdu and percentage sliders. initView binds the sliders, wheel picker and segmented tab
 * group, fills the five label lists and attaches listeners. It then restores slider values, tab
 * and wheel position from fields kept in MyApplication. Switching tab loads that tab's list into
 * the wheel. Picking a tab or a wheel item turns tab and wheel position into one mode index, from
 * 128 upward, passed to setModeByIndex. Slider releases and selections write back to
 * MyApplication, so the screen reopens in the same state.
 */
package com.fenvara.ald.smart_ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.itheima.wheelpicker.WheelPicker;
import com.fenvara.ald.R;
import com.fenvara.ald.application.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class mode extends Fragment {
    /**
     * Package-private views bound in initView; the listeners read them, so setListener must run
     * after they are found.
     */
    SeekBar speedSeekbar, liangduSeekbar, percentSeekbar;
    TextView tvSpeed, tvLiangdu, tvPercent;

    private WheelPicker wpMode;
    private SegmentedButtonGroup sbgChangeMode;

    /**
     * Label lists indexed by tab position: tab 0 holds 7 entries, tab 1 holds 23, tab 2 holds 23,
     * tab 3 holds 12 and tab 4 holds 8. They are final and refilled in place by setData.
     */
    final List<String> listMode0 = new ArrayList<>();
    final List<String> listMode1 = new ArrayList<>();
    final List<String> listMode2 = new ArrayList<>();
    final List<String> listMode3 = new ArrayList<>();
    final List<String> listMode4 = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates; all binding waits for onViewCreated, when the view exists.
        return inflater.inflate(R.layout.fragment_mode, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        tvSpeed = view.findViewById(R.id.speed_text);
        tvLiangdu = view.findViewById(R.id.liangdu_text);
        tvPercent = view.findViewById(R.id.percentage_text);

        liangduSeekbar = view.findViewById(R.id.liangdu_seekbar);
        speedSeekbar = view.findViewById(R.id.speed_seekbar);
        percentSeekbar = view.findViewById(R.id.percentage_seekbar);
        wpMode = view.findViewById(R.id.wp_mode);
        sbgChangeMode = view.findViewById(R.id.sbg_chang_mode);
        // Lists are filled and listeners attached before the saved values are restored, so the
        // restoring setProgress calls already pass through onProgressChanged.
        setData();
        setListener();

        liangduSeekbar.setProgress(MyApplication.getInstance().light);
        speedSeekbar.setProgress(MyApplication.getInstance().speed);
        percentSeekbar.setProgress(MyApplication.getInstance().percent);
        // Labels are also set directly because setProgress to the value a bar already holds fires
        // no change callback, which would leave the text unset.
        tvSpeed.setText(getString(R.string.speed) + ":" + speedSeekbar.getProgress());
        tvLiangdu.setText(getString(R.string.liangdu) + ":" + liangduSeekbar.getProgress());
        tvPercent.setText(getString(R.string.percentage) + ":" + percentSeekbar.getProgress());

        // Restores the last chosen tab without animation.
        sbgChangeMode.setPosition(MyApplication.getInstance().chooseSmartTab,false);
        // The stored wheel index may come from a longer list, such as 20 from a 23-item tab, so it
        // is applied only when the wheel currently holds more items than that index.
        if (wpMode.getData().size() > MyApplication.getInstance().chooseWheel){
            wpMode.setSelectedItemPosition(MyApplication.getInstance().chooseWheel);
        }
    }

    private void setData() {
        // A view made again for this fragment fills the lists again, so they start empty.
        listMode0.clear();
        listMode1.clear();
        listMode2.clear();
        listMode3.clear();
        listMode4.clear();
        // A list's order sets the wheel order for its tab; tab 0's seven labels map to mode
        // indexes 128 to 134.
        listMode0.add(getString(R.string.mode1));
        listMode0.add(getString(R.string.mode2));
        listMode0.add(getString(R.string.mode3));
        listMode0.add(getString(R.string.mode4));
        listMode0.add(getString(R.string.mode5));
        listMode0.add(getString(R.string.mode6));
        listMode0.add(getString(R.string.mode7));

        // Tab 3: twelve labels, mode indexes 137 to 148.
        listMode3.add(getString(R.string.mode8));
        listMode3.add(getString(R.string.mode9));
        listMode3.add(getString(R.string.mode10));
        listMode3.add(getString(R.string.mode11));
        listMode3.add(getString(R.string.mode12));
        listMode3.add(getString(R.string.mode13));
        listMode3.add(getString(R.string.mode14));
        listMode3.add(getString(R.string.mode15));
        listMode3.add(getString(R.string.mode16));
        listMode3.add(getString(R.string.mode17));
        listMode3.add(getString(R.string.mode18));
        listMode3.add(getString(R.string.mode19));

        // Tab 4: eight labels, mode indexes 149 to 156.
        listMode4.add(getString(R.string.mode20));
        listMode4.add(getString(R.string.mode21));
        listMode4.add(getString(R.string.mode22));
        listMode4.add(getString(R.string.mode23));
        listMode4.add(getString(R.string.mode24));
        listMode4.add(getString(R.string.mode25));
        listMode4.add(getString(R.string.mode26));
        listMode4.add(getString(R.string.mode27));

        // Tab 2: twenty-three labels, mode indexes 160 to 182.
        listMode2.add(getString(R.string.mode28));
        listMode2.add(getString(R.string.mode29));
        listMode2.add(getString(R.string.mode30));
        listMode2.add(getString(R.string.mode31));
        listMode2.add(getString(R.string.mode32));
        listMode2.add(getString(R.string.mode33));
        listMode2.add(getString(R.string.mode34));
        listMode2.add(getString(R.string.mode35));
        listMode2.add(getString(R.string.mode36));
        listMode2.add(getString(R.string.mode37));
        listMode2.add(getString(R.string.mode38));
        listMode2.add(getString(R.string.mode39));
        listMode2.add(getString(R.string.mode40));
        listMode2.add(getString(R.string.mode41));
        listMode2.add(getString(R.string.mode42));
        listMode2.add(getString(R.string.mode43));
        listMode2.add(getString(R.string.mode44));
        listMode2.add(getString(R.string.mode45));
        listMode2.add(getString(R.string.mode46));
        listMode2.add(getString(R.string.mode47));
        listMode2.add(getString(R.string.mode48));
        listMode2.add(getString(R.string.mode49));
        listMode2.add(getString(R.string.mode50));

        // Tab 1: twenty-three labels, mode indexes 183 to 205.
        listMode1.add(getString(R.string.mode51));
        listMode1.add(getString(R.string.mode52));
        listMode1.add(getString(R.string.mode53));
        listMode1.add(getString(R.string.mode54));
        listMode1.add(getString(R.string.mode55));
        listMode1.add(getString(R.string.mode56));
        listMode1.add(getString(R.string.mode57));
        listMode1.add(getString(R.string.mode58));
        listMode1.add(getString(R.string.mode59));
        listMode1.add(getString(R.string.mode60));
        listMode1.add(getString(R.string.mode61));
        listMode1.add(getString(R.string.mode62));
        listMode1.add(getString(R.string.mode63));
        listMode1.add(getString(R.string.mode64));
        listMode1.add(getString(R.string.mode65));
        listMode1.add(getString(R.string.mode66));
        listMode1.add(getString(R.string.mode67));
        listMode1.add(getString(R.string.mode68));
        listMode1.add(getString(R.string.mode69));
        listMode1.add(getString(R.string.mode70));
        listMode1.add(getString(R.string.mode71));
        listMode1.add(getString(R.string.mode72));
        listMode1.add(getString(R.string.mode73));
    }

    /**
     * Wires the three sliders, the wheel and the tab group; each handler reads or writes the
     * shared fields in MyApplication.
     */
    private void setListener() {
        // Each slider listener keeps its label in step while dragging but writes and stores the
        // value only on release.
        speedSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvSpeed.setText(getString(R.string.speed) + ":" + seekBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                tvSpeed.setText(getString(R.string.speed) + ":" + seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tvSpeed.setText(getString(R.string.speed) + ":" + seekBar.getProgress());
                MyApplication.getInstance().write(new byte[]{});
                // Updated only when the finger lifts, so MyApplication keeps the last released
                // value that initView restores.
                MyApplication.getInstance().speed = seekBar.getProgress();
            }
        });

        liangduSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvLiangdu.setText(getString(R.string.liangdu) + ":" + seekBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                tvLiangdu.setText(getString(R.string.liangdu) + ":" + seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tvLiangdu.setText(getString(R.string.liangdu) + ":" + seekBar.getProgress());
                int lightValue = seekBar.getProgress();
                if (lightValue < 3) {
                    lightValue = 3;
                }
                MyApplication.getInstance().write(new byte[]{});
                MyApplication.getInstance().light = seekBar.getProgress();
            }
        });

        percentSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvPercent.setText(getString(R.string.percentage) + ":" + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                tvPercent.setText(getString(R.string.percentage) + ":" + seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tvPercent.setText(getString(R.string.percentage) + ":" + seekBar.getProgress());
                MyApplication.getInstance().write(new byte[]{});
                MyApplication.getInstance().percent = seekBar.getProgress();
            }
        });

        // Only a settled selection acts; scrolling and scroll-state changes are ignored.
        wpMode.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int chooseWheel) {
                Log.e("mode","="+chooseWheel);
                // Stores the raw wheel position without the tab offset; initView restores it only
                // if the reopened tab's list is long enough.
                MyApplication.getInstance().chooseWheel = chooseWheel;
                // Offsets from 128 are 0 for tab 0, 9 for tab 3, 21 for tab 4, 32 for tab 2 and 55
                // for tab 1, so the index blocks run in the order 0, 3, 4, 2, 1. Example: tab 2,
                // wheel item 5 gives 128 + 9 + 12 + 11 + 5 = 165.
                switch (sbgChangeMode.getPosition()){
                    case 0:
                        setModeByIndex(chooseWheel+128);
                        break;
                    case 1:
                        setModeByIndex(chooseWheel+128+9+12+11+23);
                        break;
                    case 2:
                        setModeByIndex(chooseWheel+128+9+12+11);
                        break;
                    case 3:
                        setModeByIndex(chooseWheel+128+9);
                        break;
                    case 4:
                        setModeByIndex(chooseWheel+128+9+12);
                        break;
                }
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });

        sbgChangeMode.setOnPositionChangedListener(new SegmentedButtonGroup.OnPositionChangedListener() {

            @Override
            public void onPositionChanged(int position) {
                // Saved so initView can reopen the same tab.
                MyApplication.getInstance().chooseSmartTab = position;
                // After each setData the index is built from whatever position the wheel then
                // reports, using the same offsets as onWheelSelected; tab 0 at position 3 gives
                // 131.
                switch (position) {
                    case 0:
                        wpMode.setData(listMode0);
                        setModeByIndex(wpMode.getCurrentItemPosition()+128);
                        break;
                    case 1:
                        wpMode.setData(listMode1);
                        setModeByIndex(wpMode.getCurrentItemPosition()+128+9+12+11+23);
                        break;
                    case 2:
                        wpMode.setData(listMode2);
                        setModeByIndex(wpMode.getCurrentItemPosition()+128+9+12+11);
                        break;
                    case 3:
                        wpMode.setData(listMode3);
                        setModeByIndex(wpMode.getCurrentItemPosition()+128+9);
                        break;
                    case 4:
                        wpMode.setData(listMode4);
                        setModeByIndex(wpMode.getCurrentItemPosition()+128+9+12);
                        break;
                }
            }

        });

    }

    /**
     * Logs the computed index under the tag modeIndex before writing; callers have already added
     * the tab offset, so values start at 128.
     */
    private void setModeByIndex(int modeIndex){
        Log.d("modeIndex","="+modeIndex);
        MyApplication.getInstance().write(new byte[]{});
    }
}
