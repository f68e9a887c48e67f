/*
 * Wraps the dialogo_toast layout, a LinearLayout root holding one TextView. The inflate overloads
 * build the view tree and pass its root to bind, which returns a binding only if dlg_toast is
 * found beneath that root.
 */
package com.zenterex.scanaps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterex.scanaps.R;

public final class DialogoToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dlgToast;

  private DialogoToastBinding(@NonNull LinearLayout rootView, @NonNull TextView dlgToast) {
    this.rootView = rootView;
    this.dlgToast = dlgToast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogoToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogoToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view the layout root; attaching happens only through
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialogo_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogoToastBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // There is only one lookup, so a break here always means dlg_toast is absent.
    missingId: {
      id = R.id.dlg_toast;
      TextView dlgToast = ViewBindings.findChildViewById(rootView, id);
      if (dlgToast == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a LinearLayout.
      return new DialogoToastBinding((LinearLayout) rootView, dlgToast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
