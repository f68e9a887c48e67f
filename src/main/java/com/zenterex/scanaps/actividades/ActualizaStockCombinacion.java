/*
 * Shows the stock quantity of a product's combinations and writes a new quantity to the server
 * when the user confirms an entry. onCreate reads the product, an optional combination id and the
 * running module from the intent extras, then posts hiloStart. hiloStart queries the server on a
 * background thread and adds a line for every combination, or only the requested one, to the
 * layout. Each line's quantity field gets three listeners: Enter and focus loss append a line
 * break, and the text watcher takes that line break as the signal to send. A successful save
 * records a sequence entry and, when a single combination is shown, closes the screen after a
 * short toast.
 */
package com.zenterex.scanaps.actividades;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenterex.scanaps.R;
import com.zenterex.scanaps.abst.ActividadCancelable;
import com.zenterex.scanaps.dialogos.DialogoError;
import com.zenterex.scanaps.dialogos.DialogoToast;
import com.zenterex.scanaps.intfs.Delays;
import com.zenterex.scanaps.intfs.Functional;
import com.zenterex.scanaps.intfs.GetData;
import com.zenterex.scanaps.intfs.LbdStrings;
import com.zenterex.scanaps.intfs.RequestWSLic;
import com.zenterex.scanaps.libs.XMLPut;
import com.zenterex.scanaps.libs.Modulo;
import com.zenterex.scanaps.pojos.combinations.Combination;
import com.zenterex.scanaps.pojos.combinations.Combinations;
import com.zenterex.scanaps.pojos.products.ProductIdName;
import com.zenterex.scanaps.pojos.stocks.StockAvailables;
import com.google.android.material.textfield.TextInputEditText;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.function.Consumer;

/**
 * Works on the product, ejecuta, handler and cierra_post_actualiza fields, which it reads and sets
 * but does not declare here; cierra_post_actualiza becomes true in single-combination mode and
 * then makes the line take focus and a save close the screen.
 */
public class ActualizaStockCombinacion extends ActividadCancelable {
    
    //  Valor de la combinacion para cuando sea accedida directamente desde la tecnica de trabajo
    private String id="";
    
    
    /**
     * The watcher gets the field, the combination id logged with the use and the stock_available
     * id whose record is fetched and written. Text without a line break is ignored, so plain typing
     * never sends anything.
     */
    private final Functional.TriConsumer<TextInputEditText,Integer,Integer> changeText= (etf, id,sid)->
            etf.addTextChangedListener(new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
                @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
                @Override
                public void afterTextChanged(Editable editable) {
                    
                    // Only the onKey and foco listeners add a line break, so only Enter or leaving
                    // the field starts a save.
                    String sq=editable.toString();
                    if(LbdStrings.contieneSaltoLinea.apply(sq)) {
                        
                        // Example: typing 15 and pressing Enter gives "15" plus a line break,
                        // which becomes "15"; a bare line break leaves an empty string, which is
                        // sent as 0.
                        String quantity= LbdStrings.delSaltoLinea.apply(editable.toString());
                        if(quantity.isEmpty())
                            quantity="0";
                        // The field keeps the quantity without its line break, so later typing
                        // sends nothing until the next Enter or focus loss.
                        etf.setText(quantity);
                        
                        boolean salida;
                        try {
                            // The stock_available record is fetched as XML by its own id, so the
                            // write is built from the record the server holds, with only the
                            // quantity key replaced through XMLPut.
                            String StockAvailableCombinationXML= GetData.StockAvailableCombinationXML.apply(String.valueOf(sid));
                            // If either XML comes back empty, nothing is sent and no message is
                            // shown.
                            if(!StockAvailableCombinationXML.isEmpty()) {
                                // XMLPut is given the synopsis XML together with the record before
                                // the quantity value is changed.
                                String StocksAvailablesSynopsisXML= GetData.StocksAvailablesSynopsisXML.get();
                                if(!StocksAvailablesSynopsisXML.isEmpty()) {
                                    XMLPut xmlp= new XMLPut(StockAvailableCombinationXML, StocksAvailablesSynopsisXML);
                                    xmlp.modificarKeyValue.accept("quantity", quantity);
    
                                    // The record is written back to its own id, sid.
                                    salida= GetData.putQuantityCombination.apply(String.valueOf(sid),xmlp.getData());
    
                                    // A failed write shows the str_002 toast and leaves the
                                    // entered quantity in the field.
                                    if(!salida) {
                                        new DialogoToast(ActualizaStockCombinacion.this, getString(R.string.str_002), Delays.TOAST_LONG);
                                    }
                                    else {
                                        // The hint now shows the saved quantity; clearing the text
                                        // re-enters this watcher with empty text, which has no
                                        // line break and so does nothing.
                                        etf.setHint(Objects.requireNonNull(etf.getText()).toString());
                                        etf.setText("");
    
                                        //  Registra la secuencia con el id de la combinación modificada
                                        RequestWSLic.WS_insertSecuencia.apply(String.valueOf(ejecuta.getEjecuta()),"combinations",String.valueOf(id));
                                        // cierra_post is posted after Delays.TOAST_SHORT, the same
                                        // time the toast is shown.
                                        if(cierra_post_actualiza) {
                                            new DialogoToast(ActualizaStockCombinacion.this, getString(R.string.str_006), Delays.TOAST_SHORT);
                                            handler.postDelayed(cierra_post, Delays.TOAST_SHORT);
                                        }
                                    }
                                }
                            }
                        } catch (ExecutionException | InterruptedException | IOException e) {
                            // A failed fetch or write shows an error dialog; the field keeps the
                            // quantity without its line break.
                            new DialogoError(ActualizaStockCombinacion.this,e,false);
                        }
                    }
                }
            });
    
    /**
     * On key down, Enter appends a line break to the current text even when it is empty, which
     * makes the watcher send that value; returning false lets the key event go on to normal
     * handling.
     */
    private final Consumer<TextInputEditText> onKey= etf-> etf.setOnKeyListener((v, keyCode, keyEvent) -> {
        if(keyEvent.getAction()==KeyEvent.ACTION_DOWN && keyCode==KeyEvent.KEYCODE_ENTER) {
            etf.setText(LbdStrings.addSaltoLinea.apply(Objects.requireNonNull(etf.getText()).toString()));
        }
        return false;
    });
    
    /**
     * findViewById on the field returns the field itself, as it carries the quantity id; on focus
     * loss a non-empty text gets a line break, so leaving the field also saves it.
     */
    private final Consumer<TextInputEditText> foco= etf->
            etf.findViewById(R.id.quantity)
                    .setOnFocusChangeListener((v, hasFocus) -> {
                        if (!hasFocus) {
                            String salida= LbdStrings.getEditTextText.apply(etf);
                            if(!salida.isEmpty()) {
                                salida= LbdStrings.addSaltoLinea.apply(salida);
                                LbdStrings.setEditTextText.accept(etf, salida);
                            }
                        }
                    });
    
    //  Obtiene la vista de cada linea
    private final Functional.TriFunction<View, Combination, StockAvailables,Integer> getViewCombination= (c, s,p)->{
        // The line is inflated without a parent; the caller adds it to llv_combinaciones on the UI
        // thread.
        View view= LayoutInflater.from(this).inflate(R.layout.act_stock_line, null);
        LbdStrings.setTextViewText.accept(view.findViewById(R.id.id), String.valueOf(c.getId()));
    
        // Combinations without associations keep the layout's default name text.
        if(c.getAssociations()!=null) {
            TextView name = view.findViewById(R.id.name);
            LbdStrings.setTextViewText.accept(name, GetData.getAtributosCombinacion.apply(c.getAssociations().getProduct_option_values()));
        }
        // The combination's first stock_available supplies both the shown quantity and the id the
        // watcher writes to.
        LbdStrings.setTextInputEditTextText.accept(view.findViewById(R.id.quantity),s.getStockAvailable(0).getQuantity());
        onKey.accept(view.findViewById(R.id.quantity));
        changeText.accept(view.findViewById(R.id.quantity), c.getId(),s.getStockAvailable(0).getId());
        
        foco.accept(view.findViewById(R.id.quantity));
    
        // In single-combination mode the quantity field takes focus so the user can type at once.
        if(cierra_post_actualiza)
            view.findViewById(R.id.quantity).requestFocus();
        
        return view;
    };
    
    
    
    /**
     * Posted by onCreate after 1000 ms, so the queries start only after that delay plus the wait
     * below.
     */
    private final Runnable hiloStart= ()-> new Thread(){
        public void run(){
            try {
                // Holding the thread's own monitor lets wait act as a timed pause of Delays.DELAY
                // before the first query.
                synchronized (this) {
                    wait(Delays.DELAY);
                    // After the 200 ms wait the server queries run on this thread, and each line is
                    // built and added on the UI thread.
                        try{
                            //  se obtienen las combinaciones del producto mediante una consulta al servidor y se infla la vista
                            LinearLayout llComb = findViewById(R.id.llv_combinaciones);
                            StockAvailables stockAvailables;
                            // One query returns the product's combinations; each one then needs
                            // its own stock query on this thread before its line is posted.
                            Combinations c= GetData.getCombinationIdOptionsJSON.apply(String.valueOf(product.getId()));
                            
                            if(id==null) {
                                //  Si el id es nulo significa que se ha entrado desde el inventario.. si contiene valor
                                // ha sido accedido directamente desde la tecnica de trabajo
                                for (int i = 0; i < c.getCombinations().length; i++) {
                                    stockAvailables = GetData.getStockQuantity.apply(String.valueOf(c.getCombination(i).getId()));
                                    // Final copies let the lambda posted to the UI thread capture
                                    // this iteration's stock and index.
                                    final StockAvailables s = stockAvailables;
                                    final int k = i;
                                    runOnUiThread(() -> llComb.addView(getViewCombination.apply(c.getCombination(k),s,k)));
                                }
                            }
                            else {
                                // Set before the line is built, so that line requests focus and a
                                // successful save closes the screen.
                                cierra_post_actualiza = true;
                                int n = 0;
                                // The last combination whose id equals id wins; if none matches, n
                                // stays 0 and the first combination is shown. Example: ids 10, 11,
                                // 12 with id "11" give n = 1.
                                for (int i = 0; i < c.getCombinations().length; i++) {
                                    if (c.getCombination(i).getId() == Integer.parseInt(id))
                                        n = i;
                                }
                                stockAvailables = GetData.getStockQuantity.apply(String.valueOf(c.getCombination(n).getId()));
                                final StockAvailables s = stockAvailables;
                                final int k = n;
                                runOnUiThread(() -> llComb.addView(getViewCombination.apply(c.getCombination(k),s,0)));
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
                // The progress bar shown in onCreate is hidden whether loading succeeded or
                // failed.
                visiblePB.accept(false);
            }
        }
    }.start();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        //  Mantiene la orientacion vertical
        setRequestedOrientation (ActivityInfo. SCREEN_ORIENTATION_PORTRAIT );
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_actualiza_stock_combinacion);
        
        Bundle bundle= getIntent().getExtras();
        if(bundle!=null) {
            product =(ProductIdName) bundle.getSerializable("product");
            // getString yields null when the extra is absent, which selects the all-combinations
            // mode in hiloStart.
            id=bundle.getString("id");
            ejecuta=(Modulo) bundle.getSerializable("ejecuta");
        }
        
        getActionBar.apply(null,ejecuta.getLabel());
        
        asignaProducto.accept(0);
        
        // The progress bar stays visible until hiloStart's finally block runs.
        visiblePB.accept(true);
        
        handler.postDelayed(hiloStart, 1000);
        
    }
}
