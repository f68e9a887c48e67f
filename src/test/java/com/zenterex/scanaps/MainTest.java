/*
 * Checks where Main goes at launch. Without a stored serial it shows its licence choice, and
 * picking the pro option and validating starts RegPro. With a serial file saved in the app's files
 * dir it starts CargaInicial straight away.
 */
package com.zenterex.scanaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.zenterex.scanaps.actmain.CargaInicial;
import com.zenterex.scanaps.actmain.Main;
import com.zenterex.scanaps.actmain.RegPro;
import com.zenterex.scanaps.intfs.FileUse;
import com.zenterex.scanaps.singles.Serial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	@Test
	public void withoutSerialShowsTheLicenceChoice() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		assertEquals(View.VISIBLE, main.findViewById(R.id.llv).getVisibility());
		assertNull(shadowOf(main).getNextStartedActivity());
		main.findViewById(R.id.rbtn_pro).performClick();
		// Validating records the RegPro Intent; the null check above shows nothing was started
		// before this click.
		main.findViewById(R.id.btn_validar).performClick();
		assertEquals(RegPro.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void storedSerialGoesOnToCargaInicial() throws Exception {
		Serial serial = new Serial();
		serial.set(Serial.ID_CLIENTE, "7");
		// The serial is written before Main is built so that its start-up check finds the file.
		FileUse.guardarObjeto.apply(RuntimeEnvironment.getApplication().getFilesDir().toString(), Serial.FILE_NAME, serial);
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(CargaInicial.class.getName(), next.getComponent().getClassName());
	}
}
