/*
 * Exposes the views of the activity_productos_relacionados layout as final fields of one object.
 * inflate produces the view tree and passes its root to bind, which fetches each required child by
 * id in a fixed order. The object is built only when none of them is missing. The root serves
 * twice, as rootView and as cl, so those two fields share one object.
 */
package com.zenterex.scanaps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterex.scanaps.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityProductosRelacionadosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton add;

  /**
   * Not a separate child: bind assigns the root itself here, so cl and getRoot() return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout cl;

  /**
   * Field named id, filled from the view with resource id R.id.id.
   */
  @NonNull
  public final TextView id;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout llvPc;

  @NonNull
  public final CardView locateproduct;

  @NonNull
  public final TextView name;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollView2;

  /**
   * Private, so the only caller is bind, after all seven child lookups have passed.
   */
  private ActivityProductosRelacionadosBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton add, @NonNull ConstraintLayout cl, @NonNull TextView id,
      @NonNull ImageView img, @NonNull LinearLayout llvPc, @NonNull CardView locateproduct,
      @NonNull TextView name, @NonNull ProgressBar progressBar, @NonNull ScrollView scrollView2) {
    this.rootView = rootView;
    this.add = add;
    this.cl = cl;
    this.id = id;
    this.img = img;
    this.llvPc = llvPc;
    this.locateproduct = locateproduct;
    this.name = name;
    this.progressBar = progressBar;
    this.scrollView2 = scrollView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductosRelacionadosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductosRelacionadosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, which bind needs. When
    // requested, attaching is done separately, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_productos_relacionados, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductosRelacionadosBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried. The
    // first absent view in this order is the one reported.
    missingId: {
      id = R.id.add;
      FloatingActionButton add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      // Cast without a lookup, because cl is the root view itself. The cast throws
      // ClassCastException if the root is not a ConstraintLayout, and it happens before the
      // remaining lookups.
      ConstraintLayout cl = (ConstraintLayout) rootView;

      id = R.id.id;
      // Named id_ because the local int id is already in scope. The value becomes the
      // constructor's id argument.
      TextView id_ = ViewBindings.findChildViewById(rootView, id);
      if (id_ == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.llv_pc;
      LinearLayout llvPc = ViewBindings.findChildViewById(rootView, id);
      if (llvPc == null) {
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

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      // Casts the root a second time for rootView. It is the same object as cl.
      return new ActivityProductosRelacionadosBinding((ConstraintLayout) rootView, add, cl, id_, img,
          llvPc, locateproduct, name, progressBar, scrollView2);
    }
    // Maps the remembered id back to its resource name. A missing progressBar, for example, gives
    // a message ending in ":id/progressBar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
