/*
 * Wraps the dialogo_info layout, a LinearLayout root with one Button and eight TextViews. The
 * inflate overloads produce the layout root and pass it to bind. bind resolves the nine views one
 * by one, in the same order as the fields and constructor parameters. The first lookup that
 * returns null ends the search and throws with that view's resource name, so a binding exists only
 * when all nine were found.
 */
package com.zenterex.scanaps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterex.scanaps.R;

public final class DialogoInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dlgImgBtn;

  @NonNull
  public final TextView txtCiudad;

  @NonNull
  public final TextView txtLanguage;

  @NonNull
  public final TextView txtLicencia;

  @NonNull
  public final TextView txtSerial;

  @NonNull
  public final TextView txtShop;

  @NonNull
  public final TextView txtTienda;

  @NonNull
  public final TextView txtUrl;

  @NonNull
  public final TextView txtUsuario;

  /**
   * Private; takes the nine children in the same order bind finds them, after each was checked
   * non-null.
   */
  private DialogoInfoBinding(@NonNull LinearLayout rootView, @NonNull Button dlgImgBtn,
      @NonNull TextView txtCiudad, @NonNull TextView txtLanguage, @NonNull TextView txtLicencia,
      @NonNull TextView txtSerial, @NonNull TextView txtShop, @NonNull TextView txtTienda,
      @NonNull TextView txtUrl, @NonNull TextView txtUsuario) {
    this.rootView = rootView;
    this.dlgImgBtn = dlgImgBtn;
    this.txtCiudad = txtCiudad;
    this.txtLanguage = txtLanguage;
    this.txtLicencia = txtLicencia;
    this.txtSerial = txtSerial;
    this.txtShop = txtShop;
    this.txtTienda = txtTienda;
    this.txtUrl = txtUrl;
    this.txtUsuario = txtUsuario;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogoInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root is neither attached nor given layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToParent false so it returns the layout root that bind needs; the
    // requested attach is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialogo_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogoInfoBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // id is reassigned before each lookup, so a break leaves it pointing at exactly the view that
    // was not found.
    missingId: {
      id = R.id.dlg_img_btn;
      Button dlgImgBtn = ViewBindings.findChildViewById(rootView, id);
      if (dlgImgBtn == null) {
        break missingId;
      }

      id = R.id.txt_ciudad;
      TextView txtCiudad = ViewBindings.findChildViewById(rootView, id);
      if (txtCiudad == null) {
        break missingId;
      }

      id = R.id.txt_language;
      TextView txtLanguage = ViewBindings.findChildViewById(rootView, id);
      if (txtLanguage == null) {
        break missingId;
      }

      id = R.id.txt_licencia;
      TextView txtLicencia = ViewBindings.findChildViewById(rootView, id);
      if (txtLicencia == null) {
        break missingId;
      }

      // If both txt_serial and txt_shop were missing, only txt_serial is reported, because the
      // search stops at the first null.
      id = R.id.txt_serial;
      TextView txtSerial = ViewBindings.findChildViewById(rootView, id);
      if (txtSerial == null) {
        break missingId;
      }

      id = R.id.txt_shop;
      TextView txtShop = ViewBindings.findChildViewById(rootView, id);
      if (txtShop == null) {
        break missingId;
      }

      id = R.id.txt_tienda;
      TextView txtTienda = ViewBindings.findChildViewById(rootView, id);
      if (txtTienda == null) {
        break missingId;
      }

      id = R.id.txt_url;
      TextView txtUrl = ViewBindings.findChildViewById(rootView, id);
      if (txtUrl == null) {
        break missingId;
      }

      id = R.id.txt_usuario;
      TextView txtUsuario = ViewBindings.findChildViewById(rootView, id);
      if (txtUsuario == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout; anything else throws
      // ClassCastException.
      return new DialogoInfoBinding((LinearLayout) rootView, dlgImgBtn, txtCiudad, txtLanguage,
          txtLicencia, txtSerial, txtShop, txtTienda, txtUrl, txtUsuario);
    }
    // Builds the message from the full resource name, for example Missing required view with ID:
    // com.zenterex.scanaps:id/txt_url.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
