/*
 * Holds typed references to the pack_line layout's CardView root, its btn_del_pack_map image and
 * its name, price, quantity and txt_pack_product text views. Both inflate overloads inflate the
 * layout and pass it to bind, which looks the five children up in that order and throws as soon as
 * one is missing, so callers either get a complete binding or an exception naming the missing
 * view.
 */
package com.zenterex.scanaps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterex.scanaps.R;

public final class PackLineBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView btnDelPackMap;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final TextView txtPackProduct;

  private PackLineBinding(@NonNull CardView rootView, @NonNull ImageView btnDelPackMap,
      @NonNull TextView name, @NonNull TextView price, @NonNull TextView quantity,
      @NonNull TextView txtPackProduct) {
    this.rootView = rootView;
    this.btnDelPackMap = btnDelPackMap;
    this.name = name;
    this.price = price;
    this.quantity = quantity;
    this.txtPackProduct = txtPackProduct;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PackLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the root detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; addView below does it and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.pack_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackLineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_del_pack_map;
      ImageView btnDelPackMap = ViewBindings.findChildViewById(rootView, id);
      if (btnDelPackMap == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.txt_pack_product;
      TextView txtPackProduct = ViewBindings.findChildViewById(rootView, id);
      if (txtPackProduct == null) {
        break missingId;
      }

      // The cast to CardView happens only after all five views are found, so a root of another
      // type fails here with ClassCastException.
      return new PackLineBinding((CardView) rootView, btnDelPackMap, name, price, quantity,
          txtPackProduct);
    }
    // id names the failed lookup: with btn_del_pack_map, name and price found but quantity absent,
    // it holds R.id.quantity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
