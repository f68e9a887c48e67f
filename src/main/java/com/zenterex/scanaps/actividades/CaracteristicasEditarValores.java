/*
 * Shows the feature-values layout in portrait; nothing is loaded or saved.
 */
package com.zenterex.scanaps.actividades;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.zenterex.scanaps.R;
import com.zenterex.scanaps.abst.Actividad;

public class CaracteristicasEditarValores extends Actividad {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caracteristicas_editar_valores);
    }

}
