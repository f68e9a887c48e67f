/*
 * Binds the activity_caracteristicas_editar_new layout. After inflating, bind looks for three
 * children under the ConstraintLayout root (a LinearLayout, a TextInputEditText and a floating
 * action button) and keeps them in public final fields. The lookups run in the order i004, name,
 * save. The first one that comes back null stops the search and makes bind throw a
 * NullPointerException with that id's resource name, so a partly filled binding is never returned.
 */
package com.zenterex.scanaps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterex.scanaps.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityCaracteristicasEditarNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout i004;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final FloatingActionButton save;

  private ActivityCaracteristicasEditarNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout i004, @NonNull TextInputEditText name,
      @NonNull FloatingActionButton save) {
    this.rootView = rootView;
    this.i004 = i004;
    this.name = name;
    this.save = save;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaracteristicasEditarNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaracteristicasEditarNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true, the root is added to parent
    // afterwards, so a null parent then fails in addView. Either way, bind receives the layout's
    // own root view.
    View root = inflater.inflate(R.layout.activity_caracteristicas_editar_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaracteristicasEditarNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.i004;
      LinearLayout i004 = ViewBindings.findChildViewById(rootView, id);
      if (i004 == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.save;
      FloatingActionButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      return new ActivityCaracteristicasEditarNewBinding((ConstraintLayout) rootView, i004, name,
          save);
    }
    // id still holds the value set just before the failed lookup. For example, if name is absent
    // it is R.id.name, and the message ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
