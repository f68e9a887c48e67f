/*
 * Drives the four discount screens reached from the Descuentos menu under Robolectric, against the
 * shop that Tienda.abrir sets up before each test and Tienda.cerrar closes after it. Each test
 * goes through abrePantalla, which starts the menu, clicks one of its buttons and builds the
 * activity that click asked for. The date and time fields are filled through the pickers they
 * open, using fecha and hora. Results are read back from the shop's records with Tienda.shop.get
 * and list. Dialog texts come from Tienda.ultimo, the dialog shown last, so each check has to
 * follow right after the action that raised it.
 */
package com.zenterex.scanaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenterex.scanaps.actividades.DescuentoAmpliar;
import com.zenterex.scanaps.actividades.DescuentoAsociar;
import com.zenterex.scanaps.actividades.DescuentoCrearReglas;
import com.zenterex.scanaps.actividades.DescuentoEliminar;
import com.zenterex.scanaps.actividades.Descuentos;
import com.zenterex.scanaps.intfs.Ejecuta;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/** Discounts (module 5): the four screens Descuentos opens, on the shop stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DescuentosTest {

	@Before
	public void abrir() throws Exception {
		// Runs before every test, so each test starts from the same shop records; rule 1 and
		// specific price 1 are the ones the assertions below find.
		Tienda.abrir(1, Ejecuta.PROMOCIONES_DESCUENTOS);
	}

	@After
	public void cerrar() {
		// JUnit runs this after each test, also after a failing one, so the next test's
		// Tienda.abrir is not left facing an open shop.
		Tienda.cerrar();
	}

	/** Opens Descuentos from the menu entry and taps its button, as a person would. */
	private static <T extends Activity> T abrePantalla(int boton, Class<T> clase) {
		// The menu reads which entry it serves from the ejecuta extra, which is looked up in
		// Ejecuta.mapa by the menu item id.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), Descuentos.class)
				.putExtra("ejecuta", Ejecuta.mapa.get(R.id.PROMOCIONES_DESCUENTOS));
		Descuentos menu = Robolectric.buildActivity(Descuentos.class, i).setup().get();
		menu.findViewById(boton).performClick();
		// Under Robolectric the click only records the Intent it started, and nothing runs until
		// that Intent is built into an activity two lines down. The assertion first checks that
		// the button asked for the expected class.
		Intent next = shadowOf(menu).getNextStartedActivity();
		assertEquals(clase.getName(), next.getComponent().getClassName());
		T act = Robolectric.buildActivity(clase, next).setup().get();
		// Idling the main looper lets work the new screen posted, such as filling its fields,
		// finish before the caller reads any view.
		shadowOf(Looper.getMainLooper()).idle();
		return act;
	}

	private static void fecha(Activity act, int campo, int y, int m, int d) {
		act.findViewById(campo).performClick();
		// The click opens a DatePickerDialog, and Tienda.ultimo returns it because it is the
		// latest dialog shown.
		DatePickerDialog dlg = (DatePickerDialog) Tienda.ultimo();
		// Callers pass months 1-based, while the picker takes them 0-based, so fecha(act, id,
		// 2031, 1, 5) sets 5 January 2031.
		dlg.updateDate(y, m - 1, d);
		dlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling after the OK click lets the field's listener write the chosen date into the
		// screen before the next step reads or submits it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void hora(Activity act, int campo, int h, int min) {
		act.findViewById(campo).performClick();
		TimePickerDialog dlg = (TimePickerDialog) Tienda.ultimo();
		// Hours are on a 24-hour clock, so hora(act, id, 21, 30) gives 21:30.
		dlg.updateTime(h, min);
		dlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String texto(Activity act, int id) {
		return ((TextView) act.findViewById(id)).getText().toString();
	}

	/** The message of the dialog shown last (DialogoError, DialogoToast). */
	private static String mensaje(int id) {
		// Idles first so that a dialog raised from posted work has been shown before Tienda.ultimo
		// is asked for it. The id must match the dialog kind expected, dlg_toast or dlg_err.
		shadowOf(Looper.getMainLooper()).idle();
		return ((TextView) Tienda.ultimo().findViewById(id)).getText().toString();
	}

	/**
	 * An empty string leaves a field blank, which is how the refusal test raises each
	 * required-field message in turn.
	 */
	private static void rellena(Activity act, String nombre, String valor) {
		((EditText) act.findViewById(R.id.descripcion)).setText(nombre);
		((EditText) act.findViewById(R.id.quantity)).setText(valor);
	}

	/**
	 * The start is set to 2031-01-d1 09:05 and the end to 2031-01-d2 21:30. With d1=5 and d2=20
	 * the rule reads from 2031-01-05 09:05:00 to 2031-01-20 21:30:00. Swapping the two days gives
	 * an end earlier than the start.
	 */
	private static void fechas(Activity act, int d1, int d2) {
		fecha(act, R.id.fechafrom, 2031, 1, d1);
		hora(act, R.id.horafrom, 9, 5);
		fecha(act, R.id.fechato, 2031, 1, d2);
		hora(act, R.id.horato, 21, 30);
	}

	@Test
	public void crearReglasPostsThePercentageRule() {
		DescuentoCrearReglas act = abrePantalla(R.id.btn_1, DescuentoCrearReglas.class);
		assertEquals("Tienda Centro", texto(act, R.id.shop));
		rellena(act, "Ofertas - Verano", "15");
		// Picks the percentage type, which the posted record must then carry as reduction_type
		// percentage.
		act.findViewById(R.id.porcentaje).performClick();
		fechas(act, 5, 20);
		act.findViewById(R.id.btn_agregar).performClick();
		assertEquals("Nueva regla registrada en el sistema", mensaje(R.id.dlg_toast));
		// The new rule is looked up as id 2, so the shop holds one rule beforehand; the refusal
		// test's count of 1 shows the same.
		JsonObject r = Tienda.shop.get("specific_price_rules", 2);
		assertEquals("Ofertas - Verano", r.get("name").getAsString());
		assertEquals("1", r.get("id_shop").getAsString());
		assertEquals("15", r.get("reduction").getAsString());
		assertEquals("percentage", r.get("reduction_type").getAsString());
		assertEquals("2031-01-05 09:05:00", r.get("from").getAsString());
		assertEquals("2031-01-20 21:30:00", r.get("to").getAsString());
		// Advancing the main looper's clock by 3 seconds lets the screen's delayed close run,
		// which the next line checks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(act.isFinishing());
		// the new rule, its name holding " - ", picked in the other screens
		DescuentoAmpliar ampliar = eligeSegunda(abrePantalla(R.id.btn_3, DescuentoAmpliar.class));
		// The amount shows as 15.0, the stored 15 read back as a double. The end field shows only
		// the date part of 2031-01-20 21:30:00.
		assertEquals("15.0", texto(ampliar, R.id.quantity));
		assertEquals("2031-01-20", texto(ampliar, R.id.fechato));
		assertEquals("15.0", texto(eligeSegunda(abrePantalla(R.id.btn_4, DescuentoEliminar.class)), R.id.quantity));
		assertEquals("Tipo: percentage 15.0", texto(eligeSegunda(abrePantalla(R.id.btn_2, DescuentoAsociar.class)), R.id.tipo));
	}

	private static <T extends Activity> T eligeSegunda(T act) {
		((Spinner) act.findViewById(R.id.spinnerSpecificPriceRule)).setSelection(1, false);
		shadowOf(Looper.getMainLooper()).idle();
		return act;
	}

	@Test
	public void crearReglasRefusesMissingNameMissingValueAndEndBeforeStart() {
		DescuentoCrearReglas act = abrePantalla(R.id.btn_1, DescuentoCrearReglas.class);
		rellena(act, "", "5");
		// Days 20 and 5 already put the end before the start, yet the name and then the amount
		// errors come first. This shows the checks run in the order name, amount, dates.
		fechas(act, 20, 5);
		act.findViewById(R.id.btn_agregar).performClick();
		assertEquals("Se requiere el nombre", mensaje(R.id.dlg_err));
		rellena(act, "Invierno", "");
		act.findViewById(R.id.btn_agregar).performClick();
		assertEquals("Se requiere cuantificación", mensaje(R.id.dlg_err));
		rellena(act, "Invierno", "5");
		act.findViewById(R.id.btn_agregar).performClick();
		assertEquals("Discordancia en las fechas", mensaje(R.id.dlg_err));
		// the same minute for start and end is no span either
		fecha(act, R.id.fechato, 2031, 1, 20);
		// The end is now 2031-01-20 09:05, the same minute as the start, and it is refused just
		// like an earlier end.
		hora(act, R.id.horato, 9, 5);
		act.findViewById(R.id.btn_agregar).performClick();
		assertEquals("Discordancia en las fechas", mensaje(R.id.dlg_err));
		// Only rule 1 remains, so none of the four attempts posted a rule, and the screen stays
		// open for corrections.
		assertEquals(1, Tienda.shop.list("specific_price_rules").size());
		assertFalse(act.isFinishing());
	}

	/** Waits for the paint thread of the product list, and gives the row's checkbox. */
	private static CheckBox fila(DescuentoAsociar act, String codigo) throws InterruptedException {
		// Typing the code and sending Enter starts the search. The list is drawn by another
		// thread, so the loop below alternates advancing the looper clock one second with sleeping
		// 50 ms, for up to 100 rounds, until a row appears.
		EditText key = act.findViewById(R.id.fsc_et_key);
		key.setText(codigo);
		key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		LinearLayout llv = act.findViewById(R.id.llv_pc);
		for (int i = 0; i < 100 && llv.getChildCount() == 0; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
			Thread.sleep(50);
		}
		// Each search code used here must match exactly one product row.
		assertEquals(1, llv.getChildCount());
		return llv.getChildAt(0).findViewById(R.id.checkBox_destacado);
	}

	private static List<JsonObject> precios(String producto) {
		// Keeps the specific prices whose id_product, compared as a string, equals the given
		// product id.
		return Tienda.shop.list("specific_prices").stream()
				.filter(p -> p.get("id_product").getAsString().equals(producto)).toList();
	}

	@Test
	public void asociarShowsTheRuleAndTicksPostOrDeleteTheProductsSpecificPrice() throws Exception {
		DescuentoAsociar act = abrePantalla(R.id.btn_2, DescuentoAsociar.class);
		assertEquals("Shop: Tienda Centro", texto(act, R.id.shop));
		// These are rule 1's values, shown for the spinner's first entry when the screen opens.
		assertEquals("Tipo: percentage 10.0", texto(act, R.id.tipo));
		assertEquals("Desde: 2024-01-01 00:00:00", texto(act, R.id.fecha1));
		assertEquals("Hasta: 2030-12-31 23:59:00", texto(act, R.id.fecha2));
		// Gorra has the rule's specific price 1: shown ticked; unticking deletes it
		CheckBox cb = fila(act, "8412345000027");
		assertTrue(cb.isChecked());
		cb.performClick();
		// Unticking sends the delete at once, so specific price 1 is gone from the shop without
		// any further step.
		assertNull(Tienda.shop.get("specific_prices", 1));
		// Bufanda has none: shown unticked; ticking posts one from the rule
		cb = fila(act, "BUF03");
		assertFalse(cb.isChecked());
		cb.performClick();
		// BUF03 is product 3. Ticking it gives that product exactly one specific price, copied
		// from rule 1's type, amount 10 and end.
		List<JsonObject> p = precios("3");
		assertEquals(1, p.size());
		assertEquals("1", p.get(0).get("id_specific_price_rule").getAsString());
		assertEquals("percentage", p.get(0).get("reduction_type").getAsString());
		assertEquals(10.0, p.get(0).get("reduction").getAsDouble(), 0);
		assertEquals("2030-12-31 23:59:00", p.get(0).get("to").getAsString());
	}

	@Test
	public void ampliarMovesTheEndOfTheRuleAndOfItsSpecificPrices() {
		DescuentoAmpliar act = abrePantalla(R.id.btn_3, DescuentoAmpliar.class);
		// The end fields open with rule 1's current end, 2030-12-31 23:59.
		assertEquals("2030-12-31", texto(act, R.id.fechato));
		assertEquals("23:59", texto(act, R.id.horato));
		fecha(act, R.id.fechato, 2031, 6, 30);
		hora(act, R.id.horato, 20, 0);
		act.findViewById(R.id.btn_agregar).performClick();
		// The rule and its specific price 1 both get the new end, 2031-06-30 20:00:00, from a
		// single submit.
		assertEquals("2031-06-30 20:00:00", Tienda.shop.get("specific_price_rules", 1).get("to").getAsString());
		assertEquals("2031-06-30 20:00:00", Tienda.shop.get("specific_prices", 1).get("to").getAsString());
	}

	@Test
	public void ampliarRefusesAnEndNotLaterThanTheRulesEnd() {
		DescuentoAmpliar act = abrePantalla(R.id.btn_3, DescuentoAmpliar.class);
		// Only the date is changed and the time stays 23:59, so the new end equals the current
		// one. An equal end is refused as well as an earlier one.
		fecha(act, R.id.fechato, 2030, 12, 31);
		act.findViewById(R.id.btn_agregar).performClick();
		assertEquals("Discordancia en las fechas", mensaje(R.id.dlg_err));
		// After the refusal the rule's end is unchanged.
		assertEquals("2030-12-31 23:59:00", Tienda.shop.get("specific_price_rules", 1).get("to").getAsString());
	}

	@Test
	public void eliminarAsksThenDeletesTheRuleAndItsSpecificPrices() {
		DescuentoEliminar act = abrePantalla(R.id.btn_4, DescuentoEliminar.class);
		assertEquals("percentage", texto(act, R.id.tipo));
		assertEquals("2024-01-01", texto(act, R.id.fechafrom));
		// Deleting first asks through an AlertDialog, and only its positive button sends the
		// delete.
		act.findViewById(R.id.btn_eliminar).performClick();
		AlertDialog dlg = (AlertDialog) Tienda.ultimo();
		dlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(act.getString(R.string.des_06), mensaje(R.id.dlg_toast));
		// The rule is gone, and the list of specific prices is empty afterwards too.
		assertNull(Tienda.shop.get("specific_price_rules", 1));
		assertTrue(Tienda.shop.list("specific_prices").isEmpty());
		// confirmed again, the shop no longer has the rule: that DELETE fails
		act.findViewById(R.id.btn_eliminar).performClick();
		((AlertDialog) Tienda.ultimo()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(act.getString(R.string.des_07), mensaje(R.id.dlg_err));
		// with no rule left the screen says so and closes on the dialog's button
		act = abrePantalla(R.id.btn_4, DescuentoEliminar.class);
		// Opened again, the screen finds no rule and shows an error dialog instead of its form.
		assertEquals("No existen reglas de descuentos registradas en el sistema.", mensaje(R.id.dlg_err));
		Tienda.ultimo().findViewById(R.id.dlg_err_btn).performClick();
		// Pressing the dialog's button is what finishes the screen.
		assertTrue(act.isFinishing());
	}
}
