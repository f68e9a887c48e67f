/*
 * Binds the activity_packs layout: a ConstraintLayout root with two required children, add and
 * llvPc. inflate feeds its root to bind, which looks both up and throws, naming the first missing
 * one, if either is absent.
 */
package com.zenterex.scanaps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterex.scanaps.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityPacksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton add;

  @NonNull
  public final LinearLayout llvPc;

  /**
   * Private, so instances only come from bind once both children have been found.
   */
  private ActivityPacksBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton add, @NonNull LinearLayout llvPc) {
    this.rootView = rootView;
    this.add = add;
    this.llvPc = llvPc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPacksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPacksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind gets the layout root and not the parent. If requested, attaching
    // is done just below, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_packs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPacksBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so if add is missing the error names add, even when llvPc is
    // also absent.
    missingId: {
      id = R.id.add;
      FloatingActionButton add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.llv_pc;
      LinearLayout llvPc = ViewBindings.findChildViewById(rootView, id);
      if (llvPc == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after both lookups succeed.
      return new ActivityPacksBinding((ConstraintLayout) rootView, add, llvPc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
