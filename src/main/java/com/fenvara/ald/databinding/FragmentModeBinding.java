/*
 * Gives typed access to the views of the fragment_mode layout. Its public fields are three seek
 * bars, each with a matching text label and container layout, plus a SegmentedButtonGroup, a
 * WheelPicker and the LinearLayout llWp. Both inflate overloads create the tree and delegate to
 * bind. bind checks the twelve ids in a fixed order and constructs the binding only when all are
 * present. A missing view produces an exception naming its id, and no partially filled binding is
 * ever returned.
 */
package com.fenvara.ald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.itheima.wheelpicker.WheelPicker;
import com.fenvara.ald.R;

/**
 * Every field below is final and non-null, filled once by the private constructor from bind's
 * lookups.
 */
public final class FragmentModeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout brightContainer;

  /**
   * liangduSeekbar and liangduText pair with brightContainer. The percentage and speed groups
   * follow the same seek bar, text and container pattern under their own ids.
   */
  @NonNull
  public final SeekBar liangduSeekbar;

  @NonNull
  public final TextView liangduText;

  @NonNull
  public final LinearLayout llWp;

  @NonNull
  public final RelativeLayout percentageContainer;

  @NonNull
  public final SeekBar percentageSeekbar;

  @NonNull
  public final TextView percentageText;

  @NonNull
  public final SegmentedButtonGroup sbgChangMode;

  @NonNull
  public final RelativeLayout speedContainer;

  @NonNull
  public final SeekBar speedSeekbar;

  @NonNull
  public final TextView speedText;

  /**
   * wpMode is a WheelPicker from an external library. As with every field, bind throws
   * ClassCastException if the view found at wp_mode is of another class.
   */
  @NonNull
  public final WheelPicker wpMode;

  /**
   * Private constructor, called only from bind once all twelve views are confirmed non-null.
   */
  private FragmentModeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout brightContainer, @NonNull SeekBar liangduSeekbar,
      @NonNull TextView liangduText, @NonNull LinearLayout llWp,
      @NonNull RelativeLayout percentageContainer, @NonNull SeekBar percentageSeekbar,
      @NonNull TextView percentageText, @NonNull SegmentedButtonGroup sbgChangMode,
      @NonNull RelativeLayout speedContainer, @NonNull SeekBar speedSeekbar,
      @NonNull TextView speedText, @NonNull WheelPicker wpMode) {
    this.rootView = rootView;
    this.brightContainer = brightContainer;
    this.liangduSeekbar = liangduSeekbar;
    this.liangduText = liangduText;
    this.llWp = llWp;
    this.percentageContainer = percentageContainer;
    this.percentageSeekbar = percentageSeekbar;
    this.percentageText = percentageText;
    this.sbgChangMode = sbgChangMode;
    this.speedContainer = speedContainer;
    this.speedSeekbar = speedSeekbar;
    this.speedText = speedText;
    this.wpMode = wpMode;
  }

  /**
   * Returns the root that bind received, already cast to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. parent, when present, only provides layout params, and
    // attaching is handled by the check below.
    View root = inflater.inflate(R.layout.fragment_mode, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an existing tree. Ids are searched in rootView and its descendants, and the root itself
   * must be a RelativeLayout.
   */
  @NonNull
  public static FragmentModeBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // Any null lookup breaks out of this labeled block to the single throw, with id still holding
    // the id that was missing.
    missingId: {
      // id is updated before each lookup so that the exception names the exact view. If both ll_wp
      // and wp_mode are absent, ll_wp is reported because it is checked first.
      id = R.id.brightContainer;
      RelativeLayout brightContainer = rootView.findViewById(id);
      if (brightContainer == null) {
        break missingId;
      }

      id = R.id.liangdu_seekbar;
      SeekBar liangduSeekbar = rootView.findViewById(id);
      if (liangduSeekbar == null) {
        break missingId;
      }

      id = R.id.liangdu_text;
      TextView liangduText = rootView.findViewById(id);
      if (liangduText == null) {
        break missingId;
      }

      id = R.id.ll_wp;
      LinearLayout llWp = rootView.findViewById(id);
      if (llWp == null) {
        break missingId;
      }

      id = R.id.percentageContainer;
      RelativeLayout percentageContainer = rootView.findViewById(id);
      if (percentageContainer == null) {
        break missingId;
      }

      id = R.id.percentage_seekbar;
      SeekBar percentageSeekbar = rootView.findViewById(id);
      if (percentageSeekbar == null) {
        break missingId;
      }

      id = R.id.percentage_text;
      TextView percentageText = rootView.findViewById(id);
      if (percentageText == null) {
        break missingId;
      }

      id = R.id.sbg_chang_mode;
      SegmentedButtonGroup sbgChangMode = rootView.findViewById(id);
      if (sbgChangMode == null) {
        break missingId;
      }

      id = R.id.speedContainer;
      RelativeLayout speedContainer = rootView.findViewById(id);
      if (speedContainer == null) {
        break missingId;
      }

      id = R.id.speed_seekbar;
      SeekBar speedSeekbar = rootView.findViewById(id);
      if (speedSeekbar == null) {
        break missingId;
      }

      id = R.id.speed_text;
      TextView speedText = rootView.findViewById(id);
      if (speedText == null) {
        break missingId;
      }

      id = R.id.wp_mode;
      WheelPicker wpMode = rootView.findViewById(id);
      if (wpMode == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The root is cast at this point, after the
      // child checks.
      return new FragmentModeBinding((RelativeLayout) rootView, brightContainer, liangduSeekbar,
          liangduText, llWp, percentageContainer, percentageSeekbar, percentageText, sbgChangMode,
          speedContainer, speedSeekbar, speedText, wpMode);
    }
    // getResourceName yields the id's package:type/entry name, so the message shows the view's
    // name rather than its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
