/*
 * Gives typed access to the two text views of the layout_about layout under a RelativeLayout root.
 * inflate builds the tree, and bind finds tv1_about and then tv_version, returning a binding only
 * when both exist.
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

public final class LayoutAboutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tv1About;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private: bind is the only caller, and it passes references it has already checked for null.
   */
  private LayoutAboutBinding(@NonNull RelativeLayout rootView, @NonNull TextView tv1About,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.tv1About = tv1About;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the root's layout parameters here; attaching happens below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAboutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.tv1_about;
      TextView tv1About = (TextView) rootView.findViewById(id);
      if (tv1About == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = (TextView) rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      return new LayoutAboutBinding((RelativeLayout) rootView, tv1About, tvVersion);
    }
    // If tv1_about is missing, its name is reported and tv_version is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
