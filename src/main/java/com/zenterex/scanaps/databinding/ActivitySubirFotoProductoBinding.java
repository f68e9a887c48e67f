/*
 * Holds typed references to the six views of the activity_subir_foto_producto layout: an upload
 * button, two text views, two image views and a CardView. The inflate overloads create the tree
 * and pass its root to bind. bind looks each view up by id under that root and throws at the first
 * one it cannot find. Only a complete set reaches the private constructor, and the fields are
 * final from then on.
 */
package com.zenterex.scanaps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterex.scanaps.R;

public final class ActivitySubirFotoProductoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubirFoto;

  @NonNull
  public final TextView id;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgUp;

  @NonNull
  public final CardView locateproduct;

  @NonNull
  public final TextView name;

  private ActivitySubirFotoProductoBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubirFoto, @NonNull TextView id, @NonNull ImageView img,
      @NonNull ImageView imgUp, @NonNull CardView locateproduct, @NonNull TextView name) {
    this.rootView = rootView;
    this.btnSubirFoto = btnSubirFoto;
    this.id = id;
    this.img = img;
    this.imgUp = imgUp;
    this.locateproduct = locateproduct;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubirFotoProductoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubirFotoProductoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; addView attaches afterwards if requested. A null
    // parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_subir_foto_producto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubirFotoProductoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names the missing one.
    int id;
    missingId: {
      id = R.id.btn_subir_foto;
      Button btnSubirFoto = ViewBindings.findChildViewById(rootView, id);
      if (btnSubirFoto == null) {
        break missingId;
      }

      id = R.id.id;
      // The local is named id_ because int id is already in scope in this method. It still feeds
      // the public id field through the constructor.
      TextView id_ = ViewBindings.findChildViewById(rootView, id);
      if (id_ == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_up;
      ImageView imgUp = ViewBindings.findChildViewById(rootView, id);
      if (imgUp == null) {
        break missingId;
      }

      id = R.id.locateproduct;
      CardView locateproduct = ViewBindings.findChildViewById(rootView, id);
      if (locateproduct == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is anything other than a
      // LinearLayout.
      return new ActivitySubirFotoProductoBinding((LinearLayout) rootView, btnSubirFoto, id_, img,
          imgUp, locateproduct, name);
    }
    // Reports only the first absent view in lookup order. Example: missing img and name yields
    // "Missing required view with ID: com.zenterex.scanaps:id/img".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
