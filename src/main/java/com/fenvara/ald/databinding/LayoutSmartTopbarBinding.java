/*
 * Binds the smart top bar: back, bluetooth and settings image buttons, a Bluetooth count text and
 * a title text, under a RelativeLayout root. inflate builds the layout and hands it to bind, which
 * resolves the five ids in a fixed order. bind returns the filled instance or throws naming the
 * first missing id. Each field is final and assigned once.
 */
package com.fenvara.ald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvara.ald.R;

public final class LayoutSmartTopbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageButton ibBluetooth;

  @NonNull
  public final ImageButton ibSet;

  @NonNull
  public final TextView tvBleNum;

  @NonNull
  public final TextView tvTopbar;

  private LayoutSmartTopbarBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton ibBack,
      @NonNull ImageButton ibBluetooth, @NonNull ImageButton ibSet, @NonNull TextView tvBleNum,
      @NonNull TextView tvTopbar) {
    this.rootView = rootView;
    this.ibBack = ibBack;
    this.ibBluetooth = ibBluetooth;
    this.ibSet = ibSet;
    this.tvBleNum = tvBleNum;
    this.tvTopbar = tvTopbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSmartTopbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container supplies layout params to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSmartTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the call returns this layout's root rather than the parent passed in.
    // bind needs that root.
    View root = inflater.inflate(R.layout.layout_smart_topbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSmartTopbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The same ib_back id is required by the group top bar too, so each layout must define it
      // for its own binding.
      id = R.id.ib_back;
      ImageButton ibBack = rootView.findViewById(id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ib_bluetooth;
      ImageButton ibBluetooth = rootView.findViewById(id);
      if (ibBluetooth == null) {
        break missingId;
      }

      id = R.id.ib_set;
      ImageButton ibSet = rootView.findViewById(id);
      if (ibSet == null) {
        break missingId;
      }

      // Checked after the three buttons; if a button is also missing, the button's id is the one
      // reported.
      id = R.id.tv_ble_num;
      TextView tvBleNum = rootView.findViewById(id);
      if (tvBleNum == null) {
        break missingId;
      }

      id = R.id.tv_topbar;
      TextView tvTopbar = rootView.findViewById(id);
      if (tvTopbar == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all five views
      // are found.
      return new LayoutSmartTopbarBinding((RelativeLayout) rootView, ibBack, ibBluetooth, ibSet,
          tvBleNum, tvTopbar);
    }
    // Reached only after a break; id then holds the first missing view, e.g.
    // "com.fenvara.ald:id/tv_ble_num".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
