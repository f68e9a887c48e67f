/*
 * Checks that registration, the start-up load and the usage log each show an error when the
 * licence service cannot be reached, and that no serial is stored and no next screen is started.
 * errores gathers the texts of the error dialogs still showing, oldest first. rechazoDeLicencia
 * asserts that there is exactly one such text and that it names the licence host. Tests that need
 * the shop call Tienda.abrir themselves, and cerrar closes it after each test.
 */
package com.zenterex.scanaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenterex.scanaps.actividades.ActualizaStockCombinacion;
import com.zenterex.scanaps.actmain.CargaInicial;
import com.zenterex.scanaps.actmain.Main;
import com.zenterex.scanaps.actmain.RegFranq;
import com.zenterex.scanaps.actmain.RegFree;
import com.zenterex.scanaps.actmain.RegPro;
import com.zenterex.scanaps.intfs.Ejecuta;
import com.zenterex.scanaps.intfs.FileUse;
import com.zenterex.scanaps.pojos.products.ProductIdName;
import com.zenterex.scanaps.singles.Serial;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Registration, start-up load and usage log: the licence service refuses each (it cannot be had),
 * and each path must end in its own error handling.
 */
@RunWith(RobolectricTestRunner.class)
public class LicenciaTest {

	@After
	public void cerrar() {
		Tienda.cerrar();
	}

	/** Texts of the DialogoError dialogs shown so far, oldest first. */
	static List<String> errores() {
		// Only dialogs that are still showing and have a dlg_err view count, so loading dialogs
		// and dismissed errors drop out.
		List<String> r = new ArrayList<>();
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			TextView t = d.findViewById(R.id.dlg_err);
			if (t != null && d.isShowing())
				r.add(t.getText().toString());
		}
		return r;
	}

	/** The licence host never answers: its ExecutionException names it. */
	static void rechazoDeLicencia(List<String> errores) {
		// Passing the list as the assertion message shows every text when the count is not 1.
		assertEquals(errores.toString(), 1, errores.size());
		assertTrue(errores.get(0), errores.get(0).contains("licencias.example"));
	}

	private static RegFree regFree(String url, String key) {
		// The URL goes in the first field and the key in the second, and the button validates
		// both.
		RegFree act = Robolectric.buildActivity(RegFree.class).setup().get();
		((EditText) act.findViewById(R.id.input_md1)).setText(url);
		((EditText) act.findViewById(R.id.input_md2)).setText(key);
		act.findViewById(R.id.btn_validar).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return act;
	}

	private static boolean haySerial() {
		// Main goes on to CargaInicial when this file exists, as MainTest checks, so its absence
		// shows that registration did not complete.
		return FileUse.existeArchivo.apply(RuntimeEnvironment.getApplication().getFilesDir().toString(), Serial.FILE_NAME);
	}

	@Test
	public void regFreeWithAWrongKeyOrAnEmptyFieldGivesNoConnection() throws Exception {
		Tienda.abrir(0);
		String url = "http://127.0.0.1:" + Tienda.shop.port();
		// With a wrong key, str_022 is the only error dialog shown.
		RegFree act = regFree(url, "MAL");
		assertEquals(List.of(act.getString(R.string.str_022)), errores());

		// The second call adds its dialogs to those of the first, so only the last text is checked
		// for the empty URL.
		act = regFree("", Tienda.KEY);
		List<String> e = errores();
		assertEquals(act.getString(R.string.str_022), e.get(e.size() - 1));
		assertFalse(haySerial());
		assertNull(shadowOf(act).getNextStartedActivity());
	}

	@Test
	public void regFreeWithTheRightKeyAsksTheLicenceServiceWhichRefuses() throws Exception {
		Tienda.abrir(0);
		// With the right key the flow gets past the shop and reaches the licence service, whose
		// failure must be the single error.
		RegFree act = regFree("http://127.0.0.1:" + Tienda.shop.port(), Tienda.KEY);
		rechazoDeLicencia(errores());
		assertFalse(haySerial());
		assertNull(shadowOf(act).getNextStartedActivity());
	}

	@Test
	public void regProAndRegFranqSendTheKeyAndEndInLicenceNotFound() {
		// Both screens share their field and button ids, so one loop drives them.
		// ShadowDialog.reset at the end of each pass keeps the second screen's errors apart from
		// the first's.
		for (Class<? extends Activity> c : List.of(RegPro.class, RegFranq.class)) {
			Activity act = Robolectric.buildActivity(c).setup().get();
			((EditText) act.findViewById(R.id.input_md1)).setText("CLAVE-123");
			act.findViewById(R.id.btn_validar).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			List<String> e = errores();
			// The first error must be the licence host failure, and every later one exactly
			// str_159.
			rechazoDeLicencia(e.subList(0, 1));
			assertEquals(List.of(act.getString(R.string.str_159)), e.subList(1, e.size()));
			assertNull(shadowOf(act).getNextStartedActivity());
			ShadowDialog.reset();
		}
		assertFalse(haySerial());
	}

	@Test
	public void cargaInicialWithAStoredSerialIsRefusedAndTheErrorClosesIt() throws Exception {
		Serial serial = new Serial();
		// Any client id stored in the serial makes Main go on to CargaInicial.
		serial.set(Serial.ID_CLIENTE, "c0ffee");
		FileUse.guardarObjeto.apply(RuntimeEnvironment.getApplication().getFilesDir().toString(), Serial.FILE_NAME, serial);
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		Intent next = shadowOf(main).getNextStartedActivity();
		CargaInicial carga = Robolectric.buildActivity(CargaInicial.class, next).setup().get();
		// Advancing one second lets the load's request fail and its error dialog appear.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		rechazoDeLicencia(errores());
		assertFalse(carga.isFinishing());
		// The error stays up until its button is pressed, and that press is what closes the
		// screen. No activity or service is started along the way.
		Tienda.ultimo().findViewById(R.id.dlg_err_btn).performClick();
		assertTrue(carga.isFinishing());
		assertNull(shadowOf(carga).getNextStartedActivity());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
	}

	@Test
	public void usageLogAfterAnEditUnderAFreeLicenceIsRefusedAndTheValueStays() throws Exception {
		Tienda.abrir(0, Ejecuta.ACTUALIZA_STOCK);
		ProductIdName p = new ProductIdName();
		p.setId(1);
		p.setName("Camiseta básica");
		p.setId_default_image("");
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ActualizaStockCombinacion.class)
				.putExtra("product", p).putExtra("id", "1")
				.putExtra("ejecuta", Ejecuta.mapa.get(R.id.ACTUALIZA_STOCK));
		ActualizaStockCombinacion act = Robolectric.buildActivity(ActualizaStockCombinacion.class, i).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		LinearLayout lineas = act.findViewById(R.id.llv_combinaciones);
		// The combination lines are drawn after a load, so Tienda.esperar waits until at least one
		// is present.
		Tienda.esperar(() -> lineas.getChildCount() > 0);
		EditText cantidad = lineas.getChildAt(0).findViewById(R.id.quantity);
		// The trailing newline submits the quantity. The shop's stock record 2 takes the 9, and
		// only the usage log after it fails.
		cantidad.setText("9\n");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("9", Tienda.shop.get("stock_availables", 2).get("quantity").getAsString());
		rechazoDeLicencia(errores());
		assertFalse(act.isFinishing());
	}
}
