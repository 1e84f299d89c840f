/*
 * Fragment that picks a lighting mode and sets speed, brightness and direction. Each change is
 * sent through the MyApplication singleton and stored there so that a rebuilt view can restore it.
 * Modes 1 to 117 are split across seven tabs, and setData fills one name list per tab from string
 * resources cmode1 to cmode117. The selected tab's offset plus the wheel position gives the number
 * that setModeByIndex sends. initView restores the saved state before calling setListener, so a
 * restore sends at most one mode command, and chooseColorfulTab and chooseWheel are shared by the
 * tab, wheel and restore paths.
 */
package com.fenvara.ald.colorful_ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.itheima.wheelpicker.WheelPicker;
import com.fenvara.ald.R;
import com.fenvara.ald.application.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class mode extends Fragment {
    private WheelPicker wpMode;
    private TabLayout mTab;
    TextView tvSpeed, tvLiangdu, tvDirection;
    private RadioGroup rgModeDirection;
    SeekBar liangduSeekbar, speedSeekbar;
    /**
     * One list holds the tab titles and one list per tab holds mode names. Position p in a tab's
     * list is mode number p plus that tab's first mode number.
     */
    List<String> listTab = new ArrayList<>();
    List<String> listMode1 = new ArrayList<>();
    List<String> listMode2 = new ArrayList<>();
    List<String> listMode3 = new ArrayList<>();
    List<String> listMode4 = new ArrayList<>();
    List<String> listMode5 = new ArrayList<>();
    List<String> listMode6 = new ArrayList<>();
    List<String> listMode7 = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_mode_colorful, container, false);


    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }


    private void initView(View view) {
        tvSpeed = view.findViewById(R.id.speed_text);
        tvLiangdu = view.findViewById(R.id.liangdu_text);
        tvDirection = view.findViewById(R.id.direction_text);
        rgModeDirection=view.findViewById(R.id.rg_mode_direction);
        liangduSeekbar = view.findViewById(R.id.liangdu_seekbar);
        speedSeekbar = view.findViewById(R.id.speed_seekbar);
        wpMode = view.findViewById(R.id.wp_mode);
        mTab = view.findViewById(R.id.tab_mode);
        setData();

        // These restores run before setListener attaches listeners, so they update the controls
        // without sending anything.
        liangduSeekbar.setProgress(MyApplication.getInstance().mingDu);
        speedSeekbar.setProgress(MyApplication.getInstance().speed);
        // Any nonzero stored direction shows as reverse; zero leaves whichever button the layout
        // checks by default.
        if (MyApplication.getInstance().direction != 0){
            rgModeDirection.check(R.id.rb_mode_reverse);
        }
        tvSpeed.setText(getString(R.string.speed) + ":" + speedSeekbar.getProgress());
        tvLiangdu.setText(getString(R.string.mingdu) + ":" + liangduSeekbar.getProgress());
        tvDirection.setText(getString(R.string.direction) + ":");
        // Selecting the saved tab fires no callback here, because the tab listener is attached
        // later in setListener.
        mTab.getTabAt(MyApplication.getInstance().chooseColorfulTab).select();
        int chooseWheel = MyApplication.getInstance().chooseWheel;
        // The saved wheel position is applied only if it fits the list just loaded. For example,
        // chooseWheel 20 on tab 1, which holds 10 modes, skips both the restore and the send.
        if (wpMode.getData().size() > chooseWheel) {
            wpMode.setSelectedItemPosition(chooseWheel);
            // Each offset is the first mode number of that tab's range in setData. Tab 2 at wheel
            // position 3 gives 3 + 45 = 48, the mode named cmode48.
            switch (MyApplication.getInstance().chooseColorfulTab) {
                case 0:
                    setModeByIndex(chooseWheel + 1);
                    break;
                case 1:
                    setModeByIndex(chooseWheel + 35);
                    break;
                case 2:
                    setModeByIndex(chooseWheel + 45);

                    break;
                case 3:
                    setModeByIndex(chooseWheel + 55);

                    break;
                case 4:
                    setModeByIndex(chooseWheel + 64);
                    break;
                case 5:
                    setModeByIndex(chooseWheel + 76);
                    break;
                case 6:
                    setModeByIndex(chooseWheel + 84);
                    break;
                default:
                    break;
            }
        }



        setListener();

    }


    private void setListener() {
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
                // Speed is sent as one byte cast from the progress and stored only when the drag
                // ends. Positions passed during the drag update the label but send nothing.
                MyApplication.getInstance().write(new byte[]{(byte) 0xBC, 0x08, (byte) 0x01, (byte) seekBar.getProgress(), (byte) 0x55});
                MyApplication.getInstance().speed=seekBar.getProgress();
            }
        });

        liangduSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvLiangdu.setText(getString(R.string.mingdu) + ":" + seekBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                tvLiangdu.setText(getString(R.string.mingdu) + ":" + seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tvLiangdu.setText(getString(R.string.mingdu) + ":" + seekBar.getProgress());
                int progressValue = seekBar.getProgress();
                // Brightness below 3 is raised to 3 for sending and storing, while the label keeps
                // the raw value. A drag to 1 shows 1 but sends and saves 3.
                if (progressValue < 3) {
                    progressValue = 3;
                }
                // The value is split into a high and a low byte over 256, so 300 becomes 1 and 44,
                // and 100 becomes 0 and 100.
                MyApplication.getInstance().write(new byte[]{(byte) 0xBC, 0x05, (byte) 0x06, (byte) (progressValue / 256), (byte) (progressValue % 256), (byte) 0x0, (byte) 0, (byte) 0, (byte) 0, (byte) 0x55});
                MyApplication.getInstance().mingDu = progressValue;
            }
        });
        rgModeDirection.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rb_mode_positive:

                        // The direction is stored as 0 or 1 so that initView can check the
                        // matching button on the next build.
                        MyApplication.getInstance().direction = 0;
                        MyApplication.getInstance().write(new byte[] {});
                        break;
                    case R.id.rb_mode_reverse:

                        MyApplication.getInstance().direction = 1;
                        MyApplication.getInstance().write(new byte[] {});
                        break;
                }
            }
        });
        mTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab index is stored first. The mode list is then chosen by comparing the
                // tab's text with the tab_mode strings, so the titles added in setData must stay
                // equal to those resources.
                MyApplication.getInstance().chooseColorfulTab = tab.getPosition();
                if (tab.getText().equals(getResources().getString(R.string.tab_mode1))) {
                    wpMode.setData(listMode1);
                    // The command uses the wheel's current position under the newly loaded list,
                    // plus this tab's first mode number.
                    setModeByIndex(wpMode.getCurrentItemPosition() + 1);
                } else if (tab.getText().equals(getResources().getString(R.string.tab_mode2))) {
                    wpMode.setData(listMode2);
                    setModeByIndex(wpMode.getCurrentItemPosition() + 35);
                } else if (tab.getText().equals(getResources().getString(R.string.tab_mode3))) {
                    wpMode.setData(listMode3);
                    setModeByIndex(wpMode.getCurrentItemPosition() + 45);
                } else if (tab.getText().equals(getResources().getString(R.string.tab_mode4))) {
                    wpMode.setData(listMode4);
                    setModeByIndex(wpMode.getCurrentItemPosition() + 55);
                } else if (tab.getText().equals(getResources().getString(R.string.tab_mode5))) {
                    wpMode.setData(listMode5);
                    setModeByIndex(wpMode.getCurrentItemPosition() + 64);
                } else if (tab.getText().equals(getResources().getString(R.string.tab_mode6))) {
                    wpMode.setData(listMode6);
                    setModeByIndex(wpMode.getCurrentItemPosition() + 76);
                } else if (tab.getText().equals(getResources().getString(R.string.tab_mode7))) {
                    wpMode.setData(listMode7);
                    setModeByIndex(wpMode.getCurrentItemPosition() + 84);
                }
                // Saved after the send, so a rebuilt view restores both the tab and the position
                // within it.
                MyApplication.getInstance().chooseWheel = wpMode.getCurrentItemPosition();

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        wpMode.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int position) {
                Log.e("mode", "=" + position);
                // Stored before sending so a rebuilt view shows the same position. The offset is
                // picked from the stored tab, as in initView, and a tab index outside 0 to 6 sends
                // nothing.
                MyApplication.getInstance().chooseWheel = position;
                switch (MyApplication.getInstance().chooseColorfulTab) {
                    case 0:
                        setModeByIndex(position + 1);
                        break;
                    case 1:
                        setModeByIndex(position + 35);
                        break;
                    case 2:
                        setModeByIndex(position + 45);

                        break;
                    case 3:
                        setModeByIndex(position + 55);

                        break;
                    case 4:
                        setModeByIndex(position + 64);
                        break;
                    case 5:
                        setModeByIndex(position + 76);
                        break;
                    case 6:
                        setModeByIndex(position + 84);
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });

    }

    private void setData() {
        // A view made again for this fragment fills the lists again, so they start empty.
        listTab.clear();
        listMode1.clear();
        listMode2.clear();
        listMode3.clear();
        listMode4.clear();
        listMode5.clear();
        listMode6.clear();
        listMode7.clear();
        listTab.add(getString(R.string.tab_mode1));
        listTab.add(getString(R.string.tab_mode2));
        listTab.add(getString(R.string.tab_mode3));
        listTab.add(getString(R.string.tab_mode4));
        listTab.add(getString(R.string.tab_mode5));
        listTab.add(getString(R.string.tab_mode6));
        listTab.add(getString(R.string.tab_mode7));
        // Seven ranges cover modes 1 to 117 without gaps: 34, 10, 10, 9, 12, 8 and 34 names. Every
        // cmodeN must exist as a string resource, since getIdentifier returns 0 for an unknown
        // name and getString then throws.
        for (int i = 1; i <= 34; i++) {
            String name = "cmode" + i;
            int resurceId = getResources().getIdentifier(name, "string", getContext().getPackageName());
            listMode1.add(getString(resurceId));
        }
        for (int i = 35; i <= 44; i++) {
            String name = "cmode" + i;
            int resurceId = getResources().getIdentifier(name, "string", getContext().getPackageName());
            listMode2.add(getString(resurceId));
        }
        for (int i = 45; i <= 54; i++) {
            String name = "cmode" + i;
            int resurceId = getResources().getIdentifier(name, "string", getContext().getPackageName());
            listMode3.add(getString(resurceId));
        }
        for (int i = 55; i <= 63; i++) {
            String name = "cmode" + i;
            int resurceId = getResources().getIdentifier(name, "string", getContext().getPackageName());
            listMode4.add(getString(resurceId));
        }
        for (int i = 64; i <= 75; i++) {
            String name = "cmode" + i;
            int resurceId = getResources().getIdentifier(name, "string", getContext().getPackageName());
            listMode5.add(getString(resurceId));
        }
        for (int i = 76; i <= 83; i++) {
            String name = "cmode" + i;
            int resurceId = getResources().getIdentifier(name, "string", getContext().getPackageName());
            listMode6.add(getString(resurceId));
        }
        for (int i = 84; i <= 117; i++) {
            String name = "cmode" + i;
            int resurceId = getResources().getIdentifier(name, "string", getContext().getPackageName());
            listMode7.add(getString(resurceId));
        }

        // Tabs are added in list order, so tab position k matches the k-th mode list and the
        // offsets used in initView and the listeners.
        for (int i = 0; i < listTab.size(); i++) {
            mTab.addTab(mTab.newTab().setText(listTab.get(i)));
        }

        // The wheel starts with the saved tab's list, and an unknown tab index falls back to the
        // first list.
        switch (MyApplication.getInstance().chooseColorfulTab) {
            case 0:
                wpMode.setData(listMode1);
                break;
            case 1:
                wpMode.setData(listMode2);
                break;
            case 2:
                wpMode.setData(listMode3);

                break;
            case 3:
                wpMode.setData(listMode4);

                break;
            case 4:
                wpMode.setData(listMode5);
                break;
            case 5:
                wpMode.setData(listMode6);
                break;
            case 6:
                wpMode.setData(listMode7);
                break;
            default:
                wpMode.setData(listMode1);
                break;
        }
    }

    // 模式编号拆成两个字节发送
    private void setModeByIndex(int index) {
        Log.d("modeIndex","=" + index);

        // The index is divided by 255 into two bytes. Every mode number here, up to 117, gives a
        // high byte of 0 and the number itself as the low byte.
        byte[] send=new byte[]{(byte) 0xBC, 0x06, 0x02, (byte) (index/255), (byte) (index%255), 0X55};
        MyApplication.getInstance().write(send);
    }
}
