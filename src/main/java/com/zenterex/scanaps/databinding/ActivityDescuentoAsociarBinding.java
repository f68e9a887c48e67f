/*
 * Inflates activity_descuento_asociar and binds thirteen required views under its LinearLayout
 * root. They are a FragmentContainerView, a ScrollView, a Spinner, a CardView, two floating action
 * buttons, a Button, two LinearLayouts and four TextViews. bind searches for them in the order the
 * fields are declared, starting with ContenedorScanCode, and builds the binding only when all are
 * present. A missing view stops the search at once, and bind throws a NullPointerException naming
 * that view's resource, so the public fields of any returned binding are all non-null.
 */
package com.zenterex.scanaps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterex.scanaps.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityDescuentoAsociarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name keeps the upper-case start of the id ContenedorScanCode as it stands, while ids
   * with underscores, such as grupo_paginado, become camel case.
   */
  @NonNull
  public final FragmentContainerView ContenedorScanCode;

  @NonNull
  public final TextView fecha1;

  @NonNull
  public final TextView fecha2;

  @NonNull
  public final LinearLayout grupoPaginado;

  @NonNull
  public final CardView i003;

  @NonNull
  public final LinearLayout llvPc;

  @NonNull
  public final FloatingActionButton pagBefore;

  @NonNull
  public final FloatingActionButton pagNext;

  @NonNull
  public final ScrollView scrollView3;

  @NonNull
  public final TextView shop;

  @NonNull
  public final Spinner spinnerSpecificPriceRule;

  @NonNull
  public final TextView tipo;

  @NonNull
  public final Button txtPaginado;

  /**
   * Only bind calls this constructor, passing the views in declaration order once each has been
   * found.
   */
  private ActivityDescuentoAsociarBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView ContenedorScanCode, @NonNull TextView fecha1,
      @NonNull TextView fecha2, @NonNull LinearLayout grupoPaginado, @NonNull CardView i003,
      @NonNull LinearLayout llvPc, @NonNull FloatingActionButton pagBefore,
      @NonNull FloatingActionButton pagNext, @NonNull ScrollView scrollView3,
      @NonNull TextView shop, @NonNull Spinner spinnerSpecificPriceRule, @NonNull TextView tipo,
      @NonNull Button txtPaginado) {
    this.rootView = rootView;
    this.ContenedorScanCode = ContenedorScanCode;
    this.fecha1 = fecha1;
    this.fecha2 = fecha2;
    this.grupoPaginado = grupoPaginado;
    this.i003 = i003;
    this.llvPc = llvPc;
    this.pagBefore = pagBefore;
    this.pagNext = pagNext;
    this.scrollView3 = scrollView3;
    this.shop = shop;
    this.spinnerSpecificPriceRule = spinnerSpecificPriceRule;
    this.tipo = tipo;
    this.txtPaginado = txtPaginado;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDescuentoAsociarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDescuentoAsociarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root. A true attachToParent
    // adds that root to parent afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_descuento_asociar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDescuentoAsociarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The first lookup that returns null breaks out with id still set to that view's resource id.
    // For example, if pag_next is missing while the seven views before it exist, the message names
    // pag_next, and scrollView3 onward are not searched.
    missingId: {
      id = R.id.ContenedorScanCode;
      FragmentContainerView ContenedorScanCode = ViewBindings.findChildViewById(rootView, id);
      if (ContenedorScanCode == null) {
        break missingId;
      }

      id = R.id.fecha1;
      TextView fecha1 = ViewBindings.findChildViewById(rootView, id);
      if (fecha1 == null) {
        break missingId;
      }

      id = R.id.fecha2;
      TextView fecha2 = ViewBindings.findChildViewById(rootView, id);
      if (fecha2 == null) {
        break missingId;
      }

      id = R.id.grupo_paginado;
      LinearLayout grupoPaginado = ViewBindings.findChildViewById(rootView, id);
      if (grupoPaginado == null) {
        break missingId;
      }

      id = R.id.i003;
      CardView i003 = ViewBindings.findChildViewById(rootView, id);
      if (i003 == null) {
        break missingId;
      }

      id = R.id.llv_pc;
      LinearLayout llvPc = ViewBindings.findChildViewById(rootView, id);
      if (llvPc == null) {
        break missingId;
      }

      id = R.id.pag_before;
      FloatingActionButton pagBefore = ViewBindings.findChildViewById(rootView, id);
      if (pagBefore == null) {
        break missingId;
      }

      id = R.id.pag_next;
      FloatingActionButton pagNext = ViewBindings.findChildViewById(rootView, id);
      if (pagNext == null) {
        break missingId;
      }

      id = R.id.scrollView3;
      ScrollView scrollView3 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView3 == null) {
        break missingId;
      }

      id = R.id.shop;
      TextView shop = ViewBindings.findChildViewById(rootView, id);
      if (shop == null) {
        break missingId;
      }

      id = R.id.spinnerSpecificPriceRule;
      Spinner spinnerSpecificPriceRule = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSpecificPriceRule == null) {
        break missingId;
      }

      id = R.id.tipo;
      TextView tipo = ViewBindings.findChildViewById(rootView, id);
      if (tipo == null) {
        break missingId;
      }

      id = R.id.txt_paginado;
      // The view with id txt_paginado is assigned to a Button local, so the layout must give it a
      // Button or a subclass, or ClassCastException is thrown.
      Button txtPaginado = ViewBindings.findChildViewById(rootView, id);
      if (txtPaginado == null) {
        break missingId;
      }

      // Runs only after all thirteen lookups succeed; the LinearLayout cast fails with
      // ClassCastException if the layout root is another type.
      return new ActivityDescuentoAsociarBinding((LinearLayout) rootView, ContenedorScanCode, fecha1,
          fecha2, grupoPaginado, i003, llvPc, pagBefore, pagNext, scrollView3, shop,
          spinnerSpecificPriceRule, tipo, txtPaginado);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
