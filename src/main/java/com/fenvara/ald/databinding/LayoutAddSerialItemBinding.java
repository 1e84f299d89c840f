/*
 * Binds one row of the layout_add_serial_item layout: a CheckBox, an ImageButton and a TextView
 * under a RelativeLayout root. inflate builds the row, and bind finds cb_choose, ib_ble and
 * tv_name in that order. It returns a binding with all three, or throws a NullPointerException
 * that names the first id not found.
 */
package com.fenvara.ald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvara.ald.R;

public final class LayoutAddSerialItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbChoose;

  @NonNull
  public final ImageButton ibBle;

  @NonNull
  public final TextView tvName;

  /**
   * Stores the four references as given; nulls are rejected earlier in bind, which is its only
   * caller.
   */
  private LayoutAddSerialItemBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbChoose,
      @NonNull ImageButton ibBle, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cbChoose = cbChoose;
    this.ibBle = ibBle;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddSerialItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddSerialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout parameters to the new root; with attachToParent true it must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_add_serial_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddSerialItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.cb_choose;
      CheckBox cbChoose = (CheckBox) rootView.findViewById(id);
      if (cbChoose == null) {
        break missingId;
      }

      id = R.id.ib_ble;
      ImageButton ibBle = (ImageButton) rootView.findViewById(id);
      if (ibBle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a tree with another root type fails here with
      // ClassCastException after all three lookups succeed.
      return new LayoutAddSerialItemBinding((RelativeLayout) rootView, cbChoose, ibBle, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
