/*
 * Binds the views of a ConstraintLayout-rooted screen to typed, non-null fields: a fragment
 * container, a card, a category label, several containers, a scroll view, four floating action
 * buttons and a paging button. inflate builds the tree from the layout resource and passes its
 * root to bind. bind looks up twelve children in a fixed order and returns only if all are
 * present; otherwise it throws with the first missing id's name.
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

public final class ActivityAsociarProductoCategoriaBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; unlike the other fields it is not looked up by
   * id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView ContenedorScanCode;

  @NonNull
  public final FloatingActionButton btnMenu;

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

  @NonNull
  public final FloatingActionButton pagBefore;

  @NonNull
  public final FloatingActionButton pagNext;

  @NonNull
  public final ScrollView scrollView3;

  @NonNull
  public final FloatingActionButton showArbol;

  @NonNull
  public final Button txtPaginado;

  /**
   * Private: only bind creates instances, after every view has been found, which is what lets each
   * field be marked NonNull.
   */
  private ActivityAsociarProductoCategoriaBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView ContenedorScanCode, @NonNull FloatingActionButton btnMenu,
      @NonNull LinearLayout grupoPaginado, @NonNull CardView i003,
      @NonNull TextView lblCategoriaName, @NonNull LinearLayout llhCategoria,
      @NonNull LinearLayout llvPc, @NonNull FloatingActionButton pagBefore,
      @NonNull FloatingActionButton pagNext, @NonNull ScrollView scrollView3,
      @NonNull FloatingActionButton showArbol, @NonNull Button txtPaginado) {
    this.rootView = rootView;
    this.ContenedorScanCode = ContenedorScanCode;
    this.btnMenu = btnMenu;
    this.grupoPaginado = grupoPaginado;
    this.i003 = i003;
    this.lblCategoriaName = lblCategoriaName;
    this.llhCategoria = llhCategoria;
    this.llvPc = llvPc;
    this.pagBefore = pagBefore;
    this.pagNext = pagNext;
    this.scrollView3 = scrollView3;
    this.showArbol = showArbol;
    this.txtPaginado = txtPaginado;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAsociarProductoCategoriaBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root's layout params are not generated from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAsociarProductoCategoriaBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false here lets the inflater use parent for layout params while adding stays
    // conditional; attachToParent true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_asociar_producto_categoria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAsociarProductoCategoriaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break jumps past the return with id set to the absent view's id; if, say, btn_menu and
    // showArbol are both missing, btn_menu is reported because it is checked first.
    missingId: {
      id = R.id.ContenedorScanCode;
      FragmentContainerView ContenedorScanCode = ViewBindings.findChildViewById(rootView, id);
      if (ContenedorScanCode == null) {
        break missingId;
      }

      id = R.id.btn_menu;
      FloatingActionButton btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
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

      // showArbol is checked after scrollView3, so its absence is reported only when the ten
      // lookups before it succeeded.
      id = R.id.showArbol;
      FloatingActionButton showArbol = ViewBindings.findChildViewById(rootView, id);
      if (showArbol == null) {
        break missingId;
      }

      id = R.id.txt_paginado;
      Button txtPaginado = ViewBindings.findChildViewById(rootView, id);
      if (txtPaginado == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivityAsociarProductoCategoriaBinding((ConstraintLayout) rootView,
          ContenedorScanCode, btnMenu, grupoPaginado, i003, lblCategoriaName, llhCategoria, llvPc,
          pagBefore, pagNext, scrollView3, showArbol, txtPaginado);
    }
    // getResourceName maps the saved numeric id to its package:type/entry name, which the
    // exception then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
