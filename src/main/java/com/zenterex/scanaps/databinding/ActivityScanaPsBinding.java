/*
 * Holds typed references to the twelve required views of the activity_scana_ps layout. These are a
 * menu button, six numbered buttons, two image views, two spinners and a version text view.
 * Callers get an instance from one of the inflate overloads, which call bind, or from bind
 * directly on an already inflated root. bind looks up every view before constructing anything, so
 * a returned binding always carries all twelve views. A layout change that removes or renames one
 * of these ids makes bind throw at run time.
 */
package com.zenterex.scanaps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterex.scanaps.R;

public final class ActivityScanaPsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnMenu;

  /**
   * btnReciente1 through btnReciente6 are six separate buttons, each matched to its own id,
   * btn_reciente_1 to btn_reciente_6. Each one must exist in the layout.
   */
  @NonNull
  public final Button btnReciente1;

  @NonNull
  public final Button btnReciente2;

  @NonNull
  public final Button btnReciente3;

  @NonNull
  public final Button btnReciente4;

  @NonNull
  public final Button btnReciente5;

  @NonNull
  public final Button btnReciente6;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final Spinner spinnerLang;

  @NonNull
  public final Spinner spinnerShop;

  @NonNull
  public final TextView txtVersion;

  private ActivityScanaPsBinding(@NonNull LinearLayout rootView, @NonNull Button btnMenu,
      @NonNull Button btnReciente1, @NonNull Button btnReciente2, @NonNull Button btnReciente3,
      @NonNull Button btnReciente4, @NonNull Button btnReciente5, @NonNull Button btnReciente6,
      @NonNull ImageView imgLogo, @NonNull ImageView logo, @NonNull Spinner spinnerLang,
      @NonNull Spinner spinnerShop, @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.btnMenu = btnMenu;
    this.btnReciente1 = btnReciente1;
    this.btnReciente2 = btnReciente2;
    this.btnReciente3 = btnReciente3;
    this.btnReciente4 = btnReciente4;
    this.btnReciente5 = btnReciente5;
    this.btnReciente6 = btnReciente6;
    this.imgLogo = imgLogo;
    this.logo = logo;
    this.spinnerLang = spinnerLang;
    this.spinnerShop = spinnerShop;
    this.txtVersion = txtVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanaPsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanaPsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; attaching is a separate addView step.
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_scana_ps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanaPsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names the missing one.
    int id;
    missingId: {
      // The lookups run in a fixed order, menu button first and version text last. Only the first
      // absent view is reported. Example: if btn_reciente_3 and spinnerShop are both absent, the
      // exception names btn_reciente_3.
      id = R.id.btn_menu;
      Button btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btn_reciente_1;
      Button btnReciente1 = ViewBindings.findChildViewById(rootView, id);
      if (btnReciente1 == null) {
        break missingId;
      }

      id = R.id.btn_reciente_2;
      Button btnReciente2 = ViewBindings.findChildViewById(rootView, id);
      if (btnReciente2 == null) {
        break missingId;
      }

      id = R.id.btn_reciente_3;
      Button btnReciente3 = ViewBindings.findChildViewById(rootView, id);
      if (btnReciente3 == null) {
        break missingId;
      }

      id = R.id.btn_reciente_4;
      Button btnReciente4 = ViewBindings.findChildViewById(rootView, id);
      if (btnReciente4 == null) {
        break missingId;
      }

      id = R.id.btn_reciente_5;
      Button btnReciente5 = ViewBindings.findChildViewById(rootView, id);
      if (btnReciente5 == null) {
        break missingId;
      }

      id = R.id.btn_reciente_6;
      Button btnReciente6 = ViewBindings.findChildViewById(rootView, id);
      if (btnReciente6 == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // This id has no underscore form, so it must match the layout exactly as spinnerLang.
      id = R.id.spinnerLang;
      Spinner spinnerLang = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLang == null) {
        break missingId;
      }

      id = R.id.spinnerShop;
      Spinner spinnerShop = ViewBindings.findChildViewById(rootView, id);
      if (spinnerShop == null) {
        break missingId;
      }

      id = R.id.txt_version;
      TextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new ActivityScanaPsBinding((LinearLayout) rootView, btnMenu, btnReciente1,
          btnReciente2, btnReciente3, btnReciente4, btnReciente5, btnReciente6, imgLogo, logo,
          spinnerLang, spinnerShop, txtVersion);
    }
    // id holds the failed lookup's resource id. getResourceName turns it into a form such as
    // com.zenterex.scanaps:id/spinnerShop for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
