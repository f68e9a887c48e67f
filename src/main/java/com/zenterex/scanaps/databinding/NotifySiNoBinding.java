/*
 * Holds typed references to the notify_si_no layout's LinearLayout root, its btn_no and btn_si
 * buttons and its lbl_large, lbl_short and lbl_titulo labels. The inflate overloads inflate the
 * layout and hand it to bind, which finds the five children in that order and throws on the first
 * missing one, so a returned binding has every field set.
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

public final class NotifySiNoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnSi;

  @NonNull
  public final TextView lblLarge;

  @NonNull
  public final TextView lblShort;

  @NonNull
  public final TextView lblTitulo;

  private NotifySiNoBinding(@NonNull LinearLayout rootView, @NonNull Button btnNo,
      @NonNull Button btnSi, @NonNull TextView lblLarge, @NonNull TextView lblShort,
      @NonNull TextView lblTitulo) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnSi = btnSi;
    this.lblLarge = lblLarge;
    this.lblShort = lblShort;
    this.lblTitulo = lblTitulo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifySiNoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifySiNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the inflater's layout params; attaching is done by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.notify_si_no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifySiNoBinding bind(@NonNull View rootView) {
    // Each lookup writes its resource id here first, so a break leaves the id of the view that
    // failed.
    int id;
    missingId: {
      id = R.id.btn_no;
      Button btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_si;
      Button btnSi = ViewBindings.findChildViewById(rootView, id);
      if (btnSi == null) {
        break missingId;
      }

      id = R.id.lbl_large;
      TextView lblLarge = ViewBindings.findChildViewById(rootView, id);
      if (lblLarge == null) {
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

      return new NotifySiNoBinding((LinearLayout) rootView, btnNo, btnSi, lblLarge, lblShort,
          lblTitulo);
    }
    // For example, with btn_no and btn_si present but lbl_large absent, id is R.id.lbl_large and
    // getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
