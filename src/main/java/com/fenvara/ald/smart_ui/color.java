/*
 * Lets the user pick colors on several picker views and sends them to a device as nine-byte frames
 * through MyApplication.write, while keeping seven numbered color slots in ShareData. A touch on a
 * picker takes that picker's RGB array into colorArray and sends it according to colorPickerMode.
 * It then stores the color in the currently selected slot and repaints that slot's button. Slot
 * buttons select a slot and resend its stored color, while preset buttons send a fixed color
 * without changing the slot. The segmented group sets colorPickerMode and which picker is visible,
 * and a seek bar value, raised to at least 3, is kept in MyApplication.light.
 */
package com.fenvara.ald.smart_ui;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.fenvara.ald.R;
import com.fenvara.ald.application.MyApplication;
import com.fenvara.ald.entity.ColorPickerMode;
import com.fenvara.ald.utils.ShareData;
import com.fenvara.ald.view.ColorBtn;
import com.fenvara.ald.view.ColorView01;
import com.fenvara.ald.view.ColorView03;
import com.fenvara.ald.view.ColorView04;
import com.fenvara.ald.view.ColorView05;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class color extends Fragment implements View.OnTouchListener {
    /**
     * Bound to the looper of the thread that creates the fragment, so writeWhileTouching runs on
     * that thread.
     */
    final Handler mHandler = new Handler();
    /**
     * Once posted, this runnable reposts itself every 100 ms whatever isTouching is. It sends the
     * current colorArray through writeColorByMode only while a picker is held, between ACTION_DOWN
     * and ACTION_UP in onTouch.
     */
    Runnable writeWhileTouching = new Runnable() {

        public void run() {
            if (isTouching)
                writeColorByMode();
            mHandler.postDelayed(this, 100);
        }
    };
    /**
     * These pickers are looked up in initView, and each one has onTouch as its listener. The
     * segmented group shows one of 01, 04 and 02 at a time; colorView02 is a ColorView05.
     */
    private ColorView01 colorView01;
    private ColorView05 colorView02;
    private ColorView03 colorView03;
    private ColorView04 colorView04;
    private SeekBar liangdu_seekbar;
    private SegmentedButtonGroup sbgChangeColor;
    /**
     * Buttons 11 to 17 show stored slots 1 to 7, and buttons 21 to 27 send fixed preset colors.
     */
    ColorBtn colorBtn11;
    ColorBtn colorBtn12;
    ColorBtn colorBtn13;
    ColorBtn colorBtn14;
    ColorBtn colorBtn15;
    ColorBtn colorBtn16;
    ColorBtn colorBtn17;
    ColorBtn colorBtn21;
    ColorBtn colorBtn22;
    ColorBtn colorBtn23;
    ColorBtn colorBtn24;
    ColorBtn colorBtn25;
    ColorBtn colorBtn26;
    ColorBtn colorBtn27;

    /**
     * initView fills this list in a fixed order: positions 0 to 6 are slots 1 to 7, so index 6 is
     * colorBtn17, and positions 7 to 13 are the presets. onTouch depends on those indices.
     */
    List<ColorBtn> colorBtnList = new ArrayList<>();
    /**
     * Holds the last RGB taken from a touched picker, and both writes and slot saves read it, so
     * until the first touch they use these initial values. Each value is sent as a byte, so only
     * its low eight bits reach the frame.
     */
    int[] colorArray = {1, 2, 3};
    /**
     * The slot number, 1 to 7, that picker touches save into. It starts at 1 to match the hook
     * shown on colorBtn11 in initView, and preset buttons leave it unchanged.
     */
    private int currentSelectBtnIndex = 1;

    boolean isTouching = false;

    public color() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Chooses how writeColorByMode frames colorArray. The segmented group listener sets it, and it
     * starts as COLOR_FULL, the mode of position 0.
     */
    ColorPickerMode colorPickerMode = ColorPickerMode.COLOR_FULL;

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_color, container, false);
    }

    /**
     * Default slot colors are written before initView so that the slot buttons read them back when
     * initView paints them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (ShareData.isFirstLoad(getContext())) {

            setDefaultColor();
        }
        initView(view);
    }

    /**
     * Writes slots 1 to 6 only, so slot 7 keeps whatever ShareData holds. Slot 1 becomes (0, 255,
     * 0), so initView's all-zero check on slot 1 does not fire after these defaults.
     */
    void setDefaultColor() {
        ShareData.setColorByIndex(getContext(), 1, 0, 255, 0);
        ShareData.setColorByIndex(getContext(), 2, 255, 0, 0);
        ShareData.setColorByIndex(getContext(), 3, 0, 255, 255);
        ShareData.setColorByIndex(getContext(), 4, 255, 0, 255);
        ShareData.setColorByIndex(getContext(), 5, 255, 255, 0);
        ShareData.setColorByIndex(getContext(), 6, 255, 255, 255);
    }

    /**
     * Looks up the views, wires the listeners, then fills the slot buttons from ShareData. The
     * mode listener is in place before any button click can call sbgChangeColor.setPosition.
     */
    private void initView(View view) {
        colorView01 = view.findViewById(R.id.colorview_01);
        colorView02 = view.findViewById(R.id.colorview_02);
        colorView03 = view.findViewById(R.id.colorview_03);
        colorView04 = view.findViewById(R.id.colorview_04);
        sbgChangeColor = view.findViewById(R.id.sbg_chang_color);
        colorView01.setOnTouchListener(this);
        colorView02.setOnTouchListener(this);
        colorView03.setOnTouchListener(this);
        colorView04.setOnTouchListener(this);
        setColorPickerMode();
        liangdu_seekbar = view.findViewById(R.id.light_seekbar);
        liangdu_seekbar.setProgress(MyApplication.getInstance().light);//初始化SeekBar进度值
        colorView02.setOnUpActionListener(new ColorView05.OnUpActionListener() {
            @Override
            public void OnUp(int value) {
                MyApplication.getInstance().write(new byte[]{});
                Log.d("View-ACTION_THETA", "value=" + value);
                // Rescales a 0..180 input to 0..255 with integer division, e.g. 90 * 255 / 180 =
                // 22950 / 180 = 127.
                value = value * 0xff / 180;
                MyApplication.getInstance().write(new byte[]{});
            }
        });
        liangdu_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {//调节进度
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only the final position, read on release, is used. Values below 3 are raised to
                // 3, so progress 0 stores 3, and the stored value sets the bar the next time
                // initView runs.
                int light = seekBar.getProgress();
                if (light < 3)
                    light = 3;
                MyApplication.getInstance().write(new byte[]{});
                MyApplication.getInstance().light = light;
            }
        });
        colorBtn11 = view.findViewById(R.id.button_11);
        colorBtn12 = view.findViewById(R.id.button_12);
        colorBtn13 = view.findViewById(R.id.button_13);
        colorBtn14 = view.findViewById(R.id.button_14);
        colorBtn15 = view.findViewById(R.id.button_15);
        colorBtn16 = view.findViewById(R.id.button_16);
        colorBtn17 = view.findViewById(R.id.button_17);
        colorBtn21 = view.findViewById(R.id.button_21);
        colorBtn22 = view.findViewById(R.id.button_22);
        colorBtn23 = view.findViewById(R.id.button_23);
        colorBtn24 = view.findViewById(R.id.button_24);
        colorBtn25 = view.findViewById(R.id.button_25);
        colorBtn26 = view.findViewById(R.id.button_26);
        colorBtn27 = view.findViewById(R.id.button_27);
        colorBtnList.clear(); // the buttons of an earlier view of this fragment go
        colorBtnList.add(colorBtn11);
        colorBtnList.add(colorBtn12);
        colorBtnList.add(colorBtn13);
        colorBtnList.add(colorBtn14);
        colorBtnList.add(colorBtn15);
        colorBtnList.add(colorBtn16);
        colorBtnList.add(colorBtn17);
        colorBtnList.add(colorBtn21);
        colorBtnList.add(colorBtn22);
        colorBtnList.add(colorBtn23);
        colorBtnList.add(colorBtn24);
        colorBtnList.add(colorBtn25);
        colorBtnList.add(colorBtn26);
        colorBtnList.add(colorBtn27);
        // colorBtn17 is drawn as the warm/cold slot and is tied to colorView02 and segment
        // position 2 elsewhere in this class.
        colorBtn11.setShowHook(true);
        colorBtn17.setBtnType(ColorBtn.TYPE_WARM_COLD);
        Log.e("ShareData颜色",ShareData.getColorByIndex(getContext(), 1).toString());
        // If slot 1 reads back as black (0, 0, 0), all seven slots get a second default set built
        // from 225. This path also gives slot 7 a value, which setDefaultColor does not.
        int colors[] = ShareData.getColorByIndex(getContext(), 1);
        if(colors[0]==0&&colors[1]==0&&colors[2]==0){
            ShareData.setColorByIndex(getContext(), 1, 225, 0, 0);
            ShareData.setColorByIndex(getContext(), 2, 225, 225, 0);
            ShareData.setColorByIndex(getContext(), 3, 0, 225, 0);
            ShareData.setColorByIndex(getContext(), 4, 0, 225, 225);
            ShareData.setColorByIndex(getContext(), 5, 0, 0, 225);
            ShareData.setColorByIndex(getContext(), 6, 225, 0, 225);
            ShareData.setColorByIndex(getContext(), 7, 225, 225, 225);
        }
        // Each slot button is painted from the value stored after any default writes above.
        colorBtn11.setBackGroundColor(ShareData.getColorByIndex(getContext(), 1));
        colorBtn12.setBackGroundColor(ShareData.getColorByIndex(getContext(), 2));
        colorBtn13.setBackGroundColor(ShareData.getColorByIndex(getContext(), 3));
        colorBtn14.setBackGroundColor(ShareData.getColorByIndex(getContext(), 4));
        colorBtn15.setBackGroundColor(ShareData.getColorByIndex(getContext(), 5));
        colorBtn16.setBackGroundColor(ShareData.getColorByIndex(getContext(), 6));
        colorBtn17.setBackGroundColor(ShareData.getColorByIndex(getContext(), 7));

        //设置监听

        for (int i = 0; i < colorBtnList.size(); i++) {
            // Each listener first clears every hook so that only the clicked button ends up
            // hooked.
            colorBtnList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int j = 0; j < colorBtnList.size(); j++) {
                        colorBtnList.get(j).setShowHook(false);
                    }
                    switch (v.getId()) {
                        // A slot button selects its slot and moves the segmented group to the type
                        // that onTouch stored for that slot (0 or 1; other values leave it). It
                        // then sends the slot's stored color.
                        case R.id.button_11:
                            currentSelectBtnIndex = 1;
                            colorBtn11.setShowHook(true);
                            setConcentValueType(ShareData.getColorTypeByIndex(getContext(), 1));
                            sendColorByid1to6(1);
                            break;
                        case R.id.button_12:
                            currentSelectBtnIndex = 2;
                            colorBtn12.setShowHook(true);
                            setConcentValueType(ShareData.getColorTypeByIndex(getContext(), 2));
                            sendColorByid1to6(2);
                            break;
                        case R.id.button_13:
                            currentSelectBtnIndex = 3;
                            colorBtn13.setShowHook(true);
                            setConcentValueType(ShareData.getColorTypeByIndex(getContext(), 3));
                            sendColorByid1to6(3);
                            break;
                        case R.id.button_14:
                            currentSelectBtnIndex = 4;
                            colorBtn14.setShowHook(true);
                            setConcentValueType(ShareData.getColorTypeByIndex(getContext(), 4));
                            sendColorByid1to6(4);
                            break;
                        case R.id.button_15:
                            currentSelectBtnIndex = 5;
                            colorBtn15.setShowHook(true);
                            setConcentValueType(ShareData.getColorTypeByIndex(getContext(), 5));
                            sendColorByid1to6(5);
                            break;
                        case R.id.button_16:
                            currentSelectBtnIndex = 6;
                            colorBtn16.setShowHook(true);
                            setConcentValueType(ShareData.getColorTypeByIndex(getContext(), 6));
                            sendColorByid1to6(6);
                            break;
                        // Sends a fixed blue frame, then selects segment 2, then sends the stored
                        // slot 7 color, so the device receives two writes in that order.
                        case R.id.button_17:
                            currentSelectBtnIndex = 7;
                            changColorRGB(0, 0, 255);
                            colorBtn17.setShowHook(true);
                            sbgChangeColor.setPosition(2, true);
                            sendColorByid1to6(7);
                            break;
                        // Presets send a fixed color and hook their button but leave
                        // currentSelectBtnIndex as it was. The next picker touch therefore still
                        // saves into the earlier slot, whose button is no longer hooked.
                        case R.id.button_21:
                            changColorRGB(255, 0, 0);
                            colorBtn21.setShowHook(true);
                            break;
                        case R.id.button_22:
                            changColorRGB(255, 255, 0);
                            colorBtn22.setShowHook(true);
                            break;
                        case R.id.button_23:
                            changColorRGB(0, 255, 0);
                            colorBtn23.setShowHook(true);
                            break;
                        case R.id.button_24:
                            changColorRGB(0, 255, 255);
                            colorBtn24.setShowHook(true);
                            break;
                        case R.id.button_25:
                            changColorRGB(0, 0, 255);
                            colorBtn25.setShowHook(true);
                            break;
                        case R.id.button_26:
                            changColorRGB(255, 0, 255);
                            colorBtn26.setShowHook(true);
                            break;
                        case R.id.button_27:
                            changColorRGB(255, 255, 255);
                            colorBtn27.setShowHook(true);
                            break;
                    }
                }
            });
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * COLOR_FULL and COLOR_WHEEL both send colorArray as R, G, B through changClor_01, and
     * COLOR_BLACK_WHITE sends the scaled level from changClor_03.
     */
    private void writeColorByMode() {
        switch (colorPickerMode) {
            case COLOR_FULL:
                changClor_01();
                Log.e("", "COLOR_FULL");
                break;
            case COLOR_WHEEL:
                Log.e("", "COLOR_WHEEL");
                changClor_01();
                break;
            case COLOR_WARM_COLD:
                Log.e("", "COLOR_WARM_COLD");
                changClor_02();
                break;
            case COLOR_BLACK_WHITE:
                Log.e("", "COLOR_BLACK_WHITE");
                changClor_03();
                break;
        }

    }

    /**
     * Sends slot i's color as read from ShareData, in the same frame layout as changColorRGB.
     */
    private void sendColorByid1to6(int i) {
        int colorByIndex[] = ShareData.getColorByIndex(getContext(), i);

        // The frame is nine bytes: four fixed leading bytes, R, G, B, a zero byte and 0xEF. Each
        // (byte) cast keeps the low eight bits, so 255 becomes -1 in Java but goes out as 0xFF.
        byte[] cmd = new byte[]{
                (byte) 0X7E,
                (byte) 0X07,
                (byte) 0X05,
                (byte) 0X03,
                (byte) colorByIndex[0],
                (byte) colorByIndex[1],
                (byte) colorByIndex[2],
                (byte) 0X00,
                (byte) 0XEF
        };
        MyApplication.getInstance().write(cmd);
    }

    /**
     * Builds the same frame as sendColorByid1to6, but from explicit values instead of a stored
     * slot.
     */
    private void changColorRGB(int r, int g, int b) {
        byte[] cmd = new byte[]{
                (byte) 0X7E,
                (byte) 0X07,
                (byte) 0X05,
                (byte) 0X03,
                (byte) r,//R
                (byte) g,//G
                (byte) b,//B
                (byte) 0X00,
                (byte) 0XEF
        };
        MyApplication.getInstance().write(cmd);
    }

    /**
     * colorArray is read at call time, so the repeating runnable picks up each newer touch.
     */
    private void changClor_01() {

        MyApplication.getInstance().write(new byte[]{
                (byte) 0X7E,
                (byte) 0X07,
                (byte) 0X05,
                (byte) 0X03,
                (byte) colorArray[0],//R
                (byte) colorArray[1],//G
                (byte) colorArray[2],//B
                (byte) 0X00,
                (byte) 0XEF
        });
    }

    private void changClor_02() {


    }

    private void changClor_03() {
        // Maps the third component from 0..255 to 0..100 with integer division: 255 gives 100, and
        // 128 gives 12800 / 255 = 50. That level fills all four bytes between the leading bytes
        // and 0xEF.
        int p = colorArray[2] * 100 / 0xff;
        Log.e("", p + "");
        MyApplication.getInstance().write(new byte[]{
                (byte) 0X7E,
                (byte) 0X07,
                (byte) 0X05,
                (byte) 0X03,
                (byte) p,
                (byte) p,
                (byte) p,
                (byte) p,
                (byte) 0XEF
        });

    }

    /**
     * Repaints the current slot's button with colorArray, and any index outside 1 to 7 falls back
     * to colorBtn11.
     */
    private void setBackColorByid() {
        ColorBtn currentBtn;
        switch (currentSelectBtnIndex) {
            case 1:
                currentBtn = colorBtn11;
                break;
            case 2:
                currentBtn = colorBtn12;

                break;
            case 3:
                currentBtn = colorBtn13;

                break;
            case 4:
                currentBtn = colorBtn14;

                break;
            case 5:
                currentBtn = colorBtn15;

                break;
            case 6:
                currentBtn = colorBtn16;
                break;
            case 7:
                currentBtn = colorBtn17;
                break;
            default:
                currentBtn = colorBtn11;
                break;
        }
        currentBtn.setBackGroundColor(colorArray[0], colorArray[1], colorArray[2]);
    }

    /**
     * Handles every event from the four pickers in three steps: take the touched picker's RGB,
     * send it according to the action, then save it into the current slot and repaint. Returning
     * false passes the event on to the picker's own touch handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // An id not matched here leaves colorArray as it was.
        switch (v.getId()) {
            case R.id.colorview_01:
                colorArray = this.colorView01.getRGBArray();
                break;
            case R.id.colorview_02:
                colorArray = this.colorView02.getRGBArray();
                break;
            case R.id.colorview_03:
                colorArray = this.colorView03.getRGBArray();
                break;
            case R.id.colorview_04:
                colorArray = this.colorView04.getRGBArray();
                break;
        }

        // DOWN opens and UP closes the isTouching window that the repeating runnable reads, and
        // MOVE sends on each event. Other actions, such as CANCEL, send nothing and leave
        // isTouching as it is.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            isTouching = false;
            writeColorByMode();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            writeColorByMode();
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            isTouching = true;
            writeColorByMode();
        }
        Log.e("", currentSelectBtnIndex + "" + colorArray[0] + "" + colorArray[1] + "" + colorArray[2]);

        // The touched picker can change the slot. Pickers 01 and 04 record type 0 or 1 for the
        // current slot and switch to slot 1 if slot 7 was selected. Picker 02 always takes slot 7
        // (list index 6), and picker 03 changes nothing here.
        switch (v.getId()) {
            case R.id.colorview_01:
                ShareData.setColorTypeByIndex(getContext(), currentSelectBtnIndex, 0);
                if (currentSelectBtnIndex == 7) {
                    for (int i = 0; i < colorBtnList.size(); i++) {
                        colorBtnList.get(i).setShowHook(false);
                    }
                    currentSelectBtnIndex = 1;
                    colorBtnList.get(0).setShowHook(true);
                }
                break;
            case R.id.colorview_02:
                currentSelectBtnIndex = 7;
                for (int i = 0; i < colorBtnList.size(); i++) {
                    colorBtnList.get(i).setShowHook(false);
                }
                colorBtnList.get(6).setShowHook(true);
                break;
            case R.id.colorview_03:

                break;
            case R.id.colorview_04:
                ShareData.setColorTypeByIndex(getContext(), currentSelectBtnIndex, 1);
                if (currentSelectBtnIndex == 7) {
                    for (int i = 0; i < colorBtnList.size(); i++) {
                        colorBtnList.get(i).setShowHook(false);
                    }
                    currentSelectBtnIndex = 1;
                    colorBtnList.get(0).setShowHook(true);
                }
                break;
        }
        // Runs after the slot may have changed, so the color goes into the final selection. For
        // example, touching picker 02 while slot 3 is selected saves into slot 7.
        ShareData.setColorByIndex(getContext(), currentSelectBtnIndex, colorArray[0], colorArray[1], colorArray[2]);
        setBackColorByid();
        return false;
    }

    /**
     * Only 0 and 1 move the group, and any other stored type leaves the current segment.
     */
    private void setConcentValueType(int type) {
        switch (type) {
            case 0:
                sbgChangeColor.setPosition(0, true);
                break;
            case 1:
                sbgChangeColor.setPosition(1, true);
                break;
        }
    }

    /**
     * Each of positions 0 to 2 sets colorPickerMode and leaves exactly one of pickers 01, 04 and
     * 02 visible. colorView03 stays invisible in every case, and any other position changes
     * nothing.
     */
    private void setColorPickerMode() {
        sbgChangeColor.setOnPositionChangedListener(new SegmentedButtonGroup.OnPositionChangedListener() {
            @Override
            public void onPositionChanged(int position) {
                switch (position) {
                    case 0:
                        colorPickerMode = ColorPickerMode.COLOR_FULL;
                        colorView01.setVisibility(View.VISIBLE);
                        colorView02.setVisibility(View.INVISIBLE);
                        colorView03.setVisibility(View.INVISIBLE);
                        colorView04.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        colorPickerMode = ColorPickerMode.COLOR_WHEEL;
                        colorView01.setVisibility(View.INVISIBLE);
                        colorView02.setVisibility(View.INVISIBLE);
                        colorView03.setVisibility(View.INVISIBLE);
                        colorView04.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        colorPickerMode = ColorPickerMode.COLOR_WARM_COLD;
                        colorView01.setVisibility(View.INVISIBLE);
                        colorView02.setVisibility(View.VISIBLE);
                        colorView03.setVisibility(View.INVISIBLE);
                        colorView04.setVisibility(View.INVISIBLE);
                        break;
                }
            }
        });
    }
}
