/*
 * Franchise registration: the code typed into input_md1 is looked up as a user. If the record's
 * device field is "?" or equals this device's ANDROID_ID, a Serial is built with the code, client
 * id and franchise type. The device id is then sent to the server, the serial is saved to
 * SerialApp.obj and Main restarts, finds the file and goes on to CargaInicial. All of this runs in
 * the click handler between showLoading and closeLoading.
 */
package com.zenterex.scanaps.actmain;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.EditText;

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

public class RegFranq extends Actividad {

    Serial serial;
    final int ID_CLIENTE = 3;

    private String getAndroidId() {
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Returns the fields of the first record after element 0, or null when there is none or the
     * request fails. On failure this shows one error dialog, and the caller then shows str_159 as
     * well.
     */
    private final Supplier<String[]> getLicencia = () -> {
        try {
            String[] b = RequestWSLic.WS_getUsuario
                    .apply(LbdStrings.getEditTextText.apply((EditText) findViewById(R.id.input_md1)))
                    .split("<@>");
            if(b.length > 1){
                return b[1].split("<I>");
            }else{
                return null;
            }
        } catch (ExecutionException | InterruptedException | IOException e) {
            new DialogoError(act, e, false);
            return null;
        }
    };

    private final Runnable guardar = () -> {

            try {
                // The reply is discarded and failures are ignored, so registration goes ahead even
                // if the device id is not updated.
                RequestWSLic.WS_updateMacUsuario
                        .apply(LbdStrings.getEditTextText.apply((EditText) findViewById(R.id.input_md1)), getAndroidId()).split("<@>");
            } catch (ExecutionException | InterruptedException | IOException e) {

            }
            try {
                // The file is saved before SerialSingle is set, so a failed save leaves the
                // singleton unchanged and shows an error.
                FileUse.guardarObjeto.apply(getFilesDir().toString(), "SerialApp.obj", serial);
                SerialSingle.getInstance().set(serial);
                Intent intent = new Intent(this, Main.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            } catch (IOException e) {
                new DialogoError(this, e, true);
            }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_franq);

        findViewById(R.id.img_logo).setOnClickListener(view -> dlg_about.run());

        findViewById(R.id.btn_validar).setOnClickListener(view -> {
            showLoading.run();
            String[] tl = getLicencia.get();
            if (tl != null) {
                // posición 4: identificador del dispositivo asociado a la licencia
                String deviceId = getAndroidId();
                // A device field of "?" accepts any device; otherwise it must equal this device's
                // id, and a null device id never matches.
                if (tl[4].contentEquals("?") || (deviceId != null && tl[4].contentEquals(deviceId))) {

                    serial = new Serial();
                    serial.set(Serial.ID_STORE_PRO, LbdStrings.getEditTextText.apply((EditText) findViewById(R.id.input_md1)));
                    serial.set(Serial.ID_CLIENTE, tl[ID_CLIENTE]);
                    serial.set(Serial.TIPO_LICENCIA, Serial.TIPO_FRANQ);

                    guardar.run();
                } else {
                    new DialogoError(act, new Exception(getString(R.string.str_160)), false);
                }
            } else {
                new DialogoError(act, new Exception(getString(R.string.str_159)), false);
            }
            closeLoading.run();
        });
    }
}
