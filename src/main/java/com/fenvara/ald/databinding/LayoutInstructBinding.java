/*
 * Binds the instruction layout's four text views and their LinearLayout container under a
 * RelativeLayout root. inflate creates the layout and hands it to bind, which checks the five ids
 * in a fixed order. bind then returns a filled instance or throws naming the first id that is
 * absent. All fields are final and set only by the private constructor.
 */
package com.fenvara.ald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvara.ald.R;

public final class LayoutInstructBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tv1Instruct;

  /**
   * Despite its name, this is a LinearLayout container that bind finds by id like the text views
   * around it.
   */
  @NonNull
  public final LinearLayout tv23Instruct;

  @NonNull
  public final TextView tv2Instruct;

  @NonNull
  public final TextView tv3Instruct;

  @NonNull
  public final TextView tv4Instruct;

  private LayoutInstructBinding(@NonNull RelativeLayout rootView, @NonNull TextView tv1Instruct,
      @NonNull LinearLayout tv23Instruct, @NonNull TextView tv2Instruct,
      @NonNull TextView tv3Instruct, @NonNull TextView tv4Instruct) {
    this.rootView = rootView;
    this.tv1Instruct = tv1Instruct;
    this.tv23Instruct = tv23Instruct;
    this.tv2Instruct = tv2Instruct;
    this.tv3Instruct = tv3Instruct;
    this.tv4Instruct = tv4Instruct;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInstructBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInstructBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach off so the returned view is the layout root rather than the parent.
    // Attaching, if requested, happens on the next line.
    View root = inflater.inflate(R.layout.layout_instruct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInstructBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv1_instruct;
      TextView tv1Instruct = rootView.findViewById(id);
      if (tv1Instruct == null) {
        break missingId;
      }

      // Order of the checks decides the reported id. For example, if both tv23_instruct and
      // tv4_instruct are absent, the message names only tv23_instruct, because the block exits at
      // the first failure.
      id = R.id.tv23_instruct;
      LinearLayout tv23Instruct = rootView.findViewById(id);
      if (tv23Instruct == null) {
        break missingId;
      }

      id = R.id.tv2_instruct;
      TextView tv2Instruct = rootView.findViewById(id);
      if (tv2Instruct == null) {
        break missingId;
      }

      id = R.id.tv3_instruct;
      TextView tv3Instruct = rootView.findViewById(id);
      if (tv3Instruct == null) {
        break missingId;
      }

      id = R.id.tv4_instruct;
      TextView tv4Instruct = rootView.findViewById(id);
      if (tv4Instruct == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast then requires a RelativeLayout root.
      return new LayoutInstructBinding((RelativeLayout) rootView, tv1Instruct, tv23Instruct,
          tv2Instruct, tv3Instruct, tv4Instruct);
    }
    // getResourceName yields "package:type/entry", e.g. "com.fenvara.ald:id/tv3_instruct".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
