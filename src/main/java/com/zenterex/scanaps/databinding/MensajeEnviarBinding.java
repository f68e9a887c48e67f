/*
 * Holds typed references to the mensaje_enviar layout's LinearLayout root, its btn_send button and
 * its capture_text input field. Both inflate overloads inflate the layout and pass it to bind,
 * which requires both children and throws otherwise, so a returned binding has both set.
 */
package com.zenterex.scanaps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterex.scanaps.R;
import com.google.android.material.textfield.TextInputEditText;

public final class MensajeEnviarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final TextInputEditText captureText;

  private MensajeEnviarBinding(@NonNull LinearLayout rootView, @NonNull Button btnSend,
      @NonNull TextInputEditText captureText) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.captureText = captureText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MensajeEnviarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MensajeEnviarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; adding the root to it is done
    // here by hand when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.mensaje_enviar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MensajeEnviarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.capture_text;
      TextInputEditText captureText = ViewBindings.findChildViewById(rootView, id);
      if (captureText == null) {
        break missingId;
      }

      return new MensajeEnviarBinding((LinearLayout) rootView, btnSend, captureText);
    }
    // id names the first view not found: if btn_send exists but capture_text does not, it holds
    // R.id.capture_text, whose full resource name goes in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
