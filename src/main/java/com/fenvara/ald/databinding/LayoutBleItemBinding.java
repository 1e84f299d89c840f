/*
 * Binds one row of the layout_ble_item layout, whose root is a LinearLayout rather than a
 * RelativeLayout. bind looks up con, iv_device, mac, name and rssi in that order and builds the
 * binding only when all five exist. The first id without a view is named in a
 * NullPointerException. inflate just builds the tree and passes it to bind.
 */
package com.fenvara.ald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvara.ald.R;

public final class LayoutBleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button con;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final TextView mac;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView rssi;

  private LayoutBleItemBinding(@NonNull LinearLayout rootView, @NonNull Button con,
      @NonNull ImageView ivDevice, @NonNull TextView mac, @NonNull TextView name,
      @NonNull TextView rssi) {
    this.rootView = rootView;
    this.con = con;
    this.ivDevice = ivDevice;
    this.mac = mac;
    this.name = name;
    this.rssi = rssi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the explicit addView below does that, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_ble_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBleItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.con;
      Button con = (Button) rootView.findViewById(id);
      if (con == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = (ImageView) rootView.findViewById(id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.mac;
      // mac, name and rssi are all TextView; a view of another type under one of these ids throws
      // ClassCastException rather than taking the null path.
      TextView mac = (TextView) rootView.findViewById(id);
      if (mac == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rssi;
      TextView rssi = (TextView) rootView.findViewById(id);
      if (rssi == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException at this
      // cast.
      return new LayoutBleItemBinding((LinearLayout) rootView, con, ivDevice, mac, name, rssi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
