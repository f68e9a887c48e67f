/*
 * Drives the featured-products screen AsociarDestacados under Robolectric. It checks, by reading
 * product categories back from Tienda.shop, that ticking a row's box puts that product into
 * category 6 and unticking takes it out. Each test opens the shop with Tienda.abrir in @Before and
 * closes it with Tienda.cerrar in @After. The screen is driven through helpers borrowed from
 * AsociarTest: teclear to search, menu to pick from the popup, pulsar to press dialog buttons, and
 * categorias to read results.
 */
package com.zenterex.scanaps;

import static com.zenterex.scanaps.AsociarTest.categorias;
import static com.zenterex.scanaps.Tienda.esperar;
import static com.zenterex.scanaps.AsociarTest.menu;
import static com.zenterex.scanaps.AsociarTest.pulsar;
import static com.zenterex.scanaps.AsociarTest.teclear;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenterex.scanaps.actividades.AsociarDestacados;
import com.zenterex.scanaps.intfs.Ejecuta;
import com.zenterex.scanaps.intfs.GetData;
import com.zenterex.scanaps.intfs.Request;
import com.zenterex.scanaps.libs.Modulo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Featured products (module 0): the products of the category getDestacadoCode answers (6). */
@RunWith(RobolectricTestRunner.class)
public class AsociarDestacadosTest {

	@Before
	public void abrir() throws Exception {
		Tienda.abrir(1, Ejecuta.ASOCIAR_DESTACADOS);
	}

	@After
	public void cerrar() {
		Tienda.cerrar();
	}

	private static AsociarDestacados destacados() {
		// The screen is started with a Modulo for ASOCIAR_DESTACADOS under the "ejecuta" extra,
		// and setup() takes it through create, start and resume before it is returned.
		Intent i = new Intent().putExtra("ejecuta", new Modulo(Ejecuta.ASOCIAR_DESTACADOS, 0, R.string.str_100, AsociarDestacados.class));
		return Robolectric.buildActivity(AsociarDestacados.class, i).setup().get();
	}

	private static CheckBox marca(LinearLayout filas, int fila) {
		// fila is a child index of the results list, so it must be below filas.getChildCount().
		return filas.getChildAt(fila).findViewById(R.id.checkBox_destacado);
	}

	@Test
	public void tickAddsUntickRemovesAndTheMenuListsThem() throws Exception {
		AsociarDestacados a = destacados();
		// Product 2 is found already ticked because it starts in category 6; one click unticks it
		// and the shop drops 6 from product 2.
		LinearLayout filas = teclear(a, "8412345000027", 1);
		assertTrue(marca(filas, 0).isChecked());
		marca(filas, 0).performClick();
		assertFalse(categorias(2).contains("6"));

		// The second search reuses the same row list, so row 0 is now product 3, which starts
		// unticked.
		teclear(a, "BUF03", 1);
		assertEquals("3", ((TextView) filas.getChildAt(0).findViewById(R.id.id)).getText().toString());
		assertFalse(marca(filas, 0).isChecked());
		marca(filas, 0).performClick();
		assertTrue(categorias(3).contains("6"));

		// Item mnu_destacado_02 reloads the list with the featured products. After the two changes
		// only product 3 remains, so the test waits for exactly one row with id 3, shown ticked.
		a.findViewById(R.id.btn_popup).performClick();
		menu(R.id.mnu_destacado_02);
		esperar(() -> filas.getChildCount() == 1 && "3".contentEquals(((TextView) filas.getChildAt(0).findViewById(R.id.id)).getText()));
		assertTrue(marca(filas, 0).isChecked());
	}

	@Test
	public void withoutAFeaturedCategoryTheFoundProductIsStillShown() throws Exception {
		// Configuration 4 is deleted through the shop's web-service API, which must answer "200";
		// with it gone the search for the same code still lists product 2.
		assertEquals("200", Request.RequestDel.apply(GetData.getUrlApi.get() + "/configurations/4?" + GetData.getWsKey.get()));
		LinearLayout filas = teclear(destacados(), "8412345000027", 1);
		assertEquals("2", ((TextView) filas.getChildAt(0).findViewById(R.id.id)).getText().toString());
	}

	@Test
	public void removingAllFeaturedAsksFirst() throws Exception {
		AsociarDestacados a = destacados();
		a.findViewById(R.id.btn_popup).performClick();
		menu(R.id.mnu_destacado_01);
		// Cancelling the confirmation must change nothing. The sleep and looper idle give any
		// background work time to post back before product 2 is checked for category 6.
		pulsar((AlertDialog) Tienda.ultimo(), DialogInterface.BUTTON_NEGATIVE);
		Thread.sleep(400);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(categorias(2).contains("6"));

		a.findViewById(R.id.btn_popup).performClick();
		menu(R.id.mnu_destacado_01);
		// Confirming removes category 6 from product 2; the test waits for the change rather than
		// asserting it at once.
		pulsar((AlertDialog) Tienda.ultimo(), DialogInterface.BUTTON_POSITIVE);
		esperar(() -> !categorias(2).contains("6"));
	}
}
