/*
 * Inflates the activity_caracteristicas_editar layout and holds its ConstraintLayout root plus two
 * required children, a floating action button and a LinearLayout, in final fields. Both inflate
 * overloads end in bind. bind looks each id up under the root in a fixed order and builds the
 * object only when both views are found. Otherwise it throws a NullPointerException naming the
 * first absent id, so a returned binding never holds a null view.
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

public final class ActivityCaracteristicasEditarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton add;

  @NonNull
  public final LinearLayout llvPc;

  private ActivityCaracteristicasEditarBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityCaracteristicasEditarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root has no container to resolve its
    // layout parameters against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaracteristicasEditarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, so it returns the layout root and not the parent, which
    // is the view bind expects. When attachToParent is true, the root is added afterwards by hand,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_caracteristicas_editar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaracteristicasEditarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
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

      return new ActivityCaracteristicasEditarBinding((ConstraintLayout) rootView, add, llvPc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
