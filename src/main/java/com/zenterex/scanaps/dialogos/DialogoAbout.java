/*
 * Shows a cancelable dialog with the about layout. Building and showing are posted to the
 * activity's UI thread, so the constructor can be called from any thread.
 */
package com.zenterex.scanaps.dialogos;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.zenterex.scanaps.R;
import com.zenterex.scanaps.abst.Dialogo;

public class DialogoAbout extends Dialogo {

    public DialogoAbout(final Activity activity){
        activity.runOnUiThread(() -> {
            builder = new AlertDialog.Builder(activity);
            builder.setCancelable(true);
            final View vista = activity.getLayoutInflater().inflate(R.layout.dialogo_about,null);
            builder.setView(vista);
            alertDialog = builder.create();
            alertDialog.show();
        });
    }
}
