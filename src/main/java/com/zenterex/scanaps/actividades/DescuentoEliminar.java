/*
 * Lists the stored specific price rules in a spinner, shows the selected rule's shop, type, amount
 * and date range, and deletes it after confirmation. onCreate loads the rules into eprs and builds
 * the spinner. Each selection sets reglaElegida and fills the detail fields. The delete button
 * opens a confirmation dialog whose positive button runs elimina. elimina deletes the rule, then
 * every specific price that the price query returns for it, and on success shows a toast and
 * schedules cierra_post.
 */
package com.zenterex.scanaps.actividades;

import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.zenterex.scanaps.R;
import com.zenterex.scanaps.abst.ActividadCancelable;
import com.zenterex.scanaps.dialogos.DialogoError;
import com.zenterex.scanaps.dialogos.DialogoToast;
import com.zenterex.scanaps.intfs.Delays;
import com.zenterex.scanaps.intfs.GetData;
import com.zenterex.scanaps.intfs.LbdStrings;
import com.zenterex.scanaps.intfs.Request;
import com.zenterex.scanaps.intfs.StringsUrl;
import com.zenterex.scanaps.libs.Modulo;
import com.zenterex.scanaps.pojos.especific_price_rule.SpecificPriceRules;
import com.zenterex.scanaps.pojos.general.Id;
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

public class DescuentoEliminar extends ActividadCancelable {
    /**
     * Rules loaded once in onCreate; both the spinner labels and the name lookup in onClickSp read
     * from it.
     */
    SpecificPriceRules eprs;
    /**
     * Holds the split label of the current spinner selection; index 0 is the id that elimina
     * sends.
     */
    String[] reglaElegida;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_descuento_eliminar);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            ejecuta = (Modulo) extras.getSerializable("ejecuta");
        }
        getActionBar.apply(null, ejecuta.getLabel());
        try {
            // A null result shows the error and leaves the spinner unbuilt, but the delete button
            // is still wired below.
            eprs = GetData.getSpecificPriceRulesJSON.get();
            if (eprs == null) {
                new DialogoError(this, new Exception("No existen reglas de descuentos registradas en el sistema."), true);
            } else {
                Spinner sp = makeSpinner.get();
                sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        onClickSp.accept(view);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }
        } catch (ExecutionException | InterruptedException | IOException e) {
            new DialogoError(this, e, true);
        }
        // reglaElegida is only set once the spinner reports a selection; elimina uses
        // reglaElegida[0] as the rule id.
        findViewById(R.id.btn_eliminar).setOnClickListener(view -> eliminar.run());
    }

    private final Consumer<View> onClickSp = view -> {
        // Entries are "id - name", so reglaElegida[0] is the rule id and reglaElegida[1] its name.
        reglaElegida = ((MaterialTextView) view).getText().toString().split(" - ", 2);
        // find the rule whose name matches the selected entry
        int index = 0;
        // Matches by name, so duplicate names resolve to the first rule in eprs.
        while (!eprs.getEspecificPriceRule(index).getName().contentEquals(reglaElegida[1])) {
            index++;
        }
        // The shop line uses the fixed key "1" instead of the licensed shop id.
        LbdStrings.setTextViewText.accept(findViewById(R.id.shop), LicenciaSingle.getInstance().getShops("1"));
        LbdStrings.setTextViewText.accept(findViewById(R.id.tipo), eprs.getEspecificPriceRule(index).getReduction_type());
        LbdStrings.setTextViewText.accept(findViewById(R.id.quantity), String.valueOf(eprs.getEspecificPriceRule(index).getReduction()));
        // Each stored moment is parsed once and split into a date field and a time field through
        // getYMd and getHm.
        Date date = LbdStrings.parseDateYMdHm.apply(eprs.getEspecificPriceRule(index).getFrom());
        LbdStrings.setTextViewText.accept(findViewById(R.id.fechafrom), LbdStrings.getYMd.apply(date));
        LbdStrings.setTextViewText.accept(findViewById(R.id.horafrom), LbdStrings.getHm.apply(date));
        date = LbdStrings.parseDateYMdHm.apply(eprs.getEspecificPriceRule(index).getTo());
        LbdStrings.setTextViewText.accept(findViewById(R.id.fechato), LbdStrings.getYMd.apply(date));
        LbdStrings.setTextViewText.accept(findViewById(R.id.horato), LbdStrings.getHm.apply(date));
    };

    private final Supplier<Spinner> makeSpinner = () -> {
        Spinner sp = findViewById(R.id.spinnerSpecificPriceRule);
        sp.setEnabled(true);
        List<String> etiquetas = new ArrayList<>();
        String etiqueta;
        for (int i = 0; i < eprs.getEspecificPriceRules().length; i++) {
            etiqueta = eprs.getEspecificPriceRule(i).getId() + " - " + eprs.getEspecificPriceRule(i).getName();
            etiquetas.add(etiqueta);
        }
        ArrayAdapter<String> etiquetasAdapter = new ArrayAdapter<>(
                this, android.R.layout.simple_spinner_item, etiquetas);
        etiquetasAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp.setAdapter(etiquetasAdapter);
        return sp;
    };

    /**
     * The dialog cannot be dismissed by Back or an outside touch; the negative button only closes
     * it.
     */
    private final Runnable eliminar = () -> {
        AlertDialog.Builder dlg = new AlertDialog.Builder(this);
        dlg.setTitle(getString(R.string.str_010));
        dlg.setMessage(getString(R.string.des_05));
        dlg.setCancelable(false);
        dlg.setPositiveButton(getString(R.string.str_008), (dialog, which) -> this.elimina.run());
        dlg.setNegativeButton(getString(R.string.str_009), (dialog, which) -> {
        });
        dlg.show();
    };

    private final Runnable elimina = () -> {
        try {
            // The rule is deleted first, and its prices are removed only when this response is
            // non-empty.
            String resultado = Request.RequestDel.apply(StringsUrl.getUrlApi.get() + "/specific_price_rules/" + reglaElegida[0] + "?" + StringsUrl.getWsKey.get());
            if (!resultado.isEmpty()) {
                // also remove the specific prices created from this rule
                Ids ids = new Gson().fromJson(GetData.getIdsPrices.apply(reglaElegida[0]), Ids.class);
                if (ids != null) {
                    for (Id id : ids.getIds()) {
                        // Prices are deleted one at a time; an exception stops the loop and jumps
                        // to the catch, so no toast is shown and the screen stays open.
                        Request.RequestDel.apply(StringsUrl.getUrlApi.get() + "/specific_prices/" + id.getId() + "?" + StringsUrl.getWsKey.get());
                    }
                }
                new DialogoToast(act, getString(R.string.des_06), Delays.TOAST_LONG);
                handler.postDelayed(cierra_post, Delays.TOAST_LONG);
            } else {
                // An empty response means the rule was not deleted, so no prices are touched.
                new DialogoError(act, new Exception(getString(R.string.des_07)), false);
            }
        } catch (ExecutionException | InterruptedException | IOException e) {
            new DialogoError(this, e, false);
        }
    };
}
