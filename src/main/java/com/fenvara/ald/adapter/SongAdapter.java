/*
 * Builds one list row per song for an ArrayAdapter, showing name, singer and a duration string
 * from DurtingUtils, with the playing song highlighted. Each getView call inflates a fresh view
 * from the layout id given to the constructor.
 */
package com.fenvara.ald.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvara.ald.R;
import com.fenvara.ald.entity.Song;
import com.fenvara.ald.utils.DurtingUtils;

import java.util.List;

public class SongAdapter extends ArrayAdapter<Song> {

    /**
     * Layout id from the constructor, inflated for every row.
     */
    private int resourceId;

    Integer index;
    /**
     * These fields hold the views of the most recent row built; each getView call overwrites them.
     */
    TextView songName;
    TextView songArtist;
    TextView songTime;
    ImageView ivSong;

    public SongAdapter(Context context, int resource, List<Song> objects) {
        super(context, resource, objects);
        resourceId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Song song = getItem(position);
//实例化一个对象
        View view = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
        songName = view.findViewById(R.id.item_text_music);
        songArtist = view.findViewById(R.id.item_text_artist);
        songTime = view.findViewById(R.id.item_text_time);
        ivSong = view.findViewById(R.id.item_iv_song);

        songName.setText(song.getName());
        songArtist.setText(song.getSinger());
        songTime.setText(DurtingUtils.getDurtingString(song.getDuration()));
        // A playing song gets back_light text and a visible icon. Other songs get white text and
        // an INVISIBLE icon, which keeps its layout space.
        if (song.isPlaying) {
            songName.setTextColor(view.getResources().getColor(R.color.back_light));
            songArtist.setTextColor(view.getResources().getColor(R.color.back_light));
            songTime.setTextColor(view.getResources().getColor(R.color.back_light));
            ivSong.setVisibility(View.VISIBLE);
        } else {
            songName.setTextColor(view.getResources().getColor(R.color.white));
            songArtist.setTextColor(view.getResources().getColor(R.color.white));
            songTime.setTextColor(view.getResources().getColor(R.color.white));
            ivSong.setVisibility(View.INVISIBLE);
        }
        return view;
    }
}
