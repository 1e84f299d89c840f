/*
 * Holds the single serial-number TextView of the serial-item layout together with its
 * RelativeLayout root. inflate creates the tree and passes it to bind, which resolves tv_serial by
 * id. bind returns the binding or throws a NullPointerException naming that id.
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

public final class LayoutSerialItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvSerial;

  private LayoutSerialItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvSerial) {
    this.rootView = rootView;
    this.tvSerial = tvSerial;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSerialItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSerialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the call returns the layout root for bind. The parent, when given,
    // only supplies layout params unless attachToParent adds the view afterwards.
    View root = inflater.inflate(R.layout.layout_serial_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSerialItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the required view when it is missing.
    int id;
    missingId: {
      id = R.id.tv_serial;
      TextView tvSerial = rootView.findViewById(id);
      if (tvSerial == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after tv_serial has
      // been found.
      return new LayoutSerialItemBinding((RelativeLayout) rootView, tvSerial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
