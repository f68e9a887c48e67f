/*
 * Wraps the dialogo_about layout, whose only bound view is its LinearLayout root; bind looks up no
 * children, so any view that is a LinearLayout can be bound.
 */
package com.zenterex.scanaps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenterex.scanaps.R;

public final class DialogoAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogoAboutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogoAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogoAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that its own root, not parent, comes back; parent may
    // be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.dialogo_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogoAboutBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast silently and yield a binding whose
    // getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogoAboutBinding((LinearLayout) rootView);
  }
}
