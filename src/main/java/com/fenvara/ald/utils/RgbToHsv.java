package com.fenvara.ald.utils;

import android.graphics.Color;
import android.util.Log;

public class RgbToHsv {
    /**
     * @param r red
     * @param g green
     * @param b blue
     * @return float[3] h,s,v range:0-360, 0-1.0, 0-1.0
     */
    public static float[] rgbToHsv (int r, int g, int b){
        Log.e("RGB", r + "," + g + "," + b);
        float[] hsv = new float[3];

        // Color.RGBToHSV fills hue 0-360, saturation 0-1 and value 0-1.
        Color.RGBToHSV(r, g, b, hsv);

        // 如果是黑白0,0改为1.0
        if (hsv[1] > 1.0f) {
            hsv[1] = 1.0f;
        } else if (hsv[0] == 0 && hsv[1] == 0){
            hsv[1] = 1.0f;
        }

        Log.e("RGBToHSV", (int) hsv[0] + "," + (int) (hsv[1] * 1000) + "," + (int) hsv[2]);

        return hsv;
    }
}
