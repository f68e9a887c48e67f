/*
 * Binds the child views of a LinearLayout-rooted screen to typed fields so callers avoid repeated
 * lookups. inflate builds the tree from the layout resource and passes its root to bind, which can
 * also be used on a tree inflated elsewhere. bind either returns an instance with all six child
 * views found or throws, so a returned instance holds no null field.
 */
package com.zenterex.scanaps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterex.scanaps.R;

public final class ActivityActualizaVentaCajaCombinacionBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Because this field is named id, bind names its local TextView id_ to keep it apart from the
   * int id used for lookups.
   */
  @NonNull
  public final TextView id;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout llvCombinaciones;

  @NonNull
  public final CardView locateproduct;

  @NonNull
  public final TextView name;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityActualizaVentaCajaCombinacionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView id, @NonNull ImageView img, @NonNull LinearLayout llvCombinaciones,
      @NonNull CardView locateproduct, @NonNull TextView name, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.id = id;
    this.img = img;
    this.llvCombinaciones = llvCombinaciones;
    this.locateproduct = locateproduct;
    this.name = name;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActualizaVentaCajaCombinacionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActualizaVentaCajaCombinacionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach false so layout params are resolved against it
    // while attaching is done below; attachToParent true with a null parent fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_actualiza_venta_caja_combinacion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActualizaVentaCajaCombinacionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the missing view's id, so the
    // return inside is reached only when all six were found. The order sets which id is reported:
    // with img and name both absent, img is named.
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

      id = R.id.llv_combinaciones;
      LinearLayout llvCombinaciones = ViewBindings.findChildViewById(rootView, id);
      if (llvCombinaciones == null) {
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

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout or this cast throws ClassCastException.
      return new ActivityActualizaVentaCajaCombinacionBinding((LinearLayout) rootView, id_, img,
          llvCombinaciones, locateproduct, name, progressBar);
    }
    // getResourceName turns the numeric id into its readable package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
