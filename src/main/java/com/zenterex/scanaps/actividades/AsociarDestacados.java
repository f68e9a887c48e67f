/*
 * Shows the products of one category, whose id is read once in onCreate through
 * GetData.getIdDestacado, seven per page, each with a checkbox that adds the product to that
 * category or removes it. pintar clears llv_pc and posts hiloPinta. hiloPinta waits on its own
 * thread, then draws the current page's rows on the UI thread through pintaFila. The popup menu
 * either confirms and runs hiloElimina, which strips every product from the category, or runs
 * hiloLista, which reloads listado from the category and redraws. id_destacado, listado, pagina
 * and cant_pags are shared by all of these steps.
 */
package com.zenterex.scanaps.actividades;

import android.app.AlertDialog;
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
import com.zenterex.scanaps.dialogos.DialogoError;
import com.zenterex.scanaps.dialogos.DialogoToast;
import com.zenterex.scanaps.intfs.Delays;
import com.zenterex.scanaps.intfs.GetData;
import com.zenterex.scanaps.intfs.LbdStrings;
import com.zenterex.scanaps.intfs.RequestWSLic;
import com.zenterex.scanaps.libs.Modulo;
import com.zenterex.scanaps.pojos.categories.Categories;
import com.zenterex.scanaps.pojos.general.Id;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.function.BiConsumer;

public class AsociarDestacados extends Buscador {
    /**
     * Stays empty if loading in onCreate fails. Rows are then drawn without the checkbox's state
     * and listener, because each row parses it with Integer.valueOf.
     */
    private String id_destacado = "";
    private LinearLayout llv_pc;

    /**
     * Inflates the row for position j of listado and fills its name and image from respuesta. It
     * ticks the checkbox when the product already belongs to id_destacado and wires the add/remove
     * listener. An ExecutionException, or a NumberFormatException from an empty id_destacado,
     * leaves the row without its state and listener, but the row is still added.
     */
    private final BiConsumer<String, Integer> pintaFila = (respuesta, j) -> {
        View locate_product = LayoutInflater.from(act).inflate(R.layout.locate_product_destacado, null);
        try {
            getProductsIdName.apply(respuesta, locate_product, j);

            CheckBox cb = locate_product.findViewById(R.id.checkBox_destacado);
            // Integer.valueOf on an empty id_destacado throws here, so both setChecked and the
            // listener are skipped for every row.
            boolean is = GetData.isCategoria.apply(String.valueOf(listado.get(j)), Integer.valueOf(id_destacado));
            cb.setChecked(is);
            // The product id is fixed as a string when the row is drawn, so a later reload of
            // listado does not change what this listener sends.
            final String ff = String.valueOf(listado.get(j));
            cb.setOnClickListener(v1 -> {
                // isChecked already holds the new state when the click arrives, so ticked means
                // add and unticked means remove.
                if (cb.isChecked()) {
                    try {
                        if (!GetData.agregaDestacado.apply(ff)) {
                            new DialogoToast(this, getString(R.string.str_002), Delays.TOAST_LONG);
                            cb.setChecked(false);
                        } else {
                            // The change is sent with WS_insertSecuencia only after the local add
                            // succeeded. A failure shows a toast, unticks the box and sends
                            // nothing.
                            RequestWSLic.WS_insertSecuencia.apply(String.valueOf(ejecuta.getEjecuta()), "products-add", String.valueOf(id_destacado));
                        }
                    } catch (ExecutionException | InterruptedException | IOException e) {
                        new DialogoError(this, e, false);
                    }
                } else {
                    // Mirror of the add branch: a failed removal ticks the box again so it matches
                    // the stored state, and nothing is sent.
                    try {
                        if (!GetData.quitaDestacado.apply(ff)) {
                            new DialogoToast(this, getString(R.string.str_002), Delays.TOAST_LONG);
                            cb.setChecked(true);
                        } else {
                            RequestWSLic.WS_insertSecuencia.apply(String.valueOf(ejecuta.getEjecuta()), "products-remove", String.valueOf(id_destacado));
                        }
                    } catch (ExecutionException | InterruptedException | IOException e) {
                        new DialogoError(this, e, false);
                    }
                }
            });
        } catch (ExecutionException | NumberFormatException ex) {
            //DOING NOTHING...
        } finally {
            // In finally, so the row is appended even when filling it threw.
            llv_pc.addView(locate_product);
        }
    };

    /**
     * The wait inside synchronized(this) locks the Thread object itself and only serves as a delay
     * of Delays.DELAY ms. The finally hides the progress bar as soon as the drawing is posted,
     * which can be before the rows appear.
     */
    private final Runnable hiloPinta = () -> new Thread() {
        public void run() {
            try {
                synchronized (this) {
                    wait(Delays.DELAY);
                    runOnUiThread(() -> {
                        // Pages hold 7 items: with pagina 2, j starts at 14 and covers indices 14
                        // to 20, stopping early when listado is shorter.
                        int j = pagina * 7;
                        if (listado.size() > 0) {
                            txt_paginado.setText(PagPags.get());
                            for (int i = 0; i < 7; i++) {
                                if (j < listado.size()) {
                                    try {
                                        String respuesta = GetData.getProductIdNameImg.apply(listado.get(j));
                                        // An empty response draws no row, but j still advances in
                                        // finally, so each page spans the same seven positions of
                                        // listado.
                                        if (!respuesta.isEmpty()) {
                                            pintaFila.accept(respuesta, j);
                                        }
                                    } catch (ExecutionException | InterruptedException | IOException ignored) {

                                    } finally {
                                        j++;
                                    }
                                }
                            }
                            // The keyboard is hidden only when there are results. With an empty
                            // listado, the no-results view is shown and focus returns to the scan
                            // field.
                            ocultarTeclado.run();
                        } else {
                            llv_pc.addView(noSearch.get());
                            scanCode.tomarFoco();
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
     * Removes every product from the category one by one and records each removal that succeeded,
     * under the category id.
     */
    private final Runnable hiloElimina = () -> new Thread() {
        public void run() {
            try {
                synchronized (this) {
                    wait(Delays.DELAY);
                    runOnUiThread(() -> {
                        try {
                            // The category's product list is read again instead of using listado,
                            // so every associated product is removed, not only those on the
                            // current page.
                            Categories c = GetData.getProductsCategoriaJSON.apply(id_destacado);
                            if (c != null) {
                                // Null associations or products mean the category has no products,
                                // so nothing is removed.
                                if (c.getCategorie(0).getAssociations() != null && c.getCategorie(0).getAssociations().getProducts() != null) {
                                    for (Id idc : c.getCategorie(0).getAssociations().getProducts()) {
                                        String s = String.valueOf(idc.getId());
                                        // Only a removal that succeeded is sent with
                                        // WS_insertSecuencia. A failed one is passed over without
                                        // a message.
                                        if (GetData.quitaDestacado.apply(s))
                                            RequestWSLic.WS_insertSecuencia.apply(String.valueOf(ejecuta.getEjecuta()), "products-remove", String.valueOf(id_destacado));
                                    }
                                }
                            }
                        } catch (ExecutionException | InterruptedException | IOException e) {
                            new DialogoError(act, e, false);
                        } finally {
                            // The finally clears the rows even after an error part way through.
                            // listado and the paging fields are not reset here.
                            LinearLayout llv_pc = findViewById(R.id.llv_pc);
                            llv_pc.removeAllViews();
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
     * Asks for confirmation before removing every product. The dialog cannot be cancelled, so one
     * of the two buttons must be pressed. Only the positive button shows the progress bar and
     * starts hiloElimina.
     */
    private final Runnable eliminarDestacados = () -> {
        AlertDialog.Builder dlg = new AlertDialog.Builder(this);
        dlg.setTitle(getString(R.string.str_010));
        dlg.setMessage(getString(R.string.str_420));
        dlg.setCancelable(false);
        dlg.setPositiveButton(getString(R.string.str_008), (dlg1, id) -> {
            visiblePB.accept(true);
            hiloElimina.run();
        });

        dlg.setNegativeButton(getString(R.string.str_009), (dlg12, id) -> {
        });

        dlg.show();

    };

    /**
     * Rebuilds listado from the category's current products and redraws. If the fetch returns
     * null, listado and the rows are left as they were, and the finally still hides the progress
     * bar.
     */
    private final Runnable hiloLista = () -> new Thread() {
        public void run() {
            try {
                synchronized (this) {
                    wait(Delays.DELAY);
                    runOnUiThread(() -> {
                        try {
                            Categories c = GetData.getProductsCategoriaJSON.apply(id_destacado);
                            if (c != null) {
                                listado = new ArrayList<>();
                                // When associations or products are null, listado stays empty
                                // and pagina and cant_pags keep their previous values. pintar
                                // then shows the no-results view.
                                if (c.getCategorie(0).getAssociations() != null && c.getCategorie(0).getAssociations().getProducts() != null) {
                                    for (Id id : c.getCategorie(0).getAssociations().getProducts()) {
                                        listado.add(id.getId());
                                    }
                                    cant_pags = cuentaPaginas.get();
                                    grupo_paginado.setVisibility(cant_pags > 1 ? View.VISIBLE : View.INVISIBLE);
                                    // pagina is reset so that the redraw starts at the first page
                                    // of the new list.
                                    pagina = 0;
                                }
                                pintar();
                            }
                        } catch (IOException | ExecutionException | InterruptedException e) {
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
     * Item 01 removes every product from the category after confirmation, and item 02 reloads the
     * list. The listener returns true for any item, so each click counts as handled.
     */
    private final Runnable showPopup = () -> {
        PopupMenu popup = new PopupMenu(this, findViewById(R.id.btn_popup));
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menudestacados, popup.getMenu());
        popup.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.mnu_destacado_01) {
                eliminarDestacados.run();
            } else if (item.getItemId() == R.id.mnu_destacado_02) {
                visiblePB.accept(true);
                hiloLista.run();
            }
            return true;
        });

        popup.show();
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asociar_destacados);

        llv_pc = findViewById(R.id.llv_pc);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // ejecuta comes from the intent extras. Without extras it is not set here, yet
            // getLabel is called on it right after.
            ejecuta = (Modulo) bundle.getSerializable("ejecuta");
        }

        getActionBar.apply(null, ejecuta.getLabel());

        findViewById(R.id.btn_popup).setOnClickListener(view -> showPopup.run());

        try {
            // If this throws, id_destacado stays empty. The search still starts, and rows are
            // drawn without a working checkbox.
            id_destacado = LbdStrings.delSaltoLinea.apply(GetData.getIdDestacado.get());
        } catch (ExecutionException | InterruptedException | IOException e) {
            new DialogoError(this, e, true);
        }

        // The search starts only after id_destacado has been loaded, so rows drawn from it can
        // read the category id.
        startSearch.run();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Back navigation is delegated to onBackPressed, and true marks the up action as handled.
        super.onBackPressed();
        return true;
    }

    @Override
    public void pintar() {
        // The progress bar shows and the list clears at once. hiloPinta is posted 1000 ms later
        // and then waits Delays.DELAY more before drawing.
        visiblePB.accept(true);
        llv_pc.removeAllViews();
        handler.postDelayed(hiloPinta, 1000);
    }
}
