/*
 * Binds the fragment_music layout, giving typed fields for its ten child views and its
 * RelativeLayout root. inflate parses the layout, optionally attaches it to a parent, and then
 * calls bind. bind looks up each child by id in declaration order and throws on the first one it
 * cannot find. The private constructor runs only after every lookup has succeeded, so no field of
 * a returned binding is null.
 */
package com.fenvara.ald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvara.ald.R;

public final class FragmentMusicBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the passed view to RelativeLayout rather than looking it
   * up.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names are camelCase forms of the layout ids, e.g. R.id.listView_music gives
   * listViewMusic and R.id.music_playOrPause gives musicPlayOrPause.
   */
  @NonNull
  public final LinearLayout containMusicSeekbar;

  @NonNull
  public final ListView listViewMusic;

  /**
   * Bound from R.id.musci_seekbar; the field and the id share that spelling, so renaming one alone
   * breaks the lookup.
   */
  @NonNull
  public final SeekBar musciSeekbar;

  @NonNull
  public final ImageView musicBtnLast;

  @NonNull
  public final ImageView musicBtnNext;

  @NonNull
  public final TextView musicEndText;

  @NonNull
  public final ImageView musicPlayOrPause;

  @NonNull
  public final TextView musicStartText;

  @NonNull
  public final RelativeLayout playContainer;

  @NonNull
  public final TextView tvSongName;

  /**
   * Takes the views in the same order as the fields; only bind calls it.
   */
  private FragmentMusicBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout containMusicSeekbar, @NonNull ListView listViewMusic,
      @NonNull SeekBar musciSeekbar, @NonNull ImageView musicBtnLast,
      @NonNull ImageView musicBtnNext, @NonNull TextView musicEndText,
      @NonNull ImageView musicPlayOrPause, @NonNull TextView musicStartText,
      @NonNull RelativeLayout playContainer, @NonNull TextView tvSongName) {
    this.rootView = rootView;
    this.containMusicSeekbar = containMusicSeekbar;
    this.listViewMusic = listViewMusic;
    this.musciSeekbar = musciSeekbar;
    this.musicBtnLast = musicBtnLast;
    this.musicBtnNext = musicBtnNext;
    this.musicEndText = musicEndText;
    this.musicPlayOrPause = musicPlayOrPause;
    this.musicStartText = musicStartText;
    this.playContainer = playContainer;
    this.tvSongName = tvSongName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching happens below, and then only when the caller
    // asks for it.
    View root = inflater.inflate(R.layout.fragment_music, parent, false);
    // When this is true and parent is null, parent.addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view that exists under the expected id but is not of the declared class throws
   * ClassCastException at its assignment, before the null check runs.
   */
  @NonNull
  public static FragmentMusicBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Lookups stop at the first null. For example, if listView_music is absent, the break fires on
    // the second lookup and the remaining eight are never tried.
    missingId: {
      id = R.id.contain_music_seekbar;
      LinearLayout containMusicSeekbar = rootView.findViewById(id);
      if (containMusicSeekbar == null) {
        break missingId;
      }

      id = R.id.listView_music;
      ListView listViewMusic = rootView.findViewById(id);
      if (listViewMusic == null) {
        break missingId;
      }

      id = R.id.musci_seekbar;
      SeekBar musciSeekbar = rootView.findViewById(id);
      if (musciSeekbar == null) {
        break missingId;
      }

      id = R.id.music_btn_last;
      ImageView musicBtnLast = rootView.findViewById(id);
      if (musicBtnLast == null) {
        break missingId;
      }

      id = R.id.music_btn_next;
      ImageView musicBtnNext = rootView.findViewById(id);
      if (musicBtnNext == null) {
        break missingId;
      }

      id = R.id.music_end_text;
      TextView musicEndText = rootView.findViewById(id);
      if (musicEndText == null) {
        break missingId;
      }

      id = R.id.music_playOrPause;
      ImageView musicPlayOrPause = rootView.findViewById(id);
      if (musicPlayOrPause == null) {
        break missingId;
      }

      id = R.id.music_start_text;
      TextView musicStartText = rootView.findViewById(id);
      if (musicStartText == null) {
        break missingId;
      }

      id = R.id.play_container;
      RelativeLayout playContainer = rootView.findViewById(id);
      if (playContainer == null) {
        break missingId;
      }

      id = R.id.tv_song_name;
      TextView tvSongName = rootView.findViewById(id);
      if (tvSongName == null) {
        break missingId;
      }

      // Runs only if all ten views were found; a root that is not a RelativeLayout fails here with
      // ClassCastException.
      return new FragmentMusicBinding((RelativeLayout) rootView, containMusicSeekbar, listViewMusic,
          musciSeekbar, musicBtnLast, musicBtnNext, musicEndText, musicPlayOrPause, musicStartText,
          playContainer, tvSongName);
    }
    // Converts the last id tried into its full resource name so the exception message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
