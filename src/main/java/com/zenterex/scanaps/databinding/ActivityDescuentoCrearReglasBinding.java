/*
 * Gives typed access to the views of the activity_descuento_crear_reglas layout, so callers use
 * fields instead of repeated id lookups. An instance comes from inflate, which inflates the layout
 * and hands its root to bind, or from bind directly on a view inflated elsewhere. bind resolves
 * every required child before the private constructor runs, so a returned object never holds a
 * null field. If any view is absent, it throws instead of returning.
 */
package com.zenterex.scanaps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterex.scanaps.R;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityDescuentoCrearReglasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAgregar;

  @NonNull
  public final TextInputEditText descripcion;

  @NonNull
  public final TextInputEditText fechafrom;

  @NonNull
  public final TextInputEditText fechato;

  @NonNull
  public final TextInputEditText horafrom;

  @NonNull
  public final TextInputEditText horato;

  @NonNull
  public final RadioButton importe;

  @NonNull
  public final RadioButton porcentaje;

  @NonNull
  public final TextInputEditText quantity;

  @NonNull
  public final TextInputEditText shop;

  /**
   * Private, so bind is the only way to build an instance. It just stores views that bind has
   * already checked for null.
   */
  private ActivityDescuentoCrearReglasBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAgregar, @NonNull TextInputEditText descripcion,
      @NonNull TextInputEditText fechafrom, @NonNull TextInputEditText fechato,
      @NonNull TextInputEditText horafrom, @NonNull TextInputEditText horato,
      @NonNull RadioButton importe, @NonNull RadioButton porcentaje,
      @NonNull TextInputEditText quantity, @NonNull TextInputEditText shop) {
    this.rootView = rootView;
    this.btnAgregar = btnAgregar;
    this.descripcion = descripcion;
    this.fechafrom = fechafrom;
    this.fechato = fechato;
    this.horafrom = horafrom;
    this.horato = horato;
    this.importe = importe;
    this.porcentaje = porcentaje;
    this.quantity = quantity;
    this.shop = shop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDescuentoCrearReglasBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root gets no layout parameters from a parent and
    // the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDescuentoCrearReglasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because with true the inflater
    // would return the parent rather than the layout root, and bind would then search the wrong
    // view. The parent only supplies layout parameters here, and the view is added by hand below.
    View root = inflater.inflate(R.layout.activity_descuento_crear_reglas, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and then parent must be non-null or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDescuentoCrearReglasBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before checking the result, and a miss breaks out of this block,
    // so afterwards id holds the first absent view. The order matters: if both fechato and shop
    // are missing, only fechato is reported.
    missingId: {
      id = R.id.btn_agregar;
      Button btnAgregar = ViewBindings.findChildViewById(rootView, id);
      if (btnAgregar == null) {
        break missingId;
      }

      id = R.id.descripcion;
      TextInputEditText descripcion = ViewBindings.findChildViewById(rootView, id);
      if (descripcion == null) {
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

      id = R.id.importe;
      RadioButton importe = ViewBindings.findChildViewById(rootView, id);
      if (importe == null) {
        break missingId;
      }

      id = R.id.porcentaje;
      RadioButton porcentaje = ViewBindings.findChildViewById(rootView, id);
      if (porcentaje == null) {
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

      // Reached only when all ten children were found. The root cast comes last, so a missing view
      // is reported before a wrong root type.
      return new ActivityDescuentoCrearReglasBinding((LinearLayout) rootView, btnAgregar,
          descripcion, fechafrom, fechato, horafrom, horato, importe, porcentaje, quantity, shop);
    }
    // getResourceName turns the stored id into its package:type/entry form. A missing descripcion
    // therefore gives a message ending in ":id/descripcion".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
