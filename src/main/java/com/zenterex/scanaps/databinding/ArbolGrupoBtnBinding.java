/*
 * Wraps the arbol_grupo_btn layout, a LinearLayout root with a label TextView, a nested
 * LinearLayout and a CheckBox. Both inflate overloads end in bind. bind finds each child by id and
 * either returns a binding holding all three or throws, naming the first id it could not find.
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

public final class ArbolGrupoBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoria;

  @NonNull
  public final LinearLayout hijo;

  @NonNull
  public final CheckBox tieneHijos;

  private ArbolGrupoBtnBinding(@NonNull LinearLayout rootView, @NonNull TextView categoria,
      @NonNull LinearLayout hijo, @NonNull CheckBox tieneHijos) {
    this.rootView = rootView;
    this.categoria = categoria;
    this.hijo = hijo;
    this.tieneHijos = tieneHijos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArbolGrupoBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArbolGrupoBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root instead of parent, and
    // attaching is then done by hand, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.arbol_grupo_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArbolGrupoBtnBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still set to that lookup's id, which skips
    // the return.
    missingId: {
      id = R.id.categoria;
      TextView categoria = ViewBindings.findChildViewById(rootView, id);
      if (categoria == null) {
        break missingId;
      }

      id = R.id.hijo;
      LinearLayout hijo = ViewBindings.findChildViewById(rootView, id);
      if (hijo == null) {
        break missingId;
      }

      id = R.id.tiene_hijos;
      CheckBox tieneHijos = ViewBindings.findChildViewById(rootView, id);
      if (tieneHijos == null) {
        break missingId;
      }

      return new ArbolGrupoBtnBinding((LinearLayout) rootView, categoria, hijo, tieneHijos);
    }
    // The message carries the full package:type/entry name, for example
    // com.zenterex.scanaps:id/hijo when the nested LinearLayout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
