/*
 * Drives the pack list Packs and the pack editor NewPack against the shop that Tienda.abrir sets
 * up with the PACKS and SUBIR_FOTO entries. Both screens load and delete through background work,
 * so espera runs the main looper in 50 ms steps until a condition holds. agrega picks product 1
 * through BuscaProducto and fills the combination dialog that NewPack then opens. Results are read
 * from the shop's products records and from the last dialog or toast, so each check follows the
 * action that produced it.
 */
package com.zenterex.scanaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenterex.scanaps.actividades.BuscaProducto;
import com.zenterex.scanaps.actividades.NewPack;
import com.zenterex.scanaps.actividades.Packs;
import com.zenterex.scanaps.actividades.SubirFotoProducto;
import com.zenterex.scanaps.intfs.Ejecuta;
import com.zenterex.scanaps.intfs.GetData;
import com.zenterex.scanaps.pojos.products.ProductIdName;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** Packs (module 7): the pack list and NewPack, on the shop stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PacksTest {

	@Before
	public void abrir() throws Exception {
		Tienda.abrir(1, Ejecuta.PACKS, Ejecuta.SUBIR_FOTO);
	}

	@After
	public void cerrar() {
		Tienda.cerrar();
	}

	/** Runs the main looper until the screen's delayed work has done what is awaited. */
	static void espera(BooleanSupplier hecho) throws InterruptedException {
		// Runs at most 100 rounds of 50 ms, about 5 s, and the final assert fails the test if the
		// condition never held.
		for (int i = 0; i < 100 && !hecho.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(hecho.getAsBoolean());
	}

	private static Intent intent(Class<?> clase, boolean foto) {
		// Every screen here gets the PACKS entry and DES false; FOTO is true for Packs and false
		// for NewPack.
		return new Intent(RuntimeEnvironment.getApplication(), clase)
				.putExtra("ejecuta", Ejecuta.mapa.get(R.id.PACKS)).putExtra("FOTO", foto).putExtra("DES", false);
	}

	@Test
	public void listsPacksOpensTheirMenuAndDeletesOne() throws Exception {
		File png = File.createTempFile("pack", ".png");
		Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
		// The upload for product 4, the pack listed below, must report success before the list
		// opens.
		assertTrue(GetData.upFoto.apply("4", png));
		Packs packs = Robolectric.buildActivity(Packs.class, intent(Packs.class, true)).setup().get();
		LinearLayout lista = packs.findViewById(R.id.llv_pc);
		// the list, and the loading dialog that a thread of the screen shows, so that the image
		// dialog below is the latest one
		espera(() -> lista.getChildCount() == 1 && ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.progressBar) != null));
		assertEquals("Pack verano", ((TextView) lista.getChildAt(0).findViewById(R.id.name)).getText().toString());
		// The price text uses the default locale's two-decimal format, so the expected value is
		// formatted the same way.
		assertEquals(String.format("%.2f", 18f), ((TextView) lista.getChildAt(0).findViewById(R.id.price)).getText().toString());
		lista.getChildAt(0).findViewById(R.id.img).performClick();
		// Tapping the image opens the image dialog. It is found as the latest dialog only because
		// the wait above let the loading dialog appear first.
		assertNotNull(Tienda.ultimo().findViewById(R.id.dlg_img));

		lista.getChildAt(0).performClick();
		PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
		Menu m = menu.getMenu();
		// In this list the photo entry shows and mnu_pack_02 does not.
		assertTrue(m.findItem(R.id.mnu_pack_01).isVisible());
		assertFalse(m.findItem(R.id.mnu_pack_02).isVisible());
		// The listener is called directly, and the photo entry starts SubirFotoProducto with the
		// pack as product 4.
		shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(m.findItem(R.id.mnu_pack_01));
		Intent foto = shadowOf(packs).getNextStartedActivity();
		assertEquals(SubirFotoProducto.class.getName(), foto.getComponent().getClassName());
		assertEquals(4, ((ProductIdName) foto.getSerializableExtra("product")).getId());

		shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(m.findItem(R.id.mnu_pack_03));
		// The delete entry removes product 4 from the shop and its row from the list; this happens
		// off the main thread, hence espera.
		espera(() -> Tienda.shop.get("products", 4) == null && lista.getChildCount() == 0);

		packs.findViewById(R.id.add).performClick();
		assertEquals(NewPack.class.getName(), shadowOf(packs).getNextStartedActivity().getComponent().getClassName());
	}

	/** Searches product 1 and types a quantity per combination in the dialog that opens. */
	private static void agrega(NewPack np, String... cantidades) {
		np.findViewById(R.id.busca).performClick();
		// NewPack starts BuscaProducto for a result, and receiveResult hands back product 1 as if
		// it had been chosen there.
		Intent busca = shadowOf(np).getNextStartedActivityForResult().intent;
		assertEquals(BuscaProducto.class.getName(), busca.getComponent().getClassName());
		ProductIdName p = new ProductIdName();
		p.setId(1);
		p.setName("Camiseta básica");
		p.setId_default_image("");
		shadowOf(np).receiveResult(busca, Activity.RESULT_OK, new Intent().putExtra("product", p));
		AlertDialog dlg = (AlertDialog) Tienda.ultimo();
		LinearLayout comb = dlg.findViewById(R.id.llv_pc);
		// Product 1 has three combinations, one row each in the dialog; rows beyond the quantities
		// passed keep what they hold.
		assertEquals(3, comb.getChildCount());
		for (int i = 0; i < cantidades.length; i++) {
			((TextView) comb.getChildAt(i).findViewById(R.id.quantity)).setText(cantidades[i]);
		}
		// Closing the dialog turns the typed quantities into pack lines on the screen.
		dlg.findViewById(R.id.btn_combi_reg_close).performClick();
	}

	@Test
	public void createsAPackWithItsLines() throws Exception {
		NewPack np = Robolectric.buildActivity(NewPack.class, intent(NewPack.class, false)).setup().get();
		// Quantities 1, 2 and 1 for the three combinations give three lines.
		agrega(np, "1", "2", "1");
		LinearLayout lineas = np.findViewById(R.id.ll_comb_pack);
		assertEquals(3, lineas.getChildCount());
		// the line of combination 3 (price 12 + 2.5) is removed again
		for (int i = 0; i < lineas.getChildCount(); i++) {
			// Matching the price text 14.5 finds the line of combination 3 without relying on the
			// order of the lines.
			if (((TextView) lineas.getChildAt(i).findViewById(R.id.price)).getText().toString().equals("14.5")) {
				lineas.getChildAt(i).findViewById(R.id.btn_del_pack_map).performClick();
			}
		}
		assertEquals(2, lineas.getChildCount());

		((TextView) np.findViewById(R.id.name)).setText("Pack regalo");
		((TextView) np.findViewById(R.id.price)).setText("20");
		np.findViewById(R.id.save).performClick();
		AlertDialog confirma = (AlertDialog) Tienda.ultimo();
		assertEquals(np.getString(R.string.str_409), shadowOf(confirma).getTitle().toString());
		// The confirmation message holds the pack price, 20, and 38.0, the value the screen works
		// out from the two remaining lines.
		assertTrue(shadowOf(confirma).getMessage().toString().contains("20\n"));
		assertTrue(shadowOf(confirma).getMessage().toString().contains("38.0\n"));
		confirma.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		JsonObject pack = Tienda.shop.list("products").stream()
				.filter(o -> o.getAsJsonObject("name").get("1").getAsString().equals("Pack regalo")).findFirst().get();
		assertEquals("1", pack.get("cache_is_pack").getAsString());
		assertEquals(20.0, pack.get("price").getAsDouble(), 0.001);
		// The bundle lists combinations 1 and 2 with quantities 1 and 2; combination 3 was removed
		// before saving and is absent.
		assertEquals("[{\"id\":\"1\",\"id_product_attribute\":\"1\",\"quantity\":\"1\"},"
						+ "{\"id\":\"1\",\"id_product_attribute\":\"2\",\"quantity\":\"2\"}]",
				pack.getAsJsonObject("associations").get("product_bundle").toString());
	}

	@Test
	public void saveRefusesNoNameNoPriceAndFewerThanTwoUnits() {
		NewPack np = Robolectric.buildActivity(NewPack.class, intent(NewPack.class, false)).setup().get();
		// The product count before any save, compared at the end to show that no refused save
		// posted a product.
		int productos = Tienda.shop.list("products").size();
		np.findViewById(R.id.save).performClick();
		// With no name the first refusal is str_404, before the price is looked at.
		assertEquals(np.getString(R.string.str_404), Tienda.toast());
		((TextView) np.findViewById(R.id.name)).setText("Pack");
		np.findViewById(R.id.save).performClick();
		assertEquals(np.getString(R.string.str_405), Tienda.toast());
		((TextView) np.findViewById(R.id.price)).setText("0");
		np.findViewById(R.id.save).performClick();
		// A price of 0 counts as missing and gives the same str_405 as an empty price.
		assertEquals(np.getString(R.string.str_405), Tienda.toast());
		((TextView) np.findViewById(R.id.price)).setText("10");
		agrega(np, "1");
		np.findViewById(R.id.save).performClick();
		// A single unit of one combination is fewer than two units in all, so the save is refused
		// with str_406.
		assertEquals(np.getString(R.string.str_406), Tienda.toast());
		assertEquals(productos, Tienda.shop.list("products").size());
	}
}
