/*
 * Shows a paged product search for the module that arrives in the "ejecuta" extra, and sends the
 * chosen product on. Buscador supplies the search state (listado, pagina, scanCode, handler).
 * pintar posts hiloPinta, which rebuilds up to seven rows per page on the UI thread through
 * pintaFila. Tapping a row, or a lone result whose scanned code maps to exactly one combination,
 * calls runOption. runOption either starts the module's activity with the product, the combination
 * id and the module, or, in the PR2 and PACKS modes, returns the product to the caller as a
 * result.
 */
package com.zenterex.scanaps.actividades;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zenterex.scanaps.R;
import com.zenterex.scanaps.abst.Buscador;
import com.zenterex.scanaps.dialogos.DialogoError;
import com.zenterex.scanaps.dialogos.DialogoToast;
import com.zenterex.scanaps.intfs.Delays;
import com.zenterex.scanaps.intfs.Ejecuta;
import com.zenterex.scanaps.intfs.GetData;
import com.zenterex.scanaps.intfs.LbdStrings;
import com.zenterex.scanaps.libs.Modulo;
import com.zenterex.scanaps.pojos.general.Ids;
import com.zenterex.scanaps.pojos.products.ProductIdName;
import com.zenterex.scanaps.pojos.products.ProductsIdName;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public class BuscaProducto extends Buscador implements Ejecuta {
    private LinearLayout llv_pc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_busca_producto);
        // llv_pc is bound before the search starts, because every page that hiloPinta paints is
        // added to it.
        llv_pc = findViewById(R.id.llv_pc);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) ejecuta = (Modulo) bundle.getSerializable("ejecuta");
        getActionBar.apply(null, ejecuta.getLabel());
        startSearch.run();
    }

    /**
     * Chooses what to do with a picked product from the module's ejecuta value. id is the
     * combination id and is null when a row is tapped by hand. When no case builds an intent, the
     * PR2 and PACKS branches hand the product back to the caller instead of opening a new screen.
     */
    private final BiConsumer<ProductIdName,String> runOption = (product, id) -> {
        Intent intent = null;
        switch (ejecuta.getEjecuta()){
            case ACTUALIZA_STOCK:
            case DESCUENTA_VENTA_CAJA:
                // Stock and box-sale modes need combinations: without any, the toast appears,
                // intent stays null and no screen opens.
                if(!GetData.existenCombinaciones.apply(product.getId())){
                    new DialogoToast(this,getString(R.string.str_302),Delays.TOAST_LONG);
                }else {
                    intent = new Intent(this, ejecuta.getActividad());
                }
                break;
            case ASOCIAR_CATEGORIAS:
            case PRODUCTOS_RELACIONADOS:
            case DESCRIPCIONES_DICTADAS:
            case SUBIR_FOTO:
            case SUBIR_VIDEOS:
                intent = new Intent(this, ejecuta.getActividad());
                break;
            case ACTUALIZA_EAN:
            case ACTUALIZA_UPC:
            case ACTUALIZA_REF:
                intent = new Intent(this, ejecuta.getActividad());
                break;
        }
        if(intent!=null){
            intent.putExtra("product", product);
            intent.putExtra("id",id);
            intent.putExtra("ejecuta", ejecuta);
            startActivity(intent);
        }else if(ejecuta.getEjecuta() == PR2){
            // Returns the chosen product to the related-products screen
            Intent previousScreen = new Intent(getApplicationContext(), ProductosRelacionados.class);
            previousScreen.putExtra("product", product);
            // The module's ejecuta value doubles as the result code sent back with the product.
            setResult(ejecuta.getEjecuta(), previousScreen);
            finish();
        }else if(ejecuta.getEjecuta() == PACKS){
            intent = new Intent();
            intent.putExtra("product",product);
            setResult(RESULT_OK,intent);
            finish();
        }
    };
    // A single result with exactly one combination is opened directly
    private final Consumer<ProductsIdName> unoSolo = product ->{
        try{
            Ids ids = new Gson().fromJson(GetData.rastreaIdsCombinations.apply(LbdStrings.delSaltoLinea.apply(scanCode.fsc_et_key.getText().toString())), Ids.class);
            if(ids!=null) {
                // Example: ids [41] gives id_comb "41" and the product opens with that
                // combination, while ids [41, 42] gives null, so nothing opens and the user must
                // tap the row.
                Integer temp = ids.getIds().length == 1 ? ids.getId(0).getId() : null;
                String id_comb = temp != null ? String.valueOf(temp) : null;
                if(id_comb != null)runOption.accept(Objects.requireNonNull(product).getProduct(0),id_comb);
            }
        }catch (ExecutionException | InterruptedException | IOException ignored){}
    };
    private final BiConsumer<String,Integer> pintaFila = (respuesta,j)->{
        View locate_product = LayoutInflater.from(act).inflate(R.layout.locate_product,null);
        ProductsIdName product = null;
        try {
            // If this throws, product stays null: the row is still added in finally, but it opens
            // nothing.
            product = getProductsIdName.apply(respuesta, locate_product,j);
        } catch (ExecutionException ignored) {
        }finally {
            // Only a search with a single hit opens on its own. finalProduct copies product so the
            // click lambda can capture it, because product is reassigned inside the try.
            if(listado.size()==1 && product != null)unoSolo.accept(product);
            ProductsIdName finalProduct = product;
            locate_product.setOnClickListener(view -> {
                if (finalProduct != null)
                    runOption.accept(finalProduct.getProduct(0),null);
            });
            llv_pc.addView(locate_product);
        }
    };
    // Paints one page of up to 7 products
    private final Runnable hiloPinta = () -> new Thread() {
        public void run() {
            try {
                // Holding the thread's own monitor lets wait act as a pause of Delays.DELAY ms
                // before the UI work is posted.
                synchronized (this) {
                    wait(Delays.DELAY);
                    runOnUiThread(() -> {
                        llv_pc.removeAllViews();
                        int i, j;
                        // Page n starts at index n*7; for example, pagina 2 covers listado entries
                        // 14 to 20 and stops early at the end of the list.
                        j = pagina * 7;
                        if (listado.size() > 0) {
                            txt_paginado.setText(PagPags.get());
                            for (i = 0; i < 7; i++) {
                                if (j < listado.size()) {
                                    try {
                                        String respuesta = GetData.getProductIdNameImg.apply(listado.get(j));
                                        // An empty lookup or a thrown exception skips the entry
                                        // while finally still advances j, so that page shows fewer
                                        // than seven rows.
                                        if(!respuesta.isEmpty())pintaFila.accept(respuesta,j);
                                    } catch (ExecutionException | InterruptedException | IOException ignored) {
                                    } finally {
                                        j++;
                                    }
                                }
                            }
                        } else {
                            // With no results a placeholder is shown and focus goes back to the
                            // scan field for the next code.
                            llv_pc.addView(noSearch.get());
                            scanCode.tomarFoco();
                        }
                        ocultarTeclado.run();
                    });
                }
            } catch (InterruptedException ie) {
                new DialogoError(act, ie, false);
            } finally {
                // This runs once the UI work has been posted, not after it finishes, and it also
                // runs when the wait is interrupted.
                visiblePB.accept(false);
            }
        }
    }.start();
    @Override
    public boolean onSupportNavigateUp() {
        super.onBackPressed();
        return true;
    }
    @Override
    protected void pintar() {
        visiblePB.accept(true);
        // Painting begins after this 1000 ms post plus the Delays.DELAY wait inside the thread.
        handler.postDelayed(hiloPinta,1000);
    }
}
