/*
 * Tests module 2 in both directions. In one, a product found through BuscaProducto gets its
 * categories ticked in the tree of AsociarCategoriaProducto. In the other, a category picked in
 * the tree dialog lists its products as tickable rows in AsociarProductoCategoria. Each test opens
 * the shop with Tienda.abrir, closes it afterwards, and checks results by reading a product's
 * category ids back from Tienda.shop through categorias. Some of the static helpers here, which
 * drive screens as a person would, are also used by AsociarDestacadosTest.
 */
package com.zenterex.scanaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.zenterex.scanaps.actividades.Asociar;
import com.zenterex.scanaps.actividades.AsociarCategoriaProducto;
import com.zenterex.scanaps.actividades.AsociarProductoCategoria;
import com.zenterex.scanaps.actividades.BuscaProducto;
import com.zenterex.scanaps.dialogos.DialogoArbolCategorias;
import com.zenterex.scanaps.intfs.Ejecuta;
import com.zenterex.scanaps.intfs.GetData;
import com.zenterex.scanaps.libs.Modulo;
import com.zenterex.scanaps.pojos.products.ProductIdName;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/** Module 2 (Asociar): the categories of a product, and the products of a category. */
@RunWith(RobolectricTestRunner.class)
public class AsociarTest {

	@Before
	public void abrir() throws Exception {
		Tienda.abrir(1, Ejecuta.ASOCIAR_CATEGORIAS);
	}

	@After
	public void cerrar() {
		Tienda.cerrar();
	}

	/** Types the code in the screen's search field, submits it with Enter and waits for n rows. */
	static LinearLayout teclear(Activity a, String codigo, int n) throws InterruptedException {
		// The search is started by an ENTER key-down on the field, the way a scanner ends its
		// input, not by the text change alone.
		EditText key = a.findViewById(R.id.fsc_et_key);
		key.setText(codigo);
		key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		LinearLayout filas = a.findViewById(R.id.llv_pc);
		// Both conditions are needed because a row can exist before its name is filled in. With n
		// below 1 the lookup would ask for child -1.
		Tienda.esperar(() -> filas.getChildCount() >= n && ((TextView) filas.getChildAt(n - 1).findViewById(R.id.name)).length() > 0);
		return filas;
	}

	/** BuscaProducto: the one product found by the code, tapped. */
	static BuscaProducto buscar(Intent intent, String codigo) throws InterruptedException {
		BuscaProducto b = Robolectric.buildActivity(BuscaProducto.class, intent).setup().get();
		// Tapping the first row is what makes BuscaProducto start the module's next screen;
		// callers read that intent with getNextStartedActivity.
		teclear(b, codigo, 1).getChildAt(0).performClick();
		return b;
	}

	/** Taps a button of the dialog; its listener runs as posted work. */
	static void pulsar(AlertDialog d, int boton) {
		d.getButton(boton).performClick();
		// Without this idle the caller would check the effect of the button before its listener
		// had run.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Picks an item of the popup menu shown last. */
	static void menu(int item) {
		// The listener is called directly with the MenuItem of the given id, so a button must
		// already have shown the popup. An id missing from that menu reaches the listener as null.
		PopupMenu p = ShadowPopupMenu.getLatestPopupMenu();
		shadowOf(p).getOnMenuItemClickListener().onMenuItemClick(p.getMenu().findItem(item));
	}

	/** The view under raiz whose text is texto, or null. */
	static View conTexto(View raiz, String texto) {
		// The search is depth-first in child order and returns the first match, so with duplicate
		// texts the earliest view wins.
		if (raiz instanceof TextView && texto.contentEquals(((TextView) raiz).getText())) {
			return raiz;
		}
		if (raiz instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) raiz).getChildCount(); i++) {
				View v = conTexto(((ViewGroup) raiz).getChildAt(i), texto);
				if (v != null) {
					return v;
				}
			}
		}
		return null;
	}

	static Set<String> categorias(int producto) {
		Set<String> ids = new TreeSet<>();
		// Reads products/{producto} from Tienda.shop and collects the id of each entry in
		// associations.categories. The TreeSet keeps them sorted and drops repeats, so the tests
		// compare ids as a set, for example {"2","3","4"}.
		for (JsonElement e : Tienda.shop.get("products", producto).getAsJsonObject("associations").getAsJsonArray("categories")) {
			ids.add(e.getAsJsonObject().get("id").getAsString());
		}
		return ids;
	}

	private static Asociar asociar() {
		Intent i = new Intent().putExtra("ejecuta", new Modulo(Ejecuta.ASOCIAR_CATEGORIAS, 0, R.string.str_102, Asociar.class));
		return Robolectric.buildActivity(Asociar.class, i).setup().get();
	}

	/** A row of the category tree: the line holding the category's name. */
	private static View linea(View arbol, String categoria) {
		// The parent of the matching TextView is the row. A name not in the tree gives null from
		// conTexto and a NullPointerException here.
		return (View) conTexto(arbol, categoria).getParent();
	}

	@Test
	public void theCategoriesOfAProductAreTickedAndSent() throws Exception {
		Asociar asociar = asociar();
		// btn_1 starts BuscaProducto. Its started intent is replayed into a new BuscaProducto, and
		// that screen's started intent into AsociarCategoriaProducto, so the three screens are
		// chained by hand.
		asociar.findViewById(R.id.btn_1).performClick();
		BuscaProducto b = buscar(shadowOf(asociar).getNextStartedActivity(), "CAM001");
		AsociarCategoriaProducto a = Robolectric.buildActivity(AsociarCategoriaProducto.class, shadowOf(b).getNextStartedActivity()).setup().get();
		LinearLayout arbol = a.findViewById(R.id.llv_arbol);
		Tienda.esperar(() -> arbol.getChildCount() > 0);
		// CAM001 is product 1, which starts in Camisetas but not in Complementos.
		assertTrue(((CheckBox) linea(arbol, "Camisetas").findViewById(R.id.categoria_check)).isChecked());
		assertFalse(((CheckBox) linea(arbol, "Complementos").findViewById(R.id.categoria_check)).isChecked());

		// Ropa's row sits in a container whose openclose button collapses the child list to height
		// 0; a second tap sets it back to WRAP_CONTENT.
		View ropa = (View) linea(arbol, "Ropa").getParent();
		ropa.findViewById(R.id.openclose).performClick();
		assertEquals(0, ropa.findViewById(R.id.hijo).getLayoutParams().height);
		ropa.findViewById(R.id.openclose).performClick();
		assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, ropa.findViewById(R.id.hijo).getLayoutParams().height);

		// Each tick is written to the shop at once. Starting from {2,3,4}, ticking Complementos
		// adds 5, giving {2,3,4,5}. Unticking Ropa then drops 3, leaving {2,4,5}.
		linea(arbol, "Complementos").findViewById(R.id.categoria_check).performClick();
		assertEquals(Set.of("2", "3", "4", "5"), categorias(1));
		linea(arbol, "Ropa").findViewById(R.id.categoria_check).performClick();
		assertEquals(Set.of("2", "4", "5"), categorias(1));
	}

	/** AsociarCategoriaProducto for the product with this id, as BuscaProducto hands it on. */
	private static AsociarCategoriaProducto categoriasDe(int id) {
		// Skips the search by building the same two extras BuscaProducto hands on, "product" and
		// "ejecuta", for any id, including one not in the shop.
		ProductIdName p = new ProductIdName();
		p.setId(id);
		p.setName("Producto " + id);
		p.setId_default_image("");
		Intent i = new Intent(RuntimeEnvironment.getApplication(), AsociarCategoriaProducto.class).putExtra("product", p)
				.putExtra("ejecuta", new Modulo(Ejecuta.ASOCIAR_CATEGORIAS, 0, R.string.str_102, Asociar.class));
		return Robolectric.buildActivity(AsociarCategoriaProducto.class, i).setup().get();
	}

	@Test
	public void aRootCategoryIsKeptWhenAnotherIsTickedAndCanBeUnticked() throws Exception {
		// Sets product 1's categories to 1–4 through GetData so that the root (1) is among them.
		// Ticking Complementos then adds 5, and unticking Raíz drops only 1.
		assertTrue(GetData.actualizaProductoCategorias.apply("1", "[1,2,3,4]"));
		LinearLayout arbol = categoriasDe(1).findViewById(R.id.llv_arbol);
		Tienda.esperar(() -> arbol.getChildCount() > 0);
		assertTrue(((CheckBox) linea(arbol, "Raíz").findViewById(R.id.categoria_check)).isChecked());
		linea(arbol, "Complementos").findViewById(R.id.categoria_check).performClick();
		assertEquals(Set.of("1", "2", "3", "4", "5"), categorias(1));
		linea(arbol, "Raíz").findViewById(R.id.categoria_check).performClick();
		assertEquals(Set.of("2", "3", "4", "5"), categorias(1));
	}

	@Test
	public void aProductWithoutCategoriesGetsItsTreeAndOneNotInTheShopANotice() throws Exception {
		// Product 3 is emptied first. Its tree still loads with nothing ticked, and a single tick
		// leaves it in category 5 alone.
		assertTrue(GetData.actualizaProductoCategorias.apply("3", "[]"));
		AsociarCategoriaProducto a = categoriasDe(3);
		LinearLayout arbol = a.findViewById(R.id.llv_arbol);
		Tienda.esperar(() -> arbol.getChildCount() > 0);
		assertFalse(((CheckBox) linea(arbol, "Complementos").findViewById(R.id.categoria_check)).isChecked());
		linea(arbol, "Complementos").findViewById(R.id.categoria_check).performClick();
		assertEquals(Set.of("5"), categorias(3));

		// Id 99 is not in the shop, so the screen shows the str_202 toast and builds no tree rows.
		AsociarCategoriaProducto b = categoriasDe(99);
		Tienda.esperar(() -> b.getString(R.string.str_202).equals(Tienda.toast()));
		assertEquals(0, ((LinearLayout) b.findViewById(R.id.llv_arbol)).getChildCount());
	}

	/** The category tree dialog on screen, or null. */
	private static Dialog arbol() {
		// Picks the first dialog that is still showing and holds an llv_arbol view.
		return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.llv_arbol) != null).findFirst().orElse(null);
	}

	private static AsociarProductoCategoria productosDeCategoria() {
		Asociar asociar = asociar();
		// btn_2 starts AsociarProductoCategoria, and the started intent is replayed into a new
		// activity of that class.
		asociar.findViewById(R.id.btn_2).performClick();
		return Robolectric.buildActivity(AsociarProductoCategoria.class, shadowOf(asociar).getNextStartedActivity()).setup().get();
	}

	/** AsociarProductoCategoria with the category picked in the tree dialog, as a person taps it. */
	private static AsociarProductoCategoria conCategoria(String categoria) throws InterruptedException {
		AsociarProductoCategoria a = productosDeCategoria();
		a.findViewById(R.id.showArbol).performClick();
		Tienda.esperar(() -> arbol() != null);
		Dialog arbol = arbol();
		// Tree entries show the name prefixed with "-", so the lookup text carries the prefix. The
		// tap must close the dialog, put the name in the label and reveal the scan-code container.
		conTexto(arbol.findViewById(R.id.llv_arbol), "-" + categoria).performClick();
		assertFalse(arbol.isShowing());
		assertEquals(categoria, ((TextView) a.findViewById(R.id.lbl_categoria_name)).getText().toString());
		assertEquals(View.VISIBLE, a.findViewById(R.id.ContenedorScanCode).getVisibility());
		return a;
	}

	private static boolean cargando() {
		// A loading dialog is told apart by its progressBar view.
		return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(R.id.progressBar) != null);
	}

	@Test
	public void theTreeIsFetchedAfterTheTapAndItsLoadingDialogGoesAway() throws Exception {
		AsociarProductoCategoria a = productosDeCategoria();
		// Snapshot of the live threads before the tap, so that Tienda.hilosDeCarga can be asked
		// about threads started after it.
		Set<Thread> antes = new HashSet<>(Thread.getAllStackTraces().keySet());
		a.findViewById(R.id.showArbol).performClick();
		// the tap returns at once; the tree comes when the UI thread runs what the request posts
		assertNull(arbol());
		Tienda.esperar(() -> arbol() != null);
		Tienda.esperar(() -> !cargando());
		Tienda.esperar(() -> Tienda.hilosDeCarga(antes) == 0);
	}

	@Test
	public void aFailedTreeRequestShowsTheErrorAndTheScreenStays() throws Exception {
		// Empties the static raices list of DialogoArbolCategorias, so the tree has to be fetched
		// instead of being taken from what an earlier test loaded.
		Field cache = DialogoArbolCategorias.class.getDeclaredField("raices");
		cache.setAccessible(true);
		((List<?>) cache.get(null)).clear();
		AsociarProductoCategoria a = productosDeCategoria();
		// Closing the shop before the tap makes the tree request fail. The test then expects
		// exactly one error in LicenciaTest.errores, no tree dialog, and the screen still open.
		Tienda.cerrar();
		a.findViewById(R.id.showArbol).performClick();
		Tienda.esperar(() -> LicenciaTest.errores().size() == 1);
		assertNull(arbol());
		assertFalse(a.isFinishing());
	}

	@Test
	public void productsArePutInAndTakenOutOfThePickedCategory() throws Exception {
		AsociarProductoCategoria a = conCategoria("Complementos");
		// CAM001 is product 1, not yet in Complementos (5), so its box starts clear and ticking it
		// adds 5.
		LinearLayout filas = teclear(a, "CAM001", 1);
		CheckBox cb = filas.getChildAt(0).findViewById(R.id.checkBox_destacado);
		assertFalse(cb.isChecked());
		cb.performClick();
		assertEquals(Set.of("2", "3", "4", "5"), categorias(1));

		a.findViewById(R.id.btn_menu).performClick();
		// mnu_prodcat_02 lists the products of Complementos. Four rows are awaited, and the first
		// three are products 1 to 3, all shown ticked.
		menu(R.id.mnu_prodcat_02);
		Tienda.esperar(() -> filas.getChildCount() == 4 && ((TextView) filas.getChildAt(2).findViewById(R.id.name)).length() > 0);
		for (int i = 0; i < 3; i++) {
			assertEquals(String.valueOf(i + 1), ((TextView) filas.getChildAt(i).findViewById(R.id.id)).getText().toString());
			assertTrue(((CheckBox) filas.getChildAt(i).findViewById(R.id.checkBox_destacado)).isChecked());
		}
		// Unticking product 1 takes 5 out again.
		filas.getChildAt(0).findViewById(R.id.checkBox_destacado).performClick();
		assertEquals(Set.of("2", "3", "4"), categorias(1));
	}

	@Test
	public void aProductWithoutCategoriesIsFoundAndPutBack() throws Exception {
		// Product 3 is emptied first. Picking Inicio and ticking it gives the product the single
		// category 2.
		assertTrue(GetData.actualizaProductoCategorias.apply("3", "[]"));
		AsociarProductoCategoria a = conCategoria("Inicio");
		CheckBox cb = teclear(a, "BUF03", 1).getChildAt(0).findViewById(R.id.checkBox_destacado);
		assertFalse(cb.isChecked());
		cb.performClick();
		assertEquals(Set.of("2"), categorias(3));
	}

	@Test
	public void removeAllTakesEveryProductOutOfThePickedCategoryOnly() throws Exception {
		AsociarProductoCategoria a = conCategoria("Complementos");
		a.findViewById(R.id.btn_menu).performClick();
		// mnu_prodcat_01 asks for confirmation first. After cancelling, BuscaProductoTest.esperar
		// lets any delayed work land, and product 2 must still be in {2,5,6}.
		menu(R.id.mnu_prodcat_01);
		pulsar((AlertDialog) Tienda.ultimo(), AlertDialog.BUTTON_NEGATIVE);
		BuscaProductoTest.esperar();
		assertEquals(Set.of("2", "5", "6"), categorias(2));

		menu(R.id.mnu_prodcat_01);
		// Confirming empties Complementos: the list falls back to one str_202 row, product 2 loses
		// only 5, and product 3 keeps 2.
		pulsar((AlertDialog) Tienda.ultimo(), AlertDialog.BUTTON_POSITIVE);
		LinearLayout filas = a.findViewById(R.id.llv_pc);
		Tienda.esperar(() -> filas.getChildCount() == 1);
		assertEquals(a.getString(R.string.str_202), ((TextView) filas.getChildAt(0).findViewById(R.id.name)).getText().toString());
		// the featured category (6) stays
		assertEquals(Set.of("2", "6"), categorias(2));
		assertEquals(Set.of("2"), categorias(3));
	}

	@Test
	public void listingACategoryWithoutProductsShowsNoResults() throws Exception {
		// Outlet has no products, so listing it shows a single row whose name is str_202.
		AsociarProductoCategoria a = conCategoria("Outlet");
		a.findViewById(R.id.btn_menu).performClick();
		menu(R.id.mnu_prodcat_02);
		LinearLayout filas = a.findViewById(R.id.llv_pc);
		Tienda.esperar(() -> filas.getChildCount() == 1);
		assertEquals(a.getString(R.string.str_202), ((TextView) filas.getChildAt(0).findViewById(R.id.name)).getText().toString());
	}
}
