package com.zenterex.scanaps.abst;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenterex.scanaps.R;
import com.zenterex.scanaps.actmain.ScanaPs;
import com.zenterex.scanaps.intfs.ImgManager;
import com.zenterex.scanaps.intfs.LbdStrings;
import com.zenterex.scanaps.pojos.products.ProductIdName;

import java.util.function.Consumer;

/**
 * Screen showing one product, with an optional cancel menu entry.
 */
public abstract class ActividadCancelable extends Actividad {

	/**
	 * Controla si se muestra la opcion de cancelar
	 */
	protected boolean cancelable = true;
	protected ProductIdName product;

	protected Button btn_act;

	/**
	 * idBoton is a view id, and 0 leaves btn_act unchanged. product must be set first. The image
	 * loads only when the default image id is not empty.
	 */
	protected final Consumer<Integer> asignaProducto = idBoton -> {
		LbdStrings.setTextViewText.accept(findViewById(R.id.id), String.valueOf(this.product.getId()));
		LbdStrings.setTextViewText.accept(findViewById(R.id.name), this.product.getName());
		if (!this.product.getId_default_image().isEmpty())
			ImgManager.setImg.accept(this, findViewById(R.id.img), String.valueOf(this.product.getId()), this.product.getId_default_image());
		if (idBoton != 0) {
			this.btn_act = findViewById(idBoton);
		}
	};

	/**
	 * cancelable must be set before the menu is created.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		if (this.cancelable)
			getMenuInflater().inflate(R.menu.cancelar, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Cancelar vuelve a la pantalla principal en una tarea nueva
		if (item.getItemId() == R.id.mnu_cancelar) {
			// CLEAR_TASK together with NEW_TASK empties the current task, so the main screen
			// starts with nothing behind it.
			Intent i = new Intent(this, ScanaPs.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(i);
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Up behaves like back, and true marks the event as handled.
	 */
	@Override
	public boolean onSupportNavigateUp() {
		super.onBackPressed();
		this.finish();
		return true;
	}
}
