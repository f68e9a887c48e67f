/*
 * Binds five child views of a LinearLayout-rooted screen to typed, non-null fields. inflate builds
 * the tree from the layout resource and hands its root to bind; bind finds each child in a fixed
 * order and either returns a complete instance or throws a NullPointerException naming the first
 * id it could not find.
 */
package com.zenterex.scanaps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterex.scanaps.R;

public final class ActivityAsociarCategoriaProductoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Named id, so bind calls its local TextView id_ to avoid the clash with its int id.
   */
  @NonNull
  public final TextView id;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout llvArbol;

  @NonNull
  public final CardView locateproduct;

  @NonNull
  public final TextView name;

  private ActivityAsociarCategoriaProductoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView id, @NonNull ImageView img, @NonNull LinearLayout llvArbol,
      @NonNull CardView locateproduct, @NonNull TextView name) {
    this.rootView = rootView;
    this.id = id;
    this.img = img;
    this.llvArbol = llvArbol;
    this.locateproduct = locateproduct;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAsociarCategoriaProductoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means the root keeps no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAsociarCategoriaProductoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so adding happens below only on request; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_asociar_categoria_producto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAsociarCategoriaProductoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Reaching the return means id, img, llv_arbol, locateproduct and name all exist; any break
    // skips it with id set to the absent view.
    missingId: {
      id = R.id.id;
      TextView id_ = ViewBindings.findChildViewById(rootView, id);
      if (id_ == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.llv_arbol;
      LinearLayout llvArbol = ViewBindings.findChildViewById(rootView, id);
      if (llvArbol == null) {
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

      // The root view must be a LinearLayout for this cast to succeed.
      return new ActivityAsociarCategoriaProductoBinding((LinearLayout) rootView, id_, img, llvArbol,
          locateproduct, name);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
