/*
 * Binds the views of the button_color layout: an ImageButton, an ImageView and a TextView under a
 * RelativeLayout root, which is also exposed as containerColorBtn. inflate builds the layout and
 * hands its root to bind. bind casts the root first, then finds hook, imageview and text_tip in
 * that order. It throws NullPointerException with the resource name of the first id that is
 * missing.
 */
package com.fenvara.ald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvara.ald.R;

public final class ButtonColorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView and getRoot(); it is not looked up by id.
   */
  @NonNull
  public final RelativeLayout containerColorBtn;

  @NonNull
  public final ImageButton hook;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final TextView textTip;

  private ButtonColorBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerColorBtn, @NonNull ImageButton hook,
      @NonNull ImageView imageview, @NonNull TextView textTip) {
    this.rootView = rootView;
    this.containerColorBtn = containerColorBtn;
    this.hook = hook;
    this.imageview = imageview;
    this.textTip = textTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The addView below adds the root only for
    // attachToParent true, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.button_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonColorBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup and without setting id, so a wrong root type throws
      // ClassCastException immediately.
      RelativeLayout containerColorBtn = (RelativeLayout) rootView;

      id = R.id.hook;
      ImageButton hook = rootView.findViewById(id);
      if (hook == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = rootView.findViewById(id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.text_tip;
      TextView textTip = rootView.findViewById(id);
      if (textTip == null) {
        break missingId;
      }

      return new ButtonColorBinding((RelativeLayout) rootView, containerColorBtn, hook, imageview,
          textTip);
    }
    // Reached only after a break, with id set to the lookup that returned null. For example, a
    // missing text_tip is reported after hook and imageview were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
