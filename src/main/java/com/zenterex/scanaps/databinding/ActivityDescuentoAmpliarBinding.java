/*
 * Inflates activity_descuento_ampliar and binds nine required views under its LinearLayout root: a
 * Button, a Spinner and seven TextInputEditText fields. bind checks them in the fixed order
 * btn_agregar, fechafrom, fechato, horafrom, horato, quantity, shop, spinnerSpecificPriceRule,
 * tipo, and returns a binding only when every one is present. On the first absent view it throws a
 * NullPointerException carrying that view's resource name, so code using the public fields never
 * sees null.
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

public final class ActivityDescuentoAmpliarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAgregar;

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

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityDescuentoAmpliarBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAgregar, @NonNull TextInputEditText fechafrom,
      @NonNull TextInputEditText fechato, @NonNull TextInputEditText horafrom,
      @NonNull TextInputEditText horato, @NonNull TextInputEditText quantity,
      @NonNull TextInputEditText shop, @NonNull Spinner spinnerSpecificPriceRule,
      @NonNull TextInputEditText tipo) {
    this.rootView = rootView;
    this.btnAgregar = btnAgregar;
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
  public static ActivityDescuentoAmpliarBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching; the root then gets no container's
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDescuentoAmpliarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so the inflater returns the layout root. When attachToParent is
    // true, the root is added with addView, and a null parent then throws.
    View root = inflater.inflate(R.layout.activity_descuento_ampliar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDescuentoAmpliarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step stores the next resource id in id before the lookup, so a break leaves id on the
    // failing view. For example, with fechafrom present and fechato missing, the exception names
    // fechato and no later view is searched.
    missingId: {
      id = R.id.btn_agregar;
      Button btnAgregar = ViewBindings.findChildViewById(rootView, id);
      if (btnAgregar == null) {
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

      id = R.id.spinnerSpecificPriceRule;
      // The found view is assigned to a Spinner local, so the view with this id in the layout must
      // be a Spinner or a subclass, or the assignment throws ClassCastException.
      Spinner spinnerSpecificPriceRule = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSpecificPriceRule == null) {
        break missingId;
      }

      id = R.id.tipo;
      TextInputEditText tipo = ViewBindings.findChildViewById(rootView, id);
      if (tipo == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new ActivityDescuentoAmpliarBinding((LinearLayout) rootView, btnAgregar, fechafrom,
          fechato, horafrom, horato, quantity, shop, spinnerSpecificPriceRule, tipo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
