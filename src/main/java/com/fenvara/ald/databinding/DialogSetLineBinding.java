/*
 * Holds typed references to the dialog_set_line layout: cancel and confirm buttons, a plain View
 * and a WheelPicker from the wheelpicker library. bind resolves the four children in a fixed order
 * and constructs the binding only when all of them are present. inflate builds the view tree first
 * and then delegates to bind.
 */
package com.fenvara.ald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.itheima.wheelpicker.WheelPicker;
import com.fenvara.ald.R;

public final class DialogSetLineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btYes;

  /**
   * Typed as a plain View, so any widget class under the id view is accepted without a cast
   * failure.
   */
  @NonNull
  public final View view;

  @NonNull
  public final WheelPicker wpLine;

  private DialogSetLineBinding(@NonNull RelativeLayout rootView, @NonNull Button btCancel,
      @NonNull Button btYes, @NonNull View view, @NonNull WheelPicker wpLine) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btYes = btYes;
    this.view = view;
    this.wpLine = wpLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_set_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetLineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_cancel;
      Button btCancel = rootView.findViewById(id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_yes;
      Button btYes = rootView.findViewById(id);
      if (btYes == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.wp_line;
      // The result of findViewById is cast to WheelPicker on assignment, so a different widget
      // class under wp_line throws ClassCastException instead of taking the missing-id path.
      WheelPicker wpLine = rootView.findViewById(id);
      if (wpLine == null) {
        break missingId;
      }

      return new DialogSetLineBinding((RelativeLayout) rootView, btCancel, btYes, view, wpLine);
    }
    // Reached only through a break, when the lookup for id returned null. The numeric id is turned
    // into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
