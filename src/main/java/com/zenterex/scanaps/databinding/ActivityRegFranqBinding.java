/*
 * Binds the activity_reg_franq layout, with a LinearLayout root and five required children, to an
 * object of final fields. inflate builds the view tree and passes its root to bind. bind looks up
 * each child by id in turn and either returns a filled-in object or throws a NullPointerException
 * naming the first id it could not find.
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

public final class ActivityRegFranqBinding implements ViewBinding {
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

  /**
   * Private, so bind alone creates instances, and only with views it has checked for null.
   */
  private ActivityRegFranqBinding(@NonNull LinearLayout rootView, @NonNull Button btnValidar,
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
  public static ActivityRegFranqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegFranqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the root, not the parent, reaches bind. A true attachToParent
    // adds the view afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_reg_franq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegFranqBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from btn_validar to txt_version, and id is updated before each. A break
    // therefore leaves id at the first missing view, so a missing img_logo is reported even when
    // logo is missing too.
    missingId: {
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

      return new ActivityRegFranqBinding((LinearLayout) rootView, btnValidar, imgLogo, inputMd1,
          logo, txtVersion);
    }
    // Turns the remembered id into its package:type/entry name to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
