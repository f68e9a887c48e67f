package com.zenterex.scanaps.actividades;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.zenterex.scanaps.R;
import com.zenterex.scanaps.abst.ActividadCancelable;
import com.zenterex.scanaps.dialogos.DialogoError;
import com.zenterex.scanaps.intfs.Delays;
import com.zenterex.scanaps.intfs.Ejecuta;
import com.zenterex.scanaps.intfs.GetData;
import com.zenterex.scanaps.intfs.ImgManager;
import com.zenterex.scanaps.intfs.LbdStrings;
import com.zenterex.scanaps.intfs.RequestWSLic;
import com.zenterex.scanaps.libs.XMLPut;
import com.zenterex.scanaps.libs.Modulo;
import com.zenterex.scanaps.pojos.general.Id;
import com.zenterex.scanaps.pojos.products.ProductIdName;
import com.zenterex.scanaps.pojos.products.Products;
import com.zenterex.scanaps.pojos.products.ProductsIdName;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.function.Consumer;

//asignación de productos relacionados
public class ProductosRelacionados extends ActividadCancelable {
    //datos generales
    private final Map<Integer, ProductIdName> mapa = new HashMap<>();

    //guarda el mapa marcado de accesorios
    private final Runnable guardarMapa = () -> {
        // Rebuilds the product's accessory nodes from the whole map, so every add or removal sends
        // the full current set rather than a single change. If any step throws, or the shop
        // refuses the update, an error dialog is shown and the sequence record is skipped.
        try {
            //obtiene el xml del producto
            String xmlProducto = GetData.getProductXML.apply(String.valueOf(product.getId()));
            //obtiene la sinopsis del xml de productos
            String xmlSynopsis = GetData.getProductsSynopsisXML.get();
            //crea xmlPut
            XMLPut xmlPut = new XMLPut(xmlProducto, xmlSynopsis);
            //agrega nodos de accesorios seleccionados
            xmlPut.asignaAccessories.accept(mapa);
            //actualiza el producto
            boolean salida = GetData.putProduct.apply(String.valueOf(product.getId()), xmlPut.getData());
            if (salida) {
                //almacena secuencia del proceso
                RequestWSLic.WS_insertSecuencia.apply(String.valueOf(ejecuta.getEjecuta()), "update", String.valueOf(product.getId()));
            } else {
                new DialogoError(this, new Exception(getString(R.string.str_002)), false);
            }
        } catch (ExecutionException | InterruptedException | IOException e) {
            new DialogoError(this, e, false);
        }

    };
    //elimina un producto del map
    private final Consumer<Integer> eliminar = idMapa -> {
        //genera el dialogo de alerta de confirmación
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Removal happens only after the user confirms; the negative button just closes the dialog
        // and leaves the map unchanged.
        builder.setTitle(getString(R.string.str_700));
        builder.setMessage(getString(R.string.str_550));
        builder.setPositiveButton(getString(R.string.str_701), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The order matters: the map changes first so the save sends the new set and the
                // redraw reflects it. The loading indicator covers both steps, which run in the
                // click handler on the UI thread.
                showLoading.run();
                mapa.remove(idMapa);
                guardarMapa.run();
                pintarMapa.run();
                closeLoading.run();
            }
        });
        builder.setNegativeButton(getString(R.string.str_702), (dialogo, id) -> dialogo.cancel());
        //muestra el dialogo
        AlertDialog dialog = builder.create();
        dialog.show();
    };

    //pinta en la gui los objetos del mapa
    private final Runnable pintarMapa = () -> {
        //obtiene la gui
        LinearLayout llv_pc = findViewById(R.id.llv_pc);
        //limpia el gui
        llv_pc.removeAllViews();
        //obtiene el descriptor
        LayoutInflater inflater = LayoutInflater.from(this);
        //recorre el mapa
        for (int i : mapa.keySet()) {
            //obtiene los widgets
            View locate_product = inflater.inflate(R.layout.locate_product_del, null);
            //obtiene el producto
            ProductIdName pin = mapa.get(i);
            //verifica nullidad
            if (pin == null) {
                // Keys come from the map's own key set, so a null here can only mean a null value
                // was stored. The redraw starts with removeAllViews so rows are not duplicated,
                // and the row order follows HashMap iteration, not insertion order.
                throw new AssertionError();
            }
            //asigna el identificador
            LbdStrings.setTextViewText.accept(locate_product.findViewById(R.id.id),
                    String.valueOf(pin.getId()));
            //asigna la descripción
            LbdStrings.setTextViewText.accept(locate_product.findViewById(R.id.name),
                    pin.getName());
            //evalúa la existencia de imagenes
            if (!pin.getId_default_image().isEmpty()) {
                //asigna la imagen
                ImgManager.setImg.accept(ProductosRelacionados.this, locate_product.findViewById(R.id.img),
                        String.valueOf(pin.getId()), pin.getId_default_image());
            }
            //obtiene el boton
            FloatingActionButton btn = locate_product.findViewById(R.id.btn_del);
            //agrega el listener del botón
            btn.setOnClickListener(v -> eliminar.accept(i));
            //lo muestra en la gui
            llv_pc.addView(locate_product);
        }
    };

    //función de resultado con dialogo
    private final ActivityResultLauncher<Intent> mStartForResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // 212 is the code set on ejecuta before BuscaProducto is launched; only that
                // result is handled. A product already in the map is ignored without a dialog, so
                // each id appears only once.
                if (result.getResultCode() == Ejecuta.PR2) {
                    //si el request produjo datos
                    if (result.getData() != null) {
                        //obtiene el resultado serializado
                        ProductIdName prod = (ProductIdName) result.getData().getExtras().getSerializable("product");
                        //verifica que no exista en el mapa
                        if (!mapa.containsKey(prod.getId())) {
                            //genera el dialogo de alerta de confirmación
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setTitle(getString(R.string.str_700));
                            builder.setMessage(getString(R.string.str_551)+"\n"+prod.getName());
                            builder.setPositiveButton(getString(R.string.str_701), (dialogo, id) -> {
                                // Same order as removal: put, save, then redraw, all behind the
                                // loading indicator.
                                showLoading.run();
                                mapa.put(prod.getId(), prod);
                                guardarMapa.run();
                                pintarMapa.run();
                                closeLoading.run();
                            });
                            builder.setNegativeButton(getString(R.string.str_702), (dialogo, id) -> dialogo.cancel());
                            //muestra el dialogo
                            AlertDialog dialog = builder.create();
                            dialog.show();
                        }
                    }
                }
            });

    //descarga y prepara los accesorios del producto
    private final Runnable hiloRelacionados = () -> new Thread() {
        // The GetData calls and the map filling run on this worker thread, after the 1000 ms post
        // delay plus 200 ms; only the painting is handed to the UI thread.
        public void run() {
            try {
                // wait() needs the monitor of the object it is called on, here the Thread itself,
                // so it must be inside synchronized (this).
                synchronized (this) {
                    wait(Delays.DELAY);
                    try {
                        //obtiene la lista de accesorios
                        Products pracc = GetData.getIdsAccesoriesJSON.apply(String.valueOf(product.getId()));
                        //verifica la existencia de accesorios
                        if (pracc.getProduct(0).getAssociations() != null) {
                            //obtiene los accesorios
                            Id[] ds = pracc.getProduct(0).getAssociations().getAccessories();
                            //genera y agrega el objeto al mapa
                            for (Id d : ds) {
                                // Each accessory id is fetched separately and keyed by the
                                // first product's id, so repeated ids collapse into one entry.
                                // A failure is shown and the screen closes with its dialog, so
                                // a partial list is never saved; whatever loaded before it is
                                // still painted by the finally block.
                                ProductsIdName product = new Gson().fromJson(
                                        GetData.getProductIdNameImg.apply(d.getId()),
                                        ProductsIdName.class);
                                mapa.put(product.getProduct(0).getId(), product.getProduct(0));
                            }
                        }
                    } catch (ExecutionException | InterruptedException | IOException e) {
                        new DialogoError(act, e, true);
                    } finally {
                        //pinta el mapa
                        runOnUiThread(pintarMapa);
                    }
                }
            } catch (InterruptedException e) {
                new DialogoError(act, e, false);
            } finally {
                // This runs once the accessories are loaded and their painting is posted, so the
                // progress bar hides after they are painted.
                visiblePB.accept(false);
            }
        }
    }.start();

    /**
     * The add button sets ejecuta's code to 212 so the search result is recognised on return. The
     * accessory load starts 1000 ms after the progress bar is shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //establece la orientación de la actividad en vertical
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_productos_relacionados);
        //prepara la obtención de parametros
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            //obtiene el producto serializado
            product = (ProductIdName) bundle.getSerializable("product");
            //obtiene el objeto ejecuta
            ejecuta = (Modulo) bundle.getSerializable("ejecuta");
        }
        //asigna el titulo del menu ejecuta al action bar
        getActionBar.apply(null, ejecuta.getLabel());
        //prepara los datos el producto
        asignaProducto.accept(0);
        //asigna el listener al botón agregar relacionado
        findViewById(R.id.add).setOnClickListener(view -> {
            //Prepara la llamada a buscar productos
            Intent intent = new Intent(getApplicationContext(), BuscaProducto.class);
            //asigna objeto ejecuta a enviar
            ejecuta.setEjecuta(Ejecuta.PR2);
            //asigna el parametro al intent
            intent.putExtra("ejecuta", ejecuta);
            //lanzamiento
            mStartForResult.launch(intent);
        });
        //activa el loading
        visiblePB.accept(true);
        //agrega el hilo de accesorios
        handler.postDelayed(hiloRelacionados, 1000);
    }
}
