/*
 * Holds typed references to the locate_product_destacado layout's CardView root and its
 * checkBox_destacado, id, img and name views. Either inflate overload inflates the layout and
 * hands it to bind; bind looks the four children up in that order and throws on the first one
 * absent, so a returned binding never has a null field.
 */
package com.zenterex.scanaps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterex.scanaps.R;

public final class LocateProductDestacadoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox checkBoxDestacado;

  /**
   * The id view; bind names its local id_ because the int id is already used for the resource
   * being looked up.
   */
  @NonNull
  public final TextView id;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView name;

  private LocateProductDestacadoBinding(@NonNull CardView rootView,
      @NonNull CheckBox checkBoxDestacado, @NonNull TextView id, @NonNull ImageView img,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.checkBoxDestacado = checkBoxDestacado;
    this.id = id;
    this.img = img;
    this.name = name;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LocateProductDestacadoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocateProductDestacadoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to addView below rather than to the inflater, so attachToParent
    // true with a null parent fails there.
    View root = inflater.inflate(R.layout.locate_product_destacado, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocateProductDestacadoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkBox_destacado;
      CheckBox checkBoxDestacado = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxDestacado == null) {
        break missingId;
      }

      id = R.id.id;
      TextView id_ = ViewBindings.findChildViewById(rootView, id);
      if (id_ == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new LocateProductDestacadoBinding((CardView) rootView, checkBoxDestacado, id_, img,
          name);
    }
    // id still holds the resource that was not found; if checkBox_destacado is present but id is
    // not, the message names R.id.id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
