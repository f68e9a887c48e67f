/*
 * Holds typed references to the locate_product layout's CardView root and its id, img and name
 * views. Both inflate overloads build the tree and pass it to bind, which looks each child up and
 * throws if one is absent, so a returned binding always has every field set.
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

public final class LocateProductBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as the root returned by getRoot; bind takes both from the one view.
   */
  @NonNull
  public final CardView cv;

  @NonNull
  public final TextView id;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView name;

  private LocateProductBinding(@NonNull CardView rootView, @NonNull CardView cv,
      @NonNull TextView id, @NonNull ImageView img, @NonNull TextView name) {
    this.rootView = rootView;
    this.cv = cv;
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
  public static LocateProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocateProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can size the root with its layout params;
    // attaching happens below, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.locate_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocateProductBinding bind(@NonNull View rootView) {
    CardView cv = (CardView) rootView;

    int id;
    missingId: {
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

      return new LocateProductBinding((CardView) rootView, cv, id_, img, name);
    }
    // After a break, id holds the first missing view in lookup order, for example R.id.img when id
    // is found but img is not, and getResourceName spells it out for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
