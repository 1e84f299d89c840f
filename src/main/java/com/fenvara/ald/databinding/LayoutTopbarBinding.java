/*
 * Binds the generic top bar: left and right image buttons and a title text under a RelativeLayout
 * root. inflate creates the view tree and passes it to bind. bind looks up ib_left, ib_right and
 * tv_topbar in that order and throws naming the first that is absent; otherwise it returns the
 * binding.
 */
package com.fenvara.ald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvara.ald.R;

public final class LayoutTopbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ibLeft;

  @NonNull
  public final ImageButton ibRight;

  @NonNull
  public final TextView tvTopbar;

  private LayoutTopbarBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton ibLeft,
      @NonNull ImageButton ibRight, @NonNull TextView tvTopbar) {
    this.rootView = rootView;
    this.ibLeft = ibLeft;
    this.ibRight = ibRight;
    this.tvTopbar = tvTopbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is off so the returned view is the layout root passed to bind. Adding to the parent
    // is done on the next line when requested.
    View root = inflater.inflate(R.layout.layout_topbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ib_left;
      ImageButton ibLeft = rootView.findViewById(id);
      if (ibLeft == null) {
        break missingId;
      }

      id = R.id.ib_right;
      ImageButton ibRight = rootView.findViewById(id);
      if (ibRight == null) {
        break missingId;
      }

      // The title id tv_topbar matches the one in the smart top bar, so both layouts must keep it
      // for their bindings.
      id = R.id.tv_topbar;
      TextView tvTopbar = rootView.findViewById(id);
      if (tvTopbar == null) {
        break missingId;
      }

      // Reached only when all three views are found. The cast then requires a RelativeLayout root.
      return new LayoutTopbarBinding((RelativeLayout) rootView, ibLeft, ibRight, tvTopbar);
    }
    // getResourceName gives "package:type/entry", e.g. "com.fenvara.ald:id/ib_right".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
