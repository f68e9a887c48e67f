/*
 * Opens two screens that no module test reaches, the scan camera and the feature-value editor, and
 * passes if both start without error and the camera finds its two views.
 */
package com.zenterex.scanaps;

import static org.junit.Assert.assertNotNull;

import com.zenterex.scanaps.actividades.CaracteristicasEditarValores;
import com.zenterex.scanaps.actividades.ScanCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screens that no module's test opens find their layout and views. */
@RunWith(RobolectricTestRunner.class)
public class PantallasTest {

	@Test
	public void scanCameraAndFeatureValuesOpen() {
		// After setup the camera screen is paused and resumed, so its resume code runs twice.
		ScanCamera camara = Robolectric.buildActivity(ScanCamera.class).setup().pause().resume().get();
		assertNotNull(camara.findViewById(R.id.mngscan_surface_view_dialogo_escaneo));
		assertNotNull(camara.findViewById(R.id.tv_barcode_dialogo_escaneo));
		Robolectric.buildActivity(CaracteristicasEditarValores.class).setup();
	}
}
