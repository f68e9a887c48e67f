/*
 * Shows an exception's message in a non-cancelable dialog built on the UI thread, so only its
 * button closes it. The finish flag decides whether that button also ends the activity.
 */
package com.zenterex.scanaps.dialogos;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.zenterex.scanaps.R;
import com.zenterex.scanaps.abst.Dialogo;
import com.zenterex.scanaps.intfs.LbdStrings;

public class DialogoError extends Dialogo{

    public DialogoError(final Activity activity, final Exception error, final boolean finish){
        activity.runOnUiThread(() -> {
            builder = new AlertDialog.Builder(activity);
            builder.setCancelable(false);
            final View vista = activity.getLayoutInflater().inflate(R.layout.dialogo_error,null);
            builder.setView(vista);
            alertDialog = builder.create();
            alertDialog.show();
            // The text is set after show, through the inflated view that the dialog already holds.
            LbdStrings.setTextViewText.accept(vista.findViewById(R.id.dlg_err),error.getMessage());
            vista.findViewById(R.id.dlg_err_btn).setOnClickListener(v -> {
                DialogoError.super.dismiss();
                if(finish)
                    activity.finish();
            });
        });
    }
}
