package com.fenvara.ald.utils;

public class DurtingUtils {

    /**
     * timelong is in milliseconds and is truncated to whole seconds. Minutes are not capped at 60:
     * 125000 gives "02:05" and 6000000 gives "100:00".
     */
    public static String getDurtingString(int timelong){

        String string = "";

        int days = timelong / 1000;
        int i;

        i = days / 60;
        String min_ = "";
        if (i < 10) {
            min_ = "0" + i;
        } else {
            min_ = "" + i;
        }

        int s = days % 60;
        String s_ = "";
        if (s < 10){
            s_ = "0" + s;
        }else {
            s_ = "" + s;
        }

        string = min_ + ":" + s_;

        return string;
    }
}
