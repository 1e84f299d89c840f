/*
 * Seeds the media store through the content resolver with three audio rows, one of them not marked
 * as music. It then checks that LocalMusicUtils.getmusic fills its static list with only the two
 * music rows, in insertion order. insertSong is public and static so other tests can seed songs
 * the same way.
 */
package com.fenvara.ald.utils;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;

import com.fenvara.ald.entity.Song;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalMusicUtilsTest {

    /** Inserts a song as the media store would list it, and returns its Uri. */
    public static Uri insertSong(String title, String artist, int duration, boolean music) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.TITLE, title);
        values.put(MediaStore.Audio.Media.ARTIST, artist);
        values.put(MediaStore.Audio.Media.DURATION, duration);
        // IS_MUSIC is stored as 1 or 0, and the row with 0 is the one getmusic must leave out.
        values.put(MediaStore.Audio.Media.IS_MUSIC, music ? 1 : 0);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        return resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Test
    public void readsTheSongsMarkedAsMusic() {
        Uri first = insertSong("First", "Band", 125000, true);
        insertSong("Ringtone", "Phone", 3000, false);
        insertSong("Second", "Singer", 60000, true);

        // getmusic's effect is read afterwards from the static list.
        LocalMusicUtils.getmusic(RuntimeEnvironment.getApplication());

        assertEquals(2, LocalMusicUtils.list.size());
        Song song = LocalMusicUtils.list.get(0);
        assertEquals("First", song.getName());
        assertEquals("Band", song.getSinger());
        assertEquals(125000, song.getDuration());
        // A song's path is its content Uri as text, not a file path.
        assertEquals(first.toString(), song.getPath());
        assertEquals("Second", LocalMusicUtils.list.get(1).getName());
    }
}
