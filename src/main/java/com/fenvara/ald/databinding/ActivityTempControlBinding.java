/*
 * Gives typed access to the views of the activity_temp_control layout, so callers read fields
 * instead of calling findViewById again and again. Every instance comes from bind, either called
 * directly or reached through one of the inflate overloads. The inflate overloads turn
 * R.layout.activity_temp_control into a view tree, bind looks up each required id under the root
 * in a fixed order, and the private constructor stores the results in final fields. If any id is
 * absent, binding stops with a NullPointerException that names that id, so a binding with a null
 * field is never produced. After binding, nothing here changes a view or keeps any other state.
 */
package com.fenvara.ald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.addisonelliott.segmentedbutton.SegmentedButton;
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.fenvara.ald.R;
import com.fenvara.ald.view.ColorView02;
import com.liys.lswitch.LSwitch;

/**
 * Implements ViewBinding, so code that only knows the interface can still reach the layout root
 * through getRoot. All view fields are public and final and are fixed when the instance is built.
 */
public final class ActivityTempControlBinding implements ViewBinding {
  /**
   * Holds the same object as clRoot, because bind passes the one root view for both. It is private
   * and is exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * cbBulb through cbSos are the nine CheckBox fields. Each is bound from the cb_ id of the same
   * spelling and is non-null once the constructor has run.
   */
  @NonNull
  public final CheckBox cbBulb;

  @NonNull
  public final CheckBox cbCamera;

  @NonNull
  public final CheckBox cbFilm;

  @NonNull
  public final CheckBox cbFind1;

  @NonNull
  public final CheckBox cbFind2;

  @NonNull
  public final CheckBox cbFind3;

  @NonNull
  public final CheckBox cbFireworks;

  @NonNull
  public final CheckBox cbLightning;

  @NonNull
  public final CheckBox cbSos;

  /**
   * This field is not found by id. bind fills it with the root view itself, cast to
   * ConstraintLayout, so clRoot and getRoot() are one instance and a change made through either
   * one affects the same view.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * A second ConstraintLayout, found under the root by R.id.cl_select. Unlike clRoot, it is looked
   * up and null-checked.
   */
  @NonNull
  public final ConstraintLayout clSelect;

  /**
   * Uses the project's own ColorView02 type. The view with id colorView must be a ColorView02 or a
   * subclass, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final ColorView02 colorView;

  /**
   * glH1 to glH18 and glV1 to glV17 give 35 Guideline fields. Fields, parameters and lookups
   * follow string order, not numeric order, so glH10 comes right after glH1 and a new glH19 would
   * sort between glH18 and glH2.
   */
  @NonNull
  public final Guideline glH1;

  @NonNull
  public final Guideline glH10;

  @NonNull
  public final Guideline glH11;

  @NonNull
  public final Guideline glH12;

  @NonNull
  public final Guideline glH13;

  @NonNull
  public final Guideline glH14;

  @NonNull
  public final Guideline glH15;

  @NonNull
  public final Guideline glH16;

  @NonNull
  public final Guideline glH17;

  @NonNull
  public final Guideline glH18;

  @NonNull
  public final Guideline glH2;

  @NonNull
  public final Guideline glH3;

  @NonNull
  public final Guideline glH4;

  @NonNull
  public final Guideline glH5;

  @NonNull
  public final Guideline glH6;

  @NonNull
  public final Guideline glH7;

  @NonNull
  public final Guideline glH8;

  @NonNull
  public final Guideline glH9;

  /**
   * The glV fields use the same string order as the glH fields above, so glV10 through glV17 come
   * before glV2.
   */
  @NonNull
  public final Guideline glV1;

  @NonNull
  public final Guideline glV10;

  @NonNull
  public final Guideline glV11;

  @NonNull
  public final Guideline glV12;

  @NonNull
  public final Guideline glV13;

  @NonNull
  public final Guideline glV14;

  @NonNull
  public final Guideline glV15;

  @NonNull
  public final Guideline glV16;

  @NonNull
  public final Guideline glV17;

  @NonNull
  public final Guideline glV2;

  @NonNull
  public final Guideline glV3;

  @NonNull
  public final Guideline glV4;

  @NonNull
  public final Guideline glV5;

  @NonNull
  public final Guideline glV6;

  @NonNull
  public final Guideline glV7;

  @NonNull
  public final Guideline glV8;

  @NonNull
  public final Guideline glV9;

  /**
   * Both ImageButton fields are bound by their ib_ ids and are only stored here. Click handling is
   * left to the caller.
   */
  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageButton ibBluetooth;

  /**
   * rbTemp1 to rbTemp4 are bound one by one through their own rb_temp ids, separately from rgTemp.
   * Each button therefore needs its own id in the layout, even if it sits inside rgTemp.
   */
  @NonNull
  public final RadioButton rbTemp1;

  @NonNull
  public final RadioButton rbTemp2;

  @NonNull
  public final RadioButton rbTemp3;

  @NonNull
  public final RadioButton rbTemp4;

  /**
   * Typed as LinearLayout, unlike rgTemp. Members such as getCheckedRadioButtonId are therefore
   * not available through this field, and the rg_find view must be a LinearLayout or a subclass
   * for the cast in bind to pass.
   */
  @NonNull
  public final LinearLayout rgFind;

  /**
   * A RadioGroup, so callers can read or set the checked button through it, in addition to the
   * four separate RadioButton fields.
   */
  @NonNull
  public final RadioGroup rgTemp;

  /**
   * The binding only stores the RecyclerView. It sets no adapter and no layout manager, so the
   * caller must supply both before the list shows anything.
   */
  @NonNull
  public final RecyclerView rvFindDevice;

  /**
   * sb1 to sb3 are SegmentedButton fields, while sbBrightness, sbFocus, sbGm and sbTemp are
   * SeekBar fields. The field type, not the shared prefix, tells which API applies.
   */
  @NonNull
  public final SegmentedButton sb1;

  @NonNull
  public final SegmentedButton sb2;

  @NonNull
  public final SegmentedButton sb3;

  /**
   * Only the SeekBar instances are stored. Their ranges and listeners come from the layout or from
   * the caller, not from this binding.
   */
  @NonNull
  public final SeekBar sbBrightness;

  @NonNull
  public final SeekBar sbFocus;

  @NonNull
  public final SeekBar sbGm;

  @NonNull
  public final SeekBar sbTemp;

  /**
   * A SegmentedButtonGroup found by R.id.sbg_device. The sb1 to sb3 buttons are bound by their own
   * ids, whatever their place in the layout.
   */
  @NonNull
  public final SegmentedButtonGroup sbgDevice;

  @NonNull
  public final Spinner spinner;

  /**
   * Both switch fields use the LSwitch type from com.liys.lswitch. The views behind sw_brightness
   * and sw_power must be of that type or a subclass.
   */
  @NonNull
  public final LSwitch swBrightness;

  @NonNull
  public final LSwitch swPower;

  /**
   * tvBleNum through tvTopbar are the eight TextView fields, each bound from the tv_ id of the
   * same spelling.
   */
  @NonNull
  public final TextView tvBleNum;

  @NonNull
  public final TextView tvBrightnessValue;

  @NonNull
  public final TextView tvFocusValue;

  @NonNull
  public final TextView tvGmValue;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvSelected;

  @NonNull
  public final TextView tvTempValue;

  @NonNull
  public final TextView tvTopbar;

  /**
   * Private, so instances come only from bind. The 76 parameters are positional, and many share a
   * type, so two swapped arguments of the same type at the call in bind would still compile and
   * bind the wrong views.
   */
  private ActivityTempControlBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbBulb,
      @NonNull CheckBox cbCamera, @NonNull CheckBox cbFilm, @NonNull CheckBox cbFind1,
      @NonNull CheckBox cbFind2, @NonNull CheckBox cbFind3, @NonNull CheckBox cbFireworks,
      @NonNull CheckBox cbLightning, @NonNull CheckBox cbSos, @NonNull ConstraintLayout clRoot,
      @NonNull ConstraintLayout clSelect, @NonNull ColorView02 colorView, @NonNull Guideline glH1,
      @NonNull Guideline glH10, @NonNull Guideline glH11, @NonNull Guideline glH12,
      @NonNull Guideline glH13, @NonNull Guideline glH14, @NonNull Guideline glH15,
      @NonNull Guideline glH16, @NonNull Guideline glH17, @NonNull Guideline glH18,
      @NonNull Guideline glH2, @NonNull Guideline glH3, @NonNull Guideline glH4,
      @NonNull Guideline glH5, @NonNull Guideline glH6, @NonNull Guideline glH7,
      @NonNull Guideline glH8, @NonNull Guideline glH9, @NonNull Guideline glV1,
      @NonNull Guideline glV10, @NonNull Guideline glV11, @NonNull Guideline glV12,
      @NonNull Guideline glV13, @NonNull Guideline glV14, @NonNull Guideline glV15,
      @NonNull Guideline glV16, @NonNull Guideline glV17, @NonNull Guideline glV2,
      @NonNull Guideline glV3, @NonNull Guideline glV4, @NonNull Guideline glV5,
      @NonNull Guideline glV6, @NonNull Guideline glV7, @NonNull Guideline glV8,
      @NonNull Guideline glV9, @NonNull ImageButton ibBack, @NonNull ImageButton ibBluetooth,
      @NonNull RadioButton rbTemp1, @NonNull RadioButton rbTemp2, @NonNull RadioButton rbTemp3,
      @NonNull RadioButton rbTemp4, @NonNull LinearLayout rgFind, @NonNull RadioGroup rgTemp,
      @NonNull RecyclerView rvFindDevice, @NonNull SegmentedButton sb1, @NonNull SegmentedButton sb2,
      @NonNull SegmentedButton sb3, @NonNull SeekBar sbBrightness, @NonNull SeekBar sbFocus,
      @NonNull SeekBar sbGm, @NonNull SeekBar sbTemp, @NonNull SegmentedButtonGroup sbgDevice,
      @NonNull Spinner spinner, @NonNull LSwitch swBrightness, @NonNull LSwitch swPower,
      @NonNull TextView tvBleNum, @NonNull TextView tvBrightnessValue,
      @NonNull TextView tvFocusValue, @NonNull TextView tvGmValue, @NonNull TextView tvSelectAll,
      @NonNull TextView tvSelected, @NonNull TextView tvTempValue, @NonNull TextView tvTopbar) {
    // The rootView and clRoot parameters both receive the one root view that bind was given.
    this.rootView = rootView;
    this.cbBulb = cbBulb;
    this.cbCamera = cbCamera;
    this.cbFilm = cbFilm;
    this.cbFind1 = cbFind1;
    this.cbFind2 = cbFind2;
    this.cbFind3 = cbFind3;
    this.cbFireworks = cbFireworks;
    this.cbLightning = cbLightning;
    this.cbSos = cbSos;
    this.clRoot = clRoot;
    this.clSelect = clSelect;
    this.colorView = colorView;
    this.glH1 = glH1;
    this.glH10 = glH10;
    this.glH11 = glH11;
    this.glH12 = glH12;
    this.glH13 = glH13;
    this.glH14 = glH14;
    this.glH15 = glH15;
    this.glH16 = glH16;
    this.glH17 = glH17;
    this.glH18 = glH18;
    this.glH2 = glH2;
    this.glH3 = glH3;
    this.glH4 = glH4;
    this.glH5 = glH5;
    this.glH6 = glH6;
    this.glH7 = glH7;
    this.glH8 = glH8;
    this.glH9 = glH9;
    this.glV1 = glV1;
    this.glV10 = glV10;
    this.glV11 = glV11;
    this.glV12 = glV12;
    this.glV13 = glV13;
    this.glV14 = glV14;
    this.glV15 = glV15;
    this.glV16 = glV16;
    this.glV17 = glV17;
    this.glV2 = glV2;
    this.glV3 = glV3;
    this.glV4 = glV4;
    this.glV5 = glV5;
    this.glV6 = glV6;
    this.glV7 = glV7;
    this.glV8 = glV8;
    this.glV9 = glV9;
    this.ibBack = ibBack;
    this.ibBluetooth = ibBluetooth;
    this.rbTemp1 = rbTemp1;
    this.rbTemp2 = rbTemp2;
    this.rbTemp3 = rbTemp3;
    this.rbTemp4 = rbTemp4;
    this.rgFind = rgFind;
    this.rgTemp = rgTemp;
    this.rvFindDevice = rvFindDevice;
    this.sb1 = sb1;
    this.sb2 = sb2;
    this.sb3 = sb3;
    this.sbBrightness = sbBrightness;
    this.sbFocus = sbFocus;
    this.sbGm = sbGm;
    this.sbTemp = sbTemp;
    this.sbgDevice = sbgDevice;
    this.spinner = spinner;
    this.swBrightness = swBrightness;
    this.swPower = swPower;
    this.tvBleNum = tvBleNum;
    this.tvBrightnessValue = tvBrightnessValue;
    this.tvFocusValue = tvFocusValue;
    this.tvGmValue = tvGmValue;
    this.tvSelectAll = tvSelectAll;
    this.tvSelected = tvSelected;
    this.tvTempValue = tvTempValue;
    this.tvTopbar = tvTopbar;
  }

  /**
   * Returns the view that bind received, not a copy. When the three-argument inflate ran with
   * attachToParent true, this view is already a child of that parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so LayoutInflater drops the root element's layout_ attributes that need a
   * parent to build LayoutParams. The returned root is not attached to anything.
   */
  @NonNull
  public static ActivityTempControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView below is called
   * on it. When attachToParent is false, parent may be null or non-null.
   */
  @NonNull
  public static ActivityTempControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, so the inflater returns the layout's own root view
    // rather than parent, and bind gets the ConstraintLayout it expects. A non-null parent still
    // lets the inflater build LayoutParams for that root.
    View root = inflater.inflate(R.layout.activity_temp_control, parent, false);
    if (attachToParent) {
      // Attaches the view before bind runs. If bind then throws for a missing id, the view stays
      // added to parent.
      parent.addView(root);
    }
    // Hands the new tree to bind, so both inflate overloads share the same lookups and the same
    // failure path.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one built by inflate here, as long as the root is a
   * ConstraintLayout and holds every required id. findViewById checks rootView and its
   * descendants; where an id appears twice, the first view found is bound.
   */
  @NonNull
  public static ActivityTempControlBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Only the first absent id is reported, because each break leaves the whole block at once. For
    // example, if cb_bulb exists but cb_camera does not, id holds R.id.cb_camera when the break
    // runs, and the thrown message names that id.
    missingId: {
      id = R.id.cb_bulb;
      // The cast runs before the null check. A view that has this id but another type throws
      // ClassCastException here and never reaches the missing-view message. The same holds for
      // every lookup below.
      CheckBox cbBulb = (CheckBox) rootView.findViewById(id);
      if (cbBulb == null) {
        break missingId;
      }

      id = R.id.cb_camera;
      CheckBox cbCamera = (CheckBox) rootView.findViewById(id);
      if (cbCamera == null) {
        break missingId;
      }

      id = R.id.cb_film;
      CheckBox cbFilm = (CheckBox) rootView.findViewById(id);
      if (cbFilm == null) {
        break missingId;
      }

      id = R.id.cb_find1;
      CheckBox cbFind1 = (CheckBox) rootView.findViewById(id);
      if (cbFind1 == null) {
        break missingId;
      }

      id = R.id.cb_find2;
      CheckBox cbFind2 = (CheckBox) rootView.findViewById(id);
      if (cbFind2 == null) {
        break missingId;
      }

      id = R.id.cb_find3;
      CheckBox cbFind3 = (CheckBox) rootView.findViewById(id);
      if (cbFind3 == null) {
        break missingId;
      }

      id = R.id.cb_fireworks;
      CheckBox cbFireworks = (CheckBox) rootView.findViewById(id);
      if (cbFireworks == null) {
        break missingId;
      }

      id = R.id.cb_lightning;
      CheckBox cbLightning = (CheckBox) rootView.findViewById(id);
      if (cbLightning == null) {
        break missingId;
      }

      id = R.id.cb_sos;
      CheckBox cbSos = (CheckBox) rootView.findViewById(id);
      if (cbSos == null) {
        break missingId;
      }

      // No lookup and no null check for this one. If rootView is not a ConstraintLayout, this cast
      // throws ClassCastException. id still holds R.id.cb_sos at this point, but nothing reads it
      // before the next assignment.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // The lookups resume here. Each one sets id before calling findViewById, which keeps the
      // reported id in step with the view that failed.
      id = R.id.cl_select;
      ConstraintLayout clSelect = (ConstraintLayout) rootView.findViewById(id);
      if (clSelect == null) {
        break missingId;
      }

      id = R.id.colorView;
      ColorView02 colorView = (ColorView02) rootView.findViewById(id);
      if (colorView == null) {
        break missingId;
      }

      // The Guideline lookups run in the same string order as the fields. Adding one means keeping
      // that order across field, parameter, assignment, lookup and constructor argument.
      id = R.id.gl_h1;
      Guideline glH1 = (Guideline) rootView.findViewById(id);
      if (glH1 == null) {
        break missingId;
      }

      id = R.id.gl_h10;
      Guideline glH10 = (Guideline) rootView.findViewById(id);
      if (glH10 == null) {
        break missingId;
      }

      id = R.id.gl_h11;
      Guideline glH11 = (Guideline) rootView.findViewById(id);
      if (glH11 == null) {
        break missingId;
      }

      id = R.id.gl_h12;
      Guideline glH12 = (Guideline) rootView.findViewById(id);
      if (glH12 == null) {
        break missingId;
      }

      id = R.id.gl_h13;
      Guideline glH13 = (Guideline) rootView.findViewById(id);
      if (glH13 == null) {
        break missingId;
      }

      id = R.id.gl_h14;
      Guideline glH14 = (Guideline) rootView.findViewById(id);
      if (glH14 == null) {
        break missingId;
      }

      id = R.id.gl_h15;
      Guideline glH15 = (Guideline) rootView.findViewById(id);
      if (glH15 == null) {
        break missingId;
      }

      id = R.id.gl_h16;
      Guideline glH16 = (Guideline) rootView.findViewById(id);
      if (glH16 == null) {
        break missingId;
      }

      id = R.id.gl_h17;
      Guideline glH17 = (Guideline) rootView.findViewById(id);
      if (glH17 == null) {
        break missingId;
      }

      id = R.id.gl_h18;
      Guideline glH18 = (Guideline) rootView.findViewById(id);
      if (glH18 == null) {
        break missingId;
      }

      id = R.id.gl_h2;
      Guideline glH2 = (Guideline) rootView.findViewById(id);
      if (glH2 == null) {
        break missingId;
      }

      id = R.id.gl_h3;
      Guideline glH3 = (Guideline) rootView.findViewById(id);
      if (glH3 == null) {
        break missingId;
      }

      id = R.id.gl_h4;
      Guideline glH4 = (Guideline) rootView.findViewById(id);
      if (glH4 == null) {
        break missingId;
      }

      id = R.id.gl_h5;
      Guideline glH5 = (Guideline) rootView.findViewById(id);
      if (glH5 == null) {
        break missingId;
      }

      id = R.id.gl_h6;
      Guideline glH6 = (Guideline) rootView.findViewById(id);
      if (glH6 == null) {
        break missingId;
      }

      id = R.id.gl_h7;
      Guideline glH7 = (Guideline) rootView.findViewById(id);
      if (glH7 == null) {
        break missingId;
      }

      id = R.id.gl_h8;
      Guideline glH8 = (Guideline) rootView.findViewById(id);
      if (glH8 == null) {
        break missingId;
      }

      id = R.id.gl_h9;
      Guideline glH9 = (Guideline) rootView.findViewById(id);
      if (glH9 == null) {
        break missingId;
      }

      id = R.id.gl_v1;
      Guideline glV1 = (Guideline) rootView.findViewById(id);
      if (glV1 == null) {
        break missingId;
      }

      id = R.id.gl_v10;
      Guideline glV10 = (Guideline) rootView.findViewById(id);
      if (glV10 == null) {
        break missingId;
      }

      id = R.id.gl_v11;
      Guideline glV11 = (Guideline) rootView.findViewById(id);
      if (glV11 == null) {
        break missingId;
      }

      id = R.id.gl_v12;
      Guideline glV12 = (Guideline) rootView.findViewById(id);
      if (glV12 == null) {
        break missingId;
      }

      id = R.id.gl_v13;
      Guideline glV13 = (Guideline) rootView.findViewById(id);
      if (glV13 == null) {
        break missingId;
      }

      id = R.id.gl_v14;
      Guideline glV14 = (Guideline) rootView.findViewById(id);
      if (glV14 == null) {
        break missingId;
      }

      id = R.id.gl_v15;
      Guideline glV15 = (Guideline) rootView.findViewById(id);
      if (glV15 == null) {
        break missingId;
      }

      id = R.id.gl_v16;
      Guideline glV16 = (Guideline) rootView.findViewById(id);
      if (glV16 == null) {
        break missingId;
      }

      id = R.id.gl_v17;
      Guideline glV17 = (Guideline) rootView.findViewById(id);
      if (glV17 == null) {
        break missingId;
      }

      id = R.id.gl_v2;
      Guideline glV2 = (Guideline) rootView.findViewById(id);
      if (glV2 == null) {
        break missingId;
      }

      id = R.id.gl_v3;
      Guideline glV3 = (Guideline) rootView.findViewById(id);
      if (glV3 == null) {
        break missingId;
      }

      id = R.id.gl_v4;
      Guideline glV4 = (Guideline) rootView.findViewById(id);
      if (glV4 == null) {
        break missingId;
      }

      id = R.id.gl_v5;
      Guideline glV5 = (Guideline) rootView.findViewById(id);
      if (glV5 == null) {
        break missingId;
      }

      id = R.id.gl_v6;
      Guideline glV6 = (Guideline) rootView.findViewById(id);
      if (glV6 == null) {
        break missingId;
      }

      id = R.id.gl_v7;
      Guideline glV7 = (Guideline) rootView.findViewById(id);
      if (glV7 == null) {
        break missingId;
      }

      id = R.id.gl_v8;
      Guideline glV8 = (Guideline) rootView.findViewById(id);
      if (glV8 == null) {
        break missingId;
      }

      id = R.id.gl_v9;
      Guideline glV9 = (Guideline) rootView.findViewById(id);
      if (glV9 == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton ibBack = (ImageButton) rootView.findViewById(id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ib_bluetooth;
      ImageButton ibBluetooth = (ImageButton) rootView.findViewById(id);
      if (ibBluetooth == null) {
        break missingId;
      }

      id = R.id.rb_temp1;
      RadioButton rbTemp1 = (RadioButton) rootView.findViewById(id);
      if (rbTemp1 == null) {
        break missingId;
      }

      id = R.id.rb_temp2;
      RadioButton rbTemp2 = (RadioButton) rootView.findViewById(id);
      if (rbTemp2 == null) {
        break missingId;
      }

      id = R.id.rb_temp3;
      RadioButton rbTemp3 = (RadioButton) rootView.findViewById(id);
      if (rbTemp3 == null) {
        break missingId;
      }

      id = R.id.rb_temp4;
      RadioButton rbTemp4 = (RadioButton) rootView.findViewById(id);
      if (rbTemp4 == null) {
        break missingId;
      }

      // Cast to LinearLayout to match the field type. A RadioGroup would also pass this cast,
      // since it extends LinearLayout, but it would be reached only through LinearLayout members.
      id = R.id.rg_find;
      LinearLayout rgFind = (LinearLayout) rootView.findViewById(id);
      if (rgFind == null) {
        break missingId;
      }

      id = R.id.rg_temp;
      RadioGroup rgTemp = (RadioGroup) rootView.findViewById(id);
      if (rgTemp == null) {
        break missingId;
      }

      id = R.id.rv_find_device;
      RecyclerView rvFindDevice = (RecyclerView) rootView.findViewById(id);
      if (rvFindDevice == null) {
        break missingId;
      }

      // The SegmentedButton lookups come before the SeekBar lookups because sb1 sorts before
      // sb_brightness. Only the cast type tells the two kinds apart.
      id = R.id.sb1;
      SegmentedButton sb1 = (SegmentedButton) rootView.findViewById(id);
      if (sb1 == null) {
        break missingId;
      }

      id = R.id.sb2;
      SegmentedButton sb2 = (SegmentedButton) rootView.findViewById(id);
      if (sb2 == null) {
        break missingId;
      }

      id = R.id.sb3;
      SegmentedButton sb3 = (SegmentedButton) rootView.findViewById(id);
      if (sb3 == null) {
        break missingId;
      }

      id = R.id.sb_brightness;
      SeekBar sbBrightness = (SeekBar) rootView.findViewById(id);
      if (sbBrightness == null) {
        break missingId;
      }

      id = R.id.sb_focus;
      SeekBar sbFocus = (SeekBar) rootView.findViewById(id);
      if (sbFocus == null) {
        break missingId;
      }

      id = R.id.sb_gm;
      SeekBar sbGm = (SeekBar) rootView.findViewById(id);
      if (sbGm == null) {
        break missingId;
      }

      id = R.id.sb_temp;
      SeekBar sbTemp = (SeekBar) rootView.findViewById(id);
      if (sbTemp == null) {
        break missingId;
      }

      id = R.id.sbg_device;
      SegmentedButtonGroup sbgDevice = (SegmentedButtonGroup) rootView.findViewById(id);
      if (sbgDevice == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = (Spinner) rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.sw_brightness;
      LSwitch swBrightness = (LSwitch) rootView.findViewById(id);
      if (swBrightness == null) {
        break missingId;
      }

      id = R.id.sw_power;
      LSwitch swPower = (LSwitch) rootView.findViewById(id);
      if (swPower == null) {
        break missingId;
      }

      id = R.id.tv_ble_num;
      TextView tvBleNum = (TextView) rootView.findViewById(id);
      if (tvBleNum == null) {
        break missingId;
      }

      id = R.id.tv_brightness_value;
      TextView tvBrightnessValue = (TextView) rootView.findViewById(id);
      if (tvBrightnessValue == null) {
        break missingId;
      }

      id = R.id.tv_focus_value;
      TextView tvFocusValue = (TextView) rootView.findViewById(id);
      if (tvFocusValue == null) {
        break missingId;
      }

      id = R.id.tv_gm_value;
      TextView tvGmValue = (TextView) rootView.findViewById(id);
      if (tvGmValue == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = (TextView) rootView.findViewById(id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_selected;
      TextView tvSelected = (TextView) rootView.findViewById(id);
      if (tvSelected == null) {
        break missingId;
      }

      id = R.id.tv_temp_value;
      TextView tvTempValue = (TextView) rootView.findViewById(id);
      if (tvTempValue == null) {
        break missingId;
      }

      // The last required lookup. Reaching the return below means every id was found.
      id = R.id.tv_topbar;
      TextView tvTopbar = (TextView) rootView.findViewById(id);
      if (tvTopbar == null) {
        break missingId;
      }

      // The first argument and clRoot are the same cast of the same root view. The argument order
      // must match the constructor's parameter order exactly, because nothing but the types checks
      // it.
      return new ActivityTempControlBinding((ConstraintLayout) rootView, cbBulb, cbCamera, cbFilm,
          cbFind1, cbFind2, cbFind3, cbFireworks, cbLightning, cbSos, clRoot, clSelect, colorView,
          glH1, glH10, glH11, glH12, glH13, glH14, glH15, glH16, glH17, glH18, glH2, glH3, glH4,
          glH5, glH6, glH7, glH8, glH9, glV1, glV10, glV11, glV12, glV13, glV14, glV15, glV16,
          glV17, glV2, glV3, glV4, glV5, glV6, glV7, glV8, glV9, ibBack, ibBluetooth, rbTemp1,
          rbTemp2, rbTemp3, rbTemp4, rgFind, rgTemp, rvFindDevice, sb1, sb2, sb3, sbBrightness,
          sbFocus, sbGm, sbTemp, sbgDevice, spinner, swBrightness, swPower, tvBleNum,
          tvBrightnessValue, tvFocusValue, tvGmValue, tvSelectAll, tvSelected, tvTempValue,
          tvTopbar);
    }
    // Reached only through a break, so id always holds the R.id value that was just looked up.
    // getResourceName gives the full package:type/entry form, not the bare entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never holds a binding with a null field. For
    // the cb_camera example above, the message ends in id/cb_camera.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
