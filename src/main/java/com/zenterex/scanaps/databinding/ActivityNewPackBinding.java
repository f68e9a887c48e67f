/*
 * Wraps the activity_new_pack layout, whose root is a ConstraintLayout, in an object with one
 * final field per required child. inflate creates the view tree and passes its root to bind. bind
 * checks eight child ids one after another and builds the object only when none is missing. The
 * first missing id is turned into a NullPointerException message.
 */
package com.zenterex.scanaps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterex.scanaps.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityNewPackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton busca;

  @NonNull
  public final LinearLayout i004;

  @NonNull
  public final LinearLayout llCombPack;

  @NonNull
  public final ScrollView llCombPackScroll;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final TextInputEditText price;

  @NonNull
  public final FloatingActionButton save;

  @NonNull
  public final TextView textView;

  /**
   * Reachable only from bind, which guarantees that none of the eight views passed in is null.
   */
  private ActivityNewPackBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton busca, @NonNull LinearLayout i004,
      @NonNull LinearLayout llCombPack, @NonNull ScrollView llCombPackScroll,
      @NonNull TextInputEditText name, @NonNull TextInputEditText price,
      @NonNull FloatingActionButton save, @NonNull TextView textView) {
    this.rootView = rootView;
    this.busca = busca;
    this.i004 = i004;
    this.llCombPack = llCombPack;
    this.llCombPackScroll = llCombPackScroll;
    this.name = name;
    this.price = price;
    this.save = save;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewPackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that this returns the inflated root itself. With true, it would
    // return the parent and bind would look for children in the wrong tree.
    View root = inflater.inflate(R.layout.activity_new_pack, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewPackBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order, and id is reassigned before each one, so a break leaves id
    // pointing at the first view not found. For example, a missing name is reported even if price
    // and save are also absent.
    missingId: {
      id = R.id.busca;
      FloatingActionButton busca = ViewBindings.findChildViewById(rootView, id);
      if (busca == null) {
        break missingId;
      }

      id = R.id.i004;
      LinearLayout i004 = ViewBindings.findChildViewById(rootView, id);
      if (i004 == null) {
        break missingId;
      }

      id = R.id.ll_comb_pack;
      LinearLayout llCombPack = ViewBindings.findChildViewById(rootView, id);
      if (llCombPack == null) {
        break missingId;
      }

      id = R.id.ll_comb_pack_scroll;
      ScrollView llCombPackScroll = ViewBindings.findChildViewById(rootView, id);
      if (llCombPackScroll == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      TextInputEditText price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.save;
      FloatingActionButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ActivityNewPackBinding((ConstraintLayout) rootView, busca, i004, llCombPack,
          llCombPackScroll, name, price, save, textView);
    }
    // getResourceName maps the int id back to its package:type/entry text for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
