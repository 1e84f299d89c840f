/*
 * Binds the layout_dialog_time layout: two buttons and two WheelPicker views under a LinearLayout
 * root. inflate builds the tree, and bind finds bt_time_negtive, bt_time_positive,
 * wheel_picker_hour and wheel_picker_minute in that order, handing all four to the private
 * constructor. A missing id stops bind with a NullPointerException naming it, so no binding exists
 * with a null field.
 */
package com.fenvara.ald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.itheima.wheelpicker.WheelPicker;
import com.fenvara.ald.R;

public final class LayoutDialogTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btTimeNegtive;

  @NonNull
  public final Button btTimePositive;

  /**
   * Both WheelPicker fields are looked up after the two buttons, hour before minute.
   */
  @NonNull
  public final WheelPicker wheelPickerHour;

  @NonNull
  public final WheelPicker wheelPickerMinute;

  private LayoutDialogTimeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btTimeNegtive, @NonNull Button btTimePositive,
      @NonNull WheelPicker wheelPickerHour, @NonNull WheelPicker wheelPickerMinute) {
    this.rootView = rootView;
    this.btTimeNegtive = btTimeNegtive;
    this.btTimePositive = btTimePositive;
    this.wheelPickerHour = wheelPickerHour;
    this.wheelPickerMinute = wheelPickerMinute;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters for the root; attaching is done by addView below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dialog_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogTimeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Buttons come first: if both buttons and wheel_picker_hour are found but
      // wheel_picker_minute is not, only wheel_picker_minute is named in the error.
      id = R.id.bt_time_negtive;
      Button btTimeNegtive = (Button) rootView.findViewById(id);
      if (btTimeNegtive == null) {
        break missingId;
      }

      id = R.id.bt_time_positive;
      Button btTimePositive = (Button) rootView.findViewById(id);
      if (btTimePositive == null) {
        break missingId;
      }

      id = R.id.wheel_picker_hour;
      WheelPicker wheelPickerHour = (WheelPicker) rootView.findViewById(id);
      if (wheelPickerHour == null) {
        break missingId;
      }

      id = R.id.wheel_picker_minute;
      WheelPicker wheelPickerMinute = (WheelPicker) rootView.findViewById(id);
      if (wheelPickerMinute == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; another root type throws ClassCastException after all
      // four lookups succeed.
      return new LayoutDialogTimeBinding((LinearLayout) rootView, btTimeNegtive, btTimePositive,
          wheelPickerHour, wheelPickerMinute);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
