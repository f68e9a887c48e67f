/*
 * Wraps the dialogo_img layout, a LinearLayout root holding an ImageView and a Material
 * FloatingActionButton. An instance comes from inflate or from bind on an existing root. bind
 * searches the root's children for dlg_img and then dlg_img_btn, and returns only when both are
 * found.
 */
package com.zenterex.scanaps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterex.scanaps.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class DialogoImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dlgImg;

  /**
   * Uses the same id, dlg_img_btn, as the Button in the category-tree and info dialog bindings,
   * but here the view must be a FloatingActionButton.
   */
  @NonNull
  public final FloatingActionButton dlgImgBtn;

  private DialogoImgBinding(@NonNull LinearLayout rootView, @NonNull ImageView dlgImg,
      @NonNull FloatingActionButton dlgImgBtn) {
    this.rootView = rootView;
    this.dlgImg = dlgImg;
    this.dlgImgBtn = dlgImgBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogoImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogoImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here yields the layout's own root, while parent, when not null, still shapes
    // its layout params.
    View root = inflater.inflate(R.layout.dialogo_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogoImgBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dlg_img;
      ImageView dlgImg = ViewBindings.findChildViewById(rootView, id);
      if (dlgImg == null) {
        break missingId;
      }

      id = R.id.dlg_img_btn;
      FloatingActionButton dlgImgBtn = ViewBindings.findChildViewById(rootView, id);
      if (dlgImgBtn == null) {
        break missingId;
      }

      return new DialogoImgBinding((LinearLayout) rootView, dlgImg, dlgImgBtn);
    }
    // Error path: turns the failing id into its package:type/entry name, for example
    // com.zenterex.scanaps:id/dlg_img, and throws.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
