/*
 * Asks the user how to get an image, reports the choice by calling the activity's
 * onActivityReenter with a code, then dismisses itself.
 */
package com.zenterex.scanaps.dialogos;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.zenterex.scanaps.R;
import com.zenterex.scanaps.abst.Dialogo;

public class DialogoScanImage extends Dialogo{

    public DialogoScanImage(Activity activity){
        activity.runOnUiThread(() -> {
            builder = new AlertDialog.Builder(activity);
            builder.setCancelable(true);
            final View vista = activity.getLayoutInflater().inflate(R.layout.dialogo_scan_image,null);
            builder.setView(vista);
            alertDialog = builder.create();
            alertDialog.show();
            // The codes are 0 for cancel, 1 for camera and 2 for gallery. The intent is always
            // null, so the code alone tells them apart. Closing with the back key reports no code.
            vista.findViewById(R.id.btn_cancelar).setOnClickListener(v -> {
                activity.onActivityReenter(0,null);
                DialogoScanImage.super.dismiss();
            });
            vista.findViewById(R.id.btn_camara).setOnClickListener(view -> {
                activity.onActivityReenter(1,null);
                DialogoScanImage.super.dismiss();
            });
            vista.findViewById(R.id.btn_galeria).setOnClickListener(v -> {
                activity.onActivityReenter(2,null);
                DialogoScanImage.super.dismiss();
            });
        });
    }
}
