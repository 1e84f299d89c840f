/*
 * Keeps typed references to the root and the 30 child views of the fragment_timer_colorful layout,
 * so callers use fields instead of repeated id searches. Both inflate overloads build the view
 * tree and pass its root to bind. bind finds each child by id in a fixed order and, once all are
 * found, hands them to the private constructor. Every field is final and set once, so one binding
 * stays tied to the one tree it was built from. If any id has no view, bind throws instead of
 * returning a partial binding.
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

public final class FragmentTimerColorfulBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as RelativeLayout rather
   * than plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fourteen WeekBtn fields in two runs of seven: button11 to button17 come from ids button_11 to
   * button_17, and button21 to button27 come from button_21 to button_27.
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

  @NonNull
  public final LSwitch lswitchOff;

  @NonNull
  public final LSwitch lswitchOn;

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

  @NonNull
  public final RelativeLayout usually;

  @NonNull
  public final RelativeLayout usually02;

  /**
   * Private, so instances come only from bind; it stores each reference without checking it,
   * because bind has already rejected every null before calling it.
   */
  private FragmentTimerColorfulBinding(@NonNull RelativeLayout rootView,
      @NonNull WeekBtn button11, @NonNull WeekBtn button12, @NonNull WeekBtn button13,
      @NonNull WeekBtn button14, @NonNull WeekBtn button15, @NonNull WeekBtn button16,
      @NonNull WeekBtn button17, @NonNull WeekBtn button21, @NonNull WeekBtn button22,
      @NonNull WeekBtn button23, @NonNull WeekBtn button24, @NonNull WeekBtn button25,
      @NonNull WeekBtn button26, @NonNull WeekBtn button27, @NonNull LSwitch lswitchOff,
      @NonNull LSwitch lswitchOn, @NonNull RelativeLayout offContainer,
      @NonNull RelativeLayout onContainer, @NonNull TextView text02Close,
      @NonNull TextView text03, @NonNull TextView textNormal, @NonNull TextView textNormalOff,
      @NonNull RelativeLayout tiemrSelect, @NonNull RelativeLayout tiemrSelectClose,
      @NonNull TextView timeTextClose, @NonNull TextView timeTextOpen,
      @NonNull TextView tvOffTime, @NonNull TextView tvOnTime, @NonNull RelativeLayout usually,
      @NonNull RelativeLayout usually02) {
    this.rootView = rootView;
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
    this.lswitchOff = lswitchOff;
    this.lswitchOn = lswitchOn;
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
   * Returns the same stored root on every call; after inflate with attachToParent true, this is
   * the view that was added to parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout parameters from the layout file
   * are not built against any container; the caller places the root itself.
   */
  @NonNull
  public static FragmentTimerColorfulBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds the tree for the given parent and binds it; attachToParent true requires a non-null
   * parent, since parent.addView is then called on it directly.
   */
  @NonNull
  public static FragmentTimerColorfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can create layout parameters for the root; attaching
    // is forced off here and done below by addView instead.
    View root = inflater.inflate(R.layout.fragment_timer_colorful, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the returned root is already inside parent when
    // attachToParent was true.
    return bind(root);
  }

  /**
   * Works on any already built tree whose root is a RelativeLayout holding all 30 ids; the root
   * can come from inflate or from elsewhere.
   */
  @NonNull
  public static FragmentTimerColorfulBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the id that failed, while
    // success returns from inside, so the code after the block runs only when a view is missing.
    missingId: {
      // Order decides the error message: if button_11 and button_12 are found but button_13 is
      // not, id stays at R.id.button_13 and only that id is reported, even if later views are
      // missing too.
      id = R.id.button_11;
      // findViewById searches rootView and its descendants; the cast expects a WeekBtn, so a view
      // of another type under this id throws ClassCastException instead of taking the null path.
      WeekBtn button11 = (WeekBtn) rootView.findViewById(id);
      if (button11 == null) {
        break missingId;
      }

      id = R.id.button_12;
      WeekBtn button12 = (WeekBtn) rootView.findViewById(id);
      if (button12 == null) {
        break missingId;
      }

      id = R.id.button_13;
      WeekBtn button13 = (WeekBtn) rootView.findViewById(id);
      if (button13 == null) {
        break missingId;
      }

      id = R.id.button_14;
      WeekBtn button14 = (WeekBtn) rootView.findViewById(id);
      if (button14 == null) {
        break missingId;
      }

      id = R.id.button_15;
      WeekBtn button15 = (WeekBtn) rootView.findViewById(id);
      if (button15 == null) {
        break missingId;
      }

      id = R.id.button_16;
      WeekBtn button16 = (WeekBtn) rootView.findViewById(id);
      if (button16 == null) {
        break missingId;
      }

      id = R.id.button_17;
      WeekBtn button17 = (WeekBtn) rootView.findViewById(id);
      if (button17 == null) {
        break missingId;
      }

      id = R.id.button_21;
      WeekBtn button21 = (WeekBtn) rootView.findViewById(id);
      if (button21 == null) {
        break missingId;
      }

      id = R.id.button_22;
      WeekBtn button22 = (WeekBtn) rootView.findViewById(id);
      if (button22 == null) {
        break missingId;
      }

      id = R.id.button_23;
      WeekBtn button23 = (WeekBtn) rootView.findViewById(id);
      if (button23 == null) {
        break missingId;
      }

      id = R.id.button_24;
      WeekBtn button24 = (WeekBtn) rootView.findViewById(id);
      if (button24 == null) {
        break missingId;
      }

      id = R.id.button_25;
      WeekBtn button25 = (WeekBtn) rootView.findViewById(id);
      if (button25 == null) {
        break missingId;
      }

      id = R.id.button_26;
      WeekBtn button26 = (WeekBtn) rootView.findViewById(id);
      if (button26 == null) {
        break missingId;
      }

      id = R.id.button_27;
      WeekBtn button27 = (WeekBtn) rootView.findViewById(id);
      if (button27 == null) {
        break missingId;
      }

      // Both LSwitch lookups come after the last WeekBtn, off before on.
      id = R.id.lswitch_off;
      LSwitch lswitchOff = (LSwitch) rootView.findViewById(id);
      if (lswitchOff == null) {
        break missingId;
      }

      id = R.id.lswitch_on;
      LSwitch lswitchOn = (LSwitch) rootView.findViewById(id);
      if (lswitchOn == null) {
        break missingId;
      }

      id = R.id.off_container;
      RelativeLayout offContainer = (RelativeLayout) rootView.findViewById(id);
      if (offContainer == null) {
        break missingId;
      }

      id = R.id.on_container;
      RelativeLayout onContainer = (RelativeLayout) rootView.findViewById(id);
      if (onContainer == null) {
        break missingId;
      }

      id = R.id.text02_close;
      TextView text02Close = (TextView) rootView.findViewById(id);
      if (text02Close == null) {
        break missingId;
      }

      id = R.id.text03;
      TextView text03 = (TextView) rootView.findViewById(id);
      if (text03 == null) {
        break missingId;
      }

      id = R.id.text_normal;
      TextView textNormal = (TextView) rootView.findViewById(id);
      if (textNormal == null) {
        break missingId;
      }

      id = R.id.text_normal_off;
      TextView textNormalOff = (TextView) rootView.findViewById(id);
      if (textNormalOff == null) {
        break missingId;
      }

      id = R.id.tiemr_select;
      RelativeLayout tiemrSelect = (RelativeLayout) rootView.findViewById(id);
      if (tiemrSelect == null) {
        break missingId;
      }

      id = R.id.tiemr_select_close;
      RelativeLayout tiemrSelectClose = (RelativeLayout) rootView.findViewById(id);
      if (tiemrSelectClose == null) {
        break missingId;
      }

      id = R.id.time_text_close;
      TextView timeTextClose = (TextView) rootView.findViewById(id);
      if (timeTextClose == null) {
        break missingId;
      }

      id = R.id.time_text_open;
      TextView timeTextOpen = (TextView) rootView.findViewById(id);
      if (timeTextOpen == null) {
        break missingId;
      }

      id = R.id.tv_off_time;
      TextView tvOffTime = (TextView) rootView.findViewById(id);
      if (tvOffTime == null) {
        break missingId;
      }

      id = R.id.tv_on_time;
      TextView tvOnTime = (TextView) rootView.findViewById(id);
      if (tvOnTime == null) {
        break missingId;
      }

      id = R.id.usually;
      RelativeLayout usually = (RelativeLayout) rootView.findViewById(id);
      if (usually == null) {
        break missingId;
      }

      id = R.id.usually_02;
      RelativeLayout usually02 = (RelativeLayout) rootView.findViewById(id);
      if (usually02 == null) {
        break missingId;
      }

      // Only reached when all 30 lookups found a view; the cast of rootView to RelativeLayout
      // throws ClassCastException if the root is some other type, even though every child was
      // found.
      return new FragmentTimerColorfulBinding((RelativeLayout) rootView, button11, button12,
          button13, button14, button15, button16, button17, button21, button22, button23, button24,
          button25, button26, button27, lswitchOff, lswitchOn, offContainer, onContainer,
          text02Close, text03, textNormal, textNormalOff, tiemrSelect, tiemrSelectClose,
          timeTextClose, timeTextOpen, tvOffTime, tvOnTime, usually, usually02);
    }
    // Turns the numeric id into its resource name, in the package:type/entry form, so a missing
    // tv_on_time is reported by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get this exception and no binding, even when just one of the 30 views is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
