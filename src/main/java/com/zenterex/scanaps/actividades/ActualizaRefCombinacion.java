/*
 * Lets the user set the reference of a product, or of one or all of its combinations, by typing it
 * or scanning it. onCreate takes the product, the optional combination id and the module from the
 * extras and posts hiloStart. hiloStart reads the records on a worker thread and adds one row per
 * record through getView. A row submits its text once a line break is added, through Enter,
 * leaving the field or a scan. changeText then removes the break, limits the length, checks
 * uniqueness through refLibre and puts the edited XML back to the server.
 */
package com.zenterex.scanaps.actividades;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;

import com.zenterex.scanaps.R;
import com.zenterex.scanaps.abst.ActividadCancelable;
import com.zenterex.scanaps.dialogos.DialogoError;
import com.zenterex.scanaps.dialogos.DialogoToast;
import com.zenterex.scanaps.fragmentos.ScanCode;
import com.zenterex.scanaps.intfs.Delays;
import com.zenterex.scanaps.intfs.Functional;
import com.zenterex.scanaps.intfs.GetData;
import com.zenterex.scanaps.intfs.LbdAnimacion;
import com.zenterex.scanaps.intfs.LbdStrings;
import com.zenterex.scanaps.intfs.RequestWSLic;
import com.zenterex.scanaps.libs.XMLPut;
import com.zenterex.scanaps.libs.Modulo;
import com.zenterex.scanaps.pojos.combinations.Combination;
import com.zenterex.scanaps.pojos.combinations.Combinations;
import com.zenterex.scanaps.pojos.products.Product;
import com.zenterex.scanaps.pojos.products.ProductIdName;
import com.zenterex.scanaps.pojos.products.Products;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.function.BiFunction;

public class ActualizaRefCombinacion extends ActividadCancelable {

    /**
     * Requested combination id; null when the extras lack an "id" key, in which case every
     * combination of the product gets a row.
     */
    private String id = "";
    /**
     * Target of the next scan result; the camera button of a row stores that row's field here
     * before launching the scanner.
     */
    private TextInputEditText etScan;

    /**
     * Returns true only when no record of the same kind already uses the reference. A lookup
     * exception returns false after its own toast, so changeText never saves on a failed check.
     */
    private final Functional.TriFunction<Boolean, String, Integer,Boolean> refLibre =
            (r, id,iscombination) -> {
                try {
                    if (iscombination ?
                            GetData.existeRefCombination.apply(r) :
                            GetData.existeRefProduct.apply(r)) {
                        new DialogoToast(this, getString(R.string.str_320), Delays.TOAST_MEDIUM);
                        return false;
                    } else
                        return true;
                } catch (ExecutionException | InterruptedException | IOException e) {
                    new DialogoToast(this, getString(R.string.str_002), Delays.TOAST_LONG);
                    return false;
                }
            };


    /**
     * Called after every edit of a row field, but does nothing until the text contains a line
     * break. The setText calls below fire the watcher again; those nested calls end at once
     * because the text they set has no break.
     */
    private final Functional.TriConsumer<TextInputEditText, Integer, Boolean> changeText = (etf, id,iscombination) -> {
        String s = etf.getText().toString();
        if (LbdStrings.contieneSaltoLinea.apply(s)) {
            String r = LbdStrings.delSaltoLinea.apply(s);
            // The field keeps the code without its line break, so later typing looks up and saves
            // nothing until the next Enter, focus loss or scan.
            etf.setText(r);
            // References up to 64 characters pass; a 65-character one gets a toast and an empty
            // field.
            int LEN_REF = 64;
            if (r.length() > LEN_REF) {
                new DialogoToast(act, getString(R.string.str_321), Delays.TOAST_LONG);
                etf.setText("");

            } else {
                // Saves only when the reference is not already used. refLibre has already shown
                // the duplicate or error toast, so here the field is just cleared.
                if (refLibre.apply(r, id,iscombination)) {
                    try {
                        // Loads the record's current XML; if it is empty, nothing is saved and no
                        // message is shown.
                        String xml = iscombination ? GetData.CombinationXML.apply(String.valueOf(id)) : GetData.getProductXML.apply(String.valueOf(id));
                        if (!xml.isEmpty()) {
                            // XMLPut needs the synopsis as well as the record; an empty synopsis
                            // also stops the save silently.
                            String synopsis = iscombination ? GetData.CombinationsSynopsisXML.get() : GetData.getProductsSynopsisXML.get();
                            if (!synopsis.isEmpty()) {
                                XMLPut xp = new XMLPut(xml, synopsis);
                                // Changes only the reference value and leaves the rest of the
                                // record as read.
                                xp.modificarKeyValue.accept("reference", r);

                                boolean isError = iscombination ?
                                        !GetData.putRefCombination.apply(String.valueOf(id), xp.getData()) :
                                        !GetData.putEanProduct.apply(String.valueOf(id), xp.getData());
                                if (isError) {
                                    new DialogoToast(act, getString(R.string.str_002), Delays.TOAST_LONG);
                                } else {
                                    // After a successful put, the hint holds the new reference, as
                                    // getView does for the stored one, and the field is cleared.
                                    etf.setHint(Objects.requireNonNull(etf.getText()).toString());
                                    etf.setText("");
                                    String par;
                                    par = iscombination ? "combinations" : "products";
                                    // Logs the change for this module, with "combinations" or
                                    // "products" and the record id.
                                    RequestWSLic.WS_insertSecuencia.apply(String.valueOf(ejecuta.getEjecuta()), par, String.valueOf(id));
                                    // Set for single-record screens, which confirm with a toast
                                    // and then close.
                                    if (cierra_post_actualiza) {
                                        new DialogoToast(act, getString(R.string.str_006), Delays.TOAST_SHORT);
                                        handler.postDelayed(cierra_post, Delays.TOAST_SHORT);
                                    }

                                }
                            }
                        }

                    } catch (ExecutionException | InterruptedException | IOException e) {
                        new DialogoError(act, e, false);
                    }
                } else {
                    etf.setText("");
                }
            }
        }
    };


    final private ActivityResultLauncher<Intent> scanCameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // 1253 is the scanned-code result. The appended break makes changeText save it
                // immediately into the row held in etScan.
                etScan.requestFocus();
                // código de resultado devuelto por ScanCamera
                if (result.getResultCode() == ScanCode.RESULT) {
                    // Focus is requested first so that the text change happens in the row that
                    // asked for the scan.
                    etScan.requestFocus();
                    assert result.getData() != null;
                    etScan.setText(LbdStrings.addSaltoLinea.apply(result.getData().getStringExtra("code")));

                }
            });

    /**
     * Launches the scanner activity only when the device has a camera and the permission is
     * granted. Otherwise it requests the permission, without scanning on this press, or shows a
     * toast when there is no camera.
     */
    private final Runnable scanCamara = () -> {
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                Intent i = new Intent(ActualizaRefCombinacion.this, ScanCamera.class);
                scanCameraLauncher.launch(i);
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        ScanCode.REQUEST_CODE);
            }
        } else
            new DialogoToast(this, getString(R.string.str_005), Delays.TOAST_LONG);
    };

    /**
     * Makes one row from a Product when the flag is false or from a Combination when it is true;
     * dato must match the flag or the cast fails. Combination rows also show their attribute names
     * when associations exist.
     */
    private final BiFunction<Object,Boolean,View> getView = (dato,iscombination) -> {
        LayoutInflater mInflater = LayoutInflater.from(this);
        View ll;
        // The row layout is shared with the EAN screen and is inflated without a parent; the
        // caller attaches it.
        ll = mInflater.inflate(R.layout.act_ean_ref_upc_line, null);

        final Combination combinacion = iscombination  ? (Combination) dato : null;
        final Product producto = !iscombination ? (Product) dato : null;
        LbdStrings.setTextViewText.accept(ll.findViewById(R.id.id),
                String.valueOf(iscombination
                        ? combinacion.getId()
                        : producto.getId()));
        if (iscombination && combinacion.getAssociations()!= null)
            LbdStrings.setTextViewText.accept(ll.findViewById(R.id.name),
                    GetData.getAtributosCombinacion.apply(combinacion.getAssociations().getProduct_option_values()));
        final TextInputEditText et = ll.findViewById(R.id.ean_ref_upc);
        // Plain text input, so references with letters can be typed in this shared layout.
        et.setInputType(InputType.TYPE_CLASS_TEXT);
        et.setHint(iscombination ? combinacion.getReference() : producto.getReference());

        // Enter on a non-empty field adds a break to submit. Returning false keeps the default key
        // handling.
        et.setOnKeyListener((view, i, keyEvent) -> {
            if (keyEvent.getAction() == android.view.KeyEvent.ACTION_DOWN &&
                    (i == android.view.KeyEvent.KEYCODE_ENTER) && !Objects.requireNonNull(et.getText()).toString().isEmpty()) {
                et.setText(LbdStrings.addSaltoLinea.apply(Objects.requireNonNull(et.getText()).toString()));
            }
            return false;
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

                // Each row's watcher captures its own record id and flag, so edits in one row
                // never save to another.
                changeText.accept(et,
                        iscombination ? combinacion.getId() : producto.getId(),
                        iscombination);
            }
        });
        // Losing focus with text present adds a break, which submits the value through the
        // watcher.
        et.setOnFocusChangeListener((view, b) -> {
            if (!b) {
                final String s = LbdStrings.getEditTextText.apply(et);
                if (!s.isEmpty()) {
                    LbdStrings.setEditTextText.accept(et,LbdStrings.addSaltoLinea.apply(s));
                }
            }
        });
        final ImageButton imgbtn = ll.findViewById(R.id.fsc_btn_camera);
        LbdAnimacion.Animation_blink_imgbtn.accept(this, imgbtn);
        imgbtn.setOnClickListener(view -> {
            // etScan must point at this row before scanCamara runs, because the launcher writes
            // the result there.
            etScan = et;
            scanCamara.run();
        });
        // Focus is requested only if cierra_post_actualiza was already true when this row was
        // built.
        if (cierra_post_actualiza) et.requestFocus();
        return ll;
    };

    /**
     * After a 200 ms wait the server is queried on a worker thread, and the rows are built on the UI
     * thread.
     */
    private final Runnable hiloStart = () -> new Thread() {
        public void run() {
            try {
                synchronized (this) {
                    wait(Delays.DELAY);
                        try {
                            // A null result is treated as a product without combinations.
                            final Combinations c = GetData.getIdOptionsFromCombinationJSON.apply(String.valueOf(product.getId()));

                            LinearLayout ll_comb = findViewById(R.id.llv_combinaciones);
                            if (c == null) {
                                runOnUiThread(() -> LbdStrings.setTextViewText.accept(findViewById(R.id.isproducto), "Producto"));

                                String r = GetData.getProductEanRefUpcStock.apply(String.valueOf(product.getId()));
                                // Gson maps the product JSON, and only the first product gets a
                                // row.
                                Products p = new Gson().fromJson(r, Products.class);
                                //sin combinaciones
                                runOnUiThread(() -> {
                                    ll_comb.addView(getView.apply(p.getProduct(0),false));
                                    cierra_post_actualiza = true;
                                });

                            } else if (id == null){
                                // sin id: muestra todas las combinaciones del producto
                                for (final Combination cb : c.getCombinations()) runOnUiThread(() -> ll_comb.addView(getView.apply(cb,true)));
                            }
                            else  {
                                // si trae el id entonces solo modifica la combinación con ese ID.
                                cierra_post_actualiza = true;
                                // Finds the requested id among the combinations. The last match
                                // wins, and when none matches index 0 is used. For id "7" and ids
                                // 5, 7, index 1 is chosen.
                                int jj = 0;
                                for (int kk = 0; kk < c.getCombinations().length; kk++) {
                                    if (c.getCombination(kk).getId() == Integer.parseInt(id))
                                        jj = kk;
                                }
                                final int k = jj;
                                runOnUiThread(() -> ll_comb.addView(getView.apply(c.getCombination(k), true)));
                            }
                        } catch (ExecutionException | InterruptedException | IOException e) {
                            new DialogoError(act, e, false);
                        }
                }
            } catch(InterruptedException e){
                new DialogoError(act, e, false);
            } finally {
                // Runs after success, error or interruption alike, setting visiblePB to false.
                visiblePB.accept(false);
            }
        }
    }.start();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Portrait is requested before super.onCreate and before the layout is set.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actualiza_ref_combinacion);
        Bundle bundle = getIntent().getExtras();
        // With no extras, id stays empty and product and ejecuta keep their inherited values.
        if (bundle != null) {
            product = (ProductIdName) bundle.getSerializable("product");
            id = bundle.getString("id");
            ejecuta = (Modulo) bundle.getSerializable("ejecuta");
        }

        // ejecuta is used here without a null check, so it must already be set.
        getActionBar.apply(null, ejecuta.getLabel());
        asignaProducto.accept(0);
        visiblePB.accept(true);
        // The load is posted on the handler to start 1000 ms later.
        handler.postDelayed(hiloStart, 1000);
    }


}
