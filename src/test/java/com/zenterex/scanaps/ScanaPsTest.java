/*
 * Tests the main menu screen under licence kinds 0, 1 and 2 set up by Tienda.abrir. The checks
 * cover which modules the popup menu shows and enables, where each choice leads, the shop and
 * language spinners, and the store name and city taken from the shop. Choosing a module counts one
 * use in UsesApps, saved to a file in the app's files folder. The screen reads those counts on
 * start or resume to fill the recent-module shortcut buttons. Helpers open the popup, find an item
 * by id or title, and click it the way the popup's listener would.
 */
package com.zenterex.scanaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenterex.scanaps.actividades.Asociar;
import com.zenterex.scanaps.actividades.BuscaProducto;
import com.zenterex.scanaps.actividades.Packs;
import com.zenterex.scanaps.actmain.ScanaPs;
import com.zenterex.scanaps.intfs.Ejecuta;
import com.zenterex.scanaps.intfs.FileUse;
import com.zenterex.scanaps.libs.Modulo;
import com.zenterex.scanaps.notificaciones.EnviarMensaje;
import com.zenterex.scanaps.singles.LicenciaSingle;
import com.zenterex.scanaps.singles.UsesApps;
import com.zenterex.scanaps.singles.UsesAppsSingle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;

/** The main menu (module launcher) behind the licence. */
@RunWith(RobolectricTestRunner.class)
public class ScanaPsTest {

	@After
	public void cerrar() {
		// Each test opens the shop itself with its own licence and modules, so only the closing is
		// shared.
		Tienda.cerrar();
	}

	private static PopupMenu menu(ScanaPs act) {
		act.findViewById(R.id.btn_menu).performClick();
		// The popup is the latest one Robolectric recorded, so each call returns the one this
		// click opened.
		return ShadowPopupMenu.getLatestPopupMenu();
	}

	/** The item of that id, or of that title for the items without an id. */
	private static MenuItem item(ScanaPs act, PopupMenu popup, int id, int titulo) {
		Menu m = popup.getMenu();
		for (int i = 0; i < m.size(); i++) {
			// Items are searched only inside submenus, so every top-level item must have one here;
			// getSubMenu is used without a null check.
			Menu sub = m.getItem(i).getSubMenu();
			for (int j = 0; j < sub.size(); j++) {
				MenuItem it = sub.getItem(j);
				// An id of 0 switches to matching by title, compared with the resource's text in
				// the current locale.
				if (id != 0 ? it.getItemId() == id : it.getTitle().toString().equals(act.getString(titulo)))
					return it;
			}
		}
		// A missing item fails the test at the lookup instead of returning null.
		throw new AssertionError("no item");
	}

	private static Intent elige(ScanaPs act, int id, int titulo) {
		PopupMenu popup = menu(act);
		MenuItem it = item(act, popup, id, titulo);
		// Only a visible item is chosen, as a user could not tap a hidden one.
		assertTrue(it.isVisible());
		// Calls the listener directly, then idles the main looper so anything the click posted
		// runs before the started intent is read; null means no activity was started.
		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(it);
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(act).getNextStartedActivity();
	}

	private static int ejecuta(Intent i) {
		// The module descriptor sent in the "ejecuta" extra carries the module id.
		return ((Modulo) i.getSerializableExtra("ejecuta")).getEjecuta();
	}

	@Test
	public void proModulePickedFromTheMenuComesBackAsAShortcut() throws Exception {
		// Licence 1 with two modules; the store name must come from shop store 1, the city must be
		// Madrid, and the version text must show "1.3.2-1.3" followed by str_015.
		LicenciaSingle ls = Tienda.abrir(1, Ejecuta.ACTUALIZA_EAN, Ejecuta.ASOCIAR_CATEGORIAS);
		ActivityController<ScanaPs> c = Robolectric.buildActivity(ScanaPs.class).setup();
		ScanaPs act = c.get();
		assertEquals(Tienda.shop.get("stores", 1).get("name").getAsString(), ls.getNombre());
		assertEquals("Madrid", ls.getCiudad());
		assertEquals("1.3.2-1.3\n" + act.getString(R.string.str_015),
				((TextView) act.findViewById(R.id.txt_version)).getText().toString());

		// ACTUALIZA_EAN opens BuscaProducto first, and choosing it writes its use count, now 1, to
		// the saved file.
		Intent next = elige(act, R.id.ACTUALIZA_EAN, 0);
		assertEquals(BuscaProducto.class.getName(), next.getComponent().getClassName());
		assertEquals(Ejecuta.ACTUALIZA_EAN, ejecuta(next));
		UsesApps usos = (UsesApps) FileUse.cargarObjeto.apply(act.getFilesDir().toString(), UsesAppsSingle.fileName);
		assertEquals(1, usos.getContador(Ejecuta.ACTUALIZA_EAN));

		// Pausing and resuming makes the screen read the counts again; with one module used, only
		// the first shortcut shows, with the text str_104.
		c.pause().resume();
		Button atajo = act.findViewById(R.id.btn_reciente_1);
		assertEquals(View.VISIBLE, atajo.getVisibility());
		assertEquals(act.getString(R.string.str_104), atajo.getText().toString());
		assertEquals(View.GONE, act.findViewById(R.id.btn_reciente_2).getVisibility());
		// The shortcut counts a use as well, seen through the singleton, so the count reaches 2.
		atajo.performClick();
		next = shadowOf(act).getNextStartedActivity();
		assertEquals(BuscaProducto.class.getName(), next.getComponent().getClassName());
		assertEquals(2, UsesAppsSingle.getInstance().getUsesApps().getContador(Ejecuta.ACTUALIZA_EAN));
	}

	@Test
	public void shortcutsLoadedAtStartSkipAModuleNoLongerLicensed() throws Exception {
		Tienda.abrir(1, Ejecuta.ASOCIAR_CATEGORIAS);
		UsesApps usos = new UsesApps();
		// The counts are saved before the screen starts: ACTUALIZA_EAN five times and
		// ASOCIAR_CATEGORIAS once, although the licence grants only the latter.
		for (int n = 0; n < 5; n++)
			usos.add(Ejecuta.ACTUALIZA_EAN);
		usos.add(Ejecuta.ASOCIAR_CATEGORIAS);
		FileUse.guardarObjeto.apply(RuntimeEnvironment.getApplication().getFilesDir().toString(), UsesAppsSingle.fileName, usos);
		ScanaPs act = Robolectric.buildActivity(ScanaPs.class).setup().get();
		// The most used module is not licensed, so the first shortcut stays hidden and the
		// licensed one stays in the second slot instead of moving up.
		assertEquals(View.GONE, act.findViewById(R.id.btn_reciente_1).getVisibility());
		Button atajo = act.findViewById(R.id.btn_reciente_2);
		assertEquals(act.getString(R.string.str_102), atajo.getText().toString());
		atajo.performClick();
		assertEquals(Asociar.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void modulesOpenTheirOwnScreenOrBuscaProductoFirst() throws Exception {
		Tienda.abrir(1, Ejecuta.ASOCIAR_CATEGORIAS, Ejecuta.PACKS, Ejecuta.SUBIR_FOTO);
		ScanaPs act = Robolectric.buildActivity(ScanaPs.class).setup().get();
		// ASOCIAR_CATEGORIAS and PACKS open their own screens, while SUBIR_FOTO goes through
		// BuscaProducto with its module id in the extra.
		Intent next = elige(act, R.id.ASOCIAR_CATEGORIAS, 0);
		assertEquals(Asociar.class.getName(), next.getComponent().getClassName());
		next = elige(act, R.id.PACKS, 0);
		assertEquals(Packs.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("FOTO", false));
		// The default of true shows that DES is present and set to false.
		assertFalse(next.getBooleanExtra("DES", true));
		next = elige(act, R.id.SUBIR_FOTO, 0);
		assertEquals(BuscaProducto.class.getName(), next.getComponent().getClassName());
		assertEquals(Ejecuta.SUBIR_FOTO, ejecuta(next));
	}

	@Test
	public void proSpinnersListEveryShopAndLanguageAndSetTheChoice() throws Exception {
		LicenciaSingle ls = Tienda.abrir(1, Ejecuta.ACTUALIZA_EAN);
		ScanaPs act = Robolectric.buildActivity(ScanaPs.class).setup().get();
		Spinner shops = act.findViewById(R.id.spinnerShop);
		Spinner langs = act.findViewById(R.id.spinnerLang);
		// The test shop has two shops and two languages in no fixed order, so the positions of
		// "Tienda Norte" and "English" are looked up.
		assertEquals(2, shops.getCount());
		assertEquals(2, langs.getCount());
		int norte = shops.getItemAtPosition(0).equals("Tienda Norte") ? 0 : 1;
		shops.setSelection(norte, false);
		int english = langs.getItemAtPosition(0).equals("English") ? 0 : 1;
		langs.setSelection(english, false);
		// Idling the looper runs the selection listeners; selecting without animation and idling
		// must leave both ids in the licence set to "2".
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2", ls.getId_shop());
		assertEquals("2", ls.getId_language());
	}

	@Test
	public void freeLicenceHasNoSpinnersNoMessagingAndHidesUnlicensedModules() throws Exception {
		// Licence 0 with two modules: the spinners get no adapter and the version text ends with
		// str_023.
		Tienda.abrir(0, Ejecuta.ASOCIAR_CATEGORIAS, Ejecuta.INVENTARIO);
		ScanaPs act = Robolectric.buildActivity(ScanaPs.class).setup().get();
		assertNull(((Spinner) act.findViewById(R.id.spinnerShop)).getAdapter());
		assertNull(((Spinner) act.findViewById(R.id.spinnerLang)).getAdapter());
		assertTrue(((TextView) act.findViewById(R.id.txt_version)).getText().toString().endsWith(act.getString(R.string.str_023)));
		PopupMenu popup = menu(act);
		// Messaging (the str_025 item) and the unlicensed ACTUALIZA_EAN are hidden;
		// ASOCIAR_CATEGORIAS shows, and INVENTARIO shows but is disabled.
		assertFalse(item(act, popup, 0, R.string.str_025).isVisible());
		assertFalse(item(act, popup, R.id.ACTUALIZA_EAN, 0).isVisible());
		assertTrue(item(act, popup, R.id.ASOCIAR_CATEGORIAS, 0).isVisible());
		MenuItem sinPantalla = item(act, popup, R.id.INVENTARIO, 0);
		assertTrue(sinPantalla.isVisible());
		assertFalse(sinPantalla.isEnabled());
	}

	@Test
	public void aStoreTheShopDoesNotKnowLeavesTheNameAndCityAsTheyWere() throws Exception {
		LicenciaSingle ls = Tienda.abrir(2, Ejecuta.ACTUALIZA_EAN);
		// Store id 99 is unknown to the shop, so the preset name and city must stay and the screen
		// must keep running.
		ls.setId_store("99");
		ls.setNombre("Tienda Centro");
		ls.setCiudad("Madrid");
		ScanaPs act = Robolectric.buildActivity(ScanaPs.class).setup().get();
		assertEquals("Tienda Centro", ls.getNombre());
		assertEquals("Madrid", ls.getCiudad());
		assertFalse(act.isFinishing());
	}

	@Test
	public void franchiseShowsItsStoreAndPermittedListsAndOffersMessaging() throws Exception {
		LicenciaSingle ls = Tienda.abrir(2, Ejecuta.ACTUALIZA_EAN);
		// Store 2 is known, so its name and city replace the licence's; the language spinner lists
		// one entry and the shop spinner two.
		ls.setId_store("2");
		ScanaPs act = Robolectric.buildActivity(ScanaPs.class).setup().get();
		assertEquals("Tienda Norte", ls.getNombre());
		assertEquals("Bilbao", ls.getCiudad());
		assertEquals(1, ((Spinner) act.findViewById(R.id.spinnerLang)).getCount());
		assertEquals(2, ((Spinner) act.findViewById(R.id.spinnerShop)).getCount());

		// Items without an id are found by title; the str_025 item opens EnviarMensaje.
		Intent next = elige(act, 0, R.string.str_025);
		assertEquals(EnviarMensaje.class.getName(), next.getComponent().getClassName());

		// The str_007 item starts no activity but shows a dialog with "tk-2" in txt_licencia and
		// the store name.
		assertNull(elige(act, 0, R.string.str_007));
		Dialog info = Tienda.ultimo();
		assertEquals("tk-2", ((TextView) info.findViewById(R.id.txt_licencia)).getText().toString());
		assertEquals("Tienda Norte", ((TextView) info.findViewById(R.id.txt_tienda)).getText().toString());
		// The str_024 item opens a second dialog, distinct from the first and showing.
		assertNull(elige(act, 0, R.string.str_024));
		assertTrue(Tienda.ultimo() != info && Tienda.ultimo().isShowing());

		// The str_004 item starts nothing and finishes the screen.
		assertNull(elige(act, 0, R.string.str_004));
		assertTrue(act.isFinishing());
	}
}
