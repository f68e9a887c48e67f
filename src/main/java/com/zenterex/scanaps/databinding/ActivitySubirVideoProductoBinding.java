/*
 * Holds typed references to the seven views of the activity_subir_video_producto layout. It has
 * the same set as the photo upload binding, except that the button is btnSubirVideo and a
 * VideoView is added. The inflate overloads create the tree and hand the root to bind. bind finds
 * each view by id in a fixed order and builds the binding only when all seven are present.
 * Otherwise it throws a NullPointerException that names the first missing id.
 */
package com.zenterex.scanaps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterex.scanaps.R;

public final class ActivitySubirVideoProductoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubirVideo;

  @NonNull
  public final TextView id;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgUp;

  @NonNull
  public final CardView locateproduct;

  @NonNull
  public final TextView name;

  @NonNull
  public final VideoView videoView;

  private ActivitySubirVideoProductoBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubirVideo, @NonNull TextView id, @NonNull ImageView img,
      @NonNull ImageView imgUp, @NonNull CardView locateproduct, @NonNull TextView name,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.btnSubirVideo = btnSubirVideo;
    this.id = id;
    this.img = img;
    this.imgUp = imgUp;
    this.locateproduct = locateproduct;
    this.name = name;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubirVideoProductoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubirVideoProductoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and attaching is done by the addView call below.
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_subir_video_producto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubirVideoProductoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names the missing one.
    int id;
    missingId: {
      id = R.id.btn_subir_video;
      Button btnSubirVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnSubirVideo == null) {
        break missingId;
      }

      id = R.id.id;
      // Named id_ to avoid a clash with the int id local. The constructor assigns it to the public
      // id field.
      TextView id_ = ViewBindings.findChildViewById(rootView, id);
      if (id_ == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_up;
      ImageView imgUp = ViewBindings.findChildViewById(rootView, id);
      if (imgUp == null) {
        break missingId;
      }

      id = R.id.locateproduct;
      CardView locateproduct = ViewBindings.findChildViewById(rootView, id);
      if (locateproduct == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new ActivitySubirVideoProductoBinding((LinearLayout) rootView, btnSubirVideo, id_, img,
          imgUp, locateproduct, name, videoView);
    }
    // Example: a layout missing only videoView produces "Missing required view with ID:
    // com.zenterex.scanaps:id/videoView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
