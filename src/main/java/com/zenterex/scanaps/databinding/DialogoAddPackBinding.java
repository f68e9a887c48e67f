/*
 * Wraps the dialogo_add_pack layout, a LinearLayout root holding a Button and an inner
 * LinearLayout. The inflate overloads inflate the layout and pass its root to bind. bind resolves
 * btn_combi_reg_close and then llv_pc, and returns a binding only when both exist.
 */
package com.zenterex.scanaps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterex.scanaps.R;

public final class DialogoAddPackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCombiRegClose;

  @NonNull
  public final LinearLayout llvPc;

  private DialogoAddPackBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCombiRegClose, @NonNull LinearLayout llvPc) {
    this.rootView = rootView;
    this.btnCombiRegClose = btnCombiRegClose;
    this.llvPc = llvPc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogoAddPackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogoAddPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; it is attached separately below and must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialogo_add_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogoAddPackBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order, so when both views are missing the error names
    // btn_combi_reg_close, the first one tried.
    missingId: {
      id = R.id.btn_combi_reg_close;
      Button btnCombiRegClose = ViewBindings.findChildViewById(rootView, id);
      if (btnCombiRegClose == null) {
        break missingId;
      }

      id = R.id.llv_pc;
      LinearLayout llvPc = ViewBindings.findChildViewById(rootView, id);
      if (llvPc == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new DialogoAddPackBinding((LinearLayout) rootView, btnCombiRegClose, llvPc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
