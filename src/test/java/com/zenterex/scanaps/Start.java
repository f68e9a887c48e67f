/*
 * Renders two screens to PNG files in the target folder: the launcher activity started with no
 * extras, and the main menu behind licence 1 with four modules and a saved use file naming two of
 * them. Native graphics mode lets the views draw real pixels. save lays the window's decor view
 * out at a fixed 1080 by 1920, draws it into a bitmap and writes the PNG.
 */
package com.zenterex.scanaps;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zenterex.scanaps.actmain.Main;
import com.zenterex.scanaps.actmain.ScanaPs;
import com.zenterex.scanaps.intfs.Ejecuta;
import com.zenterex.scanaps.intfs.FileUse;
import com.zenterex.scanaps.singles.UsesApps;
import com.zenterex.scanaps.singles.UsesAppsSingle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start: runs actmain.Main as the launcher starts it and writes its screen to target/Main.png
 * (`mvn test -Dtest=Start`), and the main menu, behind the licence as the tests reach it, to
 * target/ScanaPs.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void launcher() throws IOException {
		Activity main = Robolectric.buildActivity(Main.class).setup().get();
		save(main, "Main");
	}

	@Test
	public void mainMenuBehindTheLicence() throws Exception {
		Tienda.abrir(1, Ejecuta.ACTUALIZA_STOCK, Ejecuta.ACTUALIZA_EAN, Ejecuta.ASOCIAR_CATEGORIAS, Ejecuta.PACKS);
		// The finally closes the shop even when drawing fails, since this class has no @After.
		try {
			UsesApps usos = new UsesApps();
			usos.add(Ejecuta.ACTUALIZA_EAN);
			usos.add(Ejecuta.PACKS);
			FileUse.guardarObjeto.apply(RuntimeEnvironment.getApplication().getFilesDir().toString(), UsesAppsSingle.fileName, usos);
			save(Robolectric.buildActivity(ScanaPs.class).setup().get(), "ScanaPs");
		} finally {
			Tienda.cerrar();
		}
	}

	/** Draws the activity's window into target/<name>.png. */
	public static File save(Activity activity, String name) throws IOException {
		View root = activity.getWindow().getDecorView();
		// Measuring with EXACTLY specs and laying out before drawing gives the root a size; a view
		// never laid out has zero size and draws nothing.
		int w = 1080, h = 1920;
		root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, w, h);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The target folder must already exist, since FileOutputStream does not create folders.
		File png = new File("target", name + ".png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality of 100 has no effect here.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen written to " + png.getAbsolutePath());
		return png;
	}
}
