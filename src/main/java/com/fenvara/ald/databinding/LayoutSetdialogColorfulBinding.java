/*
 * Binds the colorful variant of the settings dialog, which has the same three text view ids as the
 * plain dialog plus tv_set_point, under a LinearLayout root. inflate creates the tree and passes
 * it to bind. bind resolves the four ids in order and throws a NullPointerException naming the
 * first absent one; otherwise it returns the binding.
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

public final class LayoutSetdialogColorfulBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvInstruct;

  @NonNull
  public final TextView tvSetLine;

  @NonNull
  public final TextView tvSetPoint;

  private LayoutSetdialogColorfulBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAbout, @NonNull TextView tvInstruct, @NonNull TextView tvSetLine,
      @NonNull TextView tvSetPoint) {
    this.rootView = rootView;
    this.tvAbout = tvAbout;
    this.tvInstruct = tvInstruct;
    this.tvSetLine = tvSetLine;
    this.tvSetPoint = tvSetPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSetdialogColorfulBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSetdialogColorfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so the inflater returns the layout root needed by bind. The optional
    // attach is done by hand afterwards.
    View root = inflater.inflate(R.layout.layout_setdialog_colorful, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSetdialogColorfulBinding bind(@NonNull View rootView) {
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

      // This is the only view this layout requires beyond the plain settings dialog. It is checked
      // last, so it is reported only if the other three were found.
      id = R.id.tv_set_point;
      TextView tvSetPoint = rootView.findViewById(id);
      if (tvSetPoint == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, matching the getRoot return type.
      return new LayoutSetdialogColorfulBinding((LinearLayout) rootView, tvAbout, tvInstruct,
          tvSetLine, tvSetPoint);
    }
    // The message holds the full resource name, e.g. "com.fenvara.ald:id/tv_set_point".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
