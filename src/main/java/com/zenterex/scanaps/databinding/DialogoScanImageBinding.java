/*
 * Wraps the dialogo_scan_image layout, a LinearLayout root with three TextViews named as camera,
 * cancel and gallery buttons. Both inflate overloads end in bind. bind finds btn_camara,
 * btn_cancelar and btn_galeria in that order and throws at the first one missing.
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

public final class DialogoScanImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a TextView, so the view under btn_camara must be a TextView or a subclass of it, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView btnCamara;

  @NonNull
  public final TextView btnCancelar;

  @NonNull
  public final TextView btnGaleria;

  private DialogoScanImageBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCamara,
      @NonNull TextView btnCancelar, @NonNull TextView btnGaleria) {
    this.rootView = rootView;
    this.btnCamara = btnCamara;
    this.btnCancelar = btnCancelar;
    this.btnGaleria = btnGaleria;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogoScanImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogoScanImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; with attachToParent true the root is then
    // added to parent, which must not be null.
    View root = inflater.inflate(R.layout.dialogo_scan_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogoScanImageBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Each break leaves id at the lookup that failed, for example R.id.btn_cancelar when the
    // camera view exists but the cancel view does not.
    missingId: {
      id = R.id.btn_camara;
      TextView btnCamara = ViewBindings.findChildViewById(rootView, id);
      if (btnCamara == null) {
        break missingId;
      }

      id = R.id.btn_cancelar;
      TextView btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.btn_galeria;
      TextView btnGaleria = ViewBindings.findChildViewById(rootView, id);
      if (btnGaleria == null) {
        break missingId;
      }

      return new DialogoScanImageBinding((LinearLayout) rootView, btnCamara, btnCancelar,
          btnGaleria);
    }
    // Turns that id into its full name, such as com.zenterex.scanaps:id/btn_cancelar, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
