/*
 * Offers two ways to link products with categories. Each button stores AsociarCategoriaProducto as
 * the Modulo's target activity, then starts a screen with that Modulo as the "ejecuta" extra: the
 * first button starts BuscaProducto and the second starts AsociarProductoCategoria.
 */
package com.zenterex.scanaps.actividades;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.zenterex.scanaps.R;
import com.zenterex.scanaps.abst.Actividad;
import com.zenterex.scanaps.libs.Modulo;

public class Asociar extends Actividad {

    // region RUNABLES
    private final Runnable asocia_categoria_producto=()->{
        // The target is set on ejecuta before ejecuta is put in the intent, so the next screen
        // carries it.
        ejecuta.setActividad(AsociarCategoriaProducto.class);
        Intent intent = new Intent(getApplicationContext(), BuscaProducto.class);
        intent.putExtra("ejecuta", ejecuta);
        startActivity(intent);
    };
    private final Runnable asocia_producto_categoria=()->{
        ejecuta.setActividad(AsociarCategoriaProducto.class);
        Intent intent = new Intent(getApplicationContext(), AsociarProductoCategoria.class);
        intent.putExtra("ejecuta", ejecuta);
        startActivity(intent);
    };

    private final Runnable asocia_producto_categoria_scan=()->{
        ejecuta.setActividad(AsociarCategoriaProducto.class);
    };
    // endregion


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asociar);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
           ejecuta = (Modulo) bundle.getSerializable("ejecuta");
        }

        getActionBar.apply(null, ejecuta.getLabel());

        // Each button only runs its runnable; the navigation itself lives in the runnables above.
        findViewById(R.id.btn_1).setOnClickListener(view-> asocia_categoria_producto.run());
        findViewById(R.id.btn_2).setOnClickListener(view-> asocia_producto_categoria.run());
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts as a back press, and returning true marks the event as
        // handled.
        super.onBackPressed();
        return true;
    }
}
