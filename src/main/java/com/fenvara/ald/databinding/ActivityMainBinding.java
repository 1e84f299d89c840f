/*
 * Gives typed access to the activity_main layout: a nested RelativeLayout, a RecyclerView and an
 * included top bar, all under a RelativeLayout root. bind looks them up once in that order and
 * wraps the top bar in LayoutTopbarBinding. It throws NullPointerException with the resource name
 * of the first missing id. inflate builds the layout and delegates to bind.
 */
package com.fenvara.ald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvara.ald.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A child RelativeLayout found by id, distinct from the root returned by getRoot().
   */
  @NonNull
  public final RelativeLayout deltaRelative;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final LayoutTopbarBinding topBar;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout deltaRelative, @NonNull RecyclerView rvMain,
      @NonNull LayoutTopbarBinding topBar) {
    this.rootView = rootView;
    this.deltaRelative = deltaRelative;
    this.rvMain = rvMain;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives the root its layout parameters here. Attachment is done explicitly
    // below and only when requested.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.deltaRelative;
      RelativeLayout deltaRelative = rootView.findViewById(id);
      if (deltaRelative == null) {
        break missingId;
      }

      // Checked after deltaRelative, so a layout missing both reports deltaRelative first.
      id = R.id.rv_main;
      RecyclerView rvMain = rootView.findViewById(id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      LayoutTopbarBinding binding_topBar = LayoutTopbarBinding.bind(topBar);

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityMainBinding((RelativeLayout) rootView, deltaRelative, rvMain,
          binding_topBar);
    }
    // Only reachable by breaking out of the block above; id then holds the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
