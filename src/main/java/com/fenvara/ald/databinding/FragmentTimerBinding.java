/*
 * Binds the fragment_timer layout, exposing thirty child views and the RelativeLayout root as
 * final fields. The child views are two LSwitch views, fourteen WeekBtn views in two runs of
 * seven, and assorted RelativeLayout and TextView views. Both inflate overloads parse the layout
 * and pass the root to bind, which is the only caller of the private constructor. bind looks up
 * each child by id in the same order as the fields and stops at the first missing one. That means
 * a binding is either complete or never created. Callers then read the fields directly instead of
 * searching the tree again.
 */
package com.fenvara.ald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvara.ald.R;
import com.fenvara.ald.view.WeekBtn;
import com.liys.lswitch.LSwitch;

public final class FragmentTimerBinding implements ViewBinding {
  /**
   * Not found by id; bind receives it and casts it, so the layout's top element must be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btnOff and btnOn are the only LSwitch views here, bound from R.id.btn_off and R.id.btn_on.
   */
  @NonNull
  public final LSwitch btnOff;

  @NonNull
  public final LSwitch btnOn;

  /**
   * button11 to button17 form the first run of seven WeekBtn views. The layout ids carry an
   * underscore, e.g. R.id.button_11, and the digits after it are copied into the field name.
   */
  @NonNull
  public final WeekBtn button11;

  @NonNull
  public final WeekBtn button12;

  @NonNull
  public final WeekBtn button13;

  @NonNull
  public final WeekBtn button14;

  @NonNull
  public final WeekBtn button15;

  @NonNull
  public final WeekBtn button16;

  @NonNull
  public final WeekBtn button17;

  /**
   * button21 to button27 form the second run of seven, bound from R.id.button_21 through
   * R.id.button_27.
   */
  @NonNull
  public final WeekBtn button21;

  @NonNull
  public final WeekBtn button22;

  @NonNull
  public final WeekBtn button23;

  @NonNull
  public final WeekBtn button24;

  @NonNull
  public final WeekBtn button25;

  @NonNull
  public final WeekBtn button26;

  @NonNull
  public final WeekBtn button27;

  /**
   * offContainer and onContainer come from R.id.off_container and R.id.on_container.
   */
  @NonNull
  public final RelativeLayout offContainer;

  @NonNull
  public final RelativeLayout onContainer;

  @NonNull
  public final TextView text02Close;

  @NonNull
  public final TextView text03;

  @NonNull
  public final TextView textNormal;

  @NonNull
  public final TextView textNormalOff;

  /**
   * Bound from R.id.tiemr_select; the field and the id share that spelling, as do tiemrSelectClose
   * and R.id.tiemr_select_close.
   */
  @NonNull
  public final RelativeLayout tiemrSelect;

  @NonNull
  public final RelativeLayout tiemrSelectClose;

  @NonNull
  public final TextView timeTextClose;

  @NonNull
  public final TextView timeTextOpen;

  @NonNull
  public final TextView tvOffTime;

  @NonNull
  public final TextView tvOnTime;

  /**
   * usually comes from R.id.usually and usually02 from R.id.usually_02, so only the second id
   * carries an underscore.
   */
  @NonNull
  public final RelativeLayout usually;

  @NonNull
  public final RelativeLayout usually02;

  /**
   * Takes thirty-one views, root first, in exactly the field order. Only bind calls it, after
   * checking each view for null.
   */
  private FragmentTimerBinding(@NonNull RelativeLayout rootView, @NonNull LSwitch btnOff,
      @NonNull LSwitch btnOn, @NonNull WeekBtn button11, @NonNull WeekBtn button12,
      @NonNull WeekBtn button13, @NonNull WeekBtn button14, @NonNull WeekBtn button15,
      @NonNull WeekBtn button16, @NonNull WeekBtn button17, @NonNull WeekBtn button21,
      @NonNull WeekBtn button22, @NonNull WeekBtn button23, @NonNull WeekBtn button24,
      @NonNull WeekBtn button25, @NonNull WeekBtn button26, @NonNull WeekBtn button27,
      @NonNull RelativeLayout offContainer, @NonNull RelativeLayout onContainer,
      @NonNull TextView text02Close, @NonNull TextView text03, @NonNull TextView textNormal,
      @NonNull TextView textNormalOff, @NonNull RelativeLayout tiemrSelect,
      @NonNull RelativeLayout tiemrSelectClose, @NonNull TextView timeTextClose,
      @NonNull TextView timeTextOpen, @NonNull TextView tvOffTime, @NonNull TextView tvOnTime,
      @NonNull RelativeLayout usually, @NonNull RelativeLayout usually02) {
    this.rootView = rootView;
    this.btnOff = btnOff;
    this.btnOn = btnOn;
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
    this.offContainer = offContainer;
    this.onContainer = onContainer;
    this.text02Close = text02Close;
    this.text03 = text03;
    this.textNormal = textNormal;
    this.textNormalOff = textNormalOff;
    this.tiemrSelect = tiemrSelect;
    this.tiemrSelectClose = tiemrSelectClose;
    this.timeTextClose = timeTextClose;
    this.timeTextOpen = timeTextOpen;
    this.tvOffTime = tvOffTime;
    this.tvOnTime = tvOnTime;
    this.usually = usually;
    this.usually02 = usually02;
  }

  /**
   * Returns the RelativeLayout type instead of plain View, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive the root's layout params from it, while the false
    // flag keeps the inflater from attaching it.
    View root = inflater.inflate(R.layout.fragment_timer, parent, false);
    // Attaching is done by hand, so parent must be non-null when this flag is true or addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach; findViewById searches only root and its descendants, so
    // attaching does not change which views it finds.
    return bind(root);
  }

  /**
   * Each lookup narrows findViewById's generic result to the declared class. A view present under
   * the right id but of another class throws ClassCastException before its null check.
   */
  @NonNull
  public static FragmentTimerBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Any break leaves the labeled block early and falls through to the throw. If button_21 and
    // usually_02 are both absent, the break at the tenth lookup fires first, so only button_21 is
    // reported.
    missingId: {
      id = R.id.btn_off;
      LSwitch btnOff = rootView.findViewById(id);
      if (btnOff == null) {
        break missingId;
      }

      id = R.id.btn_on;
      LSwitch btnOn = rootView.findViewById(id);
      if (btnOn == null) {
        break missingId;
      }

      // The seven button_1x lookups run before the seven button_2x ones, so a gap in the first run
      // is reported ahead of any gap in the second.
      id = R.id.button_11;
      WeekBtn button11 = rootView.findViewById(id);
      if (button11 == null) {
        break missingId;
      }

      id = R.id.button_12;
      WeekBtn button12 = rootView.findViewById(id);
      if (button12 == null) {
        break missingId;
      }

      id = R.id.button_13;
      WeekBtn button13 = rootView.findViewById(id);
      if (button13 == null) {
        break missingId;
      }

      id = R.id.button_14;
      WeekBtn button14 = rootView.findViewById(id);
      if (button14 == null) {
        break missingId;
      }

      id = R.id.button_15;
      WeekBtn button15 = rootView.findViewById(id);
      if (button15 == null) {
        break missingId;
      }

      id = R.id.button_16;
      WeekBtn button16 = rootView.findViewById(id);
      if (button16 == null) {
        break missingId;
      }

      id = R.id.button_17;
      WeekBtn button17 = rootView.findViewById(id);
      if (button17 == null) {
        break missingId;
      }

      id = R.id.button_21;
      WeekBtn button21 = rootView.findViewById(id);
      if (button21 == null) {
        break missingId;
      }

      id = R.id.button_22;
      WeekBtn button22 = rootView.findViewById(id);
      if (button22 == null) {
        break missingId;
      }

      id = R.id.button_23;
      WeekBtn button23 = rootView.findViewById(id);
      if (button23 == null) {
        break missingId;
      }

      id = R.id.button_24;
      WeekBtn button24 = rootView.findViewById(id);
      if (button24 == null) {
        break missingId;
      }

      id = R.id.button_25;
      WeekBtn button25 = rootView.findViewById(id);
      if (button25 == null) {
        break missingId;
      }

      id = R.id.button_26;
      WeekBtn button26 = rootView.findViewById(id);
      if (button26 == null) {
        break missingId;
      }

      id = R.id.button_27;
      WeekBtn button27 = rootView.findViewById(id);
      if (button27 == null) {
        break missingId;
      }

      id = R.id.off_container;
      RelativeLayout offContainer = rootView.findViewById(id);
      if (offContainer == null) {
        break missingId;
      }

      id = R.id.on_container;
      RelativeLayout onContainer = rootView.findViewById(id);
      if (onContainer == null) {
        break missingId;
      }

      id = R.id.text02_close;
      TextView text02Close = rootView.findViewById(id);
      if (text02Close == null) {
        break missingId;
      }

      id = R.id.text03;
      TextView text03 = rootView.findViewById(id);
      if (text03 == null) {
        break missingId;
      }

      id = R.id.text_normal;
      TextView textNormal = rootView.findViewById(id);
      if (textNormal == null) {
        break missingId;
      }

      id = R.id.text_normal_off;
      TextView textNormalOff = rootView.findViewById(id);
      if (textNormalOff == null) {
        break missingId;
      }

      id = R.id.tiemr_select;
      RelativeLayout tiemrSelect = rootView.findViewById(id);
      if (tiemrSelect == null) {
        break missingId;
      }

      id = R.id.tiemr_select_close;
      RelativeLayout tiemrSelectClose = rootView.findViewById(id);
      if (tiemrSelectClose == null) {
        break missingId;
      }

      id = R.id.time_text_close;
      TextView timeTextClose = rootView.findViewById(id);
      if (timeTextClose == null) {
        break missingId;
      }

      id = R.id.time_text_open;
      TextView timeTextOpen = rootView.findViewById(id);
      if (timeTextOpen == null) {
        break missingId;
      }

      id = R.id.tv_off_time;
      TextView tvOffTime = rootView.findViewById(id);
      if (tvOffTime == null) {
        break missingId;
      }

      id = R.id.tv_on_time;
      TextView tvOnTime = rootView.findViewById(id);
      if (tvOnTime == null) {
        break missingId;
      }

      // usually and usually_02 are the last two lookups, so they are reported only when all
      // twenty-eight earlier views were found.
      id = R.id.usually;
      RelativeLayout usually = rootView.findViewById(id);
      if (usually == null) {
        break missingId;
      }

      id = R.id.usually_02;
      RelativeLayout usually02 = rootView.findViewById(id);
      if (usually02 == null) {
        break missingId;
      }

      // Reached only when all thirty lookups returned a view. The cast of rootView throws
      // ClassCastException if the passed root is not a RelativeLayout.
      return new FragmentTimerBinding((RelativeLayout) rootView, btnOff, btnOn, button11, button12,
          button13, button14, button15, button16, button17, button21, button22, button23, button24,
          button25, button26, button27, offContainer, onContainer, text02Close, text03, textNormal,
          textNormalOff, tiemrSelect, tiemrSelectClose, timeTextClose, timeTextOpen, tvOffTime,
          tvOnTime, usually, usually02);
    }
    // getResourceName turns the last id tried into its package:type/entry form, so the message
    // ends with a name such as id/button_21 rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
