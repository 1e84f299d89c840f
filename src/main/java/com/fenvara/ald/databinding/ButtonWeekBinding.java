/*
 * Holds typed references to the views of the button_week layout, whose root must be a
 * RelativeLayout. inflate builds the view tree and hands it to bind, or a caller passes an already
 * inflated view to bind directly. bind looks up the single child by id and throws if it is absent,
 * so a returned binding always has every field set.
 */
package com.fenvara.ald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvara.ald.R;

public final class ButtonWeekBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind passes the cast root for both constructor arguments
   * instead of looking it up separately.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView textTip;

  private ButtonWeekBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull TextView textTip) {
    this.rootView = rootView;
    this.container = container;
    this.textTip = textTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonWeekBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type fails with ClassCastException
    // before the missing-id check is reached.
    RelativeLayout _rootView = (RelativeLayout) rootView;
    int id;
    missingId: {
      id = R.id.text_tip;
      TextView textTip = rootView.findViewById(id);
      if (textTip == null) {
        break missingId;
      }

      return new ButtonWeekBinding((RelativeLayout) rootView, _rootView, textTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
