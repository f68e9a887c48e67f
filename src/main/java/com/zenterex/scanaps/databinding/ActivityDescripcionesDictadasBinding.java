/*
 * Inflates activity_descripciones_dictadas and binds twelve required views under its LinearLayout
 * root: six floating action buttons paired as corta and larga, two TextInputEditText fields, two
 * TextViews, an ImageView and a CardView. bind looks them up one by one in the order the fields
 * are declared and builds the binding only once all twelve are found. The first lookup that yields
 * null ends the search, and bind throws a NullPointerException whose message carries that view's
 * resource name. So every public field of a returned binding is non-null.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityDescripcionesDictadasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton btnCheckCorta;

  @NonNull
  public final FloatingActionButton btnCheckLarga;

  @NonNull
  public final FloatingActionButton btnGrabaCorta;

  @NonNull
  public final FloatingActionButton btnGrabaLarga;

  @NonNull
  public final FloatingActionButton btnGuardarCorta;

  @NonNull
  public final FloatingActionButton btnGuardarLarga;

  @NonNull
  public final TextInputEditText captureTextLong;

  @NonNull
  public final TextInputEditText captureTextShort;

  /**
   * This field shares its name with the local int id in bind, so bind keeps the found TextView in
   * id_ until the constructor call.
   */
  @NonNull
  public final TextView id;

  @NonNull
  public final ImageView img;

  @NonNull
  public final CardView locateproduct;

  @NonNull
  public final TextView name;

  private ActivityDescripcionesDictadasBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton btnCheckCorta, @NonNull FloatingActionButton btnCheckLarga,
      @NonNull FloatingActionButton btnGrabaCorta, @NonNull FloatingActionButton btnGrabaLarga,
      @NonNull FloatingActionButton btnGuardarCorta, @NonNull FloatingActionButton btnGuardarLarga,
      @NonNull TextInputEditText captureTextLong, @NonNull TextInputEditText captureTextShort,
      @NonNull TextView id, @NonNull ImageView img, @NonNull CardView locateproduct,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.btnCheckCorta = btnCheckCorta;
    this.btnCheckLarga = btnCheckLarga;
    this.btnGrabaCorta = btnGrabaCorta;
    this.btnGrabaLarga = btnGrabaLarga;
    this.btnGuardarCorta = btnGuardarCorta;
    this.btnGuardarLarga = btnGuardarLarga;
    this.captureTextLong = captureTextLong;
    this.captureTextShort = captureTextShort;
    this.id = id;
    this.img = img;
    this.locateproduct = locateproduct;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDescripcionesDictadasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDescripcionesDictadasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater so it returns the layout root rather than parent. Attaching is
    // done afterwards with addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_descripciones_dictadas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDescripcionesDictadasBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is reassigned before each lookup, so on a break it names exactly the view that was not
    // found. For example, if img is absent after the nine earlier views are found, id equals
    // R.id.img when the block is left.
    missingId: {
      id = R.id.btn_check_corta;
      FloatingActionButton btnCheckCorta = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckCorta == null) {
        break missingId;
      }

      id = R.id.btn_check_larga;
      FloatingActionButton btnCheckLarga = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckLarga == null) {
        break missingId;
      }

      id = R.id.btn_graba_corta;
      FloatingActionButton btnGrabaCorta = ViewBindings.findChildViewById(rootView, id);
      if (btnGrabaCorta == null) {
        break missingId;
      }

      id = R.id.btn_graba_larga;
      FloatingActionButton btnGrabaLarga = ViewBindings.findChildViewById(rootView, id);
      if (btnGrabaLarga == null) {
        break missingId;
      }

      id = R.id.btn_guardar_corta;
      FloatingActionButton btnGuardarCorta = ViewBindings.findChildViewById(rootView, id);
      if (btnGuardarCorta == null) {
        break missingId;
      }

      id = R.id.btn_guardar_larga;
      FloatingActionButton btnGuardarLarga = ViewBindings.findChildViewById(rootView, id);
      if (btnGuardarLarga == null) {
        break missingId;
      }

      id = R.id.capture_text_long;
      TextInputEditText captureTextLong = ViewBindings.findChildViewById(rootView, id);
      if (captureTextLong == null) {
        break missingId;
      }

      id = R.id.capture_text_short;
      TextInputEditText captureTextShort = ViewBindings.findChildViewById(rootView, id);
      if (captureTextShort == null) {
        break missingId;
      }

      // Here the resource id and the int variable share the name id; this assignment sets the
      // variable to R.id.id before the lookup.
      id = R.id.id;
      // The suffix keeps the TextView apart from the int id, which must still hold a resource id
      // if a later lookup fails.
      TextView id_ = ViewBindings.findChildViewById(rootView, id);
      if (id_ == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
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

      // Reached only after all twelve lookups succeed. The cast requires the layout root to be a
      // LinearLayout, or ClassCastException is thrown.
      return new ActivityDescripcionesDictadasBinding((LinearLayout) rootView, btnCheckCorta,
          btnCheckLarga, btnGrabaCorta, btnGrabaLarga, btnGuardarCorta, btnGuardarLarga,
          captureTextLong, captureTextShort, id_, img, locateproduct, name);
    }
    // Reached only through a break; getResourceName turns the int id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
