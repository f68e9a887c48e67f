/*
 * Covers the franchise notices: NotiService running in the foreground and polling on a Timer, its
 * notification builders, the answer screens SiNo, Opciones and Alternativas, and EnviarMensaje.
 * Each test starts from Tienda.abrir(2) with the shop name set, which the answer screens show as
 * their title. campo reaches NotiService's private fields by reflection, so renaming reloj or the
 * generaNotificacion fields breaks these tests. Answers and messages go to the licence service,
 * and each screen must show that single failure and stay open.
 */
package com.zenterex.scanaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zenterex.scanaps.intfs.RequestWSLic;
import com.zenterex.scanaps.notificaciones.Alternativas;
import com.zenterex.scanaps.notificaciones.EnviarMensaje;
import com.zenterex.scanaps.notificaciones.NotiService;
import com.zenterex.scanaps.notificaciones.Opciones;
import com.zenterex.scanaps.notificaciones.SiNo;
import com.zenterex.scanaps.singles.LicenciaSingle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.Consumer;

/** Franchise notices: NotiService and Restarter, the answer screens and EnviarMensaje. */
@RunWith(RobolectricTestRunner.class)
public class NotificacionesTest {

	private LicenciaSingle ls;

	@Before
	public void abrir() throws Exception {
		ls = Tienda.abrir(2);
		// The answer screens show this name as their title.
		ls.setNombre("Tienda Centro");
	}

	@After
	public void cerrar() {
		Tienda.cerrar();
	}

	private static Intent aviso(Class<?> pantalla, String... noti) {
		// Every notice carries id 1005 and the noti array the screens parse. Index 1 is the
		// number, index 2 the short text and index 3 the long text, and index 0 is left empty.
		return new Intent(RuntimeEnvironment.getApplication(), pantalla).putExtra("id", 1005).putExtra("noti", noti);
	}

	private static String texto(Activity act, int id) {
		return ((TextView) act.findViewById(id)).getText().toString();
	}

	@Test
	public void notiServicePollsInTheForegroundAndRestarterStartsItAgain() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Requests to the licence service run on RequestWSLic.exe. A refused request posts
		// nothing, so its completed-task count is how the test sees that the poll ran.
		ThreadPoolExecutor exe = (ThreadPoolExecutor) RequestWSLic.exe;
		long antes = exe.getCompletedTaskCount();
		ServiceController<NotiService> sc = Robolectric.buildService(NotiService.class).create().startCommand(0, 1);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Starting the service puts it in the foreground with a notification, on the
		// ScanaPs_Noti01 channel.
		assertNotNull(shadowOf(sc.get()).getLastForegroundNotification());
		assertNotNull(nm.getNotificationChannel("ScanaPs_Noti01"));

		// first poll 5 s after the start: its four requests are refused and nothing is posted
		for (int n = 0; n < 300 && exe.getCompletedTaskCount() < antes + 4; n++)
			Thread.sleep(50);
		// The wait above allows up to 300 sleeps of 50 ms, about 15 s, for four more tasks to
		// complete; if that limit is reached, this assertion fails.
		assertTrue(exe.getCompletedTaskCount() >= antes + 4);
		shadowOf(Looper.getMainLooper()).idle();
		// The one notification is the foreground one, so the refused poll added none.
		assertEquals(1, shadowOf(nm).size());

		// Removing the task makes the service ask to be started again, which shows up as the next
		// started service.
		sc.get().onTaskRemoved(null);
		shadowOf(Looper.getMainLooper()).idle();
		Intent otra = shadowOf(app).getNextStartedService();
		assertEquals(NotiService.class.getName(), otra.getComponent().getClassName());
	}

	private static Object campo(NotiService s, String nombre) throws Exception {
		// getDeclaredField finds only fields declared in NotiService itself, not inherited ones.
		Field f = NotiService.class.getDeclaredField(nombre);
		f.setAccessible(true);
		return f.get(s);
	}

	@Test
	public void aNewStartStopsTheEarlierTimerAndDestroyStopsTheLast() throws Exception {
		ServiceController<NotiService> sc = Robolectric.buildService(NotiService.class).create().startCommand(0, 1);
		// Each startCommand leaves a new Timer in reloj, and the earlier Timer must be stopped.
		Timer primero = (Timer) campo(sc.get(), "reloj");
		sc.startCommand(0, 2);
		Timer segundo = (Timer) campo(sc.get(), "reloj");
		sc.destroy();
		for (Timer t : new Timer[]{primero, segundo}) {
			IllegalStateException parado = null;
			try {
				// A cancelled Timer throws IllegalStateException on schedule, so catching it
				// proves that both timers were stopped. A live timer would accept the 60 s task
				// and fail the assertNotNull.
				t.schedule(new TimerTask() {
					@Override
					public void run() {
					}
				}, 60000);
			} catch (IllegalStateException e) {
				parado = e;
			}
			assertNotNull(parado);
		}
	}

	@Test
	@SuppressWarnings("unchecked")
	public void shortRepliesPostNothingAndEachNoticeOpensItsOwnAnswer() throws Exception {
		NotiService s = Robolectric.buildService(NotiService.class).create().get();
		s.createNotificationChannel();
		NotificationManager nm = (NotificationManager) s.getSystemService(Context.NOTIFICATION_SERVICE);
		// This reply has only two fields separated by <@> and no leading empty field, which is too
		// short for all four builders, so nothing is posted.
		for (String k : new String[]{"generaNotificacion", "generaNotificacionSN", "generaNotificacionOPC", "generaNotificacionALT"})
			((Consumer<String>) campo(s, k)).accept("17<@>¿Abrió a las 10?");
		assertEquals(0, shadowOf(nm).size());

		Consumer<String> sn = (Consumer<String>) campo(s, "generaNotificacionSN");
		// The full form starts with an empty field, then the number, the short text and the long
		// text, matching the array that aviso builds.
		sn.accept("<@>17<@>¿Abrió a las 10?<@>Confirme la apertura");
		sn.accept("<@>18<@>¿Cerró a las 20?<@>Confirme el cierre");
		for (StatusBarNotification n : nm.getActiveNotifications()) {
			// Each notification's first action holds the Intent for its own answer screen. Its id
			// extra equals the notification id, and index 2 of its noti array equals the shown
			// text, so two notices posted together never share one answer.
			Intent abre = shadowOf(n.getNotification().actions[0].actionIntent).getSavedIntent();
			assertEquals(n.getId(), abre.getIntExtra("id", 0));
			assertEquals(n.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT).toString(), abre.getStringArrayExtra("noti")[2]);
		}
	}

	@Test
	public void siNoShowsTheNoticeAndItsAnswerIsRefusedLeavingItOpen() {
		SiNo act = Robolectric.buildActivity(SiNo.class, aviso(SiNo.class, "", "17", "¿Abrió a las 10?", "Confirme la apertura")).setup().get();
		assertEquals("Tienda Centro", texto(act, R.id.lbl_titulo));
		assertEquals("¿Abrió a las 10?", texto(act, R.id.lbl_short));
		assertEquals("Confirme la apertura", texto(act, R.id.lbl_large));
		NotificationManager nm = (NotificationManager) act.getSystemService(Context.NOTIFICATION_SERVICE);
		// A notification with the screen's id is posted so the last check can show that a refused
		// answer leaves it in place.
		nm.notify(1005, new Notification());
		act.findViewById(R.id.btn_si).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Answering yes goes to the licence service; its failure is the only error, and the screen
		// stays open.
		LicenciaTest.rechazoDeLicencia(LicenciaTest.errores());
		assertFalse(act.isFinishing());
		assertNotNull(shadowOf(nm).getNotification(1005));
	}

	@Test
	public void opcionesAndAlternativasListTheChoicesAndTheirAnswerIsRefused() {
		// Choices arrive in the long-text field joined by <p>, and each becomes one radio button,
		// three here.
		Opciones opc = Robolectric.buildActivity(Opciones.class, aviso(Opciones.class, "", "18", "¿Qué turno?", "Mañana<p>Tarde<p>Noche")).setup().get();
		ViewGroup rg = opc.findViewById(R.id.rbt_opc);
		assertEquals(3, rg.getChildCount());
		rg.getChildAt(1).performClick();
		opc.findViewById(R.id.btn_send).performClick();
		Alternativas alt = Robolectric.buildActivity(Alternativas.class, aviso(Alternativas.class, "", "19", "¿Qué falta?", "Bolsas<p>Etiquetas")).setup().get();
		assertEquals("¿Qué falta?", texto(alt, R.id.lbl_pregunta));
		ViewGroup cb = alt.findViewById(R.id.cbt_alt);
		assertEquals(List.of("Bolsas", "Etiquetas"), List.of(((TextView) cb.getChildAt(0)).getText().toString(), ((TextView) cb.getChildAt(1)).getText().toString()));
		cb.getChildAt(1).performClick();
		alt.findViewById(R.id.btn_send).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Both screens send before the looper idles, and each send must add exactly one licence
		// error, two in all.
		List<String> e = LicenciaTest.errores();
		assertEquals(2, e.size());
		LicenciaTest.rechazoDeLicencia(e.subList(0, 1));
		LicenciaTest.rechazoDeLicencia(e.subList(1, 2));
		assertFalse(opc.isFinishing() || alt.isFinishing());
	}

	@Test
	public void enviarMensajeSendsTheTypedTextAndShowsTheRefusal() {
		EnviarMensaje act = Robolectric.buildActivity(EnviarMensaje.class).setup().get();
		((EditText) act.findViewById(R.id.capture_text)).setText("Falta cambio en caja");
		act.findViewById(R.id.btn_send).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		LicenciaTest.rechazoDeLicencia(LicenciaTest.errores());
		assertFalse(act.isFinishing());
	}
}
