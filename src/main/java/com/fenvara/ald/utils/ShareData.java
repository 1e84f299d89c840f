/*
 * Stores app settings in two SharedPreferences files. "data" holds per-position RGB colors under
 * keys like "3r", "3g" and "3b", per-position color types under keys like "3result", the default
 * activity index and the first-load flag. "fun" holds an ordered function list under the keys "1",
 * "2" and so on. getFun relies on isFirstLoad, which clears its flag on its first call, so the
 * three default entries are seeded once and later reads come from "fun". Every write uses commit,
 * which saves synchronously before returning.
 */
package com.fenvara.ald.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvara.ald.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareData {
    /**
     * 颜色模块
     */
    public static int[] getColorByIndex(Context mContext, int position) {
        int[] data = new int[3];
        // A position that was never saved reads as 0,0,0.
        SharedPreferences spf = mContext.getSharedPreferences("data",
                Context.MODE_PRIVATE);
        data[0] = spf.getInt(position + "r", 0);
        data[1] = spf.getInt(position + "g", 0);
        data[2] = spf.getInt(position + "b", 0);
        return data;
    }


    public static void setColorByIndex(Context mContext, int position, int r,
                                       int g, int b) {
        SharedPreferences.Editor editSpf = mContext.getSharedPreferences(
                "data", Context.MODE_PRIVATE).edit();
        editSpf.putInt(position + "r", r);
        editSpf.putInt(position + "g", g);
        editSpf.putInt(position + "b", b);
        editSpf.commit();
    }

    public static int getColorTypeByIndex(Context mContext, int position) {
        SharedPreferences spf = mContext.getSharedPreferences("data",
                Context.MODE_PRIVATE);
        // A position with no stored type reads as 0.
        return spf.getInt(position + "result", 0);
    }


    public static void setColorTypeByIndex(Context mContext, int position, int result) {
        SharedPreferences.Editor editSpf = mContext.getSharedPreferences("data", Context.MODE_PRIVATE).edit();
        editSpf.putInt(position + "result", result);
        editSpf.commit();
    }

    /**
     * 功能界面列表数据
     */
    public static List<String> getFun(Context mContext) {
        List<String> list = new ArrayList<>();
        // isFirstLoad also clears the flag, so this branch runs only on the very first call while
        // the stored flag stays false.
        boolean isFirstLoad = ShareData.isFirstLoad(mContext);
        if (isFirstLoad) { //如果是第一次加载功能缓存数据
            List<String> data = Arrays.asList(mContext.getResources().getString(R.string.led_color),
                    mContext.getResources().getString(R.string.led_colorful),
                    mContext.getResources().getString(R.string.color_temp_mode));
            setFun(mContext, data);
            // Arrays.asList gives a fixed-size view, so it is copied before being returned.
            return new ArrayList<>(data); // callers remove from the list
        }

        SharedPreferences spf = mContext.getSharedPreferences("fun", Context.MODE_PRIVATE);

        // Reads at most eight entries, under the keys "1" to "8". It stops at the first missing
        // key. A stored value of "LED" also stops it, because that value matches the default used
        // for a missing key.
        for (int i = 1; i <= 8; i++) {
            String string = spf.getString(String.valueOf(i), "LED");
            if (string.equals("LED")) {
                return list;
            } else {
                // Index i - 1 always equals the current size here, because each earlier key was
                // added, so this appends.
                list.add(i - 1, string);
            }
        }


        return list;
    }

    public static void setFun(Context mContext, List<String> list) {
        SharedPreferences.Editor editSpf = mContext.getSharedPreferences("fun", Context.MODE_PRIVATE).edit();
        // 删除所有values
        editSpf.clear();

        for (int index = 0; index < list.size(); index++) {
            // Keys are 1-based, to match getFun's loop.
            editSpf.putString(String.valueOf(index + 1), list.get(index));
        }

        editSpf.commit();
    }

    /**
     * 功能默认显示界面
     */
    public static void setDefaultActivity(Context mContext, int index) {
        SharedPreferences.Editor editSpf = mContext.getSharedPreferences("data", Context.MODE_PRIVATE).edit();
        editSpf.putInt("defaultActivity", index);
        editSpf.commit();
    }

    public static int getDefaultActivity(Context mContext) {
        SharedPreferences spf = mContext.getSharedPreferences("data", Context.MODE_PRIVATE);
        return spf.getInt("defaultActivity", 0);
    }

    public static boolean isFirstLoad(Context mContext) {
        SharedPreferences settings = mContext.getSharedPreferences("data", Context.MODE_PRIVATE);
        // A missing key counts as the first load.
        boolean firstload = settings.getBoolean("firstload", true);
        // 第一次加载后将firstload改为false
        if (firstload) {
            SharedPreferences.Editor editSpf = settings.edit();
            editSpf.putBoolean("firstload", false);
            editSpf.commit();
        }

        // Returns the value read before the update, so only the first call ever sees true.
        return firstload;
    }
}
