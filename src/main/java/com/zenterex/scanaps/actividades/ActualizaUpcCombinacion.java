/*
 * Lets the user set the UPC code of a product's combinations, or of the product itself when it has
 * no combinations, by typing it or reading it with the camera. onCreate reads the extras and posts
 * hiloStart, which on a background thread loads the combinations and adds a line for each, only
 * the requested one, or the product. Enter, focus loss and a camera result each put a trailing
 * line break on a line's field, and its watcher passes the text to changeText. changeText checks
 * the length, checks that no other combination or product uses the code, and writes it. etScan
 * carries the field whose camera button was last pressed over to the scan result callback.
 */
package com.zenterex.scanaps.actividades;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class ActualizaUpcCombinacion extends ActividadCancelable {
    
    //  Valor de la combinacion para cuando sea accedida directamente desde la tecnica de trabajo
    private String id   ="";
    
    /**
     * Set by a line's camera button just before the scan starts; the result callback writes into
     * this field, so only the line whose button was pressed last receives the code.
     */
    private TextInputEditText etScan;
    
    /**
     * Returns true only when the code is unused: combinations are checked against combination UPCs
     * and the product against product UPCs. A taken code shows str_305; a failed lookup shows
     * str_002 and also returns false, so nothing is saved.
     */
    private final Functional.TriFunction<Boolean,String,Integer,Boolean> upcLibre= (upc,id,isCombination)->{
        try
        {
            boolean salida=(isCombination? GetData.existeUpcCombination.apply(upc): GetData.existeUpcProduct.apply(upc));
            if(salida) {
                new DialogoToast(ActualizaUpcCombinacion.this, ActualizaUpcCombinacion.this.getString(R.string.str_305), Delays.TOAST_MEDIUM);
            }
            return !salida;
        } catch (ExecutionException | InterruptedException | IOException e) {
            new DialogoToast(ActualizaUpcCombinacion.this, getString(R.string.str_002), Delays.TOAST_LONG);
        }
        return false;
    };
    
    
    private final Functional.TriConsumer<TextInputEditText,Integer,Boolean> changeText= (etf, id,isCombination)->{
        // Called with the field's whole text on every change; text without a line break, including
        // what the setText calls below feed back here, is ignored.
        String salida=etf.getText().toString();
        if(LbdStrings.contieneSaltoLinea.apply(salida)) {
            salida= LbdStrings.delSaltoLinea.apply(salida);
            // The field keeps the code without its line break, so later typing looks up and saves
            // nothing until the next Enter, focus loss or scan.
            etf.setText(salida);
            
            // Example: a 13-character code is rejected with str_306 and cleared, while a
            // 12-character one goes on to the lookup; shorter codes pass this check.
            final int LEN_UPC=12;
            if(salida.length()>LEN_UPC) {
                new DialogoToast(act, getString(R.string.str_306), Delays.TOAST_LONG);
                etf.setText("");
            }
            else{
                //  se comprueba si el UPC ya existe, si es asi se muestra un Toast
                //  y se limpia el texto introducido
                if(!upcLibre.apply(salida,id,isCombination)) {
                    // A used code, or one whose lookup failed, is cleared from the field.
                    etf.setText("");
                }
    
                else {
                    try {
                        // The record is fetched as XML by the line's id from combinations or
                        // products, and XMLPut replaces only its upc key before the write.
                        String Data=(isCombination? GetData.CombinationXML.apply(String.valueOf(id)): GetData.getProductXML.apply(String.valueOf(id)));
                        if(!Data.isEmpty()) {
                            //	se obtiene el synopsis de product o combination
                            String DataSynopsis=(isCombination? GetData.CombinationsSynopsisXML.get(): GetData.getProductsSynopsisXML.get());
                            if(!DataSynopsis.isEmpty()) {
                                XMLPut xmlput= new XMLPut(Data,DataSynopsis);
                                //  Introducimos el nuevo valor en el campo en cuestion
                                xmlput.modificarKeyValue.accept("upc", salida);
                                //  se realiza la actualizacion y se obtiene el resultado
                                
                                boolean result=!(isCombination?
                                        GetData.putUpcCombination.apply(String.valueOf(id), xmlput.getData()):
                                        GetData.putUpcProduct.apply(String.valueOf(id), xmlput.getData())
                                );
                                
                                // si se produce un error al modificar el UPC se muestra un Toast con el correspondiente mensaje
                                if(result) {
                                    // result negates the write's outcome, so true here means the
                                    // write failed; the code stays in the field.
                                    new DialogoToast(act, getString(R.string.str_002), Delays.TOAST_LONG);
                                }
                                
                                else {
                                    // On success the hint shows the saved code and the field is
                                    // emptied; the emptying re-enters changeText with no line
                                    // break and does nothing.
                                    etf.setHint(Objects.requireNonNull(etf.getText()).toString());
                                    etf.setText("");
    
                                    // The sequence entry is typed to match the kind of record
                                    // written.
                                    String gtype= isCombination?"combinations":"products";
    
                                    //  Registra la secuencia con el id del elemento modificado
                                    RequestWSLic.WS_insertSecuencia.apply(String.valueOf(ejecuta.getEjecuta()),gtype,String.valueOf(id));
                                    // The screen closes only in single-item mode, after the short
                                    // toast has been shown.
                                    if(cierra_post_actualiza) {
                                        new DialogoToast(act, getString(R.string.str_006), Delays.TOAST_SHORT);
                                        handler.postDelayed(cierra_post, Delays.TOAST_SHORT);
                                    }
                                }
                            }
                        }
                    }
                    catch (ExecutionException | InterruptedException | IOException e) {
                        // A failed fetch or write shows an error dialog and leaves the code in the
                        // field.
                        new DialogoError(act,e,false);
                    }
                }
            }
        }
    };
    
    /**
     * Registered as a field initializer so it exists before the activity starts. A ScanCode.RESULT
     * puts the code plus a line break into etScan, which makes its watcher validate and save it at
     * once; any other result code only returns focus to the field.
     */
    private final ActivityResultLauncher<Intent> scanCameraLauncher = registerForActivityResult( new ActivityResultContracts.StartActivityForResult(),
            result -> {
                etScan.requestFocus();
                if (result.getResultCode() == ScanCode.RESULT) {
                    etScan.requestFocus();
                    if (result.getData() != null) {
                        etScan.setText(
                            LbdStrings.addSaltoLinea.apply(result.getData().getStringExtra("code"))
                        );
                    }
                    else
                        throw new AssertionError();
                }
            });
    
    /**
     * Without a camera the str_005 toast is shown; without the camera permission this call only
     * requests it and does not start the scan.
     */
    private final Runnable scanCamara=()->{
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            //Proceso para abrir la camara
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                // ScanCamera is launched through scanCameraLauncher so its result comes back to
                // the callback above.
                Intent intens=new Intent(ActualizaUpcCombinacion.this, ScanCamera.class);
                scanCameraLauncher.launch(intens);
            }
            else
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, ScanCode.REQUEST_CODE);
        }
        else {
            new DialogoToast(ActualizaUpcCombinacion.this, getString(R.string.str_005), Delays.TOAST_LONG);
        }
    };
    
    
    //  Obtiene la vista de cada linea
    private final BiFunction<Object,Boolean,View> getView= (c,isCombination)->{
        
        // c must be a Combination when isCombination is true and a Product otherwise, to match the
        // casts below.
        LayoutInflater inflater = LayoutInflater.from(this);
        View ll= inflater.inflate(R.layout.act_ean_ref_upc_line, null);

        Combination combination = null;
        Product product=null;
        if(isCombination)
            combination=(Combination)c;
        else
            product=(Product) c;
        
        LbdStrings.setTextViewText.accept(ll.findViewById(R.id.id),String.valueOf(isCombination? combination.getId(): product.getId()));
        
        if(isCombination && combination.getAssociations()!=null) {
            TextView name= ll.findViewById(R.id.name);
            LbdStrings.setTextViewText.accept(name,GetData.getAtributosCombinacion.apply(combination.getAssociations().getProduct_option_values()));
        }
        
        final TextInputEditText et=ll.findViewById(R.id.ean_ref_upc);
        // The current UPC is shown as the hint while the text starts empty, so the field holds
        // only a new code.
        et.setHint((isCombination?combination.getUpc(): product.getUpc()));
        //	Enter on a non-empty field appends a line break to the text
        et.setOnKeyListener((v, keyCode, keyEvent) -> {
            // An empty field gets no line break, so the keyboard never sends an empty code;
            // returning false lets the key event pass on.
            if(keyEvent.getAction()==KeyEvent.ACTION_DOWN && keyCode==KeyEvent.KEYCODE_ENTER && !Objects.requireNonNull(et.getText()).toString().isEmpty()) {
                et.setText(LbdStrings.addSaltoLinea.apply(Objects.requireNonNull(et.getText()).toString()));
            }
            return false;});

        // Final copies let the watcher read the id of whichever of the two was set.
        final Combination comb= combination;
        final Product product2= product;
        et.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Every text change goes through changeText; only one with a line break does
                // anything.
                changeText.accept(et,(isCombination?comb.getId():product2.getId()),isCombination);
            }
        });
        // Leaving a non-empty field adds a line break, which saves the code just as Enter does.
        et.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                String salida= LbdStrings.getEditTextText.apply(et);
                if(!salida.isEmpty()) {
                    salida= LbdStrings.addSaltoLinea.apply(salida);
                    LbdStrings.setEditTextText.accept(et, salida);
                }
            }
        });
        
        ImageButton imgbtn= ll.findViewById(R.id.fsc_btn_camera);
        LbdAnimacion.Animation_blink_imgbtn.accept(this, imgbtn);
        imgbtn.setOnClickListener(view -> {
            // etScan is set before the scan starts so the result lands in this line's field.
            etScan=et;
            scanCamara.run();});
        
        // The flag is true here in single-combination mode; in product mode it is set only after
        // this view is built, so the product line does not take focus.
        if(cierra_post_actualiza) {
            et.requestFocus();
        }
        
        return ll;
    };
    
    
    private final Runnable hiloStart= ()-> new Thread(){
        public void run(){
            try {
                synchronized (this) {
                    // Holding the thread's own monitor lets wait act as a timed pause before the
                    // queries.
                    wait(Delays.DELAY);
                    // The server queries run on this thread; the lines are built on the UI thread.
                        try{
    
                            // A null result means the product has no combinations, and the screen
                            // switches to the product's own UPC.
                            Combinations c= GetData.getIdOptionsFromCombinationJSON.apply(String.valueOf(product.getId()));
                        
                            LinearLayout llComb = findViewById(R.id.llv_combinaciones);

                            if(c==null) {
                                TextView ptv= findViewById(R.id.isproducto);
                                // Views are changed from this thread only through runOnUiThread.
                                runOnUiThread(() -> LbdStrings.setTextViewText.accept(ptv,"Producto"));
                                // The product data comes back as JSON, is parsed with Gson, and
                                // only the first product gets a line.
                                String prds_json=GetData.getProductEanRefUpcStock.apply(String.valueOf(product.getId()));
                                Products products= new Gson().fromJson(prds_json, Products.class);
                                runOnUiThread(() -> {
                                    llComb.addView(getView.apply(products.getProduct(0),false));
                                    // Setting the flag here still makes a successful save close
                                    // the screen.
                                    cierra_post_actualiza=true;
                                });
                            }
                            else if(id==null) {
                                //  Si el id es nulo significa que se ha entrado desde el inventario.. si contiene valor
                                // ha sido accedido directamente desde la tecnica de trabajo
                                for (Combination cb:c.getCombinations())
                                    runOnUiThread(() -> llComb.addView(getView.apply(cb,true)));
                            }
                            else {
                                // Set before the line is built, so the line takes focus and a save
                                // closes the screen.
                                cierra_post_actualiza = true;
                                int n = 0;
                                // The last combination whose id equals id wins; with no match n
                                // stays 0 and the first combination is shown.
                                for (int i = 0; i < c.getCombinations().length; i++) {
                                    if (c.getCombination(i).getId() == Integer.parseInt(id))
                                        n = i;
                                }
                                final int k = n;
                                runOnUiThread(() -> llComb.addView(getView.apply(c.getCombination(k),true)));
                            }
                        }
                        catch (ExecutionException | InterruptedException | IOException e) {
                            new DialogoError(act,e,false);
                        }
                    
                    
                }
            } catch (InterruptedException e) {
                // This catch covers an interrupt during the pause.
                new DialogoError(act,e,false);
            }
            finally {
                // The progress bar is hidden whether loading succeeded or failed.
                visiblePB.accept(false);
            }
        }
    }.start();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        //  Mantiene la orientacion vertical
        setRequestedOrientation (ActivityInfo. SCREEN_ORIENTATION_PORTRAIT );
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actualiza_upc_combinacion);
        
        Bundle bundle= getIntent().getExtras();
        if(bundle!=null) {
            product =(ProductIdName) bundle.getSerializable("product");
            // A missing "id" extra gives null, which selects the all-combinations mode unless the
            // product has no combinations.
            id=bundle.getString("id");
            ejecuta=(Modulo) bundle.getSerializable("ejecuta");
        }
        
        getActionBar.apply(null,ejecuta.getLabel());
        
        asignaProducto.accept(0);
        
        visiblePB.accept(true);
        
        // hiloStart starts 1000 ms after onCreate, and the progress bar stays visible until it
        // finishes.
        handler.postDelayed(hiloStart, 1000);
    }
}
