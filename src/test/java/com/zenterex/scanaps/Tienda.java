package com.zenterex.scanaps;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.zenterex.scanaps.abst.Actividad;
import com.zenterex.scanaps.intfs.GetData;
import com.zenterex.scanaps.pojos.Configurations;
import com.zenterex.scanaps.singles.LicenciaSingle;
import com.zenterex.scanaps.singles.Serial;
import com.zenterex.scanaps.singles.SerialSingle;
import com.zenterex.scanaps.singles.UsesAppsSingle;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;

import shop.ShopStub;

/**
 * Test helper: the shop stand-in on a free port of this machine, and the app behind the licence,
 * with SerialSingle and LicenciaSingle filled as CargaInicial fills them (the licence service itself
 * refuses every start). Call abrir in @Before and cerrar in @After.
 */
public final class Tienda {

	public static final String KEY = "CLAVE_PRUEBA";
	public static ShopStub shop;

	private Tienda() {
	}

	/**
	 * Licence type as LicenciaSingle counts it (0 free, 1 pro, 2 franchise) and the licensed
	 * modules (Ejecuta values). A franchise user may use language 1 and shops 1 and 2.
	 */
	public static LicenciaSingle abrir(int tipo, int... modulos) throws Exception {
		for (Class<?> c : new Class<?>[]{LicenciaSingle.class, SerialSingle.class, UsesAppsSingle.class}) {
			java.lang.reflect.Field f = c.getDeclaredField("Instancia");
			f.setAccessible(true);
			f.set(null, null);
		}
		shop = ShopStub.start(0, KEY, Paths.get("stubs/shop.json"));

		Serial serial = new Serial();
		serial.set(Serial.ID_CLIENTE, "c0ffee");
		if (tipo != 0) {
			serial.set(Serial.ID_STORE_PRO, "tk-" + tipo);
			serial.set(Serial.TIPO_LICENCIA, tipo == 1 ? Serial.TIPO_PRO : Serial.TIPO_FRANQ);
		}
		SerialSingle.getInstance().set(serial);

		LicenciaSingle ls = LicenciaSingle.getInstance();
		ls.setCliente("1");
		ls.setUrl("http://127.0.0.1:" + shop.port());
		ls.setWsKey(KEY);
		ls.setTipoLicencia(tipo);
		for (int m : modulos) {
			ls.putLicenciaModulo(String.valueOf(m), "modulo " + m);
			ls.putModuloLicencia("modulo " + m, String.valueOf(m));
		}
		ls.setShops(GetData.getShopsJSON.get());
		ls.setLangs(GetData.getLanguagesJSON.get());
		Configurations c = GetData.getConfigurationJSON.apply("PS_LANG_DEFAULT");
		ls.setId_language_default(c.getConfiguration(0).getValue());
		c = GetData.getConfigurationJSON.apply("PS_SHOP_DEFAULT");
		ls.setId_shop_default(c.getConfiguration(0).getValue());
		ls.setMultiTienda(GetData.getConfigurationJSON.apply("PS_MULTISHOP_FEATURE_ACTIVE").getConfiguration(0).getValue());
		ls.setId_language(ls.getId_language_default());
		ls.setId_shop(ls.getId_shop_default());
		if (tipo == 1) {
			ls.setLanguagePermitido(ls.getKeysLangs().toArray(new String[0]));
			ls.setShopPermitido(ls.getKeysShops().toArray(new String[0]));
		} else if (tipo == 2) {
			ls.setId_store("1");
			ls.setLanguagePermitido(new String[]{"1"});
			ls.setShopPermitido(new String[]{"1", "2"});
		}
		return ls;
	}

	public static void cerrar() {
		if (shop != null) {
			shop.stop();
			shop = null;
		}
		// A loading dialog's thread ends once the dialog is dismissed; the reset after the test
		// must not meet one still at work.
		for (int i = 0; i < 150 && hilosDeCarga(Set.of()) > 0; i++) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
	}

	/** Live threads, other than those in antes, that run the screens' loading dialog. */
	public static long hilosDeCarga(Set<Thread> antes) {
		return Thread.getAllStackTraces().entrySet().stream()
				.filter(e -> !antes.contains(e.getKey()) && Arrays.stream(e.getValue()).anyMatch(f -> f.getClassName().startsWith(Actividad.class.getName())))
				.count();
	}

	/** Runs posted and delayed work, and what the screens' threads post back, until hecho holds. */
	public static void esperar(BooleanSupplier hecho) throws InterruptedException {
		for (int i = 0; i < 150 && !hecho.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
		assertTrue(hecho.getAsBoolean());
	}

	/**
	 * The latest dialog shown but DialogoLoading, which the screens show from threads of their own,
	 * at any time.
	 */
	public static Dialog ultimo() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--)
			if (shown.get(i).findViewById(R.id.progressBar) == null)
				return shown.get(i);
		return null;
	}

	/** The text of the latest DialogoToast, or null when the latest dialog is none. */
	public static String toast() {
		Dialog d = ultimo();
		TextView tv = d == null ? null : d.findViewById(R.id.dlg_toast);
		return tv == null ? null : tv.getText().toString();
	}
}
