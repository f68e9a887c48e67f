/*
 * Shows the stock of a product's combinations as editable rows and writes a changed quantity back
 * to the server. After a delay, hiloStart fetches the combinations on a worker thread and posts
 * rows built by getViewCombination: one per combination, or only the one matching the id extra.
 * Each row's button lowers its quantity and appends a line break. The text listener treats a line
 * break as a commit, strips it and sends the quantity on a new thread, chained after the previous
 * send through the envio field. A successful write is reported through
 * RequestWSLic.WS_insertSecuencia and posts cierra_post after the toast delay.
 */
package com.zenterex.scanaps.actividades;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

/**
 * product, ejecuta, handler, act, cierra_post, visiblePB and the other helpers used here without a
 * declaration are inherited from ActividadCancelable.
 */
public class ActualizaVentaCajaCombinacion extends ActividadCancelable {


    // region PRIVADAS
    private String id="";
    // The thread of the latest quantity sent; the next one waits for it.
    private Thread envio;
    // endregion

    // region RUNABLES
    private final  Functional.TriConsumer<TextInputEditText, Integer, Integer> changeText=(etf, id, sid)->{
        // Installs the commit listener on a row's quantity field. Inside the lambda, id is the
        // combination id and shadows the field of the same name, and sid is the id of the
        // stock-available record.
        etf.addTextChangedListener(new TextWatcher() {
            // Only afterTextChanged acts; the other two callbacks are required by TextWatcher.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s=editable.toString();
                // A line break marks a committed quantity, such as the one the row button appends;
                // text without one is ignored.
                if(LbdStrings.contieneSaltoLinea.apply(s)) {
                    String r=LbdStrings.delSaltoLinea.apply(editable.toString());
                    // A text made only of a line break commits quantity 0.
                    if(r.isEmpty())r="0";
                    // The field keeps the quantity without its line break, so later typing sends
                    // nothing until the next commit.
                    LbdStrings.setTextInputEditTextText.accept(etf, r);
                    // Effectively final copy, so the worker lambda can capture the committed
                    // value.
                    final String q=r;
                    // The fetches and the write run on a thread of their own, after the one of
                    // the previous quantity; the toasts and dialogs post themselves to the UI thread.
                    final Thread anterior=envio;
                    envio=new Thread(()->{
                    try {
                        // Joining the previous send keeps the writes in commit order, so if 5 is
                        // committed and then 4, the server ends at 4.
                        if(anterior!=null)anterior.join();
                        String xml= GetData.StockAvailableCombinationXML.apply(String.valueOf(sid));
                        // An empty XML or synopsis response skips the write with no toast.
                        if(!xml.isEmpty()) {
                            String synopsis= GetData.StocksAvailablesSynopsisXML.get();
                            if(!synopsis.isEmpty()) {
                                XMLPut xp = new XMLPut(xml, synopsis);
                                // Only the quantity element of the fetched record is replaced
                                // before the whole document is sent back.
                                xp.modificarKeyValue.accept("quantity",q);
                                // The record is written back to its own id, sid.
                                if(!GetData.putQuantityCombination.apply(String.valueOf(sid),xp.getData())) {
                                    new DialogoToast(ActualizaVentaCajaCombinacion.this, getString(R.string.str_002), Delays.TOAST_LONG);
                                }else{
                                    // Logs the change under the module's ejecuta code, the string
                                    // "combinations" and the combination id passed into this
                                    // lambda, not the activity's id field.
                                    RequestWSLic.WS_insertSecuencia.apply(String.valueOf(ejecuta.getEjecuta()), "combinations", String.valueOf(id));
                                    new DialogoToast(ActualizaVentaCajaCombinacion.this, getString(R.string.str_006) + " " + q, Delays.TOAST_LONG);
                                    // cierra_post is posted once the success toast has had time to
                                    // show.
                                    handler.postDelayed(cierra_post, Delays.TOAST_LONG);
                                }
                            }
                        }
                    } catch (ExecutionException | InterruptedException | IOException e) {
                        new DialogoError(ActualizaVentaCajaCombinacion.this, e, false);
                    }
                    });
                    envio.start();
                }
            }
        });
    };

    /**
     * Wires a row's button to lower the field's quantity by one and to commit it through the text
     * listener.
     */
    private final Functional.TriConsumer<FloatingActionButton, Integer, TextInputEditText> click=(fab, id, etf)->{
        fab.setOnClickListener(view->{
            String s=LbdStrings.delSaltoLinea.apply(String.valueOf(etf.getText()));
            // An empty field has no quantity to take one off.
            if(s.isEmpty())return;
            // The field text, without its line break, must be an integer. For example "5" becomes
            // "4", and the appended line break makes the text listener send 4.
            int i=Integer.valueOf(s);
            i--;
            LbdStrings.setTextInputEditTextText.accept(etf, LbdStrings.addSaltoLinea.apply(String.valueOf(i)));
        });
    };

    /**
     * Builds one row for combination c from its first stock-available record t. The row shows the
     * id label, the attribute names when the combination has associations, and the current
     * quantity.
     */
    private final Functional.TriFunction<View, Combination, StockAvailables, Integer> getViewCombination = (c, t, i)->{
        View ll = LayoutInflater.from(ActualizaVentaCajaCombinacion.this).inflate(R.layout.act__venta_caja_line, null);
        LbdStrings.setTextViewText.accept(ll.findViewById(R.id.id), String.valueOf(c.getId()));

        if(c.getAssociations()!=null) {
            LbdStrings.setTextViewText.accept(ll.findViewById(R.id.name), GetData.getAtributosCombinacion.apply(c.getAssociations().getProduct_option_values()));
        }
        LbdStrings.setTextInputEditTextText.accept(ll.findViewById(R.id.quantity),t.getStockAvailable(0).getQuantity());
        // The quantity text is parsed as an integer. At 0 or less the button is hidden, but it
        // keeps its space because INVISIBLE views are still laid out.
        if(Integer.parseInt(t.getStockAvailable(0).getQuantity())>0) {
            click.accept(ll.findViewById(R.id.btn_dismis), c.getId(), ll.findViewById(R.id.quantity));
        }else{
            ll.findViewById(R.id.btn_dismis).setVisibility(View.INVISIBLE);
        }
        // The listener is attached after the initial quantity is set, so filling the row triggers
        // no send.
        changeText.accept(ll.findViewById(R.id.quantity), c.getId(), t.getStockAvailable(0).getId());
        return ll;
    };
    // endregion

    // region RUNNABLES
    private final Runnable hiloStart=()->{
        // Waits 200 ms on its own monitor, then queries the server on this thread and posts each
        // row to the UI thread, because rows can only be built and added to views there.
        Thread t = new Thread() {
            public void run() {
                try{
                    synchronized (this) {
                        // This wait comes on top of the one-second post from onCreate, before any
                        // request starts.
                        this.wait(Delays.DELAY);
                            try {
                                LinearLayout ll_comb=findViewById(R.id.llv_combinaciones);
                                Combinations c= GetData.getCombinationIdOptionsJSON.apply(String.valueOf(product.getId()));
                                if(id==null) {
                                    for (int i = 0; i < c.getCombinations().length; i++) {
                                        // Stock is fetched on this worker thread with one request
                                        // per row, and k fixes the index for the posted lambda.
                                        StockAvailables stocks=GetData.getStockQuantity.apply(String.valueOf(c.getCombination(i).getId()));
                                        final int k=i;
                                        ActualizaVentaCajaCombinacion.this.runOnUiThread(()->ll_comb.addView(getViewCombination.apply(c.getCombination(k), stocks, k)));
                                    }
                                }else{
                                    cierra_post_actualiza=true;
                                    int index=0;
                                    for(int k=0;k<c.getCombinations().length;k++){
                                        // The last combination whose id equals the parsed extra
                                        // wins. With no match, index stays 0 and the first
                                        // combination is shown. For example, id "12" with
                                        // combinations 10, 12, 15 gives index 1.
                                        if(c.getCombination(k).getId()==Integer.parseInt(id)){
                                            index=k;
                                        }
                                    }
                                    StockAvailables stocks=GetData.getStockQuantity.apply(String.valueOf(c.getCombination(index).getId()));
                                    final int k=index;
                                    ActualizaVentaCajaCombinacion.this.runOnUiThread(()->ll_comb.addView(getViewCombination.apply(c.getCombination(k), stocks, 0)));
                                }

                            } catch (ExecutionException | InterruptedException | IOException e) {
                                // A request failure is shown as an error dialog; rows already
                                // posted stay.
                                new DialogoError(act, e, false);
                            }
                    }
                }catch (InterruptedException e){
                    new DialogoError(act, e, false);
                }finally {
                    // Runs as soon as the rows are posted, so the progress bar may hide before
                    // they are added.
                    visiblePB.accept(false);
                }
            }
        };
        t.start();
    };
    // endregion
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Portrait is locked before the base activity setup runs.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actualiza_venta_caja_combinacion);
        // The caller passes the product, an optional combination id, and the Modulo that holds the
        // label and the ejecuta code.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            product = (ProductIdName) bundle.getSerializable("product");
            id = bundle.getString("id");
            ejecuta = (Modulo) bundle.getSerializable("ejecuta");
        }

        getActionBar.apply(null, ejecuta.getLabel());

        asignaProducto.accept(0);
        visiblePB.accept(true);
        // Loading begins one second after creation, and the progress bar stays visible until
        // hiloStart's worker finishes.
        handler.postDelayed(hiloStart, 1000);
    }
     }
