/*
 * Drives the combination update screens through a user's steps and checks what lands in Tienda's
 * records. abrir opens Tienda with the module codes, pantalla launches a screen with the extras a
 * product search would pass and waits until its rows are built, and escribir types a value and
 * presses Enter. Assertions then read the stored fields back through stock and valor, and
 * usoRechazado checks the error dialog shown after a write. cerrar closes Tienda after every test,
 * so each test starts with its own abrir.
 */
package com.zenterex.scanaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zenterex.scanaps.actividades.ActualizaEanCombinacion;
import com.zenterex.scanaps.actividades.ActualizaRefCombinacion;
import com.zenterex.scanaps.actividades.ActualizaStockCombinacion;
import com.zenterex.scanaps.actividades.ActualizaUpcCombinacion;
import com.zenterex.scanaps.actividades.ActualizaVentaCajaCombinacion;
import com.zenterex.scanaps.actividades.ScanCamera;
import com.zenterex.scanaps.intfs.Ejecuta;
import com.zenterex.scanaps.intfs.GetData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Stock, till sale, EAN13, UPC and reference of a product's combinations, on the shop stand-in. The
 * use logged after each write goes to the licence service, which refuses: DialogoError, as expected.
 */
@RunWith(RobolectricTestRunner.class)
public class ActualizaCombinacionTest {

	@Before
	public void abrir() throws Exception {
		// Enables the Ejecuta code of each screen class opened below.
		Tienda.abrir(1, Ejecuta.ACTUALIZA_STOCK, Ejecuta.ACTUALIZA_EAN, Ejecuta.ACTUALIZA_UPC, Ejecuta.ACTUALIZA_REF,
				Ejecuta.DESCUENTA_VENTA_CAJA);
	}

	@After
	public void cerrar() {
		// Runs after every test, even a failing one, so Tienda is closed before the next test's
		// abrir.
		Tienda.cerrar();
	}

	/** The module's screen as BuscaProducto opens it: the product found, the combination id or null. */
	static <A extends Activity> A pantalla(Class<A> c, int ejecuta, int producto, String id) throws Exception {
		// product is the first record GetData returns for the product id; a null id lists every
		// combination, while a combination id shows that one alone; ejecuta is the module stored
		// under the code's key.
		Intent i = new Intent()
				.putExtra("product", GetData.getProductIdNameImgJSON.apply(producto).getProduct(0))
				.putExtra("id", id)
				.putExtra("ejecuta", Ejecuta.mapa.get(Ejecuta.getKeyfromEjecuta.apply(ejecuta)));
		// setup() takes the activity through create, start and resume, so its loading thread
		// starts here.
		A a = Robolectric.buildActivity(c, i).setup().get();
		BuscaProductoTest.esperar();
		// the screen's thread hides the progress bar once every row is posted
		Tienda.esperar(() -> a.findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);
		return a;
	}

	/**
	 * One child per row: one per combination, or a single row for the product itself when it has
	 * none.
	 */
	static LinearLayout filas(Activity a) {
		return a.findViewById(R.id.llv_combinaciones);
	}

	static String texto(Activity a, int fila, int id) {
		return BuscaProductoTest.texto(filas(a).getChildAt(fila), id);
	}

	static EditText campo(Activity a, int fila, int id) {
		return filas(a).getChildAt(fila).findViewById(id);
	}

	/**
	 * The Enter key event is what submits, as a keyboard or scanner would; the wait follows before
	 * any assertion reads the records.
	 */
	static void escribir(EditText e, String s) throws Exception {
		e.setText(s);
		e.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		BuscaProductoTest.esperar();
	}

	static String stock(int id) {
		// Quantity is stored as text, so comparisons use strings such as "9".
		return Tienda.shop.get("stock_availables", id).get("quantity").getAsString();
	}

	static String valor(String resource, int id, String field) {
		return Tienda.shop.get(resource, id).get(field).getAsString();
	}

	/** The licence service refused the use log: the code's own error dialog is the last shown. */
	static void usoRechazado() {
		assertNotNull(Tienda.ultimo().findViewById(R.id.dlg_err));
	}

	@Test
	public void stockTypedAndSubmittedIsWrittenToTheCombinationsStock() throws Exception {
		ActualizaStockCombinacion a = pantalla(ActualizaStockCombinacion.class, Ejecuta.ACTUALIZA_STOCK, 1, null);
		assertEquals(3, filas(a).getChildCount());
		assertEquals("2", texto(a, 1, R.id.id));
		assertEquals("Talla: M, Color: Rojo", texto(a, 1, R.id.name));
		assertEquals("3", texto(a, 1, R.id.quantity));
		escribir(campo(a, 1, R.id.quantity), "9");
		// stock_available 3 is combination 2 in shop 1; the product's own row is their sum
		assertEquals("9", stock(3));
		// 14 is 5 in combination 1's row plus the new 9 plus 0 for combination 3; before the write
		// it was 5 + 3 + 0 = 8.
		assertEquals("14", stock(1));
		usoRechazado();
	}

	@Test
	public void aChosenCombinationIsShownAlone() throws Exception {
		// The id extra "3" narrows the list to combination 3, whose quantity in shop 1 is
		// stock_available 4.
		ActualizaStockCombinacion a = pantalla(ActualizaStockCombinacion.class, Ejecuta.ACTUALIZA_STOCK, 1, "3");
		assertEquals(1, filas(a).getChildCount());
		assertEquals("3", texto(a, 0, R.id.id));
		escribir(campo(a, 0, R.id.quantity), "6");
		assertEquals("6", stock(4));
	}

	@Test
	public void tillSaleMinusTakesOneUnitOff() throws Exception {
		ActualizaVentaCajaCombinacion a = pantalla(ActualizaVentaCajaCombinacion.class, Ejecuta.DESCUENTA_VENTA_CAJA, 1, null);
		assertEquals(3, filas(a).getChildCount());
		// combination 3 has no stock in shop 1: no minus button
		assertEquals(View.INVISIBLE, filas(a).getChildAt(2).findViewById(R.id.btn_dismis).getVisibility());
		// Row 0 is combination 1 at stock_available 2: the first tap takes 5 to 4 and the second 4
		// to 3.
		filas(a).getChildAt(0).findViewById(R.id.btn_dismis).performClick();
		BuscaProductoTest.esperar();
		assertEquals("4", stock(2));
		// the second tap reads "4" without the line break the first one left
		filas(a).getChildAt(0).findViewById(R.id.btn_dismis).performClick();
		BuscaProductoTest.esperar();
		assertEquals("3", stock(2));
		// one write and one use log per tap
		assertEquals(2, ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.dlg_err) != null).count());
		// an emptied field has nothing to take off
		campo(a, 0, R.id.quantity).setText("");
		filas(a).getChildAt(0).findViewById(R.id.btn_dismis).performClick();
		BuscaProductoTest.esperar();
		assertEquals("3", stock(2));
	}

	@Test
	public void eanIsWrittenToTheCombination() throws Exception {
		ActualizaEanCombinacion a = pantalla(ActualizaEanCombinacion.class, Ejecuta.ACTUALIZA_EAN, 1, null);
		assertEquals(3, filas(a).getChildCount());
		// The combination's stored EAN13 shows as the field's hint.
		assertEquals("8412345000126", campo(a, 1, R.id.ean_ref_upc).getHint().toString());
		escribir(campo(a, 1, R.id.ean_ref_upc), "8412345000140");
		assertEquals("8412345000140", valor("combinations", 2, "ean13"));
		usoRechazado();
	}

	@Test
	public void upcOfAProductWithoutCombinationsIsWrittenToTheProduct() throws Exception {
		// Product 3 has no combinations, so its one row edits the product and the upc lands on
		// products 3.
		ActualizaUpcCombinacion a = pantalla(ActualizaUpcCombinacion.class, Ejecuta.ACTUALIZA_UPC, 3, null);
		assertEquals(1, filas(a).getChildCount());
		assertEquals("3", texto(a, 0, R.id.id));
		assertEquals("Producto", BuscaProductoTest.texto(a.getWindow().getDecorView(), R.id.isproducto));
		escribir(campo(a, 0, R.id.ean_ref_upc), "012345000300");
		assertEquals("012345000300", valor("products", 3, "upc"));
		usoRechazado();
	}

	@Test
	public void referenceScannedByTheRowsCameraIsWritten() throws Exception {
		// Gives the device a camera and the app camera permission before the screen opens, since
		// the button starts ScanCamera.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		ActualizaRefCombinacion a = pantalla(ActualizaRefCombinacion.class, Ejecuta.ACTUALIZA_REF, 1, null);
		filas(a).getChildAt(2).findViewById(R.id.fsc_btn_camera).performClick();
		Intent camara = shadowOf(a).getNextStartedActivity();
		assertEquals(ScanCamera.class.getName(), camara.getComponent().getClassName());
		// The result's code extra is what the screen writes; row 2 is combination 3, and the
		// reference of combination 2 must stay as it was.
		shadowOf(a).receiveResult(camara, 1253, new Intent().putExtra("code", "CAM001-L-AZ"));
		BuscaProductoTest.esperar();
		assertEquals("CAM001-L-AZ", valor("combinations", 3, "reference"));
		assertEquals("CAM001-M-R", valor("combinations", 2, "reference"));
	}

	@Test
	public void enterOnAnEmptyEanFieldLooksNothingUp() throws Exception {
		Activity a = pantalla(ActualizaEanCombinacion.class, Ejecuta.ACTUALIZA_EAN, 1, "1");
		escribir(campo(a, 0, R.id.ean_ref_upc), "");
		assertNull(Tienda.toast());
		assertEquals("8412345000119", valor("combinations", 1, "ean13"));
	}

	/** Types the code into the first row: the toast, and nothing written. */
	static void rechaza(Activity a, String code, int str, String resource, int id, String field, String antes) throws Exception {
		escribir(campo(a, 0, R.id.ean_ref_upc), code);
		assertEquals(a.getString(str), Tienda.toast());
		assertEquals(antes, valor(resource, id, field));
	}

	@Test
	public void codesTooLongOrAlreadyUsedAreRefused() throws Exception {
		Activity a = pantalla(ActualizaEanCombinacion.class, Ejecuta.ACTUALIZA_EAN, 1, "1");
		// 84123450001190 has 14 digits, one over an EAN13's 13, and gets str_301; 8412345000133 is
		// refused with str_300 as a code already in use.
		rechaza(a, "84123450001190", R.string.str_301, "combinations", 1, "ean13", "8412345000119");
		rechaza(a, "8412345000133", R.string.str_300, "combinations", 1, "ean13", "8412345000119");

		a = pantalla(ActualizaUpcCombinacion.class, Ejecuta.ACTUALIZA_UPC, 3, null);
		// 0123450003001 has 13 digits, one over a UPC's 12, and gets str_306; 012345000010 gets
		// str_305. Product 3's upc stays empty throughout.
		rechaza(a, "0123450003001", R.string.str_306, "products", 3, "upc", "");
		rechaza(a, "012345000010", R.string.str_305, "products", 3, "upc", "");

		a = pantalla(ActualizaRefCombinacion.class, Ejecuta.ACTUALIZA_REF, 1, "1");
		// A reference of 65 characters gets str_321, and cam001-l-b gets str_320; combination 1
		// keeps CAM001-S-R.
		rechaza(a, "R".repeat(65), R.string.str_321, "combinations", 1, "reference", "CAM001-S-R");
		rechaza(a, "cam001-l-b", R.string.str_320, "combinations", 1, "reference", "CAM001-S-R");
	}
}
