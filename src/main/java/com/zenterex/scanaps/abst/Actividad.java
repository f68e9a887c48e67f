package com.zenterex.scanaps.abst;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.zenterex.scanaps.R;
import com.zenterex.scanaps.dialogos.DialogoAbout;
import com.zenterex.scanaps.dialogos.DialogoLoading;
import com.zenterex.scanaps.intfs.Delays;
import com.zenterex.scanaps.intfs.LbdAnimacion;
import com.zenterex.scanaps.intfs.LbdStrings;
import com.zenterex.scanaps.libs.Modulo;
import com.zenterex.scanaps.singles.LicenciaSingle;

import java.util.function.BiFunction;
import java.util.function.Consumer;

/**
 * Base activity with shared helpers for the version label, action bar setup, loading dialog,
 * progress bar and keyboard.
 */
public abstract class Actividad extends AppCompatActivity {
	protected String SECUENCIA;
	protected final Activity act = this;

	/**
	 * Muestra la version del programa y el tipo de licencia
	 */
	protected final Runnable version = () -> {

		// The value stays "s/n" when the package lookup fails.
		String COMPILA = "s/n";//Получаем версию программы
		try {
			COMPILA = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException ignored) {
		}
		LicenciaSingle ls = LicenciaSingle.getInstance();
		// License type 0, 1 or 2 adds a line with its own string; any other value adds nothing.
		String verspring = (ls.getTipoLicencia() == 0)
						   ? "\n" + getString(R.string.str_023)
						   : (ls.getTipoLicencia() == 1)
							 ? "\n" + getString(R.string.str_015)
							 : (ls.getTipoLicencia() == 2)
							   ? "\n" + getString(R.string.str_016)
							   : ""
				;
		// With versionName "1.3" and license type 1, the label reads "1.3.2-1.3", a line break,
		// then str_015.
		LbdStrings.setTextViewText
				.accept(findViewById(R.id.txt_version)
						, "1.3.2-" + COMPILA + verspring);
		LbdAnimacion.Animation_flip_img.accept(this, findViewById(R.id.logo));
		// Each tap on the logo runs the flip animation again.
		findViewById(R.id.logo).setOnClickListener(view -> LbdAnimacion.Animation_flip_img.accept(this, findViewById(R.id.logo)));
	};


	/**
	 * Dialogo about
	 */
	protected final Runnable dlg_about = () -> {
		LbdAnimacion.Animation_bounce_img.accept(this, findViewById(R.id.img_logo));
		new DialogoAbout(this);
	};

	/**
	 * Either argument may be null to keep the current icon or title.
	 */
	protected final BiFunction<Integer, Integer, ActionBar> getActionBar = (icon, title) -> {
		ActionBar actionBar = getSupportActionBar();
		assert actionBar != null;
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		if (icon != null)
			actionBar.setIcon(icon);
		if (title != null)
			actionBar.setTitle(title);
		// The braced block runs whether or not assertions are enabled.
		assert getSupportActionBar() != null;{
				getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		}

		return actionBar;
	};

	/**
	 * Runs on a worker thread. Looper.prepare gives that thread a looper so the dialog can be
	 * built there, and loop() then blocks the thread until the dialog is dismissed. A dialog built
	 * after closeLoading has run is dismissed at once, and one still shown is replaced.
	 */
	protected final Runnable CargandoShow = () -> {
		Looper.prepare();
		final Looper lp = Looper.myLooper();
		final DialogoLoading d = new DialogoLoading(this);
		d.alertDialog.setOnDismissListener(x -> lp.quit());
		synchronized (act) {
			if (this.dl != null)
				this.dl.dismiss();
			this.dl = this.cargando ? d : null;
			if (!this.cargando)
				d.dismiss();
		}
		Looper.loop();
	};
	/**
	 * A new thread for every call, so Looper.prepare never runs twice on the same thread.
	 */
	protected final Runnable showLoading = () -> {
		this.cargando = true;
		new Thread(this.CargandoShow).start();
	};
	/**
	 * Waits 200 ms before dismissing. dl is checked again after the sleep because the loading
	 * thread may change it; a loading thread that has not built its dialog yet dismisses it itself.
	 */
	protected final Runnable closeLoading = () -> {
		synchronized (act) {
			this.cargando = false;
		}
		if (this.dl != null) {
			try {
				Thread.sleep(Delays.DELAY);
			} catch (InterruptedException ignored) {
			} finally {
				synchronized (act) {
					if (this.dl != null)
						this.dl.dismiss();
					this.dl = null;
				}
			}
		}
	};
	/**
	 * Every call starts a thread that waits 200 ms and then sets visibility on the UI thread.
	 * INVISIBLE still keeps the bar's layout space.
	 */
	protected final Consumer<Boolean> visiblePB = b -> new Thread() {
		@Override
		public void run() {
			try {
				// wait() needs the monitor of this thread object.
				synchronized (this) {
					wait(Delays.DELAY);
					runOnUiThread(() -> findViewById(R.id.progressBar).setVisibility(b ? View.VISIBLE : View.INVISIBLE));
				}
			} catch (InterruptedException ignored) {
			}
		}
	}.start();
	protected DialogoLoading dl;
	private volatile boolean cargando = false;
	/**
	 * Oculta el teclado
	 */
	protected final Runnable ocultarTeclado = () -> {
		// Does nothing when no view has focus.
		View view = this.getCurrentFocus();
		if (view != null) {
			view.clearFocus();
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	};

	protected void oculta(View view) {
		ocultarTeclado.run();
	}


	protected Modulo ejecuta;

	protected boolean cierra_post_actualiza = false;

	/**
	 * Closes this activity.
	 */
	final protected Runnable cierra_post = () -> Actividad.this.finish();


	/**
	 * El handler me servira para realizar cosas desde un thread en el hilo UI
	 */
	final protected Handler handler = new Handler(Looper.getMainLooper());


}
