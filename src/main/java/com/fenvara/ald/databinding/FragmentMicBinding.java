/*
 * Wraps the fragment_mic layout in a binding that holds its container, on/off image, seek bar,
 * label, six radio buttons and two radio groups. inflate creates the view tree and hands it to
 * bind. bind can also be called on a tree that was inflated elsewhere. bind looks up each of the
 * twelve ids in turn, builds the binding only if every one is present, and otherwise throws with
 * the name of the first missing id.
 */
package com.fenvara.ald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvara.ald.R;

/**
 * Every public field is final and non-null after construction. getRoot returns the RelativeLayout
 * that bind was given.
 */
public final class FragmentMicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout micContainer;

  @NonNull
  public final ImageView micOnOff;

  @NonNull
  public final SeekBar micSeekbar;

  @NonNull
  public final TextView micText;

  @NonNull
  public final RadioButton rbClassic;

  @NonNull
  public final RadioButton rbDisco;

  @NonNull
  public final RadioButton rbDynamic;

  @NonNull
  public final RadioButton rbMicDevice;

  @NonNull
  public final RadioButton rbMicPhone;

  @NonNull
  public final RadioButton rbSoft;

  /**
   * bind looks up the radio groups and their radio buttons as separate fields. Which button
   * belongs to which group is set by the layout, not recorded here.
   */
  @NonNull
  public final RadioGroup rgMicMode;

  @NonNull
  public final RadioGroup rgMicType;

  /**
   * Reached only from bind after all twelve views have been found. It only stores them.
   */
  private FragmentMicBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout micContainer, @NonNull ImageView micOnOff,
      @NonNull SeekBar micSeekbar, @NonNull TextView micText, @NonNull RadioButton rbClassic,
      @NonNull RadioButton rbDisco, @NonNull RadioButton rbDynamic,
      @NonNull RadioButton rbMicDevice, @NonNull RadioButton rbMicPhone,
      @NonNull RadioButton rbSoft, @NonNull RadioGroup rgMicMode, @NonNull RadioGroup rgMicType) {
    this.rootView = rootView;
    this.micContainer = micContainer;
    this.micOnOff = micOnOff;
    this.micSeekbar = micSeekbar;
    this.micText = micText;
    this.rbClassic = rbClassic;
    this.rbDisco = rbDisco;
    this.rbDynamic = rbDynamic;
    this.rbMicDevice = rbMicDevice;
    this.rbMicPhone = rbMicPhone;
    this.rbSoft = rbSoft;
    this.rgMicMode = rgMicMode;
    this.rgMicType = rgMicType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without adding the view to it.
    View root = inflater.inflate(R.layout.fragment_mic, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMicBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // A failed lookup breaks out of this block to the throw below, so the return inside the block
    // is reached only when nothing is missing.
    missingId: {
      // Setting id before each findViewById keeps the failing id available after a break. With
      // micContainer and mic_on_off both absent, only micContainer is reported.
      id = R.id.micContainer;
      RelativeLayout micContainer = rootView.findViewById(id);
      if (micContainer == null) {
        break missingId;
      }

      id = R.id.mic_on_off;
      ImageView micOnOff = rootView.findViewById(id);
      if (micOnOff == null) {
        break missingId;
      }

      id = R.id.mic_seekbar;
      SeekBar micSeekbar = rootView.findViewById(id);
      if (micSeekbar == null) {
        break missingId;
      }

      id = R.id.mic_text;
      TextView micText = rootView.findViewById(id);
      if (micText == null) {
        break missingId;
      }

      id = R.id.rb_classic;
      RadioButton rbClassic = rootView.findViewById(id);
      if (rbClassic == null) {
        break missingId;
      }

      id = R.id.rb_disco;
      RadioButton rbDisco = rootView.findViewById(id);
      if (rbDisco == null) {
        break missingId;
      }

      id = R.id.rb_dynamic;
      RadioButton rbDynamic = rootView.findViewById(id);
      if (rbDynamic == null) {
        break missingId;
      }

      id = R.id.rb_mic_device;
      RadioButton rbMicDevice = rootView.findViewById(id);
      if (rbMicDevice == null) {
        break missingId;
      }

      id = R.id.rb_mic_phone;
      RadioButton rbMicPhone = rootView.findViewById(id);
      if (rbMicPhone == null) {
        break missingId;
      }

      id = R.id.rb_soft;
      RadioButton rbSoft = rootView.findViewById(id);
      if (rbSoft == null) {
        break missingId;
      }

      id = R.id.rg_mic_mode;
      RadioGroup rgMicMode = rootView.findViewById(id);
      if (rgMicMode == null) {
        break missingId;
      }

      id = R.id.rg_mic_type;
      RadioGroup rgMicType = rootView.findViewById(id);
      if (rgMicType == null) {
        break missingId;
      }

      // The root cast to RelativeLayout happens here, after all lookups, so a root of another type
      // fails with ClassCastException rather than the missing-view message.
      return new FragmentMicBinding((RelativeLayout) rootView, micContainer, micOnOff, micSeekbar,
          micText, rbClassic, rbDisco, rbDynamic, rbMicDevice, rbMicPhone, rbSoft, rgMicMode,
          rgMicType);
    }
    // The resource name, in package:type/entry form, makes the message name the view instead of
    // showing its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
