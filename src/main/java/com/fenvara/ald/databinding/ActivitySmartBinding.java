/*
 * Binds the views of the activity_smart layout (an LSwitch, a LinearLayout, a BottomNavigationView
 * and an included top bar) to final fields under a RelativeLayout root. inflate builds the layout
 * and hands its root to bind. bind finds each child by id in a fixed order and wraps the top bar
 * in LayoutSmartTopbarBinding. Its field set and lookup order match ActivityColorfulBinding, so
 * code written for one can be compared line by line with the other.
 */
package com.fenvara.ald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.fenvara.ald.R;
import com.liys.lswitch.LSwitch;

public final class ActivitySmartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LSwitch btnOn;

  /**
   * container refers to the root view, not a separate child, so container and getRoot() are the
   * same object.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout lightSwitch;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final LayoutSmartTopbarBinding topBar;

  private ActivitySmartBinding(@NonNull RelativeLayout rootView, @NonNull LSwitch btnOn,
      @NonNull RelativeLayout container, @NonNull LinearLayout lightSwitch,
      @NonNull BottomNavigationView navView, @NonNull LayoutSmartTopbarBinding topBar) {
    this.rootView = rootView;
    this.btnOn = btnOn;
    this.container = container;
    this.lightSwitch = lightSwitch;
    this.navView = navView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. When attachToParent is true, addView below does so,
    // and that requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_smart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_on;
      LSwitch btnOn = rootView.findViewById(id);
      if (btnOn == null) {
        break missingId;
      }

      // This step reuses the root without a lookup and leaves id unchanged. A non-RelativeLayout
      // root fails here with ClassCastException, not with the missing-id message.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.light_switch;
      LinearLayout lightSwitch = rootView.findViewById(id);
      if (lightSwitch == null) {
        break missingId;
      }

      id = R.id.nav_view;
      BottomNavigationView navView = rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      // Built only after top_bar was found non-null; this is the last lookup before construction.
      LayoutSmartTopbarBinding binding_topBar = LayoutSmartTopbarBinding.bind(topBar);

      return new ActivitySmartBinding((RelativeLayout) rootView, btnOn, container, lightSwitch,
          navView, binding_topBar);
    }
    // The message names the id of the lookup that broke out. For example, if light_switch is
    // absent, it names light_switch and nav_view is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
