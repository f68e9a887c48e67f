/*
 * Screen where the user types a message and sends it to the web service together with the store
 * identifier from SerialSingle. The screen closes on success and shows an error dialog on failure.
 * showLoading and closeLoading, inherited from Actividad, bracket the request.
 */
package com.zenterex.scanaps.notificaciones;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.Button;

import com.zenterex.scanaps.R;
import com.zenterex.scanaps.abst.Actividad;
import com.zenterex.scanaps.dialogos.DialogoError;
import com.zenterex.scanaps.intfs.LbdStrings;
import com.zenterex.scanaps.intfs.RequestWSLic;
import com.zenterex.scanaps.singles.Serial;
import com.zenterex.scanaps.singles.SerialSingle;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

public class EnviarMensaje extends Actividad {
    private final Runnable resp = () -> {
        showLoading.run();
        try {
            // The store id is read from the singleton at send time, not when the screen is
            // created.
            RequestWSLic.WS_sendMsg.apply(SerialSingle.getInstance().get().get(Serial.ID_STORE_PRO), LbdStrings.getEditTextText.apply(findViewById(R.id.capture_text)));
            finishAndRemoveTask();
        } catch (ExecutionException | InterruptedException | IOException e) {
            new DialogoError(this, e,false);
        } finally {
            // Runs on both success and failure, so the loading indicator never stays up after an
            // error.
            closeLoading.run();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mensaje_enviar);
        Button btnEnviar = findViewById(R.id.btn_send);
        btnEnviar.setOnClickListener(view -> resp.run());
    }
}
