/*
 * Binds the settings dialog layout: three text views under a LinearLayout root. inflate builds the
 * views and calls bind. bind checks tv_about, then tv_instruct, then tv_set_line, and throws
 * naming the first one missing; otherwise it returns the filled binding.
 */
package com.fenvara.ald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvara.ald.R;

public final class LayoutSetdialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvInstruct;

  @NonNull
  public final TextView tvSetLine;

  private LayoutSetdialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAbout,
      @NonNull TextView tvInstruct, @NonNull TextView tvSetLine) {
    this.rootView = rootView;
    this.tvAbout = tvAbout;
    this.tvInstruct = tvInstruct;
    this.tvSetLine = tvSetLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSetdialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSetdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attach false so the inflater returns this layout's root instead of the parent. Adding
    // to the parent is done explicitly when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_setdialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSetdialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_about;
      TextView tvAbout = rootView.findViewById(id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_instruct;
      TextView tvInstruct = rootView.findViewById(id);
      if (tvInstruct == null) {
        break missingId;
      }

      id = R.id.tv_set_line;
      TextView tvSetLine = rootView.findViewById(id);
      if (tvSetLine == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. If the root is not a LinearLayout, the cast
      // throws ClassCastException.
      return new LayoutSetdialogBinding((LinearLayout) rootView, tvAbout, tvInstruct, tvSetLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
