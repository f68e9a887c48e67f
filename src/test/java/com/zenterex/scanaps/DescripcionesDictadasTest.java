/*
 * Tests the dictation screen DescripcionesDictadas with product 1 passed in directly. A speech
 * recogniser is made resolvable by registering a ResolveInfo for ACTION_RECOGNIZE_SPEECH. The
 * screen's start-for-result is then answered with a list of matches, and the fields, the check
 * button and the save to Tienda.shop are verified. Because checkActivities is on, a start that no
 * app can handle fails; that is how the test without a recogniser reaches the str_314 dialog.
 */
package com.zenterex.scanaps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenterex.scanaps.actividades.DescripcionesDictadas;
import com.zenterex.scanaps.intfs.Ejecuta;
import com.zenterex.scanaps.pojos.products.ProductIdName;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Dictated descriptions (module 8): the recogniser is another app, whose result the host returns. */
@RunWith(RobolectricTestRunner.class)
public class DescripcionesDictadasTest {

	@Before
	public void abrir() throws Exception {
		Tienda.abrir(1, Ejecuta.DESCRIPCIONES_DICTADAS);
		// the host reports the apps it has: a start with none for the intent fails
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
	}

	@After
	public void cerrar() {
		Tienda.cerrar();
	}

	private static DescripcionesDictadas pantalla() {
		ProductIdName p = new ProductIdName();
		p.setId(1);
		p.setName("Camiseta básica");
		p.setId_default_image("");
		// Uses the Modulo registered under R.id.DESCRIPCIONES_DICTADAS. The screen fills its short
		// and long fields from product 1's language-1 descriptions, "Algodón" and the HTML long
		// text.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), DescripcionesDictadas.class)
				.putExtra("product", p).putExtra("ejecuta", Ejecuta.mapa.get(R.id.DESCRIPCIONES_DICTADAS));
		return Robolectric.buildActivity(DescripcionesDictadas.class, i).setup().get();
	}

	private static String texto(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void dictatesChecksAndSavesTheShortDescription() {
		// A fake recogniser activity registered with the package manager lets the host resolve
		// ACTION_RECOGNIZE_SPEECH.
		ResolveInfo reconocedor = new ResolveInfo();
		reconocedor.activityInfo = new ActivityInfo();
		reconocedor.activityInfo.packageName = "voz.prueba";
		reconocedor.activityInfo.name = "voz.prueba.Reconoce";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), reconocedor);
		DescripcionesDictadas d = pantalla();
		assertEquals("Algodón", texto(d, R.id.capture_text_short));
		assertEquals("<p>Camiseta de algodón.</p>", texto(d, R.id.capture_text_long));

		d.findViewById(R.id.btn_graba_corta).performClick();
		Intent voz = shadowOf(d).getNextStartedActivityForResult().intent;
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, voz.getAction());
		// Only the first match is used, appended to the existing text: "Algodón" plus "  y
		// poliéster . suave" gives "Algodón  y poliéster . suave".
		shadowOf(d).receiveResult(voz, Activity.RESULT_OK,
				new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(List.of("  y poliéster . suave", "otra"))));
		assertEquals("Algodón  y poliéster . suave", texto(d, R.id.capture_text_short));
		d.findViewById(R.id.btn_check_corta).performClick();
		// The check joins the double space, drops the space before the full stop and capitalises
		// the word after it.
		assertEquals("Algodón y poliéster. Suave", texto(d, R.id.capture_text_short));

		// Saving writes the short description for language 1 only. Language 2 keeps "Cotton" and
		// the long description is untouched.
		d.findViewById(R.id.btn_guardar_corta).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		JsonObject corta = Tienda.shop.get("products", 1).getAsJsonObject("description_short");
		assertEquals("Algodón y poliéster. Suave", corta.get("1").getAsString());
		assertEquals("Cotton", corta.get("2").getAsString());
		assertEquals("<p>Camiseta de algodón.</p>", Tienda.shop.get("products", 1).getAsJsonObject("description").get("1").getAsString());
	}

	@Test
	public void withoutARecogniserOffersOne() {
		DescripcionesDictadas d = pantalla();
		// No recogniser is registered here, so the tap leads to the str_314 dialog instead of a
		// dictation start.
		d.findViewById(R.id.btn_graba_larga).performClick();
		AlertDialog dlg = (AlertDialog) Tienda.ultimo();
		assertEquals(d.getString(R.string.str_314), shadowOf(dlg).getMessage().toString());
	}
}
