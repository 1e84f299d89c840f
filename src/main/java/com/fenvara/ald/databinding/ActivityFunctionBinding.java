/*
 * Gives typed access to the activity_function layout: a RecyclerView and an included top bar under
 * a LinearLayout root. inflate builds the layout and calls bind. bind resolves rv_function and
 * then top_bar, and wraps the top bar in LayoutTopbarBinding. It throws NullPointerException
 * naming the first id it cannot find.
 */
package com.fenvara.ald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvara.ald.R;

public final class ActivityFunctionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvFunction;

  @NonNull
  public final LayoutTopbarBinding topBar;

  private ActivityFunctionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvFunction, @NonNull LayoutTopbarBinding topBar) {
    this.rootView = rootView;
    this.rvFunction = rvFunction;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only shapes layout parameters. The explicit
    // addView below runs only for attachToParent true and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFunctionBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order, so if both views are missing the message names rv_function.
      id = R.id.rv_function;
      RecyclerView rvFunction = rootView.findViewById(id);
      if (rvFunction == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      // The nested binding is built from the included view only after that view is confirmed
      // non-null.
      LayoutTopbarBinding binding_topBar = LayoutTopbarBinding.bind(topBar);

      // The root must be a LinearLayout; any other type fails this cast with ClassCastException.
      return new ActivityFunctionBinding((LinearLayout) rootView, rvFunction, binding_topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
