/*
 * Shows a message in a transparent, non-cancelable dialog that dismisses itself after the given
 * delay in milliseconds. Both constructors store the delay before show runs, because show reads
 * it. The activity form posts to the UI thread, while the fragment form runs at once and so must
 * be called on it.
 */
package com.zenterex.scanaps.dialogos;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenterex.scanaps.R;
import com.zenterex.scanaps.abst.Dialogo;
import com.zenterex.scanaps.intfs.Delays;
import com.zenterex.scanaps.intfs.LbdStrings;

public class DialogoToast extends Dialogo {

    final int delay;

    public DialogoToast(final Activity activity, final String msg, final int delay){

        this.delay = delay;

        activity.runOnUiThread(() -> {
            builder = new AlertDialog.Builder(activity);
            show(activity.getLayoutInflater(),msg);
        });
    }

    public DialogoToast(final Fragment fragment, final String msg, final int delay){

        this.delay = delay;

        builder = new AlertDialog.Builder(fragment.getContext());
        show(fragment.getLayoutInflater(),msg);
    }

    private void show(final LayoutInflater inflater, final String msg){
        final View vista = inflater.inflate(R.layout.dialogo_toast,null);
        builder.setCancelable(false);
        LbdStrings.setTextViewText.accept(vista.findViewById(R.id.dlg_toast),msg);
        builder.setView(vista);
        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // a delay of 9999 also lets the user close the toast
        if(delay == Delays.TOAST_SUPER)
            alertDialog.setCancelable(true);
        alertDialog.show();
        // The no-argument Handler binds to the current thread's looper, which is the UI thread
        // here, so the dismissal runs there after the delay.
        new Handler().postDelayed(DialogoToast.super::dismiss,delay);
    }
}
