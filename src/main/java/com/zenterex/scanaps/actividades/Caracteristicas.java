/*
 * Opens the features area for the module in the "ejecuta" extra: button btn_1 points the module at
 * CaracteristicasEditar and starts that screen with the same module attached.
 */
package com.zenterex.scanaps.actividades;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.zenterex.scanaps.R;
import com.zenterex.scanaps.abst.Actividad;
import com.zenterex.scanaps.libs.Modulo;

public class Caracteristicas extends Actividad {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caracteristicas);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) ejecuta = (Modulo) bundle.getSerializable("ejecuta");
        getActionBar.apply(null, ejecuta.getLabel());
        findViewById(R.id.btn_1).setOnClickListener(view -> caracteristicas_editar.run());
    }

    private final Runnable caracteristicas_editar = () -> {
        // The target activity is set on the module before the module is put in the extra, so the
        // next screen receives it already pointing at CaracteristicasEditar.
        ejecuta.setActividad(CaracteristicasEditar.class);
        Intent intent = new Intent(getApplicationContext(), ejecuta.getActividad());
        intent.putExtra("ejecuta", ejecuta);
        startActivity(intent);
    };
    private final Runnable asocia_producto_categoria = () -> {
        ejecuta.setActividad(AsociarCategoriaProducto.class);
        Intent intent = new Intent(getApplicationContext(), AsociarProductoCategoria.class);
        intent.putExtra("ejecuta", ejecuta);
        startActivity(intent);
    };
    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like Back and returns to the previous screen.
        super.onBackPressed();
        return true;
    }

}
