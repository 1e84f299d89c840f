package com.fenvara.ald.entity;

/**
 * Declaration order fixes each ordinal, so reordering changes any stored or compared ordinal.
 */
public enum  ColorPickerMode {
    COLOR_FULL,       //全彩模式
    COLOR_WARM_COLD,  //冷暖模式
    COLOR_BLACK_WHITE, //黑白模式
    COLOR_WHEEL       //色轮模式
}
