/*
 * Binds one music list row: song image, artist, title and time texts, and a divider view, under a
 * RelativeLayout root that is also exposed as itemMusic. inflate creates the row and passes it to
 * bind. bind resolves the five child ids in order and returns the binding, or throws a
 * NullPointerException naming the first absent id.
 */
package com.fenvara.ald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvara.ald.R;

public final class MusicItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemIvSong;

  /**
   * Holds the same object as rootView; bind assigns the cast root to both.
   */
  @NonNull
  public final RelativeLayout itemMusic;

  @NonNull
  public final TextView itemTextArtist;

  @NonNull
  public final TextView itemTextMusic;

  @NonNull
  public final TextView itemTextTime;

  /**
   * Typed as plain View, so any widget class with the line id passes the lookup.
   */
  @NonNull
  public final View line;

  private MusicItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemIvSong,
      @NonNull RelativeLayout itemMusic, @NonNull TextView itemTextArtist,
      @NonNull TextView itemTextMusic, @NonNull TextView itemTextTime, @NonNull View line) {
    this.rootView = rootView;
    this.itemIvSong = itemIvSong;
    this.itemMusic = itemMusic;
    this.itemTextArtist = itemTextArtist;
    this.itemTextMusic = itemTextMusic;
    this.itemTextTime = itemTextTime;
    this.line = line;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the row root. This matters when a list container
    // passes itself as parent only to supply layout params.
    View root = inflater.inflate(R.layout.music_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_iv_song;
      ImageView itemIvSong = rootView.findViewById(id);
      if (itemIvSong == null) {
        break missingId;
      }

      // The root itself serves as itemMusic rather than being looked up by id. A
      // non-RelativeLayout root throws ClassCastException here, before the text views are checked.
      RelativeLayout itemMusic = (RelativeLayout) rootView;

      id = R.id.item_text_artist;
      TextView itemTextArtist = rootView.findViewById(id);
      if (itemTextArtist == null) {
        break missingId;
      }

      id = R.id.item_text_music;
      TextView itemTextMusic = rootView.findViewById(id);
      if (itemTextMusic == null) {
        break missingId;
      }

      id = R.id.item_text_time;
      TextView itemTextTime = rootView.findViewById(id);
      if (itemTextTime == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      return new MusicItemBinding((RelativeLayout) rootView, itemIvSong, itemMusic, itemTextArtist,
          itemTextMusic, itemTextTime, line);
    }
    // Names only the first missing view in lookup order, e.g.
    // "com.fenvara.ald:id/item_text_time".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
