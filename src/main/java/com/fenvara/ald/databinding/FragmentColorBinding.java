/*
 * Holds typed references to every view of the fragment_color layout that bind must find: four
 * RelativeLayout containers, fourteen ColorBtn views, four custom colour views, a SeekBar, a
 * SegmentedButtonGroup and two TextViews. inflate creates the view tree and calls bind. bind
 * resolves the 26 children one by one in a fixed order and constructs the binding only after all
 * succeed, so any returned instance has no null fields. The first missing id ends the lookup with
 * a NullPointerException naming it, and the views found before it are discarded.
 */
package com.fenvara.ald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.fenvara.ald.R;
import com.fenvara.ald.view.ColorBtn;
import com.fenvara.ald.view.ColorView01;
import com.fenvara.ald.view.ColorView03;
import com.fenvara.ald.view.ColorView04;
import com.fenvara.ald.view.ColorView05;

public final class FragmentColorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout brightContainer;

  /**
   * First of two runs of seven ColorBtn views; button11 to button17 map to ids button_11 to
   * button_17.
   */
  @NonNull
  public final ColorBtn button11;

  @NonNull
  public final ColorBtn button12;

  @NonNull
  public final ColorBtn button13;

  @NonNull
  public final ColorBtn button14;

  @NonNull
  public final ColorBtn button15;

  @NonNull
  public final ColorBtn button16;

  @NonNull
  public final ColorBtn button17;

  /**
   * Second run of seven ColorBtn views, mapped to ids button_21 to button_27.
   */
  @NonNull
  public final ColorBtn button21;

  @NonNull
  public final ColorBtn button22;

  @NonNull
  public final ColorBtn button23;

  @NonNull
  public final ColorBtn button24;

  @NonNull
  public final ColorBtn button25;

  @NonNull
  public final ColorBtn button26;

  @NonNull
  public final ColorBtn button27;

  @NonNull
  public final RelativeLayout classic;

  @NonNull
  public final RelativeLayout colorContainer;

  @NonNull
  public final ColorView01 colorview01;

  /**
   * Declared as ColorView05 although it is bound to id colorview_02. The layout must place a
   * ColorView05, or a subclass of it, under that id, because the assignment in bind casts to this
   * type.
   */
  @NonNull
  public final ColorView05 colorview02;

  @NonNull
  public final ColorView03 colorview03;

  @NonNull
  public final ColorView04 colorview04;

  @NonNull
  public final SeekBar lightSeekbar;

  @NonNull
  public final SegmentedButtonGroup sbgChangColor;

  @NonNull
  public final TextView textClassic;

  @NonNull
  public final TextView textNormal;

  @NonNull
  public final RelativeLayout usually;

  /**
   * Takes the root and the 26 found children in field order. It is private, so instances come only
   * from bind, which ensures none of them is null.
   */
  private FragmentColorBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout brightContainer, @NonNull ColorBtn button11,
      @NonNull ColorBtn button12, @NonNull ColorBtn button13, @NonNull ColorBtn button14,
      @NonNull ColorBtn button15, @NonNull ColorBtn button16, @NonNull ColorBtn button17,
      @NonNull ColorBtn button21, @NonNull ColorBtn button22, @NonNull ColorBtn button23,
      @NonNull ColorBtn button24, @NonNull ColorBtn button25, @NonNull ColorBtn button26,
      @NonNull ColorBtn button27, @NonNull RelativeLayout classic,
      @NonNull RelativeLayout colorContainer, @NonNull ColorView01 colorview01,
      @NonNull ColorView05 colorview02, @NonNull ColorView03 colorview03,
      @NonNull ColorView04 colorview04, @NonNull SeekBar lightSeekbar,
      @NonNull SegmentedButtonGroup sbgChangColor, @NonNull TextView textClassic,
      @NonNull TextView textNormal, @NonNull RelativeLayout usually) {
    this.rootView = rootView;
    this.brightContainer = brightContainer;
    this.button11 = button11;
    this.button12 = button12;
    this.button13 = button13;
    this.button14 = button14;
    this.button15 = button15;
    this.button16 = button16;
    this.button17 = button17;
    this.button21 = button21;
    this.button22 = button22;
    this.button23 = button23;
    this.button24 = button24;
    this.button25 = button25;
    this.button26 = button26;
    this.button27 = button27;
    this.classic = classic;
    this.colorContainer = colorContainer;
    this.colorview01 = colorview01;
    this.colorview02 = colorview02;
    this.colorview03 = colorview03;
    this.colorview04 = colorview04;
    this.lightSeekbar = lightSeekbar;
    this.sbgChangColor = sbgChangColor;
    this.textClassic = textClassic;
    this.textNormal = textNormal;
    this.usually = usually;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view bind received, already cast to RelativeLayout, so callers get the concrete
    // layout type without casting.
    return rootView;
  }

  @NonNull
  public static FragmentColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout parameters and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent provide layout parameters for the
    // root. Attaching is done separately below, so it needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentColorBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: every lookup that returns null breaks out with id left at the id just tried.
    // This skips the constructor call and falls through to the exception below.
    missingId: {
      // Lookups run in the same order as the constructor's parameters. If the first twenty-five
      // are present and usually is missing, all earlier finds are dropped and the error names
      // usually.
      id = R.id.brightContainer;
      RelativeLayout brightContainer = rootView.findViewById(id);
      if (brightContainer == null) {
        break missingId;
      }

      id = R.id.button_11;
      // The generic View returned by findViewById is cast on assignment, so a different widget
      // class under this id raises ClassCastException rather than the missing-id error.
      ColorBtn button11 = rootView.findViewById(id);
      if (button11 == null) {
        break missingId;
      }

      id = R.id.button_12;
      ColorBtn button12 = rootView.findViewById(id);
      if (button12 == null) {
        break missingId;
      }

      id = R.id.button_13;
      ColorBtn button13 = rootView.findViewById(id);
      if (button13 == null) {
        break missingId;
      }

      id = R.id.button_14;
      ColorBtn button14 = rootView.findViewById(id);
      if (button14 == null) {
        break missingId;
      }

      id = R.id.button_15;
      ColorBtn button15 = rootView.findViewById(id);
      if (button15 == null) {
        break missingId;
      }

      id = R.id.button_16;
      ColorBtn button16 = rootView.findViewById(id);
      if (button16 == null) {
        break missingId;
      }

      id = R.id.button_17;
      ColorBtn button17 = rootView.findViewById(id);
      if (button17 == null) {
        break missingId;
      }

      id = R.id.button_21;
      ColorBtn button21 = rootView.findViewById(id);
      if (button21 == null) {
        break missingId;
      }

      id = R.id.button_22;
      ColorBtn button22 = rootView.findViewById(id);
      if (button22 == null) {
        break missingId;
      }

      id = R.id.button_23;
      ColorBtn button23 = rootView.findViewById(id);
      if (button23 == null) {
        break missingId;
      }

      id = R.id.button_24;
      ColorBtn button24 = rootView.findViewById(id);
      if (button24 == null) {
        break missingId;
      }

      id = R.id.button_25;
      ColorBtn button25 = rootView.findViewById(id);
      if (button25 == null) {
        break missingId;
      }

      id = R.id.button_26;
      ColorBtn button26 = rootView.findViewById(id);
      if (button26 == null) {
        break missingId;
      }

      id = R.id.button_27;
      ColorBtn button27 = rootView.findViewById(id);
      if (button27 == null) {
        break missingId;
      }

      id = R.id.classic;
      RelativeLayout classic = rootView.findViewById(id);
      if (classic == null) {
        break missingId;
      }

      id = R.id.colorContainer;
      RelativeLayout colorContainer = rootView.findViewById(id);
      if (colorContainer == null) {
        break missingId;
      }

      id = R.id.colorview_01;
      ColorView01 colorview01 = rootView.findViewById(id);
      if (colorview01 == null) {
        break missingId;
      }

      id = R.id.colorview_02;
      ColorView05 colorview02 = rootView.findViewById(id);
      if (colorview02 == null) {
        break missingId;
      }

      id = R.id.colorview_03;
      ColorView03 colorview03 = rootView.findViewById(id);
      if (colorview03 == null) {
        break missingId;
      }

      id = R.id.colorview_04;
      ColorView04 colorview04 = rootView.findViewById(id);
      if (colorview04 == null) {
        break missingId;
      }

      id = R.id.light_seekbar;
      SeekBar lightSeekbar = rootView.findViewById(id);
      if (lightSeekbar == null) {
        break missingId;
      }

      id = R.id.sbg_chang_color;
      SegmentedButtonGroup sbgChangColor = rootView.findViewById(id);
      if (sbgChangColor == null) {
        break missingId;
      }

      id = R.id.text_classic;
      // textClassic and textNormal are looked up by id from the root, not through the classic and
      // usually containers. Moving them between containers in the layout therefore does not affect
      // binding.
      TextView textClassic = rootView.findViewById(id);
      if (textClassic == null) {
        break missingId;
      }

      id = R.id.text_normal;
      TextView textNormal = rootView.findViewById(id);
      if (textNormal == null) {
        break missingId;
      }

      id = R.id.usually;
      RelativeLayout usually = rootView.findViewById(id);
      if (usually == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all lookups. A root of another class
      // fails with ClassCastException even though every child was found.
      return new FragmentColorBinding((RelativeLayout) rootView, brightContainer, button11,
          button12, button13, button14, button15, button16, button17, button21, button22, button23,
          button24, button25, button26, button27, classic, colorContainer, colorview01, colorview02,
          colorview03, colorview04, lightSeekbar, sbgChangColor, textClassic, textNormal, usually);
    }
    // getResourceName gives the id's package:type/entry name, so the message reads like "Missing
    // required view with ID: <package>:id/button_14".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
