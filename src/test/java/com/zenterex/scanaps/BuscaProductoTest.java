/*
 * Drives BuscaProducto under Robolectric. Each search types a code, presses ENTER, then runs
 * esperar so the screen's delayed and background work lands before the rows in llv_pc are checked.
 * The tests cover a single hit opening the module's next screen, a combination code skipping the
 * list, paging seven rows at a time, the empty result, and modules that hand the product back with
 * setResult. They also cover the camera path through the permission request. Before each test
 * Tienda.abrir opens the shop with the stock and EAN modules; Tienda.cerrar closes it after.
 */
package com.zenterex.scanaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenterex.scanaps.actividades.ActualizaEanCombinacion;
import com.zenterex.scanaps.actividades.ActualizaStockCombinacion;
import com.zenterex.scanaps.actividades.BuscaProducto;
import com.zenterex.scanaps.actividades.ScanCamera;
import com.zenterex.scanaps.intfs.Ejecuta;
import com.zenterex.scanaps.intfs.GetData;
import com.zenterex.scanaps.intfs.Request;
import com.zenterex.scanaps.libs.Modulo;
import com.zenterex.scanaps.pojos.products.ProductIdName;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** Product search (BuscaProducto, Buscador, ScanCode) on the shop stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BuscaProductoTest {

	@Before
	public void abrir() throws Exception {
		Tienda.abrir(1, Ejecuta.ACTUALIZA_STOCK, Ejecuta.ACTUALIZA_EAN);
	}

	@After
	public void cerrar() {
		Tienda.cerrar();
	}

	/** Runs the screens' delayed posts and the work their threads post back (after 200 ms). */
	static void esperar() throws InterruptedException {
		// Each round advances the looper by 1.1 s to fire delayed posts, then sleeps 300 ms of
		// real time for worker threads. Four rounds add up to 4.4 s of looper time and 1.2 s of
		// waiting, and the final idle runs what the threads posted last.
		for (int i = 0; i < 4; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
			Thread.sleep(300);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	static BuscaProducto buscador(Modulo ejecuta) {
		return Robolectric.buildActivity(BuscaProducto.class, new Intent().putExtra("ejecuta", ejecuta)).setup().get();
	}

	static BuscaProducto buscador(int ejecuta) {
		// Maps the Ejecuta code to its key and then to the Modulo registered in Ejecuta.mapa, so
		// the screen gets that Modulo rather than one built here.
		return buscador(Ejecuta.mapa.get(Ejecuta.getKeyfromEjecuta.apply(ejecuta)));
	}

	/** Types the code and presses Enter, as a person or a scanner does. */
	static void buscar(Activity b, String code) throws InterruptedException {
		EditText key = b.findViewById(R.id.fsc_et_key);
		key.setText(code);
		key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		esperar();
	}

	static LinearLayout filas(Activity b) {
		return b.findViewById(R.id.llv_pc);
	}

	static String texto(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** The text of the last DialogoToast shown. */
	@Test
	public void eanFindsTheProductAndATapOpensTheModule() throws Exception {
		// The EAN search lists product 2 and starts nothing until the row is tapped. The tap then
		// opens ActualizaEanCombinacion with the product and no combination id.
		BuscaProducto b = buscador(Ejecuta.ACTUALIZA_EAN);
		buscar(b, "8412345000027");
		assertEquals(1, filas(b).getChildCount());
		assertEquals("2", texto(filas(b).getChildAt(0), R.id.id));
		assertEquals("Gorra", texto(filas(b).getChildAt(0), R.id.name));
		assertNull(shadowOf(b).getNextStartedActivity());
		filas(b).getChildAt(0).performClick();
		Intent next = shadowOf(b).getNextStartedActivity();
		assertEquals(ActualizaEanCombinacion.class.getName(), next.getComponent().getClassName());
		assertEquals(2, ((ProductIdName) next.getSerializableExtra("product")).getId());
		assertNull(next.getStringExtra("id"));
	}

	@Test
	public void aCombinationsCodeOpensThatCombinationAtOnce() throws Exception {
		BuscaProducto b = buscador(Ejecuta.ACTUALIZA_STOCK);
		// CAM001-M-R names a combination, so no row tap is needed: ActualizaStockCombinacion
		// starts at once with product 1 and combination id "2".
		buscar(b, "CAM001-M-R");
		Intent next = shadowOf(b).getNextStartedActivity();
		assertEquals(ActualizaStockCombinacion.class.getName(), next.getComponent().getClassName());
		assertEquals(1, ((ProductIdName) next.getSerializableExtra("product")).getId());
		assertEquals("2", next.getStringExtra("id"));
	}

	@Test
	public void manyResultsArePagedSevenAPage() throws Exception {
		// Posts eight non-pack products named Calcetín 1 to 8, so "calcet" matches eight. Seven go
		// on page 1 and one on page 2, shown as 1/2 and 2/2.
		for (int i = 1; i <= 8; i++) {
			Request.RequestPost.apply(GetData.getUrlApi.get() + "/products?" + GetData.getWsKey.get(),
					"<prestashop><product><cache_is_pack>0</cache_is_pack><active>1</active><name><language id=\"1\">"
							+ "<![CDATA[Calcetín " + i + "]]></language></name></product></prestashop>");
		}
		BuscaProducto b = buscador(Ejecuta.ACTUALIZA_EAN);
		buscar(b, "calcet");
		TextView pagina = b.findViewById(R.id.txt_paginado);
		assertEquals(View.VISIBLE, b.findViewById(R.id.i003).getVisibility());
		assertEquals("1/2", pagina.getText().toString());
		assertEquals(7, filas(b).getChildCount());
		b.findViewById(R.id.pag_next).performClick();
		esperar();
		assertEquals("2/2", pagina.getText().toString());
		assertEquals(1, filas(b).getChildCount());
		// Next on the last page does not move past 2/2.
		b.findViewById(R.id.pag_next).performClick();
		esperar();
		assertEquals("2/2", pagina.getText().toString());
		// the page dialog on the label: a page out of range is ignored, page 1 goes back
		pagina.performClick();
		AlertDialog d = (AlertDialog) Tienda.ultimo();
		// The page dialog's view is a LinearLayout whose first child is the number field; the same
		// dialog is used for both tries below.
		EditText numero = (EditText) ((LinearLayout) shadowOf(d).getView()).getChildAt(0);
		numero.setText("3");
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		esperar();
		assertEquals("2/2", pagina.getText().toString());
		numero.setText("1");
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		esperar();
		assertEquals("1/2", pagina.getText().toString());
		assertEquals(7, filas(b).getChildCount());
	}

	@Test
	public void nothingFoundShowsStr202AndPacksAreLeftOut() throws Exception {
		BuscaProducto b = buscador(Ejecuta.ACTUALIZA_EAN);
		// PACK04 finds only a pack, so the single row is the str_202 no-results row and the paging
		// bar i003 stays invisible.
		buscar(b, "PACK04");
		assertEquals(1, filas(b).getChildCount());
		assertEquals(b.getString(R.string.str_202), texto(filas(b).getChildAt(0), R.id.name));
		assertEquals(View.INVISIBLE, b.findViewById(R.id.i003).getVisibility());
	}

	@Test
	public void stockRefusesAProductWithoutCombinations() throws Exception {
		BuscaProducto b = buscador(Ejecuta.ACTUALIZA_STOCK);
		// BUF03 is product 3, which has no combinations. In the stock module the tap starts
		// nothing and shows the str_302 toast.
		buscar(b, "BUF03");
		filas(b).getChildAt(0).performClick();
		assertNull(shadowOf(b).getNextStartedActivity());
		assertEquals(b.getString(R.string.str_302), Tienda.toast());
	}

	@Test
	public void relatedProductsAndPacksGetTheProductBack() throws Exception {
		// A Modulo with no target class: the tap returns product 3 with result code PR2 and
		// finishes. With PACKS below, the result code is RESULT_OK instead.
		BuscaProducto b = buscador(new Modulo(Ejecuta.PR2, 0, Ejecuta.LBL_PR2, null));
		buscar(b, "BUF03");
		filas(b).getChildAt(0).performClick();
		assertEquals(Ejecuta.PR2, shadowOf(b).getResultCode());
		assertEquals(3, ((ProductIdName) shadowOf(b).getResultIntent().getSerializableExtra("product")).getId());
		assertTrue(b.isFinishing());

		b = buscador(Ejecuta.PACKS);
		buscar(b, "BUF03");
		filas(b).getChildAt(0).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(b).getResultCode());
		assertEquals(3, ((ProductIdName) shadowOf(b).getResultIntent().getSerializableExtra("product")).getId());
	}

	@Test
	public void theCameraAsksForPermissionThenItsCodeIsSearched() throws Exception {
		// Declares a camera so the button goes on to the permission check.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
		BuscaProducto b = buscador(Ejecuta.ACTUALIZA_EAN);
		b.findViewById(R.id.fsc_btn_camera).performClick();
		// Without the grant the tap only asks for CAMERA, seen as the ACTION_REQUEST_PERMISSIONS
		// start, and nothing else is started.
		ShadowActivity.PermissionsRequest pedido = shadowOf(b).getLastRequestedPermission();
		assertEquals(Manifest.permission.CAMERA, pedido.requestedPermissions[0]);
		assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(b).getNextStartedActivity().getAction());
		assertNull(shadowOf(b).getNextStartedActivity());

		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		b.findViewById(R.id.fsc_btn_camera).performClick();
		Intent camara = shadowOf(b).getNextStartedActivity();
		assertEquals(ScanCamera.class.getName(), camara.getComponent().getClassName());
		// Returns the scanner's answer for request code 1253 with the code under "code"; the
		// screen searches it as if it had been typed.
		shadowOf(b).receiveResult(camara, 1253, new Intent().putExtra("code", "8412345000027"));
		esperar();
		assertEquals(1, filas(b).getChildCount());
		assertEquals("2", texto(filas(b).getChildAt(0), R.id.id));
	}
}
