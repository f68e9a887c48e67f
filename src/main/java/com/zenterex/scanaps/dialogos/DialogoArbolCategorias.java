package com.zenterex.scanaps.dialogos;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenterex.scanaps.R;
import com.zenterex.scanaps.abst.Dialogo;
import com.zenterex.scanaps.intfs.GetData;
import com.zenterex.scanaps.intfs.LbdStrings;
import com.zenterex.scanaps.pojos.categories.Categories;
import com.zenterex.scanaps.pojos.categories.Category;
import com.zenterex.scanaps.pojos.categories.CategoryPoint;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Dialog listing categories as a tree. Tapping an entry reports its id and name to the activity.
 */
public class DialogoArbolCategorias extends Dialogo{

    LayoutInflater inflater;
    Activity activity;
    Categories categorias;
    /**
     * Static cache of root categories with their subtrees. It is shared by every instance and
     * lives as long as the process.
     */
    static final List<CategoryPoint> raices = new ArrayList<>();

    public DialogoArbolCategorias(final Activity activity){
        this.activity = activity;
        new Thread(() -> {
            try{

                // Categories are fetched and parsed on this thread, only while the cache is empty.
                // Later dialogs redraw from the cached tree without a request.
                synchronized (raices) {
                    if(raices.size() == 0){
                        categorias = new Gson().fromJson(GetData.CategoriesArbol.get(), Categories.class);
                        final List<Category> lca = categorias.getCategories();
                        for (final Category cap : lca) {
                            // A category is a root when its id_parent is 0.
                            if(cap.getId_parent() == 0){
                                final CategoryPoint cp = new CategoryPoint(cap,null);
                                agregaHijos.accept(cp);
                                raices.add(cp);
                            }
                        }
                    }
                }
                activity.runOnUiThread(() -> {
                    builder = new AlertDialog.Builder(activity);
                    inflater = activity.getLayoutInflater();
                    final View vista = inflater.inflate(R.layout.dialogo_arbol_categoria,null);
                    final LinearLayout llv_arbol = vista.findViewById(R.id.llv_arbol);
                    // The cached tree is redrawn into every new dialog, on the UI thread.
                    pintar.accept(llv_arbol);

                    builder.setCancelable(false);
                    builder.setView(vista);

                    Button btnCerrar = vista.findViewById(R.id.dlg_img_btn);
                    alertDialog = builder.create();
                    // It is not cancelable, so this button is the only way to close it.
                    btnCerrar.setOnClickListener(v -> DialogoArbolCategorias.super.dismiss());
                    alertDialog.show();
                });

            }catch (ExecutionException | InterruptedException | IOException e) {
                // A failed fetch shows an error without finishing the activity; no dialog has been
                // built then. The cache stays empty, so the next dialog tries again.
                new DialogoError(activity,e,false);
                if (alertDialog != null)
                    DialogoArbolCategorias.super.dismiss();
            }
        }).start();
    }

    /**
     * These lambda fields are set before the constructor body runs, so they exist when the
     * thread it starts uses them.
     */
    private Function<CategoryPoint,View> pintaHijos = cp -> {
        final View view = inflater.inflate(R.layout.arbol_grupo_btn,null);
        // Child entries are prefixed with "-", for example "-Shoes".
        LbdStrings.setTextViewText.accept(view.findViewById(R.id.categoria),LbdStrings.concatena.apply("-",cp.getCategory().getName()));
        view.findViewById(R.id.categoria).setOnClickListener(v -> {
            final Intent it = new Intent();
            it.putExtra("id",cp.getCategory().getId());
            it.putExtra("name",cp.getCategory().getName());
            // Result code 0 with an intent holding "id" and "name".
            activity.onActivityReenter(0,it);
        });
        if(cp.getHijos().size() != 0){
            final LinearLayout ll = view.findViewById(R.id.hijo);
            for (final CategoryPoint a : cp.getHijos()) {
                // Recursion goes through "this." because a lambda field cannot name itself by its
                // simple name in its own initializer.
                ll.addView(this.pintaHijos.apply(a));
            }
        }
        return view;
    };

    /**
     * Adds every category whose id_parent equals this node's id, then each child's own children,
     * depth first. The full list is scanned once per node. It reads categorias, so it only runs
     * while the cache is built.
     */
    private Consumer<CategoryPoint> agregaHijos = cp -> {
        final List<Category> lca2 = categorias.getCategories();
        int j = 0;
        while(j < lca2.size()){
            final Category cap = lca2.get(j++);
            if(cap.getId_parent() == cp.getCategory().getId()){
                final CategoryPoint cpl = new CategoryPoint(cap,cp);
                cp.addHijo(cpl);
                this.agregaHijos.accept(cpl);
            }
        }
    };

    private final Consumer<LinearLayout> pintar = llv -> {
        for (final CategoryPoint a : raices) {
            final View vistaBtns = inflater.inflate(R.layout.arbol_grupo_btn,null);
            // Roots without children are not drawn at all.
            if(a.getHijos().size() != 0){
                LbdStrings.setTextViewText.accept(vistaBtns.findViewById(R.id.categoria),a.getCategory().getName());
                LinearLayout ll = vistaBtns.findViewById(R.id.hijo);
                for(int i = 0; i < a.getHijos().size(); i++)
                    ll.addView(pintaHijos.apply(a.getHijos().get(i)));
                llv.addView(vistaBtns);
            }
        }
    };
}
