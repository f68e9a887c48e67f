/*
 * Lets the user pick one stored specific price rule from a spinner and attach it to, or detach it
 * from, products found by the inherited search, with one checkbox per product row. onCreate loads
 * the rules into eprs, builds the spinner and starts the search. Each spinner selection sets
 * reglaElegida and shows that rule's details. pintar schedules hiloPinta, which paints a page of
 * seven rows through pintaFila. Checking a row's box posts a new specific price built from the
 * rule; unchecking looks up the existing one and deletes it. eprs and reglaElegida are shared by
 * all these lambdas and are read at click time.
 */
package com.zenterex.scanaps.actividades;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.zenterex.scanaps.R;
import com.zenterex.scanaps.abst.Buscador;
import com.zenterex.scanaps.dialogos.DialogoError;
import com.zenterex.scanaps.intfs.Delays;
import com.zenterex.scanaps.intfs.GetData;
import com.zenterex.scanaps.intfs.LbdStrings;
import com.zenterex.scanaps.intfs.Request;
import com.zenterex.scanaps.intfs.StringsUrl;
import com.zenterex.scanaps.libs.Modulo;
import com.zenterex.scanaps.pojos.especific_price_rule.SpecificPriceRule;
import com.zenterex.scanaps.pojos.especific_price_rule.SpecificPriceRules;
import com.zenterex.scanaps.pojos.general.Ids;
import com.zenterex.scanaps.singles.LicenciaSingle;
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class DescuentoAsociar extends Buscador {
    /**
     * Rules loaded once in onCreate; the spinner labels and every lookup by rule name index into
     * this object.
     */
    SpecificPriceRules eprs;
    /**
     * Spinner label split into id and name; null until the spinner reports its first selection,
     * and read by pintaFila and its click handlers.
     */
    String[] reglaElegida;
    /**
     * Container for the product rows; it is emptied before each repaint so rows never pile up
     * across pages or rules.
     */
    private LinearLayout llv_pc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_descuento_asociar);
        llv_pc = findViewById(R.id.llv_pc);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The launching screen passes a Modulo under the key "ejecuta"; its label becomes the
            // action bar title.
            ejecuta = (Modulo) extras.getSerializable("ejecuta");
        }
        getActionBar.apply(null, ejecuta.getLabel());
        try {
            // A null result means no rules exist; the spinner and search are then never set up.
            eprs = GetData.getSpecificPriceRulesJSON.get();
            if (eprs == null) {
                new DialogoError(this, new Exception("No existen reglas de descuentos registradas en el sistema."), true);
            } else {
                Spinner sp = makeSpinner.get();
                sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Spinner also reports the initial selection after layout, so the rule
                        // details and reglaElegida are filled without a user tap.
                        onClickSp.accept(view);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
                // The search only starts when rules exist, so the product list never shows without
                // a rule to attach.
                startSearch.run();
            }
        } catch (ExecutionException | InterruptedException | IOException e) {
            new DialogoError(this, e, true);
        }
    }

    private final Consumer<View> onClickSp = view -> {
        // Spinner entries are "id - name" (see makeSpinner), so reglaElegida[0] is the rule id and
        // reglaElegida[1] its name.
        reglaElegida = ((MaterialTextView) view).getText().toString().split(" - ", 2);
        // find the rule whose name matches the selected entry
        int index = 0;
        // A linear scan by name, so two rules with the same name always resolve to the first one.
        // Because the split limit is 2, a label "7 - A - B" gives id "7" and name "A - B", which
        // still matches.
        while (!eprs.getEspecificPriceRule(index).getName().contentEquals(reglaElegida[1])) {
            index++;
        }
        // The shop line is looked up with the fixed key "1", not the licensed shop id that the
        // checkbox queries use.
        LbdStrings.setTextViewText.accept(findViewById(R.id.shop), "Shop: " + LicenciaSingle.getInstance().getShops("1"));
        // Shows the reduction type followed by its amount, both taken from the matched rule.
        LbdStrings.setTextViewText.accept(findViewById(R.id.tipo), "Tipo: " + eprs.getEspecificPriceRule(index).getReduction_type() + " " + eprs.getEspecificPriceRule(index).getReduction());
        LbdStrings.setTextViewText.accept(findViewById(R.id.fecha1), "Desde: " + eprs.getEspecificPriceRule(index).getFrom());
        LbdStrings.setTextViewText.accept(findViewById(R.id.fecha2), "Hasta: " + eprs.getEspecificPriceRule(index).getTo());
        // Cleared even when there is no search term, so rows painted for the previous rule do not
        // stay on screen.
        llv_pc.removeAllViews();
        // Repaints only when there is a search term, so changing the rule refreshes every checkbox
        // against the new reglaElegida[0].
        if (!(scanCode.fsc_et_key.getText().toString().isEmpty())) pintar();
    };

    @Override
    protected void pintar() {
        // The progress bar shown here is hidden in hiloPinta's finally block.
        visiblePB.accept(true);
        llv_pc.removeAllViews();
        // The paint starts after one second, and the worker thread then waits Delays.DELAY more
        // before touching the UI.
        handler.postDelayed(hiloPinta, 1000);
    }

    /**
     * Each run starts a new background thread that only waits, then hands all view work to the UI
     * thread.
     */
    private final Runnable hiloPinta = () -> new Thread() {
        public void run() {
            try {
                // wait needs the monitor of the object it is called on; inside the anonymous
                // Thread this is the thread itself, and nothing notifies it, so the wait acts as a
                // timed pause.
                synchronized (this) {
                    wait(Delays.DELAY);
                    runOnUiThread(() -> {
                        // paints one page of up to 7 products
                        int j = pagina * 7;
                        if (listado.size() > 0) {
                            txt_paginado.setText(PagPags.get());
                            for (int i = 0; i < 7; i++) {
                                if (j < listado.size()) {
                                    try {
                                        // The lookup runs on the UI thread, once per row. An empty
                                        // answer or a failed lookup skips the row, but the finally
                                        // block still advances j, so no product is repeated on the
                                        // page.
                                        String respuesta = GetData.getProductIdNameImg.apply(listado.get(j));
                                        if (!respuesta.isEmpty()) pintaFila.accept(respuesta, j);
                                    } catch (ExecutionException | InterruptedException | IOException ignored) {

                                    } finally {
                                        j++;
                                    }
                                }
                            }
                            ocultarTeclado.run();
                        } else {
                            // An empty result shows the no-search view and returns focus to the
                            // scan field for a new code.
                            llv_pc.addView(noSearch.get());
                            scanCode.tomarFoco();
                        }
                    });
                }
            } catch (InterruptedException e) {
                // Only the wait can throw InterruptedException here.
                new DialogoError(act, e, false);
            } finally {
                // Hides the progress bar that pintar showed.
                visiblePB.accept(false);
            }
        }
    }.start();

    /**
     * Builds the row for product index j from the lookup answer, sets its checkbox from the
     * selected rule and always adds the row to llv_pc.
     */
    private final BiConsumer<String, Integer> pintaFila = (respuesta, j) -> {
        View locate_product = LayoutInflater.from(act).inflate(R.layout.locate_product_destacado, null);
        try {
            getProductsIdName.apply(respuesta, locate_product, j);
            CheckBox cb = locate_product.findViewById(R.id.checkBox_destacado);
            // The box starts checked when the selected rule already has a discount for this
            // product in the licensed shop.
            Boolean is = GetData.isDescuento.apply(reglaElegida[0], String.valueOf(listado.get(j)), LicenciaSingle.getInstance().getId_shop());
            cb.setChecked(is);
            // Product id captured when the row is painted; the POST below uses it.
            String ff = String.valueOf(listado.get(j));
            cb.setOnClickListener(v -> {
                // A CheckBox toggles before its click listener runs, so isChecked is already the
                // new state.
                if (cb.isChecked()) {
                    int index = 0;
                    // reglaElegida is read at click time, so this is the rule selected now, not the
                    // one selected when the row was painted.
                    while (!eprs.getEspecificPriceRule(index).getName().contentEquals(reglaElegida[1])) {
                        index++;
                    }
                    SpecificPriceRule spr = eprs.getEspecificPriceRule(index);
                    // The fixed fields stay as written; only the seven @ markers are filled, from
                    // the rule and from the product id ff.
                    String data = "<prestashop xmlns:xlink=\"http://www.w3.org/1999/xlink\"><specific_price><id><![CDATA[]]></id><id_shop_group><![CDATA[0]]></id_shop_group><id_shop><![CDATA[@id_shop]]></id_shop><id_cart><![CDATA[0]]></id_cart><id_product><![CDATA[@id_product]]></id_product><id_product_attribute><![CDATA[0]]></id_product_attribute><id_currency><![CDATA[0]]></id_currency><id_country><![CDATA[0]]></id_country><id_group><![CDATA[0]]></id_group><id_customer><![CDATA[0]]></id_customer><id_specific_price_rule><![CDATA[@id_specific_rule]]></id_specific_price_rule><price><![CDATA[-1.000000]]></price><from_quantity><![CDATA[1]]></from_quantity><reduction><![CDATA[@reduction_value]]></reduction><reduction_tax><![CDATA[0]]></reduction_tax><reduction_type><![CDATA[@reduction_type]]></reduction_type><from><![CDATA[@from]]></from><to><![CDATA[@to]]></to></specific_price></prestashop>"
                            .replace("@id_shop", String.valueOf(spr.getId_shop()))
                            .replace("@id_product", ff)
                            .replace("@id_specific_rule", String.valueOf(spr.getId()))
                            .replace("@reduction_value", String.valueOf(spr.getReduction()))
                            .replace("@reduction_type", spr.getReduction_type())
                            .replace("@from", spr.getFrom())
                            .replace("@to", spr.getTo());
                    try {
                        // An empty response counts as failure and shows str_002; the box stays
                        // checked either way.
                        if (Request.RequestPost.apply(StringsUrl.getUrlApi.get() + "/specific_prices/?" + StringsUrl.getWsKey.get(), data).isEmpty()) {
                            new DialogoError(act, new Exception(getString(R.string.str_002)), false);
                        }
                    } catch (ExecutionException | InterruptedException | IOException e) {
                        new DialogoError(act, e, false);
                    }
                } else {
                    // Unchecking asks for the existing discount of the selected rule on this
                    // product; an empty answer means nothing is deleted and no message appears.
                    String resultado = GetData.getDescuento.apply(reglaElegida[0], String.valueOf(listado.get(j)), LicenciaSingle.getInstance().getId_shop());
                    if (!resultado.isEmpty()) {
                        Ids ids = new Gson().fromJson(resultado, Ids.class);
                        // Only the first id in the answer is deleted.
                        String url = StringsUrl.getUrlApi.get() + "/specific_prices/" + ids.getId(0).getId() + "?" + StringsUrl.getWsKey.get();
                        try {
                            resultado = Request.RequestDel.apply(url);
                            if (resultado.isEmpty()) {
                                new DialogoError(act, new Exception(getString(R.string.str_002)), false);
                            }
                        } catch (ExecutionException | InterruptedException | IOException e) {
                            new DialogoError(this, e, false);
                        }
                    }
                }
            });
        } catch (ExecutionException ignored) {
        } finally {
            // The row is added even when filling it failed, so a page can show a row whose
            // checkbox has no handler.
            llv_pc.addView(locate_product);
        }
    };

    /**
     * Labels take the form "id - name", in rule order; onClickSp splits this form back apart.
     */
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

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation acts like Back and also finishes the activity.
        super.onBackPressed();
        finish();
        return true;
    }
}
