/*
 * Lets the user set the EAN-13 code of a product, or of one or all of its combinations, by typing
 * it or by scanning it with the camera. onCreate reads the product, the optional combination id
 * and the module from the extras, then posts hiloStart. hiloStart queries the server off the UI
 * thread and adds one editable row per record through getView. A row submits its value when a line
 * break reaches its text, whether from Enter, focus loss or a scan result. changeText then strips
 * the break, checks the length and uniqueness through eanLibre, and writes the new code back as
 * XML.
 */
package com.zenterex.scanaps.actividades;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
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

public class ActualizaEanCombinacion extends ActividadCancelable {

    /**
     * Combination id from the extras; it becomes null when the caller passed no "id" key, which
     * makes hiloStart list every combination of the product.
     */
    private String id = "";
    /**
     * Row field that the next camera result is written into; a row's camera button sets it just
     * before the scan starts.
     */
    private TextInputEditText etScan;

    /**
     * Returns true only when the code is unused in the matching table: combination codes are
     * checked against combinations, and product codes against products. A failed lookup also
     * returns false, so a network error never leads to a save.
     */
    private final Functional.TriFunction<Boolean, String, Integer, Boolean> eanLibre =
            (r,id,iscombination) -> {
                try {
                    if (iscombination ?
                            GetData.existeEanCombination.apply(r) :
                            GetData.existeEanProduct.apply(r)) {
                        new DialogoToast(this, getString(R.string.str_300), Delays.TOAST_MEDIUM);
                        return false;
                    } else
                        return true;
                } catch (ExecutionException | InterruptedException | IOException e) {
                    new DialogoToast(this, getString(R.string.str_002), Delays.TOAST_LONG);
                    return false;
                }
            };


    /**
     * Runs on every text change of a row field, but acts only when the text holds a line break, so
     * plain typing is ignored. Setting the text from inside this call re-enters it through the
     * watcher, and that nested call returns at once because the new text has no break.
     */
    private final Functional.TriConsumer<TextInputEditText, Integer, Boolean> changeText = (etf, id,iscombination) -> {

        String s = etf.getText().toString();
        if (LbdStrings.contieneSaltoLinea.apply(s)) {
            String r = LbdStrings.delSaltoLinea.apply(s);
            // The field keeps the code without its line break, so later typing looks up and saves
            // nothing until the next Enter, focus loss or scan.
            etf.setText(r);
            // A 14-character value is rejected with a toast and the field is cleared; 13
            // characters or fewer, such as an 8-digit code, go on to the duplicate check.
            int LEN_EAN = 13;
            if (r.length() > LEN_EAN) {
                new DialogoToast(act, getString(R.string.str_301), Delays.TOAST_LONG);
                etf.setText("");

            } else {
                // Continues only when the code is not already in use. A duplicate, or a failed
                // lookup, has already shown its toast in eanLibre and only clears the field here.
                if (eanLibre.apply(r, id,iscombination)) {
                    try {
                        // Fetches the full current XML of the record; an empty reply drops the
                        // save without any message.
                        String xml = iscombination ? GetData.CombinationXML.apply(String.valueOf(id)) : GetData.getProductXML.apply(String.valueOf(id));
                        if (!xml.isEmpty()) {
                            // The synopsis is handed to XMLPut together with the record and must
                            // also be non-empty, or nothing is sent.
                            String synopsis = iscombination ? GetData.CombinationsSynopsisXML.get() : GetData.getProductsSynopsisXML.get();
                            if (!synopsis.isEmpty()) {
                                XMLPut xp = new XMLPut(xml, synopsis);
                                // Only the ean13 value is replaced, so the other fields go back to
                                // the server as they were read.
                                xp.modificarKeyValue.accept("ean13", r);

                                boolean isError = iscombination ?
                                        !GetData.putEanCombination.apply(String.valueOf(id), xp.getData()) :
                                        !GetData.putEanProduct.apply(String.valueOf(id), xp.getData());
                                if (isError) {
                                    new DialogoToast(this, getString(R.string.str_002), Delays.TOAST_LONG);
                                } else {
                                    // On success the hint shows the saved code, matching how
                                    // getView shows the stored code, and the field is emptied for
                                    // the next entry.
                                    etf.setHint(Objects.requireNonNull(etf.getText()).toString());
                                    etf.setText("");
                                    String par;
                                    par = iscombination ? "combinations" : "products";
                                    // Records the change for this module, with the resource name
                                    // and the record id.
                                    RequestWSLic.WS_insertSecuencia.apply(String.valueOf(ejecuta.getEjecuta()), par, String.valueOf(id));
                                    // True when a single record is being edited; the screen then
                                    // closes after the confirmation toast.
                                    if (cierra_post_actualiza){
                                        new DialogoToast(act,getString(R.string.str_006),Delays.TOAST_SHORT);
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


    /**
     * Result code 1253 marks a scanned code. A break is appended so changeText submits it at once.
     * etScan must already point to the row whose camera button was pressed.
     */
    final private ActivityResultLauncher<Intent> scanCameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Focus goes back to the scanned row even when the scan was cancelled and no code
                // came back.
                etScan.requestFocus();
                // código de resultado devuelto por ScanCamera
                if (result.getResultCode() == ScanCode.RESULT) {
                    etScan.requestFocus();
                    assert result.getData() != null;
                    etScan.setText(LbdStrings.addSaltoLinea.apply(result.getData().getStringExtra("code")));

                }
            });

    /**
     * Starts the scanner only on a device with a camera and with the camera permission granted.
     * Without the permission it only asks for it, and this press starts no scan. Without a camera
     * it shows a toast.
     */
    private final Runnable scanCamara = () -> {
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                Intent i = new Intent(ActualizaEanCombinacion.this, ScanCamera.class);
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
     * Builds one row for a product (flag false, dato a Product) or for a combination (flag true,
     * dato a Combination). The cast follows the flag, so a mismatched pair throws
     * ClassCastException. The row shows the id, the attribute names when the combination has
     * associations, and the stored code as the hint.
     */
    private final BiFunction<Object,Boolean,View> getView = (dato,iscombination) -> {
        LayoutInflater mInflater = LayoutInflater.from(this);
        View ll;
        // Inflated without a parent; hiloStart adds the returned row to the list layout.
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
        et.setHint(iscombination ? combinacion.getEan13() : producto.getEan13());
        // Enter on a non-empty field appends a break so the watcher submits the value. Returning
        // false leaves the key to its default handling.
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

                // The record id and the flag are captured for each row, so every row saves to its
                // own record.
                changeText.accept(et,
                        iscombination ? combinacion.getId() : producto.getId(),
                        iscombination);
            }
        });
        // Leaving a non-empty field also submits it, by adding the break that the watcher waits
        // for.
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
            // Remembers this row before scanning so that the launcher result lands in it and not
            // in another row.
            etScan = et;
            scanCamara.run();
        });
        // Only rows built after cierra_post_actualiza is set take focus.
        if (cierra_post_actualiza) et.requestFocus();
        return ll;
    };

    /**
     * Waits 200 ms on a worker thread and queries the server there, then builds the rows on the UI
     * thread, because views may only be changed there.
     */
    private final Runnable hiloStart = () -> new Thread() {
        public void run() {
            try {
                synchronized (this) {
                    wait(Delays.DELAY);
                        try {
                            // A null result means the product has no combinations, so the product
                            // itself is edited.
                            final Combinations c = GetData.getIdOptionsFromCombinationJSON.apply(String.valueOf(product.getId()));

                            LinearLayout ll_comb = findViewById(R.id.llv_combinaciones);
                            if (c == null) {
                                runOnUiThread(() -> LbdStrings.setTextViewText.accept(findViewById(R.id.isproducto), "Producto"));

                                String r = GetData.getProductEanRefUpcStock.apply(String.valueOf(product.getId()));
                                // The product JSON is parsed with Gson, and only its first entry
                                // gets a row.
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
                                // Scans all combinations for the requested id. With duplicates the
                                // last match wins, and with no match index 0 is used. For id "12"
                                // and ids 10, 12, 15, the row for index 1 is built.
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
                    // visiblePB is set to false on every exit path, including errors and
                    // interruption.
                    visiblePB.accept(false);
                }
            }
        }.start();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Orientation is fixed before super.onCreate and before the layout is set.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actualiza_ean_combinacion);
        Bundle bundle = getIntent().getExtras();
        // Without extras, product and ejecuta keep whatever the base class holds, and id stays
        // empty.
        if (bundle != null) {
            product = (ProductIdName) bundle.getSerializable("product");
            id = bundle.getString("id");
            ejecuta = (Modulo) bundle.getSerializable("ejecuta");
        }

        // ejecuta is dereferenced here, so it must be non-null by this point.
        getActionBar.apply(null, ejecuta.getLabel());
        asignaProducto.accept(0);
        visiblePB.accept(true);
        // Loading starts 1000 ms after creation, posted on the handler.
        handler.postDelayed(hiloStart, 1000);

    }

}
