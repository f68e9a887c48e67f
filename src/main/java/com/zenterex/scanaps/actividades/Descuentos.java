/*
 * Shows a menu of four discount actions and opens the matching screen for each button. Every
 * launch first stores the target activity class in the shared ejecuta module and then sends that
 * module as the "ejecuta" extra, so each screen receives the module this screen was started with,
 * updated to name itself.
 */
package com.zenterex.scanaps.actividades;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.zenterex.scanaps.R;
import com.zenterex.scanaps.abst.Actividad;
import com.zenterex.scanaps.libs.Modulo;

public class Descuentos extends Actividad {

	/**
	 * setActividad runs before putExtra so the module sent along already names
	 * DescuentoCrearReglas; the other three runnables keep the same order.
	 */
	private final Runnable crear_regla_descuento= () -> {
        this.ejecuta.setActividad(DescuentoCrearReglas.class);
		Intent i = new Intent(getApplicationContext(), DescuentoCrearReglas.class);
		i.putExtra("ejecuta",this.ejecuta);
		startActivity(i);
	};

	private final Runnable asocia_producto_descuento= () -> {
        this.ejecuta.setActividad(DescuentoAsociar.class);
		Intent i = new Intent(getApplicationContext(), DescuentoAsociar.class);
		i.putExtra("ejecuta",this.ejecuta);
		startActivity(i);
	};

	private final Runnable ampliar_descuento= () -> {
        this.ejecuta.setActividad(DescuentoAmpliar.class);
		Intent i = new Intent(getApplicationContext(), DescuentoAmpliar.class);
		i.putExtra("ejecuta",this.ejecuta);
		startActivity(i);
	};

	private final Runnable eliminar_descuento= () -> {
        this.ejecuta.setActividad(DescuentoEliminar.class);
		Intent i = new Intent(getApplicationContext(), DescuentoEliminar.class);
		i.putExtra("ejecuta",this.ejecuta);
		startActivity(i);
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_descuentos);
        Bundle b;
        // The module arrives as a Serializable extra, and its label is read right after for the
        // action bar title, so this screen expects the extra to be present.
        if ((b = getIntent().getExtras()) != null) {
            this.ejecuta = (Modulo) b.getSerializable("ejecuta");
        }
        getActionBar.apply(null,this.ejecuta.getLabel());
		findViewById(R.id.btn_1).setOnClickListener(view -> crear_regla_descuento.run());
		findViewById(R.id.btn_2).setOnClickListener(view -> asocia_producto_descuento.run());
        findViewById(R.id.btn_3).setOnClickListener(view -> ampliar_descuento.run());
        findViewById(R.id.btn_4).setOnClickListener(view -> eliminar_descuento.run());
	}
	/**
	 * The toolbar up arrow is handled as a back press.
	 */
	@Override
	public boolean onSupportNavigateUp() {
		super.onBackPressed();
		return true;
	}
}
