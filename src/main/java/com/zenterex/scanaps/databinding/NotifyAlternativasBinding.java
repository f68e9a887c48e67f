/*
 * Holds typed references to the notify_alternativas layout's LinearLayout root and its btn_send
 * button, cbt_alt container and lbl_pregunta, lbl_short and lbl_titulo labels. The inflate
 * overloads inflate the layout and pass the root to bind, which checks the five children in that
 * order and stops at the first one absent with an exception naming it. A returned binding
 * therefore always has every field filled, and callers may also bind a tree they inflated
 * themselves.
 */
package com.zenterex.scanaps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterex.scanaps.R;

public final class NotifyAlternativasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final LinearLayout cbtAlt;

  @NonNull
  public final TextView lblPregunta;

  @NonNull
  public final TextView lblShort;

  @NonNull
  public final TextView lblTitulo;

  private NotifyAlternativasBinding(@NonNull LinearLayout rootView, @NonNull Button btnSend,
      @NonNull LinearLayout cbtAlt, @NonNull TextView lblPregunta, @NonNull TextView lblShort,
      @NonNull TextView lblTitulo) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.cbtAlt = cbtAlt;
    this.lblPregunta = lblPregunta;
    this.lblShort = lblShort;
    this.lblTitulo = lblTitulo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyAlternativasBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is left detached for the caller
    // to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyAlternativasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never handed to the inflater; addView below does it, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.notify_alternativas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyAlternativasBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.cbt_alt;
      LinearLayout cbtAlt = ViewBindings.findChildViewById(rootView, id);
      if (cbtAlt == null) {
        break missingId;
      }

      id = R.id.lbl_pregunta;
      TextView lblPregunta = ViewBindings.findChildViewById(rootView, id);
      if (lblPregunta == null) {
        break missingId;
      }

      id = R.id.lbl_short;
      TextView lblShort = ViewBindings.findChildViewById(rootView, id);
      if (lblShort == null) {
        break missingId;
      }

      id = R.id.lbl_titulo;
      TextView lblTitulo = ViewBindings.findChildViewById(rootView, id);
      if (lblTitulo == null) {
        break missingId;
      }

      return new NotifyAlternativasBinding((LinearLayout) rootView, btnSend, cbtAlt, lblPregunta,
          lblShort, lblTitulo);
    }
    // id holds the resource id set just before the failed lookup, so with btn_send and cbt_alt
    // present but lbl_pregunta absent the message names lbl_pregunta's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
