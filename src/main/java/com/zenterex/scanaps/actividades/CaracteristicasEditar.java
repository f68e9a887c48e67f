/*
 * Lists product features and lets the user edit each name in place and save it remotely. onResume
 * shows the loader and posts hiloStart, which fetches the feature list and builds one row per
 * feature. Each row's EditText gets a line break appended on Enter or on losing focus. Its
 * TextWatcher then calls changeText on every edit, and changeText saves only once the text holds a
 * line break. Saving fetches the feature XML, puts the new name into it with XMLPut and sends it
 * back under the feature id.
 */
package com.zenterex.scanaps.actividades;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenterex.scanaps.R;
import com.zenterex.scanaps.abst.Actividad;
import com.zenterex.scanaps.dialogos.DialogoError;
import com.zenterex.scanaps.dialogos.DialogoToast;
import com.zenterex.scanaps.intfs.Delays;
import com.zenterex.scanaps.intfs.Functional;
import com.zenterex.scanaps.intfs.GetData;
import com.zenterex.scanaps.intfs.LbdStrings;
import com.zenterex.scanaps.libs.XMLPut;
import com.zenterex.scanaps.libs.Modulo;
import com.zenterex.scanaps.pojos.caracteristicas.Product_Feactures;
import com.zenterex.scanaps.pojos.caracteristicas.Product_Feature;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.function.BiConsumer;

public class CaracteristicasEditar extends Actividad {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caracteristicas_editar);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) ejecuta = (Modulo) bundle.getSerializable("ejecuta");
        getActionBar.apply(null, ejecuta.getLabel());
        findViewById(R.id.add).setOnClickListener(view -> agregar.run());
    }

    @Override
    public void onResume() {
        super.onResume();
        showLoading.run();
        // The load runs on every resume, not only in onCreate, so the list reloads on return, for
        // instance after a feature is added in CaracteristicasEditarNew.
        handler.postDelayed(hiloStart,1000);
    }

    private final Runnable agregar = () -> {
        Intent intent = new Intent(getApplicationContext(), CaracteristicasEditarNew.class);
        intent.putExtra("ejecuta", ejecuta);
        startActivity(intent);
    };

    private final BiConsumer<String,String> valores = (id,name) -> {
        Intent intent = new Intent(getApplicationContext(), CaracteristicasEditarNew.class);
        intent.putExtra("ejecuta", ejecuta);
        startActivity(intent);
    };

    // Saves the feature name once the text contains a line break (Enter pressed)
    private final Functional.TriConsumer<EditText,Integer, String> changeText = (et,id, position)->{
        // The text is read from the field itself, and the line break is stripped before the name
        // is stored.
        String s = et.getText().toString();
        if(LbdStrings.contieneSaltoLinea.apply(s)){
            String r = LbdStrings.delSaltoLinea.apply(s);
            try {
                // An empty feature XML or an empty synopsis ends the save without any message,
                // because both are needed to build the updated document.
                String xml = GetData.ProductFeatureXML.apply(String.valueOf(id));
                if(!xml.isEmpty()){
                    String synopsis = GetData.ProductFeatureSynopsisXML.get();
                    if(!synopsis.isEmpty()){
                        XMLPut xp = new XMLPut(xml,synopsis);
                        // The cleaned name goes into the language value of the name element in the
                        // fetched XML before that XML is sent back under the same id.
                        xp.modificarLanguageValue.accept("name",r);
                        boolean is = GetData.putNameProductFeature.apply(String.valueOf(id),xp.getData());
                        // The failure toast appears only when the update does not report success.
                        if(!is)new DialogoToast(act, getString(R.string.str_002), Delays.TOAST_LONG);
                    }
                }
            } catch (ExecutionException | InterruptedException | IOException e) {
                new DialogoError(act, e, false);
            }
        }
    };

    private final Runnable hiloStart = () -> new Thread() {
        public void run() {
            try {
                synchronized (this) {
                    // Waiting on the thread's own monitor acts as a pause of Delays.DELAY ms
                    // before the list is fetched and built on the UI thread.
                    wait(Delays.DELAY);
                    runOnUiThread(() -> {
                        try {
                            Product_Feactures products_feactures = GetData.getCaracteristicasListadoJSON.get();
                            // Old rows are removed and rebuilt only when at least one feature
                            // comes back; with none, the layout is left as it was.
                            if (products_feactures.getProduct_Features().length > 0) {
                                LayoutInflater inflater = LayoutInflater.from(act);
                                LinearLayout llv_pc = findViewById(R.id.llv_pc);
                                llv_pc.removeAllViews();
                                for (Product_Feature pf : products_feactures.getProduct_Features()) {
                                    View locate_feature = inflater.inflate(R.layout.act__caracteristica_line, null);
                                    TextView id = locate_feature.findViewById(R.id.id);
                                    LbdStrings.setTextViewText.accept(id,String.valueOf(pf.getId()));
                                    EditText et = locate_feature.findViewById(R.id.name);
                                    LbdStrings.setTextViewText.accept(et,pf.getName());
                                    et.setOnKeyListener((view, keyCode, keyEvent) -> {
                                        // Appending a line break on Enter fires the TextWatcher,
                                        // so changeText saves the name. Returning false lets the
                                        // key event continue to the view.
                                        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                                            et.setText(LbdStrings.addSaltoLinea.apply(Objects.requireNonNull(et.getText()).toString()));
                                        }
                                        return false;
                                    });
                                    et.setOnFocusChangeListener((v, b) -> {
                                        // On focus loss a non-empty name gets a line break
                                        // appended, which saves it the same way; an empty field is
                                        // left alone and never saved.
                                        if (!b) {
                                            String s = LbdStrings.getEditTextText.apply(et);
                                            if(!s.isEmpty())LbdStrings.setEditTextText.accept(et, LbdStrings.addSaltoLinea.apply(s));
                                        }
                                    });
                                    et.addTextChangedListener(new TextWatcher() {
                                        @Override
                                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                        }

                                        @Override
                                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                        }

                                        @Override
                                        public void afterTextChanged(Editable editable) {
                                            // This fires on every keystroke and on the setText
                                            // calls above. changeText ignores text without a line
                                            // break, but once a break is present, each later edit
                                            // saves again.
                                            changeText.accept(et,pf.getId(),pf.getPosition());
                                        }
                                    });
                                    FloatingActionButton fab = locate_feature.findViewById(R.id.btn_values);
                                    fab.setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View view) {
                                            // The values button only shows the feature's id and
                                            // name as toasts.
                                            new DialogoToast(act, String.valueOf(pf.getId()), Delays.TOAST_LONG);
                                            new DialogoToast(act, String.valueOf(pf.getName()), Delays.TOAST_SHORT);
                                        }
                                    });
                                    llv_pc.addView(locate_feature);
                                }
                            }

                        } catch (ExecutionException | InterruptedException | IOException e) {
                            // Load failures pass true to DialogoError, while an interrupted wait
                            // and save errors pass false.
                            new DialogoError(act, e, true);
                        }
                    });
                }
            } catch (InterruptedException ie) {
                new DialogoError(act, ie, false);
            } finally {
                // The loader closes once the UI work has been posted, and also when the wait is
                // interrupted.
                closeLoading.run();
            }
        }
    }.start();

    @Override
    public boolean onSupportNavigateUp() {
        super.onBackPressed();
        return true;
    }

}
