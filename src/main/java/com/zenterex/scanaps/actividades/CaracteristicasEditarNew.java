/*
 * Creates a new product feature from the typed name. On save, agregar fills an XML template with
 * the licence's language id and the name, then POSTs it to the product_features endpoint. A
 * non-empty response closes the screen; an empty reply or an exception shows DialogoError.
 */
package com.zenterex.scanaps.actividades;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.EditText;

import com.zenterex.scanaps.R;
import com.zenterex.scanaps.abst.Actividad;
import com.zenterex.scanaps.dialogos.DialogoError;
import com.zenterex.scanaps.intfs.LbdStrings;
import com.zenterex.scanaps.intfs.Request;
import com.zenterex.scanaps.intfs.StringsUrl;
import com.zenterex.scanaps.libs.Modulo;
import com.zenterex.scanaps.singles.LicenciaSingle;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

public class CaracteristicasEditarNew extends Actividad {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caracteristicas_editar_new);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) ejecuta = (Modulo) bundle.getSerializable("ejecuta");
        getActionBar.apply(null, ejecuta.getLabel());
        findViewById(R.id.save).setOnClickListener(view -> agregar.run());
    }

    // Creates a new product feature through the PrestaShop web service
    private final Runnable agregar = () -> {
        // The backslashes at line ends join the text block into a single line, and id and position
        // are sent as empty CDATA sections.
        String xml = """
                <?xml version="1.0" encoding="UTF-8"?><prestashop xmlns:xlink="http://www.w3.org/1999/xlink">\
                    <product_feature>\
                        <id><![CDATA[]]></id>\
                        <position><![CDATA[]]></position>\
                        <name>\
                            <language id="@id_lang"><![CDATA[@name]]></language>\
                        </name>\
                    </product_feature></prestashop>""";
        EditText et = findViewById(R.id.name);
        // The language id is substituted before the name, so a name that contains @id_lang is kept
        // as typed.
        xml = xml.replaceAll("@id_lang", LicenciaSingle.getInstance().getId_language());
        // Each ]]> is split across two CDATA sections so the name cannot close the section early;
        // for example, a]]>b becomes a]]]]><![CDATA[>b, which still reads back as a]]>b.
        xml = xml.replace("@name", LbdStrings.getEditTextText.apply(et).replace("]]>", "]]]]><![CDATA[>"));
        String url = StringsUrl.getUrlApi.get() + "/product_features/?" + StringsUrl.getWsKey.get();
        try {
            String resultado = Request.RequestPost.apply(url, xml);
            if (!resultado.isEmpty()) {
                // Finishing returns to CaracteristicasEditar, whose onResume reloads the list so
                // the new feature appears.
                act.finish();
            } else {
                new DialogoError(act, new Exception(getString(R.string.str_002)), false);
            }
        } catch (ExecutionException | InterruptedException | IOException e) {
            new DialogoError(act, e, false);
        }
    };

    @Override
    public boolean onSupportNavigateUp() {
        super.onBackPressed();
        return true;
    }

}
