/*
 * Lets the user pick a stored specific-price rule from a spinner, see its details and push its end
 * date and time later. onCreate loads the rules into eprs and builds the spinner with makeSpinner.
 * Each selection runs onClickSp, which sets reglaElegida and origen. Pressing the add button runs
 * ampliar, which reads both fields, so a selection must have happened first. ampliar rewrites the
 * rule's "to" value in its XML and sends it to the server, then gives the same end date to each
 * specific price listed for that rule.
 */
package com.zenterex.scanaps.actividades;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.zenterex.scanaps.R;
import com.zenterex.scanaps.abst.ActividadCancelable;
import com.zenterex.scanaps.dialogos.DialogoDataPicker;
import com.zenterex.scanaps.dialogos.DialogoError;
import com.zenterex.scanaps.dialogos.DialogoToast;
import com.zenterex.scanaps.intfs.Delays;
import com.zenterex.scanaps.intfs.GetData;
import com.zenterex.scanaps.intfs.LbdStrings;
import com.zenterex.scanaps.libs.XMLPut;
import com.zenterex.scanaps.libs.Modulo;
import com.zenterex.scanaps.pojos.especific_price_rule.SpecificPriceRules;
import com.zenterex.scanaps.pojos.general.Ids;
import com.zenterex.scanaps.singles.LicenciaSingle;
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class DescuentoAmpliar extends ActividadCancelable {
	/**
	 * Rules loaded once in onCreate; every spinner label and detail lookup reads from this object.
	 */
	SpecificPriceRules eprs;
	/**
	 * Current end date of the selected rule; ampliar only accepts a new date strictly after it.
	 */
	Date origen;
	/**
	 * Selected spinner label split into the rule id at index 0 and the rule name at index 1.
	 */
	String[] reglaElegida;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_descuento_ampliar);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			ejecuta = (Modulo) bundle.getSerializable("ejecuta");
		}
		getActionBar.apply(null, ejecuta.getLabel());

		try {
			eprs = GetData.getSpecificPriceRulesJSON.get();
			// A null result means there are no rules, so the spinner is never filled, but the
			// date, time and add listeners below are still attached.
			if(eprs == null){
				new DialogoError(this, new Exception("No existen reglas de descuentos registradas en el sistema."), true);
			} else {
				Spinner sp = makeSpinner.get();
				sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						// The selected row's view carries the "id - name" label that onClickSp
						// parses.
						onClickSp.accept(view);
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
			}
		} catch (ExecutionException | InterruptedException | IOException e){
			new DialogoError(this, e, true);
		}

		// The pickers write into the same fields that onClickSp fills and ampliar reads back.
		findViewById(R.id.fechato).setOnClickListener(view -> DialogoDataPicker.getDataPicker.apply(this, findViewById(R.id.fechato)).show());
		findViewById(R.id.horato).setOnClickListener(view -> DialogoDataPicker.getTimePicker.apply(this, findViewById(R.id.horato)).show());
		findViewById(R.id.btn_agregar).setOnClickListener(view -> ampliar.run());
    }

	/**
	 * Amplia la vigencia del descuento hasta la nueva fecha y hora
	 */
    private final Runnable ampliar = () -> {
		// Date and time text are joined with a space so the parser gets one year-month-day
		// hour-minute string.
		Date nuevaFecha = LbdStrings.parseDateYMdHm.apply(LbdStrings.getEditTextText.apply(findViewById(R.id.fechato)) + " " + LbdStrings.getEditTextText.apply(findViewById(R.id.horato)));
		// A zero difference counts as a mismatch too, so the new end must be strictly later than
		// origen.
		if(nuevaFecha.getTime() - origen.getTime()<=0){
			new DialogoError(this, new Exception("Discordancia en las fechas"), false);
		} else {
			try {
				// The rule XML and its synopsis are both needed to build the XMLPut that edits the
				// "to" key; an empty rule XML ends the action without any message.
				String specificPriceRuleXml = GetData.SpecificPriceRuleXML.apply(reglaElegida[0]);
				if (!specificPriceRuleXml.isEmpty()) {
					String synopsisXml = GetData.SpecificPriceRuleSynopsisXML.get();
					if (!synopsisXml.isEmpty()) {
						XMLPut xp = new XMLPut(specificPriceRuleXml, synopsisXml);
						String fechaTexto = LbdStrings.getYMdHms.apply(nuevaFecha);
						xp.modificarKeyValue.accept("to", fechaTexto);
						// Prices are only updated after the rule itself was accepted by the
						// server.
						if (GetData.putSpecificPriceRule.apply(reglaElegida[0], xp.getData())) {
							// The ids come back as JSON and each listed specific price is fetched,
							// given the same fechaTexto and sent back.
							String resultado = GetData.getIdsPrices.apply(reglaElegida[0]);
							final Gson gson = new Gson();
							Ids ids = gson.fromJson(resultado, Ids.class);
							String specificPriceSynopsis = GetData.SpecificPriceSynopsisXML.get();
							if (ids != null) {
								for (int i = 0; i < ids.getIds().length; i++) {
									String specificPriceId = String.valueOf(ids.getId(i).getId());
									String specificPriceXml = GetData.SpecificPriceXML.apply(specificPriceId);
									XMLPut xpPrice = new XMLPut(specificPriceXml, specificPriceSynopsis);
									xpPrice.modificarKeyValue.accept("to", fechaTexto);
									GetData.putSpecificPrice.apply(specificPriceId, xpPrice.getData());
								}
							}
							new DialogoToast(act, "Ampliación de la oferta de descuento registrdada en el sistema", Delays.TOAST_LONG);
							// The activity closes through cierra_post once the toast delay has
							// passed.
							handler.postDelayed(cierra_post, Delays.TOAST_LONG);
						} else {
							new DialogoToast(act, getString(R.string.str_002), Delays.TOAST_LONG);
						}
					} else {
						new DialogoToast(act, getString(R.string.str_002), Delays.TOAST_LONG);
					}
				}
			} catch (ExecutionException | InterruptedException | IOException e) {
				new DialogoError(act, e, false);
			}
		}
	};

	private final Consumer<View> onClickSp = view -> {
		// Spinner labels are built as id + " - " + name in makeSpinner, so reglaElegida[0] is the
		// rule id and reglaElegida[1] is its name.
		reglaElegida = ((MaterialTextView)view).getText().toString().split(" - ", 2);
		int index=0;
		// Finds the first rule whose name equals the selected name, so with duplicate names the
		// first match is shown.
		while(!eprs.getEspecificPriceRule(index).getName().contentEquals(reglaElegida[1])){
			index++;
		}
		// The shop label is always read for shop key "1", whatever rule is selected.
		LbdStrings.setTextViewText.accept(findViewById(R.id.shop), LicenciaSingle.getInstance().getShops("1"));
		LbdStrings.setTextViewText.accept(findViewById(R.id.tipo), eprs.getEspecificPriceRule(index).getReduction_type());
		LbdStrings.setTextViewText.accept(findViewById(R.id.quantity), String.valueOf(eprs.getEspecificPriceRule(index).getReduction()));
		Date date = LbdStrings.parseDateYMdHm.apply(eprs.getEspecificPriceRule(index).getFrom());
		LbdStrings.setTextViewText.accept(findViewById(R.id.fechafrom), LbdStrings.getYMd.apply(date));
		LbdStrings.setTextViewText.accept(findViewById(R.id.horafrom), LbdStrings.getHm.apply(date));

		// The rule's current "to" date is shown and kept in origen for the check in ampliar.
		date = LbdStrings.parseDateYMdHm.apply(eprs.getEspecificPriceRule(index).getTo());
		LbdStrings.setTextViewText.accept(findViewById(R.id.fechato), LbdStrings.getYMd.apply(date));
		LbdStrings.setTextViewText.accept(findViewById(R.id.horato), LbdStrings.getHm.apply(date));
		origen = date;
	};


	private final Supplier<Spinner> makeSpinner = () -> {
		Spinner sp = findViewById(R.id.spinnerSpecificPriceRule);
		sp.setEnabled(true);

		List<String> etiquetas = new ArrayList<>();
		for (int i = 0; i < eprs.getEspecificPriceRules().length; i++) {
			// A rule with id 7 named "Oferta - Verano" gives "7 - Oferta - Verano"; the split
			// limit of 2 in onClickSp keeps "Oferta - Verano" whole as the name.
			String item = eprs.getEspecificPriceRule(i).getId()+ " - " + eprs.getEspecificPriceRule(i).getName();
			etiquetas.add(item);
		}
		ArrayAdapter<String> etiquetasAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, etiquetas);
		etiquetasAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp.setAdapter(etiquetasAdapter);
		return sp;
	};

}
