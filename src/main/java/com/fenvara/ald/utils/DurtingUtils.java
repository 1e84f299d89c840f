/*
 * Formats a millisecond count as zero-padded minutes:seconds; minutes do not wrap at 60, so
 * 3,725,000 ms gives "62:05".
 */
package com.fenvara.ald.utils;

public class DurtingUtils {

    public static String getDurtingString(int timelong){

        int seconds = timelong / 1000;

        int minutes = seconds / 60;
        String min_ = "";
        if (minutes < 10) {
            min_ = "0" + minutes;
        } else {
            min_ = "" + minutes;
        }

        int s = seconds % 60;
        String s_ = "";
        if (s < 10){
            s_ = "0" + s;
        }else {
            s_ = "" + s;
        }

        return min_ + ":" + s_;
    }
}
