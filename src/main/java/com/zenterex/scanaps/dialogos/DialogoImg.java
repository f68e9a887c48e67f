/*
 * Shows a cancelable dialog, built on the UI thread, whose image view is loaded from a URL made
 * from the product id and image id.
 */
package com.zenterex.scanaps.dialogos;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.zenterex.scanaps.R;
import com.zenterex.scanaps.abst.Dialogo;
import com.zenterex.scanaps.intfs.GetData;
import com.zenterex.scanaps.intfs.ImgManager;

public class DialogoImg extends Dialogo{

    public DialogoImg(final Activity activity, final String id_product, final String id_img){
        activity.runOnUiThread(() -> {
            builder = new AlertDialog.Builder(activity);
            builder.setCancelable(true);
            final View vista = activity.getLayoutInflater().inflate(R.layout.dialogo_img,null);
            builder.setView(vista);
            alertDialog = builder.create();
            alertDialog.show();
            final ImageView iv = vista.findViewById(R.id.dlg_img);
            ImgManager.setImageViewUrl.accept(iv,GetData.getUrlImgProduct.apply(id_product,id_img));
            // The back key also closes it, since the builder is cancelable.
            vista.findViewById(R.id.dlg_img_btn).setOnClickListener(v -> DialogoImg.super.dismiss());
        });
    }
}
