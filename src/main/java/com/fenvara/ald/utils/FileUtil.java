package com.fenvara.ald.utils;

import android.util.Log;

import com.fenvara.ald.application.MyApplication;

import java.io.File;
import java.io.IOException;

public class FileUtil {
    /** A new empty file of that name in the app's own storage, or null when it can't be made. */
    public static File createFile(String name) {
        File file = new File(MyApplication.getInstance().getFilesDir(), name);
        try {
            if (file.exists()) {
                file.delete();
            }
            return file.createNewFile() ? file : null;
        } catch (IOException e) {
            Log.e("FileUtil", "createFile " + name, e);
            return null;
        }
    }
}
