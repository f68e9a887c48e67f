/*
 * Shows a cancelable dialog that sums up the current license: client, URL, store name, city, shop
 * and language come from the LicenciaSingle instance, and a license identifier comes from the
 * SerialSingle values. All views are filled before the dialog is created and shown, and the whole
 * build is posted to the UI thread.
 */
package com.zenterex.scanaps.dialogos;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.zenterex.scanaps.R;
import com.zenterex.scanaps.abst.Dialogo;
import com.zenterex.scanaps.intfs.LbdStrings;
import com.zenterex.scanaps.singles.LicenciaSingle;
import com.zenterex.scanaps.singles.Serial;
import com.zenterex.scanaps.singles.SerialSingle;

public class DialogoInfo extends Dialogo{

    public DialogoInfo(final Activity activity){
        activity.runOnUiThread(() -> {
            builder = new AlertDialog.Builder(activity);
            builder.setCancelable(true);
            final View vista = activity.getLayoutInflater().inflate(R.layout.dialogo_info,null);

            final LicenciaSingle ls = LicenciaSingle.getInstance();
            LbdStrings.setTextViewText.accept(vista.findViewById(R.id.txt_usuario),ls.getCliente());
            LbdStrings.setTextViewText.accept(vista.findViewById(R.id.txt_url),ls.getUrl());
            LbdStrings.setTextViewText.accept(vista.findViewById(R.id.txt_tienda),ls.getNombre());
            LbdStrings.setTextViewText.accept(vista.findViewById(R.id.txt_ciudad),ls.getCiudad());
            // Shop and language are not stored as text. Their names are looked up from the
            // license's shop id and language id.
            LbdStrings.setTextViewText.accept(vista.findViewById(R.id.txt_shop),ls.getShops(ls.getId_shop()));
            LbdStrings.setTextViewText.accept(vista.findViewById(R.id.txt_language),ls.getLangs(ls.getId_language()));
            LbdStrings.setTextViewText.accept(vista.findViewById(R.id.txt_serial),"android_id");

            // license type 0 shows the client id, any other the store id
            if(ls.getTipoLicencia() == 0)
                LbdStrings.setTextViewText.accept(vista.findViewById(R.id.txt_licencia),SerialSingle.getInstance().get().get(Serial.ID_CLIENTE));
            else
                LbdStrings.setTextViewText.accept(vista.findViewById(R.id.txt_licencia),SerialSingle.getInstance().get().get(Serial.ID_STORE_PRO));

            // The view is attached only after every field is set, so the dialog opens already
            // filled. Its button and the back key both close it.
            builder.setView(vista);
            alertDialog = builder.create();
            alertDialog.show();
            vista.findViewById(R.id.dlg_img_btn).setOnClickListener(v -> DialogoInfo.super.dismiss());
        });
    }
}
