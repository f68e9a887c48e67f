/*
 * Entry screen: if the saved serial in SerialApp.obj loads, it is put in SerialSingle and
 * CargaInicial opens in a cleared task. Otherwise the file is deleted and the registration panel
 * is shown. There the radio buttons set solicitud and validar opens the free, pro or franchise
 * registration screen.
 */
package com.zenterex.scanaps.actmain;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import com.zenterex.scanaps.R;
import com.zenterex.scanaps.abst.Actividad;
import com.zenterex.scanaps.intfs.FileUse;
import com.zenterex.scanaps.singles.Serial;
import com.zenterex.scanaps.singles.SerialSingle;

import java.io.IOException;

public class Main extends Actividad {

    /**
     * 0 free, 1 pro, 2 franchise. The default of 0 means validar opens free registration when no
     * button is chosen.
     */
    private int solicitud = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.img_logo).setOnClickListener(view -> dlg_about.run());

        findViewById(R.id.rbtn_free).setOnClickListener(view -> solicitud = 0);

        findViewById(R.id.rbtn_pro).setOnClickListener(view -> solicitud = 1);

        findViewById(R.id.rbtn_franquicia).setOnClickListener(view -> solicitud = 2);

        findViewById(R.id.btn_validar).setOnClickListener(view -> {
            if (solicitud == 0) {
                startActivity(new Intent(this, RegFree.class));
            } else if (solicitud == 1) {
                startActivity(new Intent(this, RegPro.class));
            } else if (solicitud == 2) {
                startActivity(new Intent(this, RegFranq.class));
            }
        });

        try {
            Serial serial = (Serial) FileUse.cargarObjeto
                    .apply(getFilesDir().toString(), "SerialApp.obj");
            SerialSingle.getInstance().set(serial);
            Intent intent = new Intent(this, CargaInicial.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } catch (IOException | ClassNotFoundException e) {
            // A missing file on first launch also lands here, since FileNotFoundException is an
            // IOException.
            FileUse.eliminaArchivo.apply(getFilesDir().toString(), "SerialApp.obj");
            findViewById(R.id.llv).setVisibility(View.VISIBLE);
        }

    }
}
