/*
 * Holds typed references to the six views of the activity_reg_free layout. Callers can reach them
 * as fields instead of looking each one up. Both inflate overloads end in bind, and bind is the
 * only caller of the private constructor. So an instance exists only when every required view was
 * found under the given root. The views are looked up once, in bind, and the final fields never
 * change after that.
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

public final class ActivityRegFreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnValidar;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextInputEditText inputMd1;

  @NonNull
  public final TextInputEditText inputMd2;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView txtVersion;

  private ActivityRegFreeBinding(@NonNull LinearLayout rootView, @NonNull Button btnValidar,
      @NonNull ImageView imgLogo, @NonNull TextInputEditText inputMd1,
      @NonNull TextInputEditText inputMd2, @NonNull ImageView logo, @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.btnValidar = btnValidar;
    this.imgLogo = imgLogo;
    this.inputMd1 = inputMd1;
    this.inputMd2 = inputMd2;
    this.logo = logo;
    this.txtVersion = txtVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegFreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a container and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it. Attaching is
    // left to the addView call below, so bind always receives the layout's own root. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_reg_free, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegFreeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names the missing one.
    int id;
    missingId: {
      // Views are checked in a fixed order. Example: if both btn_validar and logo are absent, only
      // btn_validar is reported.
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

      id = R.id.input_md2;
      TextInputEditText inputMd2 = ViewBindings.findChildViewById(rootView, id);
      if (inputMd2 == null) {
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

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityRegFreeBinding((LinearLayout) rootView, btnValidar, imgLogo, inputMd1,
          inputMd2, logo, txtVersion);
    }
    // getResourceName gives the full package:type/entry form, such as
    // com.zenterex.scanaps:id/btn_validar, so the message names the exact id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
