/*
 * Wraps the group-item layout so callers reach its edit button, icon, name text and root
 * RelativeLayout through typed fields instead of repeated id lookups. Both inflate overloads build
 * the view tree and pass it to bind. bind finds each child by id and casts the root, then either
 * returns a filled instance or throws naming the first id it could not find. Every field is set
 * once in the private constructor.
 */
package com.fenvara.ald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvara.ald.R;

public final class LayoutGroupItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btGpEdit;

  @NonNull
  public final ImageView ivGpIcon;

  /**
   * Holds the same object as rootView, because bind casts the root for both.
   */
  @NonNull
  public final RelativeLayout rlGroup;

  @NonNull
  public final TextView tvGpName;

  private LayoutGroupItemBinding(@NonNull RelativeLayout rootView, @NonNull Button btGpEdit,
      @NonNull ImageView ivGpIcon, @NonNull RelativeLayout rlGroup, @NonNull TextView tvGpName) {
    this.rootView = rootView;
    this.btGpEdit = btGpEdit;
    this.ivGpIcon = ivGpIcon;
    this.rlGroup = rlGroup;
    this.tvGpName = tvGpName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params from it. With attach set to
    // false the inflater returns the new root rather than the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.layout_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGroupItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bt_gp_edit;
      Button btGpEdit = rootView.findViewById(id);
      if (btGpEdit == null) {
        break missingId;
      }

      id = R.id.iv_gp_icon;
      ImageView ivGpIcon = rootView.findViewById(id);
      if (ivGpIcon == null) {
        break missingId;
      }

      // The root itself serves as rlGroup, so it is not looked up by id. A root that is not a
      // RelativeLayout throws ClassCastException here, before tv_gp_name is checked.
      RelativeLayout rlGroup = (RelativeLayout) rootView;

      id = R.id.tv_gp_name;
      TextView tvGpName = rootView.findViewById(id);
      if (tvGpName == null) {
        break missingId;
      }

      return new LayoutGroupItemBinding((RelativeLayout) rootView, btGpEdit, ivGpIcon, rlGroup,
          tvGpName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
