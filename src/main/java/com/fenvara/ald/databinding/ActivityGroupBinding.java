/*
 * Collects the buttons, text views, image view, list, plain views and included top bar of the
 * activity_group layout into one object with final fields. inflate builds the layout and passes
 * its root to bind; bind can also be called on a root inflated elsewhere. bind walks the ids in a
 * fixed order from bt_add_group to v_line2, assigning id before each lookup, so the first miss
 * stops the walk and is reported by name. The top bar is turned into a LayoutGroupTopbarBinding
 * partway through the walk. A view missing later in the order is therefore only found after that
 * nested bind has run.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvara.ald.R;

public final class ActivityGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btAddGroup;

  @NonNull
  public final Button btToAllBle;

  @NonNull
  public final RelativeLayout rlGroupSys;

  @NonNull
  public final RecyclerView rvGroup;

  /**
   * The included top bar uses the same binding type as in ActivityBleBinding and
   * ActivitySerialBinding.
   */
  @NonNull
  public final LayoutGroupTopbarBinding topBar;

  @NonNull
  public final TextView tvAllBle;

  @NonNull
  public final ImageView tvAllBleIcon;

  @NonNull
  public final TextView tvAllNum;

  @NonNull
  public final TextView tvConNum;

  @NonNull
  public final TextView tvSys;

  @NonNull
  public final TextView tvUser;

  /**
   * vLine1 and vLine2 are typed as plain View, so callers get only the base View API on them.
   */
  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  private ActivityGroupBinding(@NonNull RelativeLayout rootView, @NonNull Button btAddGroup,
      @NonNull Button btToAllBle, @NonNull RelativeLayout rlGroupSys,
      @NonNull RecyclerView rvGroup, @NonNull LayoutGroupTopbarBinding topBar,
      @NonNull TextView tvAllBle, @NonNull ImageView tvAllBleIcon, @NonNull TextView tvAllNum,
      @NonNull TextView tvConNum, @NonNull TextView tvSys, @NonNull TextView tvUser,
      @NonNull View vLine1, @NonNull View vLine2) {
    this.rootView = rootView;
    this.btAddGroup = btAddGroup;
    this.btToAllBle = btToAllBle;
    this.rlGroupSys = rlGroupSys;
    this.rvGroup = rvGroup;
    this.topBar = topBar;
    this.tvAllBle = tvAllBle;
    this.tvAllBleIcon = tvAllBleIcon;
    this.tvAllNum = tvAllNum;
    this.tvConNum = tvConNum;
    this.tvSys = tvSys;
    this.tvUser = tvUser;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself. When attachToParent is true, the addView
    // below does it, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bt_add_group;
      Button btAddGroup = rootView.findViewById(id);
      if (btAddGroup == null) {
        break missingId;
      }

      id = R.id.bt_to_all_ble;
      Button btToAllBle = rootView.findViewById(id);
      if (btToAllBle == null) {
        break missingId;
      }

      id = R.id.rl_group_sys;
      RelativeLayout rlGroupSys = rootView.findViewById(id);
      if (rlGroupSys == null) {
        break missingId;
      }

      id = R.id.rv_group;
      RecyclerView rvGroup = rootView.findViewById(id);
      if (rvGroup == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      // The nested binding is made as soon as its view is found, before the remaining text and
      // image views are checked.
      LayoutGroupTopbarBinding binding_topBar = LayoutGroupTopbarBinding.bind(topBar);

      id = R.id.tv_all_ble;
      TextView tvAllBle = rootView.findViewById(id);
      if (tvAllBle == null) {
        break missingId;
      }

      id = R.id.tv_all_ble_icon;
      ImageView tvAllBleIcon = rootView.findViewById(id);
      if (tvAllBleIcon == null) {
        break missingId;
      }

      id = R.id.tv_all_num;
      TextView tvAllNum = rootView.findViewById(id);
      if (tvAllNum == null) {
        break missingId;
      }

      id = R.id.tv_con_num;
      TextView tvConNum = rootView.findViewById(id);
      if (tvConNum == null) {
        break missingId;
      }

      id = R.id.tv_sys;
      TextView tvSys = rootView.findViewById(id);
      if (tvSys == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = rootView.findViewById(id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.v_line1;
      View vLine1 = rootView.findViewById(id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_line2;
      View vLine2 = rootView.findViewById(id);
      if (vLine2 == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; a different root type throws ClassCastException
      // even when every child was found.
      return new ActivityGroupBinding((RelativeLayout) rootView, btAddGroup, btToAllBle, rlGroupSys,
          rvGroup, binding_topBar, tvAllBle, tvAllBleIcon, tvAllNum, tvConNum, tvSys, tvUser,
          vLine1, vLine2);
    }
    // Because each step set id before its lookup, this names the first missing view in the order
    // above. For example, if both tv_sys and v_line1 are absent, tv_sys is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
