/*
 * Lets the user choose a category from a tree dialog, then tick or untick the listed products to
 * link them to it or unlink them. The chosen category comes back through onActivityReenter, which
 * stores its id and shows the scan controls. Until then id is 0, and pintarLocal only shows a
 * toast. Drawing runs pintar, then pintarLocal, then hilo after 1000 ms plus Delays.DELAY; hilo
 * renders seven rows per page whose checkboxes are wired by change. Each checkbox change rewrites
 * the product's whole category list, built by categorias. The popup menu either removes every
 * product from the category (hiloElimina) or lists the category's current products (hiloLista).
 */
package com.zenterex.scanaps.actividades;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import com.zenterex.scanaps.R;
import com.zenterex.scanaps.abst.Buscador;
import com.zenterex.scanaps.dialogos.DialogoArbolCategorias;
import com.zenterex.scanaps.dialogos.DialogoError;
import com.zenterex.scanaps.dialogos.DialogoToast;
import com.zenterex.scanaps.intfs.Delays;
import com.zenterex.scanaps.intfs.GetData;
import com.zenterex.scanaps.intfs.LbdStrings;
import com.zenterex.scanaps.intfs.RequestWSLic;
import com.zenterex.scanaps.libs.Modulo;
import com.zenterex.scanaps.pojos.categories.Categories;
import com.zenterex.scanaps.pojos.general.Id;
import com.zenterex.scanaps.pojos.products.Product;
import com.zenterex.scanaps.pojos.products.Products;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;

public class AsociarProductoCategoria extends Buscador {
    /**
     * Kept in a field so that onActivityReenter can dismiss the tree dialog once a category has
     * been chosen.
     */
    DialogoArbolCategorias dca;
    /**
     * Id of the category chosen in the tree. 0 means none has been chosen yet, and pintarLocal
     * refuses to draw.
     */
    private int id = 0;
    /**
     * Product most recently fetched by a checkbox click, with its current categories.
     */
    private Product prodcateg;

    /**
     * Builds the product's category list as "[id,id,...]", with this screen's category added or
     * left out.
     */
    private final BiFunction<Product, Boolean, String> categorias = (prodcateg, add) -> {
        StringBuilder filter = new StringBuilder("[");
        if (add) {
            // A product without categories has no associations.
            if (prodcateg.getAssociations() != null) for (Id ids : prodcateg.getAssociations().getCategories()) {
                filter.append(ids.getId()).append(",");
            }
            // This screen's category is appended after the existing ones without checking whether
            // it is already in the list.
            filter.append(id).append(",");
        } else {
            // Removing keeps every other category and drops each entry equal to id.
            for (Id ids : prodcateg.getAssociations().getCategories()) {
                if (ids.getId() != id) {
                    filter.append(ids.getId()).append(",");
                }
            }
        }
        // The trailing comma is cut only when something was appended. With categories 2 and 5 and
        // id 9, adding gives "[2,5,9]". With id 5, removing gives "[2]". If nothing is left, the
        // builder holds only "[" and the result is "[]".
        return (filter.length() > 1 ? filter.substring(0, filter.length() - 1) : filter.toString()) + "]";
    };

    /**
     * On each click, fetches the product with its categories and writes the list with or without
     * this category, following the box's new state. A null response does nothing. Only a
     * successful update is recorded with WS_insertSecuencia under "products" and the product id.
     */
    private final BiConsumer<CheckBox, Integer> change = (cb, id_prod) -> cb.setOnClickListener(v1 -> {
        try {
            Products prods = GetData.getProductsCategorysJSON.apply(String.valueOf(id_prod));
            if (prods != null) {
                boolean res;
                prodcateg = prods.getProduct(0);
                res = GetData.actualizaProductoCategorias.apply(String.valueOf(prodcateg.getId()), categorias.apply(prodcateg, cb.isChecked()));
                if (!res) {
                    new DialogoToast(this, getString(R.string.str_011), Delays.TOAST_LONG);
                } else {
                    RequestWSLic.WS_insertSecuencia.apply(String.valueOf(ejecuta.getEjecuta()), "products", String.valueOf(prodcateg.getId()));
                }
            }
        } catch (ExecutionException | InterruptedException | IOException e) {
            new DialogoError(this, e, true);
        }
    });

    private final Runnable hilo = () -> new Thread() {
        public void run() {
            try {
                synchronized (this) {
                    wait(Delays.DELAY);
                    runOnUiThread(() -> {
                        LinearLayout llv_pc = findViewById(R.id.llv_pc);
                        llv_pc.removeAllViews();
                        // The paging controls are refreshed on every draw, so they reflect the
                        // current cant_pags and pagina.
                        grupo_paginado.setVisibility(cant_pags > 1 ? View.VISIBLE : View.INVISIBLE);
                        txt_paginado.setText(PagPags.get());
                        // Page size is 7: pagina 1 covers indices 7 to 13 of listado, stopping
                        // early when the list is shorter.
                        int j = pagina * 7;
                        if (listado.size() > 0) {
                            for (int i = 0; i < 7; i++) {
                                if (j < listado.size()) {
                                    try {
                                        String respuesta = GetData.getProductIdNameImg.apply(listado.get(j));
                                        if (!respuesta.isEmpty()) {

                                            View locate_product = LayoutInflater.from(act).inflate(R.layout.locate_product_destacado, null);
                                            getProductsIdName.apply(respuesta, locate_product, j);
                                            CheckBox cb = locate_product.findViewById(R.id.checkBox_destacado);
                                            // The box starts ticked when the product already
                                            // belongs to the chosen category id.
                                            cb.setChecked(GetData.isCategoria.apply(String.valueOf(listado.get(j)), id));
                                            change.accept(cb, listado.get(j));
                                            llv_pc.addView(locate_product);

                                        } else {
                                            // An empty response still adds a plain locate_product
                                            // row, so the page keeps one row for each position.
                                            View locate_product = LayoutInflater.from(act).inflate(R.layout.locate_product, null);
                                            llv_pc.addView(locate_product);
                                        }
                                        j++;
                                    } catch (ExecutionException | InterruptedException | IOException e) {
                                        new DialogoError(act, e, false);
                                        // A product that throws is skipped, not fetched again.
                                        j++;
                                    }
                                }
                            }
                            // After the page's rows, one more locate_product row is added and set
                            // invisible.
                            View locate_product = LayoutInflater.from(act).inflate(R.layout.locate_product, null);
                            locate_product.setVisibility(View.INVISIBLE);
                            llv_pc.addView(locate_product);
                        } else {
                            llv_pc.addView(noSearch.get());
                        }
                        ocultarTeclado.run();
                    });
                }
            } catch (InterruptedException ex) {
                new DialogoError(act, ex, false);
            } finally {
                visiblePB.accept(false);
            }
        }
    }.start();

    /**
     * Draws the current page only when a category has been chosen, and otherwise shows a toast.
     * The progress bar shows and the list clears at once, and hilo is posted 1000 ms later.
     */
    private final Runnable pintarLocal = () -> {
        if (id == 0) {
            new DialogoToast(this, getString(R.string.str_459), Delays.TOAST_LONG);
        } else {
            LinearLayout llv_pc = findViewById(R.id.llv_pc);
            visiblePB.accept(true);
            llv_pc.removeAllViews();
            handler.postDelayed(hilo, 1000);
        }
    };

    /**
     * Loads the category's products into listado, resets to the first page and redraws through
     * hilo.
     */
    private final Runnable hiloLista = () -> new Thread() {
        public void run() {
            try {
                synchronized (this) {
                    wait(Delays.DELAY);
                    runOnUiThread(() -> {
                        try {
                            Categories c = GetData.getProductsCategoriaJSON.apply(String.valueOf(id));
                            // When the fetch returns null, listado keeps its previous contents,
                            // but paging is still reset and the page is redrawn.
                            if (c != null) {
                                listado = new ArrayList<>();
                                if (c.getCategorie(0).getAssociations() != null && c.getCategorie(0).getAssociations().getProducts() != null) {
                                    for (Id ids : c.getCategorie(0).getAssociations().getProducts()) {
                                        listado.add(ids.getId());
                                    }
                                }
                            }
                            LinearLayout llv_pc = findViewById(R.id.llv_pc);
                            llv_pc.removeAllViews();
                            cant_pags = cuentaPaginas.get();
                            pagina = 0;
                            grupo_paginado.setVisibility(cant_pags > 1 ? View.VISIBLE : View.INVISIBLE);
                            txt_paginado.setText(PagPags.get());
                            // Called directly from the UI thread, hilo starts another thread that
                            // waits Delays.DELAY before drawing.
                            hilo.run();
                        } catch (ExecutionException | InterruptedException | IOException e) {
                            new DialogoError(act, e, false);
                        }
                    });
                }
            } catch (InterruptedException ex) {
                new DialogoError(act, ex, false);
            } finally {
                visiblePB.accept(false);
            }
        }
    }.start();

    /**
     * Removes this category from every product linked to it, under showLoading and closeLoading
     * rather than the progress bar.
     */
    private final Runnable hiloElimina = () -> new Thread() {
        public void run() {
            try {
                synchronized (this) {
                    wait(Delays.DELAY);
                    runOnUiThread(() -> {
                        try {
                            showLoading.run();
                            Categories c = GetData.getProductsCategoriaJSON.apply(String.valueOf(id));
                            // Returning inside the try still runs the finally, so closeLoading
                            // runs on every exit.
                            if (c == null) return;
                            if (c.getCategorie(0).getAssociations() == null || c.getCategorie(0).getAssociations().getProducts() == null) return;
                            for (int i = 0; i < c.getCategorie(0).getAssociations().getProducts().length; i++) {
                                // Each product keeps its other categories and loses this one.
                                String id_prod = String.valueOf(c.getCategorie(0).getAssociations().getProducts()[i].getId());
                                // Each product is fetched to get its current categories, so that
                                // only this one is dropped from its list.
                                Product p = GetData.getProductsCategorysJSON.apply(id_prod).getProduct(0);
                                GetData.actualizaProductoCategorias.apply(id_prod, categorias.apply(p, false));
                                LinearLayout llv_pc = findViewById(R.id.llv_pc);
                                llv_pc.removeAllViews();
                                pagina = 0;
                                cant_pags = 0;
                                grupo_paginado.setVisibility(View.INVISIBLE);
                                txt_paginado.setText("");
                                listado = new ArrayList<>();
                                pintarLocal.run();
                            }
                        } catch (ExecutionException | InterruptedException | IOException e) {
                            new DialogoError(act, e, false);
                        } finally {
                            closeLoading.run();
                        }
                    });
                }
            } catch (InterruptedException ex) {
                new DialogoError(act, ex, false);
            }
        }
    }.start();

    /**
     * Asks for confirmation before unlinking every product. The positive button starts
     * hiloElimina, which shows its own loading indicator.
     */
    private final Runnable eliminarProductos = () -> {
        AlertDialog.Builder dlg = new AlertDialog.Builder(this);
        dlg.setTitle(getString(R.string.str_012));
        dlg.setMessage(getString(R.string.str_460));
        dlg.setCancelable(false);
        dlg.setPositiveButton(getString(R.string.str_008), (dlg1, d) -> hiloElimina.run());
        dlg.setNegativeButton(getString(R.string.str_009), (dlg12, id) -> {
        });
        dlg.show();
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asociar_producto_categoria);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            ejecuta = (Modulo) bundle.getSerializable("ejecuta");
        }

        getActionBar.apply(null, ejecuta.getLabel());

        // The search starts before any category is chosen. Drawing stays blocked by the id check
        // in pintarLocal until a category is picked in the tree.
        startSearch.run();
        findViewById(R.id.showArbol).setOnClickListener(view -> {
            showArbol();
        });
    }

    private void showArbol() {
        // The loading indicator only covers starting the tree dialog, which fetches the tree on a
        // thread of its own and shows itself when done.
        showLoading.run();
        dca = new DialogoArbolCategorias(this);
        closeLoading.run();
    }

    @Override
    public boolean onSupportNavigateUp() {
        super.onBackPressed();
        // After the back action, finish closes this screen as well.
        this.finish();
        return true;
    }

    /**
     * Item 01 removes every product from the category after confirmation. Item 02 shows the
     * progress bar and posts hiloLista after 1000 ms.
     */
    public void showPopup(View view) {
        PopupMenu popup = new PopupMenu(this, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menuprodcat, popup.getMenu());
        popup.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.mnu_prodcat_01) {
                eliminarProductos.run();
            } else if (item.getItemId() == R.id.mnu_prodcat_02) {
                visiblePB.accept(true);
                handler.postDelayed(hiloLista, 1000);
            }
            return true;
        });

        popup.show();
    }

    @Override
    protected void pintar() {
        pintarLocal.run();
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        if (resultCode == 0) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                id = bundle.getInt("id");
                String name = bundle.getString("name");
                LbdStrings.setTextViewText.accept(findViewById(R.id.lbl_categoria_name), name);
                LinearLayout llv_pc = findViewById(R.id.llv_pc);
                llv_pc.removeAllViews();
                findViewById(R.id.ContenedorScanCode).setVisibility(View.VISIBLE);
                FloatingActionButton btn_menu = findViewById(R.id.btn_menu);
                btn_menu.setVisibility(View.VISIBLE);
            }
        }
        dca.dismiss();
    }
}
