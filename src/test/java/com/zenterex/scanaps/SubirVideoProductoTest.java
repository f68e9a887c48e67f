/*
 * Tests the product-video screen the same way as the photo test, reusing its elige to open the
 * screen for product 3 and pick a source, then returning the camera's or gallery's result by hand.
 * A valid gallery video is shown in the VideoView and uploaded byte for byte to the shop. Files
 * over the size limit, and a gallery file that cannot be read, are refused with an error, leaving
 * the upload button hidden and the movies folder empty. Before each test the camera feature and
 * permission are granted.
 */
package com.zenterex.scanaps;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.zenterex.scanaps.actividades.SubirVideoProducto;
import com.zenterex.scanaps.intfs.Ejecuta;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;

/** Product video (module 16): the camera and the gallery are other apps, whose results the host returns. */
@RunWith(RobolectricTestRunner.class)
public class SubirVideoProductoTest {

	@Before
	public void abrir() throws Exception {
		Tienda.abrir(1, Ejecuta.SUBIR_VIDEOS);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
	}

	@After
	public void cerrar() {
		Tienda.cerrar();
	}

	@Test
	public void galleryVideoIsShownAndUploaded() throws Exception {
		SubirVideoProducto act = SubirFotoProductoTest.elige(SubirVideoProducto.class, R.id.btn_galeria);
		Intent galeria = shadowOf(act).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, galeria.getAction());
		// The gallery is asked for any video type.
		assertEquals("video/*", galeria.getType());
		File elegido = File.createTempFile("galeria", ".mp4");
		// The bytes put "ftypmp42" at offset 4, where an MP4 file-type box sits; the shop must
		// receive exactly these bytes.
		byte[] video = "....ftypmp42 video de prueba".getBytes();
		Files.write(elegido.toPath(), video);
		shadowOf(act).receiveResult(galeria, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(elegido)));
		VideoView vv = act.findViewById(R.id.videoView);
		assertEquals(View.VISIBLE, vv.getVisibility());
		// The view is given the picked file's URI as it was returned.
		assertEquals(Uri.fromFile(elegido).toString(), shadowOf(vv).getVideoURIString());

		act.findViewById(R.id.btn_subir_video).performClick();
		// After the upload the view hides and the movies folder must be empty.
		shadowOf(Looper.getMainLooper()).idle();
		assertArrayEquals(video, Tienda.shop.video(3));
		assertEquals(View.GONE, vv.getVisibility());
		assertEquals(0, act.getExternalFilesDir(Environment.DIRECTORY_MOVIES).listFiles().length);
	}

	@Test
	public void cameraVideoOver50MbIsRefused() throws Exception {
		SubirVideoProducto act = SubirFotoProductoTest.elige(SubirVideoProducto.class, R.id.btn_camara);
		Intent camara = shadowOf(act).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camara.getAction());
		// The capture file the screen created is grown to 51 MiB, 53,477,376 bytes and just over
		// 50 MiB, by setLength without writing any data.
		File[] archivos = act.getExternalFilesDir(Environment.DIRECTORY_MOVIES).listFiles();
		assertEquals(1, archivos.length);
		try (RandomAccessFile f = new RandomAccessFile(archivos[0], "rw")) {
			f.setLength(51L * 1024 * 1024);
		}
		shadowOf(act).receiveResult(camara, Activity.RESULT_OK, null);
		// The error dialog shows str_366; the view gets no URI and the capture file is removed.
		TextView error = Tienda.ultimo().findViewById(R.id.dlg_err);
		assertEquals(act.getString(R.string.str_366), error.getText().toString());
		assertNull(shadowOf((VideoView) act.findViewById(R.id.videoView)).getVideoURIString());
		assertEquals(View.INVISIBLE, act.findViewById(R.id.btn_subir_video).getVisibility());
		assertEquals(0, act.getExternalFilesDir(Environment.DIRECTORY_MOVIES).listFiles().length);
	}

	@Test
	public void galleryVideoThatCannotBeCopiedOrIsOver50MbIsRefused() throws Exception {
		SubirVideoProducto act = SubirFotoProductoTest.elige(SubirVideoProducto.class, R.id.btn_galeria);
		Intent galeria = shadowOf(act).getNextStartedActivityForResult().intent;
		File elegido = File.createTempFile("galeria", ".mp4");
		// Deleting the temporary file leaves a URI that cannot be opened, so the copy fails with
		// the str_002 toast.
		elegido.delete();
		shadowOf(act).receiveResult(galeria, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(elegido)));
		assertEquals(act.getString(R.string.str_002), Tienda.toast());
		assertEquals(View.INVISIBLE, act.findViewById(R.id.btn_subir_video).getVisibility());
		assertNull(shadowOf((VideoView) act.findViewById(R.id.videoView)).getVideoURIString());

		// The gallery is picked again; RandomAccessFile in "rw" mode recreates the same path at 51
		// MiB, over the limit.
		act.findViewById(R.id.img_up).performClick();
		Tienda.ultimo().findViewById(R.id.btn_galeria).performClick();
		galeria = shadowOf(act).getNextStartedActivityForResult().intent;
		try (RandomAccessFile f = new RandomAccessFile(elegido, "rw")) {
			f.setLength(51L * 1024 * 1024);
		}
		shadowOf(act).receiveResult(galeria, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(elegido)));
		TextView error = Tienda.ultimo().findViewById(R.id.dlg_err);
		assertEquals(act.getString(R.string.str_366), error.getText().toString());
		assertEquals(View.INVISIBLE, act.findViewById(R.id.btn_subir_video).getVisibility());
		assertEquals(0, act.getExternalFilesDir(Environment.DIRECTORY_MOVIES).listFiles().length);
		// The file lies in the system temporary folder, outside the app's folders, so the test
		// removes it itself.
		elegido.delete();
	}
}
