/*
 * Wraps the dialogo_error layout, a LinearLayout root with a TextView and a Material
 * FloatingActionButton. Both inflate overloads end in bind, which resolves dlg_err and then
 * dlg_err_btn. It returns a binding only when both are present, and otherwise throws with the
 * missing id's resource name.
 */
package com.zenterex.scanaps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterex.scanaps.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class DialogoErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dlgErr;

  @NonNull
  public final FloatingActionButton dlgErrBtn;

  private DialogoErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView dlgErr,
      @NonNull FloatingActionButton dlgErrBtn) {
    this.rootView = rootView;
    this.dlgErr = dlgErr;
    this.dlgErrBtn = dlgErrBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogoErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogoErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added to parent only on request; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.dialogo_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogoErrorBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dlg_err;
      TextView dlgErr = ViewBindings.findChildViewById(rootView, id);
      if (dlgErr == null) {
        break missingId;
      }

      id = R.id.dlg_err_btn;
      // The lookup is generic, so the found view is cast to FloatingActionButton at this
      // assignment; a view of another type under this id makes it throw ClassCastException.
      FloatingActionButton dlgErrBtn = ViewBindings.findChildViewById(rootView, id);
      if (dlgErrBtn == null) {
        break missingId;
      }

      return new DialogoErrorBinding((LinearLayout) rootView, dlgErr, dlgErrBtn);
    }
    // Reached only through a break, so id is always the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
