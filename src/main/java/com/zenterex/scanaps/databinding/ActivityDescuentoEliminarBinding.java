/*
 * Binds the views of the activity_descuento_eliminar layout to fields of one object. Control runs
 * from inflate through bind, which looks up each required child by id in a fixed order and calls
 * the private constructor only if all were found. Otherwise, it reports the first missing id
 * through a NullPointerException.
 */
package com.zenterex.scanaps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterex.scanaps.R;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityDescuentoEliminarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEliminar;

  @NonNull
  public final TextInputEditText fechafrom;

  @NonNull
  public final TextInputEditText fechato;

  @NonNull
  public final TextInputEditText horafrom;

  @NonNull
  public final TextInputEditText horato;

  @NonNull
  public final TextInputEditText quantity;

  @NonNull
  public final TextInputEditText shop;

  @NonNull
  public final Spinner spinnerSpecificPriceRule;

  @NonNull
  public final TextInputEditText tipo;

  private ActivityDescuentoEliminarBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnEliminar, @NonNull TextInputEditText fechafrom,
      @NonNull TextInputEditText fechato, @NonNull TextInputEditText horafrom,
      @NonNull TextInputEditText horato, @NonNull TextInputEditText quantity,
      @NonNull TextInputEditText shop, @NonNull Spinner spinnerSpecificPriceRule,
      @NonNull TextInputEditText tipo) {
    this.rootView = rootView;
    this.btnEliminar = btnEliminar;
    this.fechafrom = fechafrom;
    this.fechato = fechato;
    this.horafrom = horafrom;
    this.horato = horato;
    this.quantity = quantity;
    this.shop = shop;
    this.spinnerSpecificPriceRule = spinnerSpecificPriceRule;
    this.tipo = tipo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDescuentoEliminarBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent. The root is neither attached nor given parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDescuentoEliminarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout's own root. Attaching, if
    // asked for, happens on the next line instead, so bind always sees that root and never the
    // parent.
    View root = inflater.inflate(R.layout.activity_descuento_eliminar, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDescuentoEliminarBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block used as a single exit for failures. Every break leaves id set to the view
    // that was just looked up and not found.
    missingId: {
      id = R.id.btn_eliminar;
      Button btnEliminar = ViewBindings.findChildViewById(rootView, id);
      if (btnEliminar == null) {
        break missingId;
      }

      id = R.id.fechafrom;
      TextInputEditText fechafrom = ViewBindings.findChildViewById(rootView, id);
      if (fechafrom == null) {
        break missingId;
      }

      id = R.id.fechato;
      TextInputEditText fechato = ViewBindings.findChildViewById(rootView, id);
      if (fechato == null) {
        break missingId;
      }

      id = R.id.horafrom;
      TextInputEditText horafrom = ViewBindings.findChildViewById(rootView, id);
      if (horafrom == null) {
        break missingId;
      }

      id = R.id.horato;
      TextInputEditText horato = ViewBindings.findChildViewById(rootView, id);
      if (horato == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextInputEditText quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.shop;
      TextInputEditText shop = ViewBindings.findChildViewById(rootView, id);
      if (shop == null) {
        break missingId;
      }

      // The resource id uses the same camel-case name as the field, unlike btn_eliminar, whose
      // underscore form maps to btnEliminar.
      id = R.id.spinnerSpecificPriceRule;
      Spinner spinnerSpecificPriceRule = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSpecificPriceRule == null) {
        break missingId;
      }

      id = R.id.tipo;
      TextInputEditText tipo = ViewBindings.findChildViewById(rootView, id);
      if (tipo == null) {
        break missingId;
      }

      // Every lookup passed, so the root is cast and all views are handed over together.
      return new ActivityDescuentoEliminarBinding((LinearLayout) rootView, btnEliminar, fechafrom,
          fechato, horafrom, horato, quantity, shop, spinnerSpecificPriceRule, tipo);
    }
    // Only reached through a break. For example, if tipo is the only absent view, id still equals
    // R.id.tipo and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
