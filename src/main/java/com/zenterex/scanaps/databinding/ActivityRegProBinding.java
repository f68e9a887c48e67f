/*
 * Holds typed references to the five views of the activity_reg_pro layout. It has the same shape
 * as the free registration binding, but with a single text input, inputMd1. inflate creates the
 * view tree and passes its root to bind. bind either returns a complete instance or throws, so
 * callers never see a partly filled binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterex.scanaps.R;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityRegProBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnValidar;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextInputEditText inputMd1;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView txtVersion;

  private ActivityRegProBinding(@NonNull LinearLayout rootView, @NonNull Button btnValidar,
      @NonNull ImageView imgLogo, @NonNull TextInputEditText inputMd1, @NonNull ImageView logo,
      @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.btnValidar = btnValidar;
    this.imgLogo = imgLogo;
    this.inputMd1 = inputMd1;
    this.logo = logo;
    this.txtVersion = txtVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegProBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching happens afterwards through
    // addView. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_reg_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegProBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names the missing one.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are absent. Example:
      // missing img_logo and txt_version reports img_logo.
      id = R.id.btn_validar;
      Button btnValidar = ViewBindings.findChildViewById(rootView, id);
      if (btnValidar == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.input_md1;
      TextInputEditText inputMd1 = ViewBindings.findChildViewById(rootView, id);
      if (inputMd1 == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.txt_version;
      TextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityRegProBinding((LinearLayout) rootView, btnValidar, imgLogo, inputMd1, logo,
          txtVersion);
    }
    // id still holds the resource id of the lookup that failed. The message therefore reads like
    // "Missing required view with ID: com.zenterex.scanaps:id/logo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
