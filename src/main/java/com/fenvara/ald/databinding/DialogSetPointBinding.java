/*
 * Holds typed references to the dialog_set_point layout: cancel and confirm buttons and a text
 * field. bind looks up the three children in order and returns a binding only when each is found,
 * so callers can use the public fields without null checks. A missing child aborts with a
 * NullPointerException naming its id.
 */
package com.fenvara.ald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvara.ald.R;

public final class DialogSetPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btYes;

  @NonNull
  public final EditText etPoint;

  private DialogSetPointBinding(@NonNull LinearLayout rootView, @NonNull Button btCancel,
      @NonNull Button btYes, @NonNull EditText etPoint) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btYes = btYes;
    this.etPoint = etPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetPointBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_set_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetPointBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup leave the block while id keeps the last id tried. If
    // bt_cancel is absent, for example, the message names bt_cancel and the later ids are never
    // looked up.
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

      id = R.id.et_point;
      EditText etPoint = rootView.findViewById(id);
      if (etPoint == null) {
        break missingId;
      }

      return new DialogSetPointBinding((LinearLayout) rootView, btCancel, btYes, etPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
