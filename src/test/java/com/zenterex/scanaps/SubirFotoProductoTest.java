/*
 * Tests the product-photo screen. Each test opens it for product 3, taps the image and picks
 * camera or gallery in the source dialog, then plays the other app's part by writing a file and
 * returning the result by hand. A camera photo goes into a file the screen created in the external
 * pictures folder and exposed through a FileProvider URI; a gallery pick returns a file URI. Both
 * sources must end with a scaled image shown, a JPEG stored as the product's default image, and an
 * empty pictures folder. elige is also used by the video test.
 */
package com.zenterex.scanaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.zenterex.scanaps.actividades.SubirFotoProducto;
import com.zenterex.scanaps.intfs.Ejecuta;
import com.zenterex.scanaps.pojos.products.ProductIdName;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

/** Product photo (module 9): the camera and the gallery are other apps, whose results the host returns. */
@RunWith(RobolectricTestRunner.class)
public class SubirFotoProductoTest {

	@Before
	public void abrir() throws Exception {
		Tienda.abrir(1, Ejecuta.SUBIR_FOTO);
		// The device gets a camera and the CAMERA permission so choosing the camera leads to the
		// capture intent; one test denies the permission again.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
	}

	@After
	public void cerrar() {
		Tienda.cerrar();
	}

	/** Product 3 (no image yet): taps the image and picks a source in DialogoScanImage. */
	static <T extends Activity> T elige(Class<T> clase, int fuente) throws ReflectiveOperationException {
		// FileProvider keeps its roots for the process; each test of the host has other folders
		Field cache = FileProvider.class.getDeclaredField("sCache");
		// sCache is a private static map, reached by reflection and emptied before the screen is
		// built.
		cache.setAccessible(true);
		((Map<?, ?>) cache.get(null)).clear();
		ProductIdName p = new ProductIdName();
		p.setId(3);
		p.setName("Bufanda de lana");
		p.setId_default_image("");
		Intent i = new Intent(RuntimeEnvironment.getApplication(), clase).putExtra("product", p)
				.putExtra("ejecuta", Ejecuta.mapa.get(clase == SubirFotoProducto.class ? R.id.SUBIR_FOTO : R.id.SUBIR_VIDEOS));
		T act = Robolectric.buildActivity(clase, i).setup().get();
		// Tapping the image opens the source dialog, the latest dialog; the button id given picks
		// camera or gallery.
		act.findViewById(R.id.img_up).performClick();
		Tienda.ultimo().findViewById(fuente).performClick();
		return act;
	}

	static void foto(OutputStream out) throws IOException {
		// A 40 by 30 PNG; the stream is closed here so the file is complete before the result is
		// returned.
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	private static void subeYComprueba(SubirFotoProducto act) {
		Bitmap mostrada = ((BitmapDrawable) ((ImageView) act.findViewById(R.id.img_up)).getDrawable()).getBitmap();
		// From a 40 by 30 source the shown bitmap is 1365 by 1024, which matches a height of 1024
		// with the ratio kept: 40 * 1024 / 30 = 1365.33, cut to 1365.
		assertEquals(1365, mostrada.getWidth());
		assertEquals(1024, mostrada.getHeight());
		assertEquals(View.VISIBLE, act.findViewById(R.id.btn_subir_foto).getVisibility());
		act.findViewById(R.id.btn_subir_foto).performClick();
		// Idling the main looper lets the upload's posted work finish before the shop is read.
		shadowOf(Looper.getMainLooper()).idle();

		String imagen = Tienda.shop.get("products", 3).get("id_default_image").getAsString();
		byte[] jpg = Tienda.shop.image(3, Integer.parseInt(imagen));
		// The stored image must start with 0xFF 0xD8, the JPEG start marker, so the PNG input was
		// re-encoded before upload.
		assertEquals((byte) 0xFF, jpg[0]);
		assertEquals((byte) 0xD8, jpg[1]);
		assertEquals(View.INVISIBLE, act.findViewById(R.id.btn_subir_foto).getVisibility());
		// The pictures folder must be empty after the upload, so no temporary file is left behind.
		assertEquals(0, act.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles().length);
	}

	@Test
	public void cameraPhotoIsScaledShownAndUploaded() throws Exception {
		SubirFotoProducto act = elige(SubirFotoProducto.class, R.id.btn_camara);
		Intent camara = shadowOf(act).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camara.getAction());
		Uri salida = camara.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The output URI uses the app's FileProvider authority and points to the only file in the
		// pictures folder.
		assertEquals("com.zenterex.scanaps.fileprovider", salida.getAuthority());
		// the camera writes the photo into the file behind the FileProvider URI
		File[] archivos = act.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
		assertEquals(1, archivos.length);
		assertTrue(salida.getPath().endsWith(archivos[0].getName()));
		foto(new FileOutputStream(archivos[0]));
		// The camera result carries no data intent, so the screen must read the photo from the
		// file it created.
		shadowOf(act).receiveResult(camara, Activity.RESULT_OK, null);
		subeYComprueba(act);
	}

	@Test
	public void galleryImageIsScaledShownAndUploaded() throws Exception {
		SubirFotoProducto act = elige(SubirFotoProducto.class, R.id.btn_galeria);
		Intent galeria = shadowOf(act).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, galeria.getAction());
		// The gallery is asked for any image type, and its result is a file URI to a temporary
		// PNG.
		assertEquals("image/*", galeria.getType());
		File elegida = File.createTempFile("galeria", ".png");
		foto(new FileOutputStream(elegida));
		shadowOf(act).receiveResult(galeria, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(elegida)));
		subeYComprueba(act);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // the legacy bitmaps decode anything
	public void galleryContentThatIsNoImageIsRefused() throws Exception {
		// A text file returned as the gallery pick must be refused with the str_002 toast, with no
		// upload button shown and no file left behind.
		SubirFotoProducto act = elige(SubirFotoProducto.class, R.id.btn_galeria);
		Intent galeria = shadowOf(act).getNextStartedActivityForResult().intent;
		File elegida = File.createTempFile("galeria", ".txt");
		Files.write(elegida.toPath(), "no es una imagen".getBytes());
		shadowOf(act).receiveResult(galeria, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(elegida)));
		assertEquals(act.getString(R.string.str_002), Tienda.toast());
		assertEquals(View.INVISIBLE, act.findViewById(R.id.btn_subir_foto).getVisibility());
		assertEquals(0, act.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles().length);
	}

	@Test
	public void withoutCameraPermissionAsksForIt() throws Exception {
		// With CAMERA denied, choosing the camera must request it with code 201 and create no
		// file.
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
		SubirFotoProducto act = elige(SubirFotoProducto.class, R.id.btn_camara);
		assertEquals(201, shadowOf(act).getLastRequestedPermission().requestCode);
		assertEquals(0, act.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles().length);
	}
}
