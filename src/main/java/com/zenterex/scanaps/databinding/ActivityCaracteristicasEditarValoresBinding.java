/*
 * Wraps the activity_caracteristicas_editar_valores layout, whose only bound view is its
 * ConstraintLayout root. bind therefore does no child lookups and can fail only on a null root or
 * a root of the wrong type.
 */
package com.zenterex.scanaps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenterex.scanaps.R;

public final class ActivityCaracteristicasEditarValoresBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityCaracteristicasEditarValoresBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaracteristicasEditarValoresBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaracteristicasEditarValoresBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_caracteristicas_editar_valores, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaracteristicasEditarValoresBinding bind(@NonNull View rootView) {
    // With no children to look up, this is the only check bind makes; a null root throws a
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new ActivityCaracteristicasEditarValoresBinding((ConstraintLayout) rootView);
  }
}
