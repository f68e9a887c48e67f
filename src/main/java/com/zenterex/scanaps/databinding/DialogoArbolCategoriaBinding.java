/*
 * Wraps the dialogo_arbol_categoria layout, a LinearLayout root with a Button and a LinearLayout
 * container. Callers either get an instance from inflate, which inflates the layout and hands its
 * root to bind, or call bind on a root they already have. bind fails with a NullPointerException
 * naming the first absent id.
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

public final class DialogoArbolCategoriaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dlgImgBtn;

  @NonNull
  public final LinearLayout llvArbol;

  /**
   * Private so that instances come only from bind, after every required view has been found
   * non-null.
   */
  private DialogoArbolCategoriaBinding(@NonNull LinearLayout rootView,
      @NonNull Button dlgImgBtn, @NonNull LinearLayout llvArbol) {
    this.rootView = rootView;
    this.dlgImgBtn = dlgImgBtn;
    this.llvArbol = llvArbol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogoArbolCategoriaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogoArbolCategoriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind needs the layout's own root; with attach set to true the inflater would return parent
    // instead.
    View root = inflater.inflate(R.layout.dialogo_arbol_categoria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogoArbolCategoriaBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dlg_img_btn;
      Button dlgImgBtn = ViewBindings.findChildViewById(rootView, id);
      if (dlgImgBtn == null) {
        break missingId;
      }

      id = R.id.llv_arbol;
      LinearLayout llvArbol = ViewBindings.findChildViewById(rootView, id);
      if (llvArbol == null) {
        break missingId;
      }

      return new DialogoArbolCategoriaBinding((LinearLayout) rootView, dlgImgBtn, llvArbol);
    }
    // For a missing llv_arbol, id still holds R.id.llv_arbol and the message reads Missing
    // required view with ID: com.zenterex.scanaps:id/llv_arbol.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
