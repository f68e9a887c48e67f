/*
 * A form that creates a new specific price rule for the licensed shop: a name, a reduction
 * quantity, an amount or percentage type, and start and end dates and times chosen through picker
 * dialogs. The add button runs agregar. agregar checks the name and the quantity, then
 * fechasValidas checks all four date and time fields, then concordancia parses both moments and
 * requires the end to come after the start. registrar then posts the rule as XML; on success it
 * shows a toast and schedules cierra_post. importe, set by the two type buttons, is the only
 * state.
 */
package com.zenterex.scanaps.actividades;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.TextView;

import com.zenterex.scanaps.R;
import com.zenterex.scanaps.abst.ActividadCancelable;
import com.zenterex.scanaps.dialogos.DialogoDataPicker;
import com.zenterex.scanaps.dialogos.DialogoError;
import com.zenterex.scanaps.dialogos.DialogoToast;
import com.zenterex.scanaps.intfs.Delays;
import com.zenterex.scanaps.intfs.LbdStrings;
import com.zenterex.scanaps.intfs.Request;
import com.zenterex.scanaps.intfs.StringsUrl;
import com.zenterex.scanaps.libs.Modulo;
import com.zenterex.scanaps.singles.LicenciaSingle;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.ExecutionException;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

public class DescuentoCrearReglas extends ActividadCancelable {
    /**
     * Defaults to true, so the rule is sent as "amount" unless the percentage button is tapped.
     */
    boolean importe = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_descuento_crear_reglas);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            ejecuta = (Modulo) extras.getSerializable("ejecuta");
        }
        getActionBar.apply(null, ejecuta.getLabel());
        TextView tv = findViewById(R.id.shop);
        // The shop label uses the licensed shop id, the same id that registrar sends.
        String s = LicenciaSingle.getInstance().getShops(LicenciaSingle.getInstance().getId_shop());
        tv.setText(s);
        findViewById(R.id.importe).setOnClickListener(view -> importe = true);
        findViewById(R.id.porcentaje).setOnClickListener(view -> importe = false);
        // Each picker writes its result into the field that was tapped.
        findViewById(R.id.fechafrom).setOnClickListener(view -> DialogoDataPicker.getDataPicker.apply(this, findViewById(R.id.fechafrom)).show());
        findViewById(R.id.fechato).setOnClickListener(view -> DialogoDataPicker.getDataPicker.apply(this, findViewById(R.id.fechato)).show());
        findViewById(R.id.horafrom).setOnClickListener(view -> DialogoDataPicker.getTimePicker.apply(this, findViewById(R.id.horafrom)).show());
        findViewById(R.id.horato).setOnClickListener(view -> DialogoDataPicker.getTimePicker.apply(this, findViewById(R.id.horato)).show());
        findViewById(R.id.btn_agregar).setOnClickListener(view -> agregar.run());
    }

    private final Runnable agregar = () -> {
        if (LbdStrings.getEditTextText.apply(findViewById(R.id.descripcion)).isEmpty()) {
            new DialogoError(this, new Exception("Se requiere el nombre"), false);
        } else if (LbdStrings.getEditTextText.apply(findViewById(R.id.quantity)).isEmpty()) {
            new DialogoError(this, new Exception("Se requiere cuantificación"), false);
        } else if (this.fechasValidas.get()) {
            this.concordancia.run();
        }
    };

    private final Supplier<Boolean> fechasValidas = () -> {
        boolean valido = false;
        // All four fields must be non-empty; a start without an end, or the reverse, fails.
        if (!(LbdStrings.getEditTextText.apply(findViewById(R.id.fechafrom)).isEmpty())
                && !(LbdStrings.getEditTextText.apply(findViewById(R.id.horafrom)).isEmpty()))
        {
            if (!(LbdStrings.getEditTextText.apply(findViewById(R.id.fechato)).isEmpty())
                    && !(LbdStrings.getEditTextText.apply(findViewById(R.id.horato)).isEmpty())) {
                valido = true;
            }
        }
        return valido;
    };

    private final Runnable concordancia = () -> {
        // The date text and time text are joined with one space before parsing.
        Date d1 = LbdStrings.parseDateYMdHm.apply(
                LbdStrings.getEditTextText.apply(findViewById(R.id.fechafrom))
                        + " " + LbdStrings.getEditTextText.apply(findViewById(R.id.horafrom)));
        Date d2 = LbdStrings.parseDateYMdHm.apply(
                LbdStrings.getEditTextText.apply(findViewById(R.id.fechato))
                        + " " + LbdStrings.getEditTextText.apply(findViewById(R.id.horato)));
        // The difference is in milliseconds; equal moments give 0 and are rejected, just like an
        // end before the start.
        long dif = d2.getTime() - d1.getTime();
        if (dif <= 0) {
            new DialogoError(this, new Exception("Discordancia en las fechas"), false);
        } else {
            this.registrar.accept(d1, d2);
        }
    };

    private final BiConsumer<Date, Date> registrar = (d1, d2) -> {
        // The name and quantity go into their CDATA sections exactly as typed.
        String data = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><prestashop xmlns:xlink=\"http://www.w3.org/1999/xlink\"><specific_price_rule><id><![CDATA[]]></id><id_shop><![CDATA[@id_shop]]></id_shop><id_country><![CDATA[0]]></id_country><id_currency><![CDATA[0]]></id_currency><id_group><![CDATA[0]]></id_group><name><![CDATA[@name]]></name><from_quantity><![CDATA[1]]></from_quantity><price><![CDATA[-1.000000]]></price><reduction><![CDATA[@reduction_value]]></reduction><reduction_tax><![CDATA[0]]></reduction_tax><reduction_type><![CDATA[@reduction_type]]></reduction_type><from><![CDATA[@from]]></from><to><![CDATA[@to]]></to></specific_price_rule></prestashop>"
                .replace("@id_shop", LicenciaSingle.getInstance().getId_shop())
                .replace("@name", LbdStrings.getEditTextText.apply(findViewById(R.id.descripcion)))
                .replace("@reduction_value", LbdStrings.getEditTextText.apply(findViewById(R.id.quantity)))
                .replace("@reduction_type", importe ? "amount" : "percentage")
                .replace("@from", LbdStrings.getYMdHms.apply(d1))
                .replace("@to", LbdStrings.getYMdHms.apply(d2));
        String url = StringsUrl.getUrlApi.get() + "/specific_price_rules/?" + StringsUrl.getWsKey.get();
        try {
            String resultado = Request.RequestPost.apply(url, data);
            if (!resultado.isEmpty()) {
                // The toast and the close use the same delay, so the screen closes as the toast
                // ends.
                new DialogoToast(act, "Nueva regla registrada en el sistema", Delays.TOAST_LONG);
                handler.postDelayed(cierra_post, Delays.TOAST_LONG);
            } else {
                // An empty response is treated as failure, and the form stays open for another
                // try.
                new DialogoError(act, new Exception(getString(R.string.str_002)), false);
            }
        } catch (ExecutionException | InterruptedException | IOException e) {
            new DialogoError(act, e, false);
        }
    };
}
