/*
 * Binds the views of a ConstraintLayout-rooted screen, among them a fragment container, a card,
 * labels, a scroll view and a group of paging controls, to typed, non-null fields. inflate builds
 * the tree from the layout resource and passes the root to bind. bind looks up eleven children in
 * a fixed order, reuses the root itself as lstDestacados, and returns only when every lookup
 * succeeded; otherwise it throws, naming the first missing id.
 */
package com.zenterex.scanaps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterex.scanaps.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityAsociarDestacadosBinding implements ViewBinding {
  /**
   * Root of the tree; the same object is also exposed as lstDestacados.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView ContenedorScanCode;

  @NonNull
  public final FloatingActionButton btnPopup;

  @NonNull
  public final LinearLayout grupoPaginado;

  @NonNull
  public final CardView i003;

  @NonNull
  public final TextView lblCategoriaName;

  @NonNull
  public final LinearLayout llhCategoria;

  @NonNull
  public final LinearLayout llvPc;

  /**
   * Not a child: bind sets this to the root, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout lstDestacados;

  @NonNull
  public final FloatingActionButton pagBefore;

  @NonNull
  public final FloatingActionButton pagNext;

  @NonNull
  public final ScrollView scrollView4;

  @NonNull
  public final Button txtPaginado;

  /**
   * Private, so instances are built only by bind; rootView and lstDestacados receive the same
   * reference.
   */
  private ActivityAsociarDestacadosBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView ContenedorScanCode, @NonNull FloatingActionButton btnPopup,
      @NonNull LinearLayout grupoPaginado, @NonNull CardView i003,
      @NonNull TextView lblCategoriaName, @NonNull LinearLayout llhCategoria,
      @NonNull LinearLayout llvPc, @NonNull ConstraintLayout lstDestacados,
      @NonNull FloatingActionButton pagBefore, @NonNull FloatingActionButton pagNext,
      @NonNull ScrollView scrollView4, @NonNull Button txtPaginado) {
    this.rootView = rootView;
    this.ContenedorScanCode = ContenedorScanCode;
    this.btnPopup = btnPopup;
    this.grupoPaginado = grupoPaginado;
    this.i003 = i003;
    this.lblCategoriaName = lblCategoriaName;
    this.llhCategoria = llhCategoria;
    this.llvPc = llvPc;
    this.lstDestacados = lstDestacados;
    this.pagBefore = pagBefore;
    this.pagNext = pagNext;
    this.scrollView4 = scrollView4;
    this.txtPaginado = txtPaginado;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAsociarDestacadosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAsociarDestacadosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the root's layout params come from parent while attaching
    // stays with the check below; attachToParent true requires a non-null parent, and since bind
    // runs after addView, a failed lookup leaves the root attached.
    View root = inflater.inflate(R.layout.activity_asociar_destacados, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAsociarDestacadosBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break leaves id at the view not found, and the return is reached only when all eleven
    // lookups succeed. Lookup order decides which id is reported when several are absent, e.g.
    // btn_popup before pag_next.
    missingId: {
      id = R.id.ContenedorScanCode;
      FragmentContainerView ContenedorScanCode = ViewBindings.findChildViewById(rootView, id);
      if (ContenedorScanCode == null) {
        break missingId;
      }

      id = R.id.btn_popup;
      FloatingActionButton btnPopup = ViewBindings.findChildViewById(rootView, id);
      if (btnPopup == null) {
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

      id = R.id.lbl_categoria_name;
      TextView lblCategoriaName = ViewBindings.findChildViewById(rootView, id);
      if (lblCategoriaName == null) {
        break missingId;
      }

      id = R.id.llh_categoria;
      LinearLayout llhCategoria = ViewBindings.findChildViewById(rootView, id);
      if (llhCategoria == null) {
        break missingId;
      }

      id = R.id.llv_pc;
      LinearLayout llvPc = ViewBindings.findChildViewById(rootView, id);
      if (llvPc == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up among its children, so id is not updated
      // and this step cannot fail; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout lstDestacados = (ConstraintLayout) rootView;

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

      id = R.id.scrollView4;
      ScrollView scrollView4 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView4 == null) {
        break missingId;
      }

      id = R.id.txt_paginado;
      Button txtPaginado = ViewBindings.findChildViewById(rootView, id);
      if (txtPaginado == null) {
        break missingId;
      }

      // Same cast as above; lstDestacados and the first argument are one object.
      return new ActivityAsociarDestacadosBinding((ConstraintLayout) rootView, ContenedorScanCode,
          btnPopup, grupoPaginado, i003, lblCategoriaName, llhCategoria, llvPc, lstDestacados,
          pagBefore, pagNext, scrollView4, txtPaginado);
    }
    // getResourceName converts the saved id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
