/*
 * Drives the related-products screen against the shop that Tienda opens and closes around each
 * test. Each test opens the screen for one product, waits for its accessory list to load, and then
 * adds or deletes accessories through confirmation dialogs. Adding goes through BuscaProducto,
 * whose result is fed back to the screen by hand; the screen then asks for confirmation. The
 * checks compare the rows shown on screen with the accessories stored in the shop's product
 * record.
 */
package com.zenterex.scanaps;

import static com.zenterex.scanaps.AsociarTest.buscar;
import static com.zenterex.scanaps.Tienda.esperar;
import static com.zenterex.scanaps.AsociarTest.pulsar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenterex.scanaps.actividades.BuscaProducto;
import com.zenterex.scanaps.actividades.ProductosRelacionados;
import com.zenterex.scanaps.intfs.Ejecuta;
import com.zenterex.scanaps.intfs.Request;
import com.zenterex.scanaps.intfs.StringsUrl;
import com.zenterex.scanaps.libs.Modulo;
import com.zenterex.scanaps.pojos.products.ProductIdName;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Related products (module 6): the product's accessories, added through BuscaProducto (result 212). */
@RunWith(RobolectricTestRunner.class)
public class ProductosRelacionadosTest {

	@Before
	public void abrir() throws Exception {
		Tienda.abrir(1, Ejecuta.PRODUCTOS_RELACIONADOS);
	}

	@After
	public void cerrar() {
		Tienda.cerrar();
	}

	/**
	 * Builds the screen for a product given only by id and name, with an empty default image, and
	 * with the module descriptor in the "ejecuta" extra.
	 */
	private static ProductosRelacionados abrirProducto(int id, String nombre) throws InterruptedException {
		ProductIdName p = new ProductIdName();
		p.setId(id);
		p.setName(nombre);
		p.setId_default_image("");
		Intent i = new Intent().putExtra("product", p)
				.putExtra("ejecuta", new Modulo(Ejecuta.PRODUCTOS_RELACIONADOS, 0, R.string.str_106, ProductosRelacionados.class));
		// setup runs the lifecycle through resume, so loading has started here but may not have
		// finished; cargado waits for it.
		return Robolectric.buildActivity(ProductosRelacionados.class, i).setup().get();
	}

	/** The accessories are loaded once the progress bar, shown on start, is hidden again. */
	private static ProductosRelacionados cargado(ProductosRelacionados a) throws InterruptedException {
		View barra = a.findViewById(R.id.progressBar);
		// visto records that the bar has been seen visible at least once. Waiting only for a
		// hidden bar could pass before loading starts. Example: first poll visible, so visto
		// becomes true but the condition is false; next poll gone, so the condition is true.
		boolean[] visto = {false};
		esperar(() -> (visto[0] |= barra.getVisibility() == View.VISIBLE) && barra.getVisibility() != View.VISIBLE);
		return a;
	}

	/** The add button, the product found by the code, and the confirmation that BuscaProducto's result opens. */
	private static AlertDialog agregar(ProductosRelacionados a, String codigo) throws InterruptedException {
		// The add button starts BuscaProducto for a result; the started intent is taken from the
		// shadow so the search can be run by hand.
		a.findViewById(R.id.add).performClick();
		Intent buscar = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(BuscaProducto.class.getName(), buscar.getComponent().getClassName());
		// AsociarTest.buscar runs the search screen with the given code; it must finish with
		// result code 212 for the product to come back.
		BuscaProducto b = buscar(buscar, codigo);
		assertTrue(b.isFinishing());
		assertEquals(212, shadowOf(b).getResultCode());
		// Hands the result back as the system would; the screen answers with a confirmation
		// dialog, taken as the latest dialog.
		shadowOf(a).receiveResult(buscar, shadowOf(b).getResultCode(), shadowOf(b).getResultIntent());
		return (AlertDialog) Tienda.ultimo();
	}

	/**
	 * Reads the ids straight from the shop's product associations, so this check is independent of
	 * what the screen shows.
	 */
	private static List<String> accesorios(int producto) {
		List<String> ids = new ArrayList<>();
		for (JsonElement e : Tienda.shop.get("products", producto).getAsJsonObject("associations").getAsJsonArray("accessories")) {
			ids.add(e.getAsJsonObject().get("id").getAsString());
		}
		return ids;
	}

	/**
	 * Collects the id text of every row, in display order.
	 */
	private static List<String> filas(ProductosRelacionados a) {
		LinearLayout llv = a.findViewById(R.id.llv_pc);
		List<String> ids = new ArrayList<>();
		for (int i = 0; i < llv.getChildCount(); i++) {
			ids.add(((TextView) llv.getChildAt(i).findViewById(R.id.id)).getText().toString());
		}
		return ids;
	}

	@Test
	public void addsTwoAccessoriesAndDeletesOne() throws Exception {
		// Product 3 starts with no accessories; codes CAM001 and 8412345000027 are expected to
		// resolve to products 1 and 2, each confirmed addition appending one id.
		ProductosRelacionados a = cargado(abrirProducto(3, "Bufanda de lana"));
		assertEquals(List.of(), filas(a));

		pulsar(agregar(a, "CAM001"), DialogInterface.BUTTON_POSITIVE);
		assertEquals(List.of("1"), accesorios(3));
		pulsar(agregar(a, "8412345000027"), DialogInterface.BUTTON_POSITIVE);
		assertEquals(List.of("1", "2"), accesorios(3));
		assertEquals(List.of("1", "2"), filas(a));

		LinearLayout llv = a.findViewById(R.id.llv_pc);
		// Deleting the first row (id 1) also asks for confirmation before the shop changes.
		llv.getChildAt(0).findViewById(R.id.btn_del).performClick();
		pulsar((AlertDialog) Tienda.ultimo(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(List.of("2"), accesorios(3));
		assertEquals(List.of("2"), filas(a));
	}

	@Test
	public void decliningTheConfirmationChangesNothing() throws Exception {
		// Product 1 starts with accessory 2 already stored.
		ProductosRelacionados a = cargado(abrirProducto(1, "Camiseta básica"));
		assertEquals(List.of("2"), filas(a));

		// Both the addition and the deletion are declined, so neither the shop nor the rows may
		// change.
		pulsar(agregar(a, "BUF03"), DialogInterface.BUTTON_NEGATIVE);
		LinearLayout llv = a.findViewById(R.id.llv_pc);
		llv.getChildAt(0).findViewById(R.id.btn_del).performClick();
		pulsar((AlertDialog) Tienda.ultimo(), DialogInterface.BUTTON_NEGATIVE);
		assertEquals(List.of("2"), accesorios(1));
		assertEquals(List.of("2"), filas(a));
	}

	@Test
	public void aLoadThatFailsIsShownAndClosesTheScreen() throws Exception {
		ProductosRelacionados a = abrirProducto(1, "Camiseta básica");
		// The shop is stopped right after setup, so the load fails; cargado still waits, so the
		// failure path must show and then hide the bar.
		Tienda.shop.stop();
		cargado(a);
		assertEquals(List.of(), filas(a));
		// The error dialog's button closes the screen.
		Tienda.ultimo().findViewById(R.id.dlg_err_btn).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void aSaveTheShopRefusesIsShown() throws Exception {
		ProductosRelacionados a = cargado(abrirProducto(3, "Bufanda de lana"));
		AlertDialog confirmar = agregar(a, "CAM001");
		// the product is deleted in the shop before the confirmation
		Request.RequestDel.apply(StringsUrl.getUrlApi.get() + "/products/1?" + StringsUrl.getWsKey.get());
		// Confirming now makes the shop refuse the save, and the error dialog shows the text of
		// str_002.
		pulsar(confirmar, DialogInterface.BUTTON_POSITIVE);
		assertEquals(a.getString(R.string.str_002), ((TextView) Tienda.ultimo().findViewById(R.id.dlg_err)).getText().toString());
	}
}
