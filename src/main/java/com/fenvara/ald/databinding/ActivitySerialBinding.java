/*
 * Gives typed access to the activity_serial layout: a button, a RecyclerView and an included top
 * bar under a RelativeLayout root. inflate builds the layout and passes the root to bind. bind
 * resolves bt_add_serial, serlist_recycle and top_bar in that order, and wraps the top bar in
 * LayoutGroupTopbarBinding. It throws NullPointerException naming the first id not found, so a
 * returned instance has each looked-up view set.
 */
package com.fenvara.ald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvara.ald.R;

public final class ActivitySerialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btAddSerial;

  @NonNull
  public final RecyclerView serlistRecycle;

  @NonNull
  public final LayoutGroupTopbarBinding topBar;

  private ActivitySerialBinding(@NonNull RelativeLayout rootView, @NonNull Button btAddSerial,
      @NonNull RecyclerView serlistRecycle, @NonNull LayoutGroupTopbarBinding topBar) {
    this.rootView = rootView;
    this.btAddSerial = btAddSerial;
    this.serlistRecycle = serlistRecycle;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySerialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySerialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView only when attachToParent is true keeps
    // the root's parent-based layout parameters either way. A true flag with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_serial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySerialBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // The button is the first lookup, so it is reported first when several views are missing.
      id = R.id.bt_add_serial;
      Button btAddSerial = rootView.findViewById(id);
      if (btAddSerial == null) {
        break missingId;
      }

      id = R.id.serlist_recycle;
      RecyclerView serlistRecycle = rootView.findViewById(id);
      if (serlistRecycle == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      // The included view is converted to its own binding type, which callers reach through
      // topBar.
      LayoutGroupTopbarBinding binding_topBar = LayoutGroupTopbarBinding.bind(topBar);

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new ActivitySerialBinding((RelativeLayout) rootView, btAddSerial, serlistRecycle,
          binding_topBar);
    }
    // getResourceName expands the numeric id that failed into its resource name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
