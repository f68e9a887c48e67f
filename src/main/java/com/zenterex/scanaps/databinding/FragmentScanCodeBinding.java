/*
 * Wraps the fragment_scan_code layout, whose root is a FrameLayout rather than the LinearLayout
 * used by the dialog bindings. It holds an ImageButton, a Material TextInputEditText and a
 * ProgressBar. inflate produces the root and passes it to bind. bind resolves fsc_btn_camera,
 * fsc_et_key and progressBar in that order and throws at the first one missing.
 */
package com.zenterex.scanaps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterex.scanaps.R;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentScanCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton fscBtnCamera;

  @NonNull
  public final TextInputEditText fscEtKey;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentScanCodeBinding(@NonNull FrameLayout rootView, @NonNull ImageButton fscBtnCamera,
      @NonNull TextInputEditText fscEtKey, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.fscBtnCamera = fscBtnCamera;
    this.fscEtKey = fscEtKey;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the inflater returns the layout root, and addView
    // attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_scan_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanCodeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fsc_btn_camera;
      ImageButton fscBtnCamera = ViewBindings.findChildViewById(rootView, id);
      if (fscBtnCamera == null) {
        break missingId;
      }

      id = R.id.fsc_et_key;
      TextInputEditText fscEtKey = ViewBindings.findChildViewById(rootView, id);
      if (fscEtKey == null) {
        break missingId;
      }

      // Uses the same id as the ProgressBar in the indeterminate progress dialog binding; only
      // views under this root are searched.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout root is a FrameLayout.
      return new FragmentScanCodeBinding((FrameLayout) rootView, fscBtnCamera, fscEtKey,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
