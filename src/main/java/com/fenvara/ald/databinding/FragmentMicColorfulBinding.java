/*
 * Binds the fragment_mic_colorful layout, exposing the same twelve views under the same ids and
 * types as the mic binding: a container, an on/off image, a seek bar, a label, six radio buttons
 * and two radio groups. Only inflate refers to this layout. bind checks ids, not which layout
 * produced the tree, so any tree containing all twelve ids with matching view classes binds
 * successfully. A missing id ends bind with an exception instead of a binding.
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
 * Each field is set once in the constructor and never reassigned. The rootView field is private
 * and is exposed only through getRoot.
 */
public final class FragmentMicColorfulBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * micContainer is a nested RelativeLayout, distinct from the root, even though both have the
   * same type.
   */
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

  @NonNull
  public final RadioGroup rgMicMode;

  @NonNull
  public final RadioGroup rgMicType;

  /**
   * Private, so a binding can be obtained only from bind or inflate, both of which check every
   * view first.
   */
  private FragmentMicColorfulBinding(@NonNull RelativeLayout rootView,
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

  /**
   * Shorthand for inflating with no parent and no attaching. The resulting root has no
   * parent-derived layout params.
   */
  @NonNull
  public static FragmentMicColorfulBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMicColorfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is wanted. The explicit addView below
    // does the attaching, and bind then runs on the unattached-or-attached root either way.
    View root = inflater.inflate(R.layout.fragment_mic_colorful, parent, false);
    // parent is dereferenced only in this branch, so a null parent works only when attachToParent
    // is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if a found view has a different class than its field. It throws
   * NullPointerException if an id is absent from rootView and its descendants.
   */
  @NonNull
  public static FragmentMicColorfulBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // All twelve lookups share this one exit. A failed null check breaks out to the throw with id
    // still set to the view that was not found.
    missingId: {
      // Lookups run in a fixed order, micContainer first and rg_mic_type last. The reported id is
      // always the earliest missing one in that order.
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

      // The root is cast here, only after every child view has been found.
      return new FragmentMicColorfulBinding((RelativeLayout) rootView, micContainer, micOnOff,
          micSeekbar, micText, rbClassic, rbDisco, rbDynamic, rbMicDevice, rbMicPhone, rbSoft,
          rgMicMode, rgMicType);
    }
    // Converts the failing numeric id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
