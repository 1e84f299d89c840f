/*
 * Holds direct references to the views of the fragment_color_colorful layout, so callers can use
 * them without repeated lookups. Callers either inflate the layout through one of the two inflate
 * overloads, which both end in bind, or pass an already inflated view tree straight to bind. bind
 * resolves each required view by id in a fixed order. If every view is found, bind passes them all
 * to the private constructor; otherwise it throws, naming the first id it could not find. Every
 * field is final and set once, so a binding never changes after it is built.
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
import com.fenvara.ald.view.ColorView02;
import com.fenvara.ald.view.ColorView03;
import com.fenvara.ald.view.ColorView04;

/**
 * Implements ViewBinding so that getRoot exposes the top-level RelativeLayout. Each public field
 * mirrors one id in the layout and is non-null once construction succeeds.
 */
public final class FragmentColorColorfulBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot. It is the same view that was passed
   * to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout brightContainer;

  /**
   * button11 to button17 and button21 to button27 are fourteen ColorBtn views, found under the ids
   * button_11 to button_17 and button_21 to button_27. The field names drop the underscore.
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

  /**
   * Each of the four colorview fields has its own class, ColorView01 to ColorView04. If the layout
   * puts a different view class under one of these ids, the implicit cast in bind throws
   * ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final ColorView01 colorview01;

  @NonNull
  public final ColorView02 colorview02;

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
   * Private so that instances come only from bind, which has already checked every argument for
   * null. The constructor stores the arguments without further checks.
   */
  private FragmentColorColorfulBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout brightContainer, @NonNull ColorBtn button11,
      @NonNull ColorBtn button12, @NonNull ColorBtn button13, @NonNull ColorBtn button14,
      @NonNull ColorBtn button15, @NonNull ColorBtn button16, @NonNull ColorBtn button17,
      @NonNull ColorBtn button21, @NonNull ColorBtn button22, @NonNull ColorBtn button23,
      @NonNull ColorBtn button24, @NonNull ColorBtn button25, @NonNull ColorBtn button26,
      @NonNull ColorBtn button27, @NonNull RelativeLayout classic,
      @NonNull RelativeLayout colorContainer, @NonNull ColorView01 colorview01,
      @NonNull ColorView02 colorview02, @NonNull ColorView03 colorview03,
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

  /**
   * Returns the same root view that bind received, which is also the view that inflate produced.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentColorColorfulBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentColorColorfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, if given, only supplies layout params, and
    // attaching is done explicitly on the next lines.
    View root = inflater.inflate(R.layout.fragment_color_colorful, parent, false);
    // Needs a non-null parent when attachToParent is true, because addView is called on it
    // directly. Attaching happens before bind runs, so if a view is missing, the root is already
    // in parent when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does all the id lookups, so both inflate overloads share its failure behaviour.
    return bind(root);
  }

  /**
   * Accepts any already inflated tree whose root is a RelativeLayout and which contains every
   * required id. findViewById searches the root and all of its descendants.
   */
  @NonNull
  public static FragmentColorColorfulBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // The labeled block lets every failed lookup jump to the single throw below, while id still
    // holds the id that failed.
    missingId: {
      // id is assigned before each lookup, so a break leaves it pointing at the view that was not
      // found. Lookups run in the order written, so only the first missing view is reported, even
      // if several are absent.
      id = R.id.brightContainer;
      RelativeLayout brightContainer = rootView.findViewById(id);
      if (brightContainer == null) {
        break missingId;
      }

      id = R.id.button_11;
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
      ColorView02 colorview02 = rootView.findViewById(id);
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

      // Reached only when all 26 lookups succeed. The cast of rootView runs last, so a root that
      // is not a RelativeLayout fails with ClassCastException only after every child id has been
      // found.
      return new FragmentColorColorfulBinding((RelativeLayout) rootView, brightContainer, button11,
          button12, button13, button14, button15, button16, button17, button21, button22, button23,
          button24, button25, button26, button27, classic, colorContainer, colorview01, colorview02,
          colorview03, colorview04, lightSeekbar, sbgChangColor, textClassic, textNormal, usually);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, if the
    // classic view is missing, the message ends in id/classic rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object is returned on this path. Callers get either a fully populated binding or
    // this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
