/*
 * Registers a free licence. The validate button first checks that the base URL in the first field,
 * with the key in the second field, answers a shops query. It then asks the licence service
 * whether the MD5 of that URL is already a client, and only if it is not does it call the service
 * that creates a free client. On success it writes a Serial holding the hash to "SerialApp.obj",
 * installs it in SerialSingle and starts Main. Each failed step reports through DialogoError.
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
import com.zenterex.scanaps.intfs.StringsUrl;
import com.zenterex.scanaps.singles.Serial;
import com.zenterex.scanaps.singles.SerialSingle;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ExecutionException;
import java.util.function.Supplier;

public class RegFree extends Actividad {
    /**
     * Flag value compared against the second "<@>"-separated field of the client-existence reply.
     */
    final String VERDADERO = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_free);
        findViewById(R.id.img_logo).setOnClickListener(v -> dlg_about.run());

        // The steps run in order: connection, then licence check, then save. A null from
        // tieneLicencia means an error dialog was already shown, so nothing more happens.
        // closeLoading runs after every branch.
        findViewById(R.id.btn_validar).setOnClickListener(v -> {
            showLoading.run();
            if (isConecta.get()) {
                Boolean tl = tieneLicencia.get();
                if (tl != null) {
                    if (tl)
                        new DialogoError(act, new Exception(getString(R.string.str_156)), false);
                    else
                        guardar.run();
                }
            } else
                new DialogoError(act, new Exception(getString(R.string.str_022)), false);
            closeLoading.run();
        });

    }

    /**
     * Builds "<field1>/api/shops?ws_key=<field2>" and treats a non-empty match for "shops" as a
     * working connection. On failure it shows the exception and returns false.
     */
    private final Supplier<Boolean> isConecta = () -> {
        try {
            String a = LbdStrings.getEditTextText.apply(findViewById(R.id.input_md1)) + "/api/shops?ws_key="+ LbdStrings.getEditTextText.apply(findViewById(R.id.input_md2));
            if (StringsUrl.getSiContiene.apply(a, "shops") != "")
                return true;
        } catch (ExecutionException | InterruptedException | IOException e) {
            new DialogoError(act, e, false);
        }
        return false;
    };

    /**
     * Makes the toolbar up arrow act exactly like the back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        super.onBackPressed();
        return true;
    }


    /**
     * Returns TRUE if the client exists, FALSE if not, and null after an error dialog. The id sent
     * is the MD5 of the first field, the same hash guardar stores as ID_CLIENTE.
     */
    private final Supplier<Boolean> tieneLicencia = () -> {
        // Pruebas si existe en el sistema.
        // Si no existe, se puede registrar.
        try {
            String k = LbdStrings.md5.apply(LbdStrings.getEditTextText.apply(findViewById(R.id.input_md1)));
            return RequestWSLic.WS_existe_cliente.apply(LbdStrings.md5.apply(LbdStrings.getEditTextText.apply(findViewById(R.id.input_md1)))).split("<@>")[1].contentEquals(VERDADERO);
        } catch (ExecutionException | InterruptedException | IOException | NoSuchAlgorithmException e) {
            new DialogoError(act, e, false);
        }
        return null;
    };

    private final Runnable guardar = () -> {
        // GUARDAR
        // Tengo que llamar al servicio que crea la licencia free
        try {
            // Unlike the existence check, the raw field values are sent, with an empty third
            // argument. A second reply field of "1" means the licence was created.
            String resultado[] = RequestWSLic.WS_insertClienteFree.apply(LbdStrings.getEditTextText.apply(findViewById(R.id.input_md1)), LbdStrings.getEditTextText.apply(findViewById(R.id.input_md2)), "").split("<@>");
            if (resultado[1].contentEquals("1")) {
                Serial serial = new Serial();
                serial.set(Serial.ID_CLIENTE, LbdStrings.md5.apply(LbdStrings.getEditTextText.apply(findViewById(R.id.input_md1))));
                // The file is written before the singleton is set, so the licence is on disk for
                // later launches.
                FileUse.guardarObjeto.apply(getFilesDir().toString(), "SerialApp.obj", serial);
                // seteo en singleton
                SerialSingle.getInstance().set(serial);
                Intent intent = new Intent(RegFree.this, Main.class);
                // Clearing the task drops this screen, so back cannot return to registration.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            } else {
                new DialogoError(act, new Exception(getString(R.string.str_002)), false);
            }
        } catch (ExecutionException | InterruptedException | IOException | NoSuchAlgorithmException e) {
            new DialogoError(act, e, false);
        }
    };
}
