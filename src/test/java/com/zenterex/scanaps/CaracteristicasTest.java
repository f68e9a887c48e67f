/*
 * Walks the product-features module from its menu screen Caracteristicas into the
 * CaracteristicasEditar list and on to CaracteristicasEditarNew, checking the feature names stored
 * in Tienda.shop. A rename is sent with ENTER in a row's name field and changes language 1 only.
 * The add button starts the new-feature screen, which finishes on save. The editor shows the new
 * row after it is paused and resumed. A name the shop refuses keeps the old value and shows
 * str_002.
 */
package com.zenterex.scanaps;

import static com.zenterex.scanaps.Tienda.esperar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zenterex.scanaps.actividades.Caracteristicas;
import com.zenterex.scanaps.actividades.CaracteristicasEditar;
import com.zenterex.scanaps.actividades.CaracteristicasEditarNew;
import com.zenterex.scanaps.intfs.Ejecuta;
import com.zenterex.scanaps.libs.Modulo;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** Product features (module 19): Caracteristicas → CaracteristicasEditar → CaracteristicasEditarNew. */
@RunWith(RobolectricTestRunner.class)
public class CaracteristicasTest {

	@Before
	public void abrir() throws Exception {
		Tienda.abrir(1, Ejecuta.EDITAR_CARACTERISTICA);
	}

	@After
	public void cerrar() {
		Tienda.cerrar();
	}

	/** The text of the DialogoToast shown last, or null. */
	private ActivityController<CaracteristicasEditar> editor() throws Exception {
		// The editor is reached from the module menu by replaying its btn_1 intent. The controller
		// is returned rather than the activity so a test can pause and resume it, and the method
		// waits for the two features the shop starts with.
		Intent i = new Intent().putExtra("ejecuta", new Modulo(Ejecuta.EDITAR_CARACTERISTICA, 0, R.string.mnu_007, Caracteristicas.class));
		Caracteristicas menu = Robolectric.buildActivity(Caracteristicas.class, i).setup().get();
		menu.findViewById(R.id.btn_1).performClick();
		ActivityController<CaracteristicasEditar> c = Robolectric.buildActivity(CaracteristicasEditar.class, shadowOf(menu).getNextStartedActivity()).setup();
		LinearLayout filas = c.get().findViewById(R.id.llv_pc);
		esperar(() -> filas.getChildCount() == 2);
		return c;
	}

	private static EditText nombre(CaracteristicasEditar a, int fila) {
		LinearLayout filas = a.findViewById(R.id.llv_pc);
		// Each row's name view is an editable field, so a rename is typed straight into the list.
		return filas.getChildAt(fila).findViewById(R.id.name);
	}

	private static void enter(EditText et) {
		// The idle runs the work the ENTER handler posted, so the shop and toast can be checked
		// right after.
		et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void renamesAFeatureInTheCurrentLanguageAndAddsOne() throws Exception {
		ActivityController<CaracteristicasEditar> c = editor();
		CaracteristicasEditar editar = c.get();
		EditText material = nombre(editar, 0);
		assertEquals("Material", material.getText().toString());
		material.setText("Tejido");
		enter(material);
		JsonObject f = Tienda.shop.get("product_features", 1).getAsJsonObject("name");
		assertEquals("Tejido", f.get("1").getAsString());
		assertEquals("Material", f.get("2").getAsString());
		// A successful rename leaves no toast.
		assertNull(Tienda.toast());

		editar.findViewById(R.id.add).performClick();
		CaracteristicasEditarNew nueva = Robolectric.buildActivity(CaracteristicasEditarNew.class, shadowOf(editar).getNextStartedActivity()).setup().get();
		((EditText) nueva.findViewById(R.id.name)).setText("Color");
		nueva.findViewById(R.id.save).performClick();
		assertTrue(nueva.isFinishing());
		// The new feature is the third in the shop and is named Color in language 1.
		List<JsonObject> todas = Tienda.shop.list("product_features");
		assertEquals(3, todas.size());
		assertEquals("Color", todas.get(2).getAsJsonObject("name").get("1").getAsString());

		// The list is checked again only after a pause and resume, when the editor shows three
		// rows.
		c.pause().resume();
		esperar(() -> ((LinearLayout) editar.findViewById(R.id.llv_pc)).getChildCount() == 3);
		assertEquals("Color", nombre(editar, 2).getText().toString());
	}

	@Test
	public void aRenameTheShopRefusesShowsTheFailureText() throws Exception {
		CaracteristicasEditar editar = editor().get();
		EditText temporada = nombre(editar, 1);
		// A name containing "]]>" is refused by the shop: str_002 is shown and Temporada stays in
		// language 1.
		temporada.setText("Otoño]]>Invierno");
		enter(temporada);
		assertEquals(editar.getString(R.string.str_002), Tienda.toast());
		assertEquals("Temporada", Tienda.shop.get("product_features", 2).getAsJsonObject("name").get("1").getAsString());
	}
}
