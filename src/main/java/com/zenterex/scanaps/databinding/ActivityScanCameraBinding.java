/*
 * Holds typed references to the views of the activity_scan_camera layout: two SurfaceViews and a
 * TextView. The inflate overloads create the tree from that layout and then call bind. bind looks
 * up each required view under the root in a fixed order. It throws on the first absent one, and
 * otherwise builds the binding through the private constructor.
 */
package com.zenterex.scanaps.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterex.scanaps.R;

/**
 * Typed handles to the views of the activity_scan_camera layout. As in fragment_scan_code, its
 * root is a FrameLayout. Every field is non-null after bind.
 */
public final class ActivityScanCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SurfaceView mngscanSurfaceViewDialogoEscaneo;

  @NonNull
  public final SurfaceView mngscanTransparentViewDialogoEscaneo;

  @NonNull
  public final TextView tvBarcodeDialogoEscaneo;

  private ActivityScanCameraBinding(@NonNull FrameLayout rootView,
      @NonNull SurfaceView mngscanSurfaceViewDialogoEscaneo,
      @NonNull SurfaceView mngscanTransparentViewDialogoEscaneo,
      @NonNull TextView tvBarcodeDialogoEscaneo) {
    this.rootView = rootView;
    this.mngscanSurfaceViewDialogoEscaneo = mngscanSurfaceViewDialogoEscaneo;
    this.mngscanTransparentViewDialogoEscaneo = mngscanTransparentViewDialogoEscaneo;
    this.tvBarcodeDialogoEscaneo = tvBarcodeDialogoEscaneo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the returned root has no container layout params until a
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater produce matching layout params without attaching. The
    // explicit addView then attaches only when asked. parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_scan_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanCameraBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names the missing one.
    int id;
    missingId: {
      // The surface view is checked first. If it and the text view are both absent, the exception
      // names mngscan_surface_view_dialogo_escaneo.
      id = R.id.mngscan_surface_view_dialogo_escaneo;
      SurfaceView mngscanSurfaceViewDialogoEscaneo = ViewBindings.findChildViewById(rootView, id);
      if (mngscanSurfaceViewDialogoEscaneo == null) {
        break missingId;
      }

      id = R.id.mngscan_transparent_view_dialogo_escaneo;
      SurfaceView mngscanTransparentViewDialogoEscaneo = ViewBindings.findChildViewById(rootView, id);
      if (mngscanTransparentViewDialogoEscaneo == null) {
        break missingId;
      }

      id = R.id.tv_barcode_dialogo_escaneo;
      TextView tvBarcodeDialogoEscaneo = ViewBindings.findChildViewById(rootView, id);
      if (tvBarcodeDialogoEscaneo == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a FrameLayout.
      return new ActivityScanCameraBinding((FrameLayout) rootView, mngscanSurfaceViewDialogoEscaneo,
          mngscanTransparentViewDialogoEscaneo, tvBarcodeDialogoEscaneo);
    }
    // The full resource name, in package:type/entry form, goes into the NullPointerException
    // message. A missing text view yields "Missing required view with ID:
    // com.zenterex.scanaps:id/tv_barcode_dialogo_escaneo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
