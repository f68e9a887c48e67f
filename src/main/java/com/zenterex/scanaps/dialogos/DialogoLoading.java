/*
 * Shows a non-cancelable progress dialog on a transparent window. It is built directly rather than
 * posted, so callers must be on the UI thread and dismiss it themselves.
 */
package com.zenterex.scanaps.dialogos;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import com.zenterex.scanaps.R;
import com.zenterex.scanaps.abst.Dialogo;

public class DialogoLoading extends Dialogo{

    public DialogoLoading(final Context context){
        builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setView(R.layout.dialogo_progress_indeter);
        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.show();
    }
}
