/*
 * Formats hours and minutes as zero-padded "HH:MM" and sends the phone's current clock to a device
 * through MyApplication.write. Two frame layouts exist: weekday time for the smart light, and the
 * full date and time for the colorful light. isInterval checks whether at least TIME milliseconds
 * have passed since preTime. intToBytes2 splits a value into two big-endian bytes for the year
 * field.
 */
package com.fenvara.ald.utils;

import android.util.Log;

import com.fenvara.ald.application.MyApplication;

import java.util.Calendar;

public class TimerUtils {

    public static String getTimerString(int hourOfDay, int minute){

        String hour_;

        if (hourOfDay < 10) {
            hour_ = "0" + hourOfDay;
        } else {
            hour_ = "" + hourOfDay;
        }

        String minute_;
        if (minute < 10) {
            minute_ = "0" + minute;
        } else {
            minute_ = "" + minute;
        }

        return hour_ + ":" + minute_;
    }


    /**
     * 同步时间到智能灯
     */
    public static void updateTimerToSmartLight() {
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        int second = cal.get(Calendar.SECOND);
        // DAY_OF_WEEK runs from 1 for Sunday to 7, so week runs from 0 for Sunday to 6.
        int week = cal.get(Calendar.DAY_OF_WEEK) - 1;
        Log.e("同步时间", hour + "," + minute + "," + week);


        MyApplication.getInstance().write(new byte[]{(byte) 0x7e, 0x07, (byte) (0x83), (byte) hour,
                (byte) minute, (byte) second, (byte) week, (byte) 0xff, (byte) 0xef});

    }

    /**
     * 同步时间到彩灯
     */
    public static void updateTimerToColorfulLight() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12.
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DATE);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        int second = cal.get(Calendar.SECOND);
        Log.e("同步时间-年月日时分秒", year + "," + month + "," + day + "," + hour + "," + minute + "," + second);

        // The year takes two bytes, high byte first, taken from intToBytes2.
        MyApplication.getInstance().write(new byte[]{(byte) 0xbc, (byte) 0x0b, (byte) 0x07, 
                intToBytes2(year)[0], intToBytes2(year)[1], (byte) month, (byte) day,
                (byte) hour, (byte) minute, (byte) second, (byte) 0x55});

    }

    public static boolean isInterval(long preTime, int TIME) {
        return System.currentTimeMillis() - preTime >= TIME;
    }

    public static byte[] intToBytes2(long v) {
        byte[] src = new byte[2];
        // Only the low 16 bits survive, so 0x1234 gives {0x12, 0x34} and 0x12345 gives {0x23,
        // 0x45}.
        src[0] = (byte) ((v >> 8) & 0xFF);
        src[1] = (byte) (v & 0xFF);
        return src;
    }
}
