/*
 * Registers a pro licence from the key typed in the first field. The licence service reply is
 * split on "<@>", and its second part is split on "<I>". The first element is taken as the client
 * id, and the second must be "?" or "android_id" for the licence to be accepted. The click handler
 * then builds the serial field with store key, client id and TIPO_PRO, and guardar saves it, sets
 * SerialSingle and restarts into Main.
 */
package com.zenterex.scanaps.actmain;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.zenterex.scanaps.R;
import com.zenterex.scanaps.abst.Actividad;
import com.zenterex.scanaps.dialogos.DialogoError;
import com.zenterex.scanaps.intfs.FileUse;
import com.zenterex.scanaps.intfs.LbdStrings;
import com.zenterex.scanaps.intfs.RequestWSLic;
import com.zenterex.scanaps.singles.Serial;
import com.zenterex.scanaps.singles.SerialSingle;

import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.function.Supplier;

public class RegPro extends Actividad {
    /**
     * Filled by the click handler just before guardar runs; guardar reads it and depends on that
     * order.
     */
    Serial serial;

    final int ID_CLIENTE = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_pro);
        findViewById(R.id.img_logo).setOnClickListener(v -> dlg_about.run());
        findViewById(R.id.btn_validar).setOnClickListener(v -> {
            showLoading.run();
            String[] tl = getLicencia.get();
            if (tl != null) {
                // Any other value in the second element shows str_160. A null result, meaning no
                // reply part or an error, shows str_159.
                if (tl[1].contentEquals("?") || tl[1].contentEquals("android_id")) {
                    serial = new Serial();
                    serial.set(Serial.ID_STORE_PRO, LbdStrings.getEditTextText.apply(findViewById(R.id.input_md1)));
                    serial.set(Serial.ID_CLIENTE, tl[0]);
                    serial.set(Serial.TIPO_LICENCIA, Serial.TIPO_PRO);
                    guardar.run();
                } else
                    new DialogoError(act, new Exception(getString(R.string.str_160)), false);
            } else
                new DialogoError(act, new Exception(getString(R.string.str_159)), false);
            closeLoading.run();
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        super.onBackPressed();
        return true;
    }

    /**
     * Returns null when the reply has no "<@>" part or the request throws. In the throwing case
     * two dialogs appear, this one and str_159.
     */
    private final Supplier<String[]> getLicencia = () -> {
        // obtengo la licencia de acuerdo con el key ingresado.
        try {
            String[] b = RequestWSLic.WS_getPro.apply(LbdStrings.getEditTextText.apply(findViewById(R.id.input_md1))).split("<@>");
            if (b.length > 1)
                return b[1].split("<I>");
        } catch (ExecutionException | InterruptedException | IOException e) {
            new DialogoError(act, e, false);
        }
        return null;
    };

    // guardo el seriaL
    private final Runnable guardar = () -> {
        try {
            // Persists the serial to the same "SerialApp.obj" file used by the free registration,
            // then installs it and opens Main in a cleared task.
            FileUse.guardarObjeto.apply(getFilesDir().toString(), "SerialApp.obj", serial);
            // seteo en singleton
            SerialSingle.getInstance().set(serial);
            Intent intent = new Intent(RegPro.this, Main.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        } catch (IOException e) {
            new DialogoError(this, e, true);
        }
    };
}
