/*
 * Binds a found-device row: two text views under an androidx ConstraintLayout root. inflate
 * creates the row and hands it to bind, which looks up tv_find, then tv_name. bind returns the
 * binding or throws naming the first missing id.
 */
package com.fenvara.ald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvara.ald.R;

public final class RvFindDeviceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvFind;

  @NonNull
  public final TextView tvName;

  private RvFindDeviceItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvFind,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvFind = tvFind;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvFindDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvFindDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so the inflater returns this row's root, not the parent. A list
    // container can therefore pass itself as parent for layout params alone.
    View root = inflater.inflate(R.layout.rv_find_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvFindDeviceItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_find;
      TextView tvFind = rootView.findViewById(id);
      if (tvFind == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root throws ClassCastException.
      return new RvFindDeviceItemBinding((ConstraintLayout) rootView, tvFind, tvName);
    }
    // Reached only after a break. id then holds tv_find or tv_name, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
