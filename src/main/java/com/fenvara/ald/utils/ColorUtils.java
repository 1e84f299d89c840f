package com.fenvara.ald.utils;

import android.graphics.Color;

public class ColorUtils {
    /**
     * 140 distinct colours for the microphone and music rhythm: hues 360/140 degrees apart, at a
     * saturation that leaves every channel above zero.
     */
    public static final int[] COLOR_LIST_140 = new int[140];

    static {
        for (int i = 0; i < COLOR_LIST_140.length; i++) {
            COLOR_LIST_140[i] = Color.HSVToColor(new float[]{i * 360f / COLOR_LIST_140.length, 0.8f, 1f});
        }
    }

    /**
     * Packs a colour: alpha (0..1) in the top byte, then red, green and blue. An alpha out of range
     * changes only the top byte.
     */
    public static int argb(float alpha, int r, int g, int b) {
        return ((int) (alpha * 255.0f + 0.5f) << 24) | ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | (b & 0xFF);
    }
}
