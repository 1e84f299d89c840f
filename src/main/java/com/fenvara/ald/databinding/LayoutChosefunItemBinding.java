/*
 * Binds the layout_chosefun_item layout, whose RelativeLayout root doubles as the itemFunction
 * field next to an ImageView and a TextView. bind takes the root as it is, then finds iv_function
 * and tv_function by id. It throws a NullPointerException naming the first of those two that is
 * absent.
 */
package com.fenvara.ald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvara.ald.R;

public final class LayoutChosefunItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final RelativeLayout itemFunction;

  @NonNull
  public final ImageView ivFunction;

  @NonNull
  public final TextView tvFunction;

  private LayoutChosefunItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemFunction, @NonNull ImageView ivFunction,
      @NonNull TextView tvFunction) {
    this.rootView = rootView;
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
  public static LayoutChosefunItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChosefunItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_chosefun_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChosefunItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Taken from the root itself rather than looked up, so it gets no null check and does not
      // change id; the cast throws ClassCastException if the root is not a RelativeLayout.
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

      // rootView and itemFunction are passed as the same object.
      return new LayoutChosefunItemBinding((RelativeLayout) rootView, itemFunction, ivFunction,
          tvFunction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
