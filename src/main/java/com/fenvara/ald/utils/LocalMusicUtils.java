package com.fenvara.ald.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.fenvara.ald.entity.Song;

import java.util.ArrayList;
import java.util.List;

public class LocalMusicUtils {
    /** The phone's songs, filled by getmusic; the list object stays the same. */
    public static List<Song> list = new ArrayList<>();

    /** Fills list with the device's audio marked as music; each path is the song's content Uri. */
    public static void getmusic(Context context) {
        list.clear();
        String[] columns = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DURATION};
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns,
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, null);
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                list.add(new Song(cursor.getString(1), cursor.getString(2), cursor.getInt(3),
                        ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id).toString()));
            }
        } finally {
            cursor.close();
        }
    }
}
