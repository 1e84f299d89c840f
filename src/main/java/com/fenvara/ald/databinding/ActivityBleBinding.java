/*
 * Holds typed references to the views of the activity_ble layout, so callers can use them without
 * repeated id lookups. An instance comes either from inflate, which builds the layout and hands
 * the new root to bind, or from bind on a root that is already inflated. bind resolves each child
 * by id once and wraps the included top bar in its own LayoutGroupTopbarBinding. It stops at the
 * first id it cannot find, so every view it looks up is non-null in a returned instance. All
 * fields are final and never change after construction.
 */
package com.fenvara.ald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvara.ald.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ActivityBleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwipeRecyclerView bindRecycle;

  @NonNull
  public final RecyclerView blelistRecycle;

  @NonNull
  public final Guideline glH1;

  /**
   * The top bar comes from an included layout, so it is exposed through that layout's binding
   * rather than as a raw view.
   */
  @NonNull
  public final LayoutGroupTopbarBinding topBar;

  @NonNull
  public final TextView tvBleBind;

  @NonNull
  public final TextView tvScanList;

  private ActivityBleBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeRecyclerView bindRecycle, @NonNull RecyclerView blelistRecycle,
      @NonNull Guideline glH1, @NonNull LayoutGroupTopbarBinding topBar,
      @NonNull TextView tvBleBind, @NonNull TextView tvScanList) {
    this.rootView = rootView;
    this.bindRecycle = bindRecycle;
    this.blelistRecycle = blelistRecycle;
    this.glH1 = glH1;
    this.topBar = topBar;
    this.tvBleBind = tvBleBind;
    this.tvScanList = tvScanList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout parameters suited to it, but the inflater never
    // attaches here; attaching happens below only when asked. Passing attachToParent true with a
    // null parent makes parent.addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_ble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBleBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bind_recycle;
      SwipeRecyclerView bindRecycle = rootView.findViewById(id);
      if (bindRecycle == null) {
        break missingId;
      }

      id = R.id.blelist_recycle;
      RecyclerView blelistRecycle = rootView.findViewById(id);
      if (blelistRecycle == null) {
        break missingId;
      }

      id = R.id.gl_h1;
      Guideline glH1 = rootView.findViewById(id);
      if (glH1 == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      LayoutGroupTopbarBinding binding_topBar = LayoutGroupTopbarBinding.bind(topBar);

      id = R.id.tv_ble_bind;
      TextView tvBleBind = rootView.findViewById(id);
      if (tvBleBind == null) {
        break missingId;
      }

      id = R.id.tv_scan_list;
      TextView tvScanList = rootView.findViewById(id);
      if (tvScanList == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails this cast with
      // ClassCastException after all lookups have passed.
      return new ActivityBleBinding((ConstraintLayout) rootView, bindRecycle, blelistRecycle, glH1,
          binding_topBar, tvBleBind, tvScanList);
    }
    // Reached only through a break: getResourceName turns the last id tried into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
