/*
 * Lets the user tick the categories of one product and saves each change to the server at once.
 * After a delay, hiloStart loads all categories and the product's current ones. It links the
 * categories into a tree of CategoryPoint nodes by parent id with agregaHijos, then draws the tree
 * through pintarPadres and the recursive pintaHijos. Every row has a category checkbox, set from
 * the product's associations and tracked in status, plus a toggle that collapses or expands its
 * child container. Each checkbox click rebuilds the id list from status and replaces the product's
 * categories with it.
 */
package com.zenterex.scanaps.actividades;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.zenterex.scanaps.libs.Modulo;
import com.zenterex.scanaps.pojos.categories.Categories;
import com.zenterex.scanaps.pojos.categories.Category;
import com.zenterex.scanaps.pojos.categories.CategoryPoint;
import com.zenterex.scanaps.pojos.general.Id;
import com.zenterex.scanaps.pojos.products.Product;
import com.zenterex.scanaps.pojos.products.ProductIdName;
import com.zenterex.scanaps.pojos.products.Products;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

public class AsociarCategoriaProducto extends ActividadCancelable {

    // region PRIVADAS
    private Categories categorias;
    /**
     * The product as read back from the server with its category associations. It gives the
     * initial checks and the id each update is sent for.
     */
    private Product prodcateg;
    /**
     * Top-level nodes, those with parent id 0, each holding its subtree. hiloStart fills this list
     * before pintarPadres reads it.
     */
    private final List<CategoryPoint> raices=new ArrayList<>();
    /**
     * Category id to checked state. Rows built by pintaHijos and root rows built by pintarPadres
     * are recorded here and update it on click.
     */
    private final Map<Integer, Boolean> status=new HashMap<>();
    // endregion


    private final BiFunction<Product, Integer, Boolean> getCheck=(pep, id)->{
        // True only if the product's associations list this category id. A product without
        // categories has no associations.
        boolean existe=false;
        if(pep.getAssociations()!=null) for(Id ida :pep.getAssociations().getCategories()){
            if(ida.getId()==id) {
                existe=true;
                break;
            }
        }
        return existe;
    };

    // region RUNNABLES

    private final Functional.TriConsumer<TextView, View, CheckBox> compress=(tv, v, cb)->{//Cierra Hijos de Categoria
        if(cb.isChecked()) {
            tv.setText("+");
            tv.setBackground(getDrawable(R.drawable.plus_pequeno_24));
        }else{
            tv.setText("");
            tv.setBackground(null);
        }
        LinearLayout lll = v.findViewById(R.id.hijo);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lll.getLayoutParams();
        params.height = 0;
        lll.setLayoutParams(params);
    };
    private final Functional.TriConsumer<TextView, View, CheckBox> expand=(tv, v, cb)->{// Abre Hijos de Categoria
        tv.setText("-");
        tv.setBackground(getDrawable(R.drawable.menos_pequeno_24));
        LinearLayout lll = v.findViewById(R.id.hijo);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lll.getLayoutParams();
        // WRAP_CONTENT undoes the zero height set by compress.
        params.height= ViewGroup.LayoutParams.WRAP_CONTENT;
        lll.setLayoutParams(params);
    };

    private final Functional.TriConsumer<TextView, View, CheckBox> click=(tv, v, cb)->{
        tv.setOnClickListener(view ->{
            // The marker text holds the state: "+" means collapsed, so a click expands, and any
            // other text collapses.
            Functional.TriConsumer<TextView, View, CheckBox> opera=tv.getText().toString().contentEquals("+")?expand:compress;
            opera.accept(tv, v, cb);
        });
    };

    private final BiConsumer<CheckBox, CategoryPoint> change=(cb, cp)->{
        cb.setOnClickListener((view)->{
            // The click's new state is stored before the list is built, so the request includes
            // it.
            status.put(cp.getCategory().getId(), cb.isChecked());

            // Lista de ids de las categorias marcadas
            AtomicReference<String> f= new AtomicReference<>("");
            // Every id still true in status goes into the list, in the map's iteration order, each
            // followed by a comma.
            status.forEach((key, value) -> {
                if(value){
                    f.set(f.get() + (key + ","));
                }
            });
            String lista=f.get();
            // Drops the trailing comma and adds brackets. With ids 3 and 8 checked the result is
            // "[3,8]", and with none checked it is "[]".
            String filter="["+(lista.isEmpty()?"":lista.substring(0, lista.length()-1)) +"]";

            try {
                // The whole list replaces the product's categories in one request, made from this
                // click listener on the UI thread.
                if(!GetData.actualizaProductoCategorias.apply(String.valueOf(prodcateg.getId()), filter)) {
                    // A failed update only shows a toast; the checkbox and status keep the new
                    // state.
                    new DialogoToast(AsociarCategoriaProducto.this, getString(R.string.str_011), Delays.TOAST_LONG);
                }else{
                    // A successful update is logged under the module's ejecuta code, the string
                    // "products" and this product id.
                    RequestWSLic.WS_insertSecuencia.apply(String.valueOf(ejecuta.getEjecuta()), "products", String.valueOf(prodcateg.getId()));

                }
            } catch (ExecutionException | InterruptedException | IOException e) {
                new DialogoError(AsociarCategoriaProducto.this, e, false);
            }
        });
    };
    /**
     * Builds the row for one node and, recursively, the rows for all its descendants inside its
     * "hijo" container.
     */
    private Function<CategoryPoint, View> pintaHijos=(cp)->{
        View v2 = getLayoutInflater().inflate(R.layout.arbol_grupo, null);
        CheckBox cbh=v2.findViewById(R.id.tiene_hijos);
        CheckBox cb=v2.findViewById(R.id.categoria_check);
        cb.setChecked(getCheck.apply(prodcateg, cp.getCategory().getId()));
        // Recording the initial state means the first click also sends every other category the
        // product already has.
        status.put(cp.getCategory().getId(), cb.isChecked());
        change.accept(cb, cp);
        LbdStrings.setTextViewText.accept(v2.findViewById(R.id.categoria),cp.getCategory().getName());

        TextView tv2=v2.findViewById(R.id.openclose);

        // A leaf gets no toggle listener and a blank marker.
        if(cp.getHijos().size()==0) {
            tv2.setText("");
            cbh.setChecked(false);
        } else{
            cbh.setChecked(true);
            click.accept(tv2, v2, cbh);
            LinearLayout ll=v2.findViewById(R.id.hijo);
            for(CategoryPoint a:cp.getHijos()){
                // The field is reached through this because a lambda in a field initializer cannot
                // refer to its own field by its simple name.
                ll.addView(this.pintaHijos.apply(a));
            }
        }
        // Collapsing then expanding leaves every child row with children initially expanded.
        compress.accept(tv2, v2, cbh);
        if(cbh.isChecked()) expand.accept(tv2, v2, cbh);
        return v2;
    };

    private final Runnable pintarPadres=()->{
        LinearLayout llv=findViewById(R.id.llv_arbol);
        LayoutInflater inflater=getLayoutInflater();
        for(CategoryPoint a :raices){
            View v2 = inflater.inflate(R.layout.arbol_grupo, null);
            CheckBox cbh=v2.findViewById(R.id.tiene_hijos);
            // Only roots with at least one child are drawn; a childless root's row is never added
            // to llv_arbol.
            if(a.getHijos().size()==0){
                cbh.setChecked(false);
            }else{
                CheckBox cb=v2.findViewById(R.id.categoria_check);
                cb.setChecked(getCheck.apply(prodcateg, a.getCategory().getId()));
                status.put(a.getCategory().getId(), cb.isChecked());
                change.accept(cb, a);
                LbdStrings.setTextViewText.accept(v2.findViewById(R.id.categoria), a.getCategory().getName());

                TextView tv2=v2.findViewById(R.id.openclose);

                // The row starts collapsed while its children are added, then is expanded once it
                // is in the tree.
                compress.accept(tv2, v2, cbh);
                click.accept(tv2, v2, cbh);
                LinearLayout ll=v2.findViewById(R.id.hijo);
                for(int i=0; i<a.getHijos().size(); i++){
                    ll.addView(pintaHijos.apply(a.getHijos().get(i)));
                }
                llv.addView(v2);
                cbh.setChecked(true);
                expand.accept(tv2, v2, cb);
            }
        }
    };

    /**
     * Attaches, recursively, every category whose parent id equals this node's id, scanning the
     * whole category list once per node.
     */
    private Consumer<CategoryPoint> agregaHijos=(cp)->{
        for(Category cap: categorias.getCategories()){
            if(cap.getId_parent()==cp.getCategory().getId()) {
                CategoryPoint cpl = new CategoryPoint(cap, cp);
                cp.addHijo(cpl);
                // The self-reference goes through this for the same reason as in pintaHijos.
                this.agregaHijos.accept(cpl);
            }
        }
    };
    //endregion

    //region RUNNABLES

    private final Runnable hiloStart=()->{
        Thread t = new Thread() {
            public void run() {
                try{
                    synchronized (this) {
                        this.wait(Delays.DELAY);
                        // Everything below, including both requests, runs on the UI thread, where
                        // the tree is built and drawn.
                        AsociarCategoriaProducto.this.runOnUiThread(()->{
                            try {

                                categorias= GetData.getCategoriesArbolJSON.get();

                                String respuesta= GetData.getProductsCategorys.apply(String.valueOf(product.getId()));
                                if(!respuesta.isEmpty()){
                                    Products prods=new Gson().fromJson(respuesta, Products.class);
                                    // prodcateg is the first product of the response. If the
                                    // response is empty, the product is not in the shop and no
                                    // tree is drawn.
                                    prodcateg=prods.getProduct(0);
                                }else{
                                    new DialogoToast(act, getString(R.string.str_202), Delays.TOAST_LONG);
                                    return;
                                }

                                for(Category cap: categorias.getCategories()){
                                    // Parent id 0 marks a top-level category, and each root gets
                                    // its whole subtree before it is stored.
                                    if(cap.getId_parent()==0) {
                                        CategoryPoint cp=new CategoryPoint(cap, null);
                                        agregaHijos.accept(cp);
                                        raices.add(cp);
                                    }
                                }
                                pintarPadres.run();

                            } catch (ExecutionException | InterruptedException | IOException e) {
                                new DialogoError(act, e, true);
                            }
                        });
                    }
                }catch (InterruptedException e){
                    new DialogoError(act, e, false);
                }
                finally {
                    // closeLoading runs once the UI work has been posted, which can be before the
                    // tree is drawn.
                    closeLoading.run();
                }
            }
        };
        t.start();
    };
    // endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asociar_categoria_producto);
        // The caller passes the product and the Modulo that holds the label and the ejecuta code.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            product = (ProductIdName) bundle.getSerializable("product");
            ejecuta = (Modulo) bundle.getSerializable("ejecuta");
        }

        getActionBar.apply(null, ejecuta.getLabel());

        asignaProducto.accept(0);
        // The loading indicator stays until hiloStart's worker ends. That work is posted one
        // second after creation, then waits Delays.DELAY more.
        showLoading.run();
        handler.postDelayed(hiloStart, 1000);
    }
}
