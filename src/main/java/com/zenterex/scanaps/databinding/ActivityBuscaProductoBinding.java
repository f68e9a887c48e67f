/*
 * Binds seven children of a ConstraintLayout-rooted screen, a fragment container, a card, a list
 * container and paging controls, to typed, non-null fields. inflate builds the tree from the
 * layout resource and passes the root to bind. bind checks each child in a fixed order and either
 * returns a complete instance or throws a NullPointerException naming the first id it did not
 * find.
 */
package com.zenterex.scanaps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterex.scanaps.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityBuscaProductoBinding implements ViewBinding {
  /**
   * Root of the tree, exposed through getRoot and not looked up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView ContenedorScanCode;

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
  public final Button txtPaginado;

  /**
   * Private, so an instance exists only after bind has found all seven children.
   */
  private ActivityBuscaProductoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView ContenedorScanCode, @NonNull LinearLayout grupoPaginado,
      @NonNull CardView i003, @NonNull LinearLayout llvPc, @NonNull FloatingActionButton pagBefore,
      @NonNull FloatingActionButton pagNext, @NonNull Button txtPaginado) {
    this.rootView = rootView;
    this.ContenedorScanCode = ContenedorScanCode;
    this.grupoPaginado = grupoPaginado;
    this.i003 = i003;
    this.llvPc = llvPc;
    this.pagBefore = pagBefore;
    this.pagNext = pagNext;
    this.txtPaginado = txtPaginado;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuscaProductoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuscaProductoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false lets parent supply layout params while adding is left to the check below;
    // attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_busca_producto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind runs after addView, a failed lookup throws while the root stays attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityBuscaProductoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break skips the return with id still set to the absent view; with both i003 and
    // txt_paginado missing, i003 is reported since it is checked first.
    missingId: {
      id = R.id.ContenedorScanCode;
      FragmentContainerView ContenedorScanCode = ViewBindings.findChildViewById(rootView, id);
      if (ContenedorScanCode == null) {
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

      id = R.id.txt_paginado;
      Button txtPaginado = ViewBindings.findChildViewById(rootView, id);
      if (txtPaginado == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new ActivityBuscaProductoBinding((ConstraintLayout) rootView, ContenedorScanCode,
          grupoPaginado, i003, llvPc, pagBefore, pagNext, txtPaginado);
    }
    // Converts the stored id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
