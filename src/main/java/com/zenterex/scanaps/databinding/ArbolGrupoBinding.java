/*
 * Holds typed references to the views of the arbol_grupo layout: two text views, two check boxes
 * and a nested LinearLayout. Callers obtain an instance through inflate, which calls bind, or
 * through bind on a root they already have. bind checks all five ids before the private
 * constructor runs. Because of that, a returned binding always has every field set.
 */
package com.zenterex.scanaps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterex.scanaps.R;

public final class ArbolGrupoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoria;

  @NonNull
  public final CheckBox categoriaCheck;

  @NonNull
  public final LinearLayout hijo;

  @NonNull
  public final TextView openclose;

  @NonNull
  public final CheckBox tieneHijos;

  private ArbolGrupoBinding(@NonNull LinearLayout rootView, @NonNull TextView categoria,
      @NonNull CheckBox categoriaCheck, @NonNull LinearLayout hijo, @NonNull TextView openclose,
      @NonNull CheckBox tieneHijos) {
    this.rootView = rootView;
    this.categoria = categoria;
    this.categoriaCheck = categoriaCheck;
    this.hijo = hijo;
    this.openclose = openclose;
    this.tieneHijos = tieneHijos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArbolGrupoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout params and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArbolGrupoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; attaching is the explicit addView
    // step. A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.arbol_grupo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArbolGrupoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names the missing one.
    int id;
    missingId: {
      // The lookup order sets which id is reported. Example: missing categoria_check and
      // tiene_hijos reports categoria_check.
      id = R.id.categoria;
      TextView categoria = ViewBindings.findChildViewById(rootView, id);
      if (categoria == null) {
        break missingId;
      }

      id = R.id.categoria_check;
      CheckBox categoriaCheck = ViewBindings.findChildViewById(rootView, id);
      if (categoriaCheck == null) {
        break missingId;
      }

      id = R.id.hijo;
      LinearLayout hijo = ViewBindings.findChildViewById(rootView, id);
      if (hijo == null) {
        break missingId;
      }

      id = R.id.openclose;
      TextView openclose = ViewBindings.findChildViewById(rootView, id);
      if (openclose == null) {
        break missingId;
      }

      id = R.id.tiene_hijos;
      CheckBox tieneHijos = ViewBindings.findChildViewById(rootView, id);
      if (tieneHijos == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ArbolGrupoBinding((LinearLayout) rootView, categoria, categoriaCheck, hijo,
          openclose, tieneHijos);
    }
    // The full resource name, in a form such as com.zenterex.scanaps:id/openclose, goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
