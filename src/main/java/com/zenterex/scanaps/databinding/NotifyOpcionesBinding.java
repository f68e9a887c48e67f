/*
 * Holds typed references to the notify_opciones layout's LinearLayout root and its btn_send
 * button, lbl_pregunta, lbl_short and lbl_titulo labels and rbt_opc radio group. The inflate
 * overloads inflate the layout and pass it to bind, which looks the five children up in that order
 * and throws on the first absent one. A binding that is returned has all fields set, and since the
 * fields are final they keep pointing at the same views.
 */
package com.zenterex.scanaps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterex.scanaps.R;

public final class NotifyOpcionesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final TextView lblPregunta;

  @NonNull
  public final TextView lblShort;

  @NonNull
  public final TextView lblTitulo;

  @NonNull
  public final RadioGroup rbtOpc;

  private NotifyOpcionesBinding(@NonNull LinearLayout rootView, @NonNull Button btnSend,
      @NonNull TextView lblPregunta, @NonNull TextView lblShort, @NonNull TextView lblTitulo,
      @NonNull RadioGroup rbtOpc) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.lblPregunta = lblPregunta;
    this.lblShort = lblShort;
    this.lblTitulo = lblTitulo;
    this.rbtOpc = rbtOpc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyOpcionesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the inflater gets no container to derive the root's
    // layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyOpcionesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach; the manual addView below does it instead and requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.notify_opciones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyOpcionesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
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

      id = R.id.rbt_opc;
      RadioGroup rbtOpc = ViewBindings.findChildViewById(rootView, id);
      if (rbtOpc == null) {
        break missingId;
      }

      // Only after all five lookups succeed is the root cast to LinearLayout, so a root of another
      // type fails here with ClassCastException.
      return new NotifyOpcionesBinding((LinearLayout) rootView, btnSend, lblPregunta, lblShort,
          lblTitulo, rbtOpc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
