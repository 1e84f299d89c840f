/*
 * Holds direct references to the thirteen child views of the fragment_mode_colorful layout and to
 * its RelativeLayout root. The two inflate overloads parse the layout and pass the root to bind.
 * bind resolves every child by id in one fixed order and hands them all to the private
 * constructor. Because bind is the only way an instance is created, and it either fills every
 * field or throws, a returned binding never holds a null view. Every field is final, so a binding
 * stays tied to the one view tree it was built from.
 */
package com.fenvara.ald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.itheima.wheelpicker.WheelPicker;
import com.fenvara.ald.R;

public final class FragmentModeColorfulBinding implements ViewBinding {
  /**
   * The root is never looked up by id: bind casts the view it receives, so the top of the layout
   * must itself be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is bound from the layout id of matching name, e.g. R.id.liangdu_seekbar
   * gives liangduSeekbar, while brightContainer and speedContainer use ids spelled exactly like
   * the field.
   */
  @NonNull
  public final RelativeLayout brightContainer;

  @NonNull
  public final TextView directionText;

  @NonNull
  public final SeekBar liangduSeekbar;

  @NonNull
  public final TextView liangduText;

  @NonNull
  public final LinearLayout llWp;

  @NonNull
  public final RadioButton rbModePositive;

  @NonNull
  public final RadioButton rbModeReverse;

  @NonNull
  public final RadioGroup rgModeDirection;

  @NonNull
  public final RelativeLayout speedContainer;

  @NonNull
  public final SeekBar speedSeekbar;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final TabLayout tabMode;

  @NonNull
  public final WheelPicker wpMode;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private FragmentModeColorfulBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout brightContainer, @NonNull TextView directionText,
      @NonNull SeekBar liangduSeekbar, @NonNull TextView liangduText, @NonNull LinearLayout llWp,
      @NonNull RadioButton rbModePositive, @NonNull RadioButton rbModeReverse,
      @NonNull RadioGroup rgModeDirection, @NonNull RelativeLayout speedContainer,
      @NonNull SeekBar speedSeekbar, @NonNull TextView speedText, @NonNull TabLayout tabMode,
      @NonNull WheelPicker wpMode) {
    this.rootView = rootView;
    this.brightContainer = brightContainer;
    this.directionText = directionText;
    this.liangduSeekbar = liangduSeekbar;
    this.liangduText = liangduText;
    this.llWp = llWp;
    this.rbModePositive = rbModePositive;
    this.rbModeReverse = rbModeReverse;
    this.rgModeDirection = rgModeDirection;
    this.speedContainer = speedContainer;
    this.speedSeekbar = speedSeekbar;
    this.speedText = speedText;
    this.tabMode = tabMode;
    this.wpMode = wpMode;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, matching the cast done in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is left detached for the
   * caller to place.
   */
  @NonNull
  public static FragmentModeColorfulBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because the attach is done here by
   * parent.addView rather than by the inflater.
   */
  @NonNull
  public static FragmentModeColorfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without attaching it, so only the flag below decides attachment.
    View root = inflater.inflate(R.layout.fragment_mode_colorful, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById is generic, so a view found under the expected id but of another class throws
   * ClassCastException at the assignment instead of reaching the null check.
   */
  @NonNull
  public static FragmentModeColorfulBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // A break skips the return and falls through to the throw. When several views are missing,
    // only the first in this order is reported: with brightContainer present and direction_text
    // absent, id ends as R.id.direction_text.
    missingId: {
      id = R.id.brightContainer;
      RelativeLayout brightContainer = rootView.findViewById(id);
      if (brightContainer == null) {
        break missingId;
      }

      id = R.id.direction_text;
      TextView directionText = rootView.findViewById(id);
      if (directionText == null) {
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

      id = R.id.rb_mode_positive;
      RadioButton rbModePositive = rootView.findViewById(id);
      if (rbModePositive == null) {
        break missingId;
      }

      id = R.id.rb_mode_reverse;
      RadioButton rbModeReverse = rootView.findViewById(id);
      if (rbModeReverse == null) {
        break missingId;
      }

      id = R.id.rg_mode_direction;
      RadioGroup rgModeDirection = rootView.findViewById(id);
      if (rgModeDirection == null) {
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

      id = R.id.tab_mode;
      TabLayout tabMode = rootView.findViewById(id);
      if (tabMode == null) {
        break missingId;
      }

      id = R.id.wp_mode;
      WheelPicker wpMode = rootView.findViewById(id);
      if (wpMode == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded.
      return new FragmentModeColorfulBinding((RelativeLayout) rootView, brightContainer,
          directionText, liangduSeekbar, liangduText, llWp, rbModePositive, rbModeReverse,
          rgModeDirection, speedContainer, speedSeekbar, speedText, tabMode, wpMode);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message names the
    // view, e.g. ending in id/direction_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
