package com.zenterex.scanaps.actividades;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.zenterex.scanaps.R;
import com.zenterex.scanaps.abst.ActividadCancelable;
import com.zenterex.scanaps.dialogos.DialogoError;
import com.zenterex.scanaps.dialogos.DialogoToast;
import com.zenterex.scanaps.intfs.Delays;
import com.zenterex.scanaps.intfs.GetData;
import com.zenterex.scanaps.intfs.LbdStrings;
import com.zenterex.scanaps.intfs.RequestWSLic;
import com.zenterex.scanaps.libs.XMLPut;
import com.zenterex.scanaps.libs.Modulo;
import com.zenterex.scanaps.pojos.products.ProductIdName;
import com.zenterex.scanaps.pojos.products.ProductsDescripciones;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public class DescripcionesDictadas extends ActividadCancelable {

	private TextInputEditText grabaen;

	public DescripcionesDictadas(){
		/**
		 * muestra un cuadro de mensaje proponiendo instalar las herramientas
		 * adicionales de Google
		 */
		proponerInstalarVoz = () -> {
			AlertDialog.Builder dlg = new AlertDialog.Builder(this);
			dlg.setTitle(getString(R.string.str_007));
			dlg.setMessage(getString(R.string.str_314));
			dlg.setCancelable(false);
			dlg.setPositiveButton(getString(R.string.str_008), (dialog, id) -> {
				Intent navegar = new Intent(Intent.ACTION_VIEW, Uri.parse(URL_VOZ));
				startActivity(navegar);
			});
			dlg.setNegativeButton(getString(R.string.str_009), (dialog, id) -> {
				// Nada
			});
			dlg.show();
		};

		/**
		 * Habilita el dictado de voz a texto
		 */
		dictadoLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
			new ActivityResultCallback<>() {
				@Override
				public void onActivityResult(ActivityResult result) {
					if (result.getResultCode() == RESULT_OK && result.getData() != null) {
						// Only the first entry of the recognizer's result list is used; any other
						// candidates are dropped.
						String strSpeech2Text = result.getData().getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS).get(0);
						// The dictated text is inserted at the cursor with no added spaces. For
						// example, with "Hola mundo" and the cursor at 4, "X" gives "HolaX mundo".
						int cursorPosition = grabaen.getSelectionStart();
						CharSequence multiLineText = Objects.requireNonNull(grabaen.getText()).toString();
						CharSequence cursorToStart = multiLineText.subSequence(0, cursorPosition);
						CharSequence cursorToEnd = multiLineText.subSequence(cursorPosition, multiLineText.length());
						String textoCompleto = cursorToStart + strSpeech2Text + cursorToEnd;
						grabaen.setText(textoCompleto);
					}
				}
			});

		grabar = () -> {
			// Recognition is always requested in Spanish (Spain), whatever the device locale is.
			String languagePref = "es-ES";
			Intent intentActionRecognizeSpeech = new Intent(
				RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

			intentActionRecognizeSpeech.putExtra(
				RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
			intentActionRecognizeSpeech.putExtra(RecognizerIntent.EXTRA_LANGUAGE, languagePref);
			try {
				// If no installed app handles speech recognition, the launch throws, and the user
				// is offered the store page instead.
				dictadoLauncher.launch(intentActionRecognizeSpeech);
			} catch (ActivityNotFoundException a) {
				proponerInstalarVoz.run();
			}
		};

		/**
		 * selecciona el campo y prepara para ingresar el dictado
		 */
		selgraba = i -> {
			// grabaen records which field the result callback writes into, so it must be set
			// before grabar launches the recognizer.
			grabaen = findViewById(i);
			// la pone en el estado de foco
			grabaen.requestFocus();
			// coloca el cursor al final del texto
			grabaen.setSelection(Objects.requireNonNull(grabaen.getText()).length());
			// estado del ingreso del texto
			grabaen.setImeOptions(EditorInfo.IME_ACTION_DONE);
			// lanza el grabador
			grabar.run();
		};

		save = (capture_text, description) -> {
			try {
				// llama al cargador
				showLoading.run();
				// obtiene el producto XML
				String productXml = GetData.getProductXML.apply(String.valueOf(product.getId()));
				if (!productXml.isEmpty()) {
					// obtiene la sinopsis del producto
					String synopsisXml = GetData.getProductsSynopsisXML.get();
					if (!synopsisXml.isEmpty()) {
						// ingresa el nuevo texto al XML producto
						XMLPut xp = new XMLPut(productXml, synopsisXml);
						// obtiene el nuevo texto de la descripción
						String txt;
						// This reassigns grabaen to the field being saved, so a later dictation
						// result goes into this field unless selgraba picks another one first.
						if(Objects.requireNonNull((grabaen = findViewById(capture_text)).getText()).toString().isEmpty()) {
							txt = "";
						} else {
							txt = String.valueOf(grabaen.getText());
						}
						// agrega el nuevo texto de la descripción
						xp.modificarLanguageValue.accept(description, Objects.requireNonNull(txt));
						// envía el XML del producto modificado para su impacto en el servidor
						boolean is = GetData.putProduct.apply(String.valueOf(product.getId()), xp.getData());
						// valida la respuesta del servidor
						if (is) {
							// guarda el texto enviado como sugerencia del campo
							grabaen.setHint(grabaen.getText());
							// coloca mensaje en la pantalla
							new DialogoToast(this, getString(R.string.str_006), Delays.TOAST_MEDIUM);
							// The sequence is recorded only after the server accepted the modified
							// product.
							RequestWSLic.WS_insertSecuencia.apply(String.valueOf(ejecuta.getEjecuta()), description, String.valueOf(product.getId()));
						} else {
							new DialogoToast(this, getString(R.string.str_002), Delays.TOAST_LONG);
						}
					}
				}
			} catch (ExecutionException | InterruptedException | IOException e){
				new DialogoError(this, e, false);
			} finally {
				// The loader is closed on every path, including empty XML responses, which skip
				// the save silently, and the caught exceptions.
				closeLoading.run();
			}
		};
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		// The orientation is fixed before super.onCreate, so the activity starts in portrait.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_descripciones_dictadas);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			product = (ProductIdName) bundle.getSerializable("product");
			ejecuta = (Modulo) bundle.getSerializable("ejecuta");
		}
		getActionBar.apply(null, ejecuta.getLabel());
		asignaProducto.accept(0);

		try {
			String respuesta = GetData.getProductsDescriptions.apply(String.valueOf(product.getId()));
			// The dictate, save and check buttons get listeners only when the descriptions
			// response is non-empty.
			if(!respuesta.isEmpty()){
				final Gson gson = new Gson();
				ProductsDescripciones descripciones = gson.fromJson(respuesta, ProductsDescripciones.class);

				// Only the first product in the response fills the two fields.
				String back_corto = descripciones.getProduct(0).getDescription_short();
				EditText edit_short = findViewById(R.id.capture_text_short);
				LbdStrings.setEditTextText.accept(edit_short, back_corto);

				String back_largo = descripciones.getProduct(0).getDescription();
				EditText edit_large = findViewById(R.id.capture_text_long);
				LbdStrings.setEditTextText.accept(edit_large, back_largo);

				findViewById(R.id.btn_graba_corta).setOnClickListener(view -> selgraba.accept(R.id.capture_text_short));
				findViewById(R.id.btn_graba_larga).setOnClickListener(view -> selgraba.accept(R.id.capture_text_long));
				// The second argument is the product field name passed to modificarLanguageValue.
				findViewById(R.id.btn_guardar_corta).setOnClickListener(view -> save.accept(R.id.capture_text_short, "description_short"));
				findViewById(R.id.btn_guardar_larga).setOnClickListener(view -> save.accept(R.id.capture_text_long, "description"));
				findViewById(R.id.btn_check_corta).setOnClickListener(view -> LbdStrings.setEditTextText.accept(findViewById(R.id.capture_text_short), LbdStrings.correctorSintactico.apply(LbdStrings.getEditTextText.apply(findViewById(R.id.capture_text_short)))));
				findViewById(R.id.btn_check_larga).setOnClickListener(view -> LbdStrings.setEditTextText.accept(findViewById(R.id.capture_text_long), LbdStrings.correctorSintactico.apply(LbdStrings.getEditTextText.apply(findViewById(R.id.capture_text_long)))));
			}
		} catch (ExecutionException | InterruptedException | IOException e) {
			new DialogoError(this, e, false);
		}
    }

	/**
	 * Crea el comando para llamar al grabador de sonido
	 */
	private final Runnable grabar;

	/**
	 * Acción recibe los mensajes de la voz grabada y los coloca en el campo respectivo
	 */
	private final ActivityResultLauncher<Intent> dictadoLauncher;

	/**
	 * procedimiento que nos permite seleccionar el área donde poner la descripción dictada
	 **/
	private final Consumer<Integer> selgraba;

	/**
	 * procedimiento para guardar la descripción
	 * @param capture_text int
	 * @param description String
	 */
	private final BiConsumer<Integer, String> save;

	/**
	 * Método que nos pide instalar la aplicaciones para el texto-voz-texto
	 */
	private final Runnable proponerInstalarVoz;
	private final String URL_VOZ = "https://play.google.com/store/apps/details?id=com.google.android.tts";
}
