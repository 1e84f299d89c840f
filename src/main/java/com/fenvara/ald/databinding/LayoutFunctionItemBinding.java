/*
 * Binds the layout_function_item layout: a CheckBox, an ImageView and a TextView, plus the
 * RelativeLayout root, which also serves as the itemFunction field. bind finds cb_function first,
 * takes the root as itemFunction, then finds iv_function and tv_function. It throws a
 * NullPointerException for the first id without a view.
 */
package com.fenvara.ald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvara.ald.R;

public final class LayoutFunctionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbFunction;

  /**
   * Same object as the root from getRoot, not a child looked up by id.
   */
  @NonNull
  public final RelativeLayout itemFunction;

  @NonNull
  public final ImageView ivFunction;

  @NonNull
  public final TextView tvFunction;

  private LayoutFunctionItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbFunction, @NonNull RelativeLayout itemFunction,
      @NonNull ImageView ivFunction, @NonNull TextView tvFunction) {
    this.rootView = rootView;
    this.cbFunction = cbFunction;
    this.itemFunction = itemFunction;
    this.ivFunction = ivFunction;
    this.tvFunction = tvFunction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFunctionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFunctionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_function_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFunctionItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // cb_function is checked before anything else, so its absence is the one reported even when
      // the other two views are missing as well.
      id = R.id.cb_function;
      CheckBox cbFunction = (CheckBox) rootView.findViewById(id);
      if (cbFunction == null) {
        break missingId;
      }

      // The root itself, taken with no lookup; id still holds R.id.cb_function here and is
      // reassigned before the next possible break, and the cast throws ClassCastException on a
      // root that is not a RelativeLayout.
      RelativeLayout itemFunction = (RelativeLayout) rootView;

      id = R.id.iv_function;
      ImageView ivFunction = (ImageView) rootView.findViewById(id);
      if (ivFunction == null) {
        break missingId;
      }

      id = R.id.tv_function;
      TextView tvFunction = (TextView) rootView.findViewById(id);
      if (tvFunction == null) {
        break missingId;
      }

      // rootView and itemFunction go in as the same object.
      return new LayoutFunctionItemBinding((RelativeLayout) rootView, cbFunction, itemFunction,
          ivFunction, tvFunction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
