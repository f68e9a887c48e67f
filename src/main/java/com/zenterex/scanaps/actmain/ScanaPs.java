/*
 * Main menu screen. onCreate records the licensed store's name and city and reloads saved usage
 * counts. It also marks which modules the licence enables in habil and hides menu entries for
 * disabled ones. For licence types other than 0 it builds language and shop spinners that write
 * the choice into LicenciaSingle. Menu items and shortcut buttons both go through llamar, which
 * counts the use, saves the counts and starts the module's activity. onResume redraws up to six
 * shortcut buttons from the ordered usage list. Back is disabled.
 */
package com.zenterex.scanaps.actmain;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.Spinner;

import androidx.core.content.ContextCompat;

import com.zenterex.scanaps.R;
import com.zenterex.scanaps.abst.Actividad;
import com.zenterex.scanaps.actividades.BuscaProducto;
import com.zenterex.scanaps.dialogos.DialogoInfo;
import com.zenterex.scanaps.intfs.Ejecuta;
import com.zenterex.scanaps.intfs.FileUse;
import com.zenterex.scanaps.intfs.GetData;
import com.zenterex.scanaps.libs.Modulo;
import com.zenterex.scanaps.notificaciones.EnviarMensaje;
import com.zenterex.scanaps.pojos.stores.Stores;
import com.zenterex.scanaps.singles.LicenciaSingle;
import com.zenterex.scanaps.singles.UsesApps;
import com.zenterex.scanaps.singles.UsesAppsSingle;
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class ScanaPs extends Actividad {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scana_ps);
        findViewById(R.id.img_logo).setOnClickListener(v -> dlg_about.run());

        // RESGISTRA LA TIENDA Y LA CIUDAD QUE USA ESTE TERMINAL
        try {
            // Any failure, including no first store, leaves name and city unchanged. Only the
            // first store in the reply is used.
            String respu = GetData.getStoreKey.apply(LicenciaSingle.getInstance().getId_store());
            Stores store = new Gson().fromJson(respu, Stores.class);
            ls.setNombre(store.getStore(0).getName());
            ls.setCiudad(store.getStore(0).getCity());
        } catch (ExecutionException | InterruptedException | IOException | NullPointerException |
                 IndexOutOfBoundsException | JsonSyntaxException ignored) {
        }

        // CARGA_USES_APPS
        // si existe el usesapps asigno de lo contrario queda vacío.
        if (FileUse.existeArchivo.apply(getFilesDir().toString(), UsesAppsSingle.getInstance().fileName)) {
            // CARGAR Y ASIGNAR
            try {
                // A read or cast failure leaves the singleton holding whatever usage data it
                // already had.
                UsesApps usesapps = (UsesApps) FileUse.cargarObjeto.apply(getFilesDir().toString(), UsesAppsSingle.getInstance().fileName);
                UsesAppsSingle.getInstance().setUsesApps(usesapps);
            } catch (IOException | ClassNotFoundException ignored) {}
        }

        // Reset before marking. Each licence module key is a decimal index into habil, for example
        // key "9" sets habil[9], which is later sent to PACKS as the photo flag. Keys must be
        // below Ejecuta.CANT_APPS.
        Arrays.fill(habil, false);
        for (String clave : ls.getKeysLicenciaModulo())
            habil[Integer.parseInt(clave)]=true;

        // ACOMODAR MENU
        // REGISTRAR EL MENÚ
        View btnMenu = findViewById(R.id.btn_menu);
        // The themed wrapper is what applies popupMenuStyle to the popup.
        Context wrapper = new ContextThemeWrapper(this, R.style.popupMenuStyle);
        popup = new PopupMenu(wrapper, btnMenu);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menuppal, popup.getMenu());
        // setForceShowIcon exists only from API 29, so older devices show the menu without icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            popup.setForceShowIcon(true);

        // ==== ocultando las opciones que no están habilitadas ====
        for (int i=0;i<popup.getMenu().size();i++){
            // Each top-level entry is read as a group whose submenu items are checked one by one.
            Menu m = popup.getMenu().getItem(i).getSubMenu();// cada item con sus subitems
            for (int j=0;j<m.size();j++){
                try{
                    // Items with a Modulo are hidden when their module is disabled. They are
                    // forced visible when the module is enabled and has no activity, and otherwise
                    // keep the layout's visibility. Items not in Ejecuta.mapa give null and land
                    // in the catch, where only the messaging entry is handled: it is hidden unless
                    // the licence type is 2.
                    Modulo eil = Ejecuta.mapa.get(m.getItem(j).getItemId());
                    if (!habil[eil.getEjecuta()])
                        m.getItem(j).setVisible(false); // no está permitido se oculta
                    else
                    if (eil.getActividad() == null)
                        m.getItem(j).setVisible(true); // si no tiene actividad se muestra
                }catch (NullPointerException e){
                    if (m.getItem(j).toString().contentEquals(getString(R.string.str_025)))
                    {
                        // MENSAJERIA
                        // nada que hacer aqui sólo se evalua
                        if (ls.getTipoLicencia()!= 2)
                            m.getItem(j).setVisible(false); // no está permitido se oculta
                    }
                }
            }
        }
        // =======================================================



        popup.setOnMenuItemClickListener(item -> {
            // Any non-zero id goes to llamar, which throws AssertionError for ids missing from
            // Ejecuta.mapa. The title checks below are therefore reached only for id 0 or mapped
            // ids.
            if (item.getItemId()!=0)
                llamar.accept(item.getItemId());

            if (item.getTitle().toString().contentEquals(getString(R.string.str_004)))
                finish();
            if (item.getTitle().toString().contentEquals(getString(R.string.str_007)))
                new DialogoInfo(ScanaPs.this);
            if (item.getTitle().toString().contentEquals(getString(R.string.str_024))) {
                dlg_about.run();
            }
            if (item.getTitle().toString().contentEquals(getString(R.string.str_025))) {
                Intent i = new Intent(getApplicationContext(), EnviarMensaje.class);
                startActivity(i);
            }
            return true;
        });

        // spinner language select
        if (ls.getTipoLicencia()!=0) {
            Spinner sp_language = makeSpinnerLanguage.get();
            Spinner sp_shops = makeSpinnerShop.get();
            onClickLanguage.accept(sp_language);
            onClickShop.accept(sp_shops);
        }

        // fin del spinner
    }

    @Override
    public void onResume() {
        super.onResume();

        version.run();

        // SISTEMA CON USESAPPS
        List<Map.Entry<Integer, Integer>> lista = UsesAppsSingle.getInstance().getListaOrdenada.get();

        // The six shortcut slots take the first six entries of the ordered list, so the list must
        // hold at least six entries. Entries with a zero count skip evalAtajo, leaving that
        // button's visibility as it was.
        int[] rid_btn = {R.id.btn_reciente_1,R.id.btn_reciente_2,R.id.btn_reciente_3,R.id.btn_reciente_4,R.id.btn_reciente_5,R.id.btn_reciente_6};
        for (int n=0;n<rid_btn.length;n++)
            if (lista.get(n).getValue()>0)
                evalAtajo.accept(rid_btn[n], lista.get(n));
    }


    /**
     * Left empty so back does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
        // se desactiva el botón atrás
    }

    /**
     * Created in onCreate, so showPopup works only after onCreate has run.
     */
    PopupMenu popup = null;

    public void showPopup(View v) {
        popup.show();
    }

    /**
     * Shared licence singleton; the spinners write the chosen language and shop into it.
     */
    final LicenciaSingle ls = LicenciaSingle.getInstance();

    /**
     * Indexed by Ejecuta values; true means the licence enables that module.
     */
    final boolean[] habil = new boolean[Ejecuta.CANT_APPS];


    // ////////////////////////////////////////////////
    // DEFINICION DE BOTONERA INFERIOR (RACIENTES)
    // ////////////////////////////////////////////////



    private final Consumer<Integer> llamar = idItem -> {
        // The use is counted before saving. A failed save is ignored, and the finally block starts
        // the activity either way. PACKS receives FOTO from habil[9] and DES from habil[8]. The
        // product-based modules all open BuscaProducto carrying the module, and every other module
        // opens its own activity.
        Modulo modulo = Ejecuta.mapa.get(idItem);
        if (modulo == null) // por las dudas (no puede suceder, de acuerdo con que este abajo este definidos los iconos).
            throw new AssertionError();

        // registro en usesapps el uso de esta aplicación.
        UsesAppsSingle.getInstance().getUsesApps().add(modulo.getEjecuta());
        // guardo; la actividad se lanza aunque falle el guardado.
        try {
            FileUse.guardarObjeto.apply(getFilesDir().toString(), UsesAppsSingle.getInstance().fileName, UsesAppsSingle.getInstance().getUsesApps());
        } catch (IOException ignored) {
        } finally {
            Intent intent;
            switch (modulo.getEjecuta()){
                case Ejecuta.PACKS:
                    intent = new Intent(getApplicationContext(), modulo.getActividad());
                    intent.putExtra("ejecuta", modulo);
                    intent.putExtra("FOTO", habil[9]);
                    intent.putExtra("DES", habil[8]);
                    startActivity(intent);
                    break;
                case Ejecuta.ACTUALIZA_STOCK:
                case Ejecuta.ACTUALIZA_EAN:
                case Ejecuta.PRODUCTOS_RELACIONADOS:
                case Ejecuta.DESCRIPCIONES_DICTADAS:
                case Ejecuta.SUBIR_FOTO:
                case Ejecuta.SUBIR_VIDEOS:
                case Ejecuta.ACTUALIZA_UPC:
                case Ejecuta.ACTUALIZA_REF:
                case Ejecuta.DESCUENTA_VENTA_CAJA:
                    intent = new Intent(getApplicationContext(), BuscaProducto.class);
                    intent.putExtra("ejecuta", modulo);
                    startActivity(intent);
                    break;
                default:
                    intent = new Intent(getApplicationContext(), modulo.getActividad());
                    intent.putExtra("ejecuta", modulo);
                    startActivity(intent);
            }
        }
    };


    /**
     * The return value of getKeysLangs is discarded. Entry i of the adapter is the display name of
     * the i-th permitted language, so positions follow ls's permitted order.
     */
    private final Supplier<Spinner> makeSpinnerLanguage = () -> {
        Spinner sp = findViewById(R.id.spinnerLang);
        // enumera las keys para ver cuales tengo.
        ls.getKeysLangs();
        // spinner
        sp.setEnabled(true);
        List<String> branchList = new ArrayList<>();
        for (int i = 0; i < ls.cuantosLanguagesPermitidos(); i++) {
            String nombre = ls.getLangs(ls.getLanguagePermitido(i));
            branchList.add(nombre);
        }
        ArrayAdapter<String> branchListAdapter =new ArrayAdapter<>(this,android.R.layout.simple_spinner_item, branchList);
        branchListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp.setAdapter(branchListAdapter);
        sp.setSelection(0);
        return sp;
    };


    /**
     * Same construction as the language spinner, using the permitted shops and their display
     * names.
     */
    private final Supplier<Spinner> makeSpinnerShop = () -> {
        Spinner sp = findViewById(R.id.spinnerShop);
        // enumera las keys para ver cuales tengo.
        ls.getKeysShops();
        // spinner
        sp.setEnabled(true);
        List<String> branchList = new ArrayList<>();
        for (int i = 0; i < ls.cuantosshopsPermitidos(); i++) {
            String nombre = ls.getShops(ls.getShopPermitido(i));
            branchList.add(nombre);
        }
        ArrayAdapter<String> branchListAdapter =new ArrayAdapter<>(this,android.R.layout.simple_spinner_item, branchList);
        branchListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp.setAdapter(branchListAdapter);
        sp.setSelection(0);
        return sp;
    };

    /**
     * Maps the shown shop name back to its id through ls. This relies on the row view being a
     * MaterialTextView.
     */
    Consumer<Spinner> onClickShop = (sp) ->{
        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // An item was selected. You can retrieve the selected item using
                // parent.getItemAtPosition(pos)
                ls.setId_shop(ls.getshopsIds(((MaterialTextView)view).getText().toString()));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    };


    /**
     * Same lookup as the shop listener, using the language name to set the language id in ls.
     */
    Consumer<Spinner> onClickLanguage = (sp) -> {
        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // An item was selected. You can retrieve the selected item using
                // parent.getItemAtPosition(pos)
                ls.setId_language(ls.getlangsIds(((MaterialTextView)view).getText().toString()));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    };


    /**
     * Icon and label come from the Modulo for that key. requireNonNull throws if the key has no
     * entry in Ejecuta.mapa.
     */
    private final BiConsumer<Button, Integer> configAtajo = (btn,valorEjecuta) -> {
        // valorEjecuta is an Ejecuta value. It is turned into the menu key, so a shortcut click
        // follows the same path as the menu item.
        int key = Ejecuta.getKeyfromEjecuta.apply(valorEjecuta);
        btn.setCompoundDrawablesWithIntrinsicBounds(null,
                ContextCompat.getDrawable(this, Objects.requireNonNull(Ejecuta.mapa.get(key)).getIcon()),
                null, null);
        btn.setText(Objects.requireNonNull(Ejecuta.mapa.get(key)).getLabel());
        btn.setOnClickListener(view -> llamar.accept(key));
        btn.setVisibility(View.VISIBLE);
    };


    /**
     * The entry key is an Ejecuta value and the value is its use count. For example, entry (9, 3)
     * with habil[9] true shows a shortcut for module 9, and with habil[9] false the button is set
     * to GONE. Any exception, such as a missing button or an unmapped key, leaves the button
     * unchanged.
     */
    private final BiConsumer<Integer, Map.Entry<Integer, Integer>> evalAtajo = (id,entrada)->{
        try {
            Button btn = findViewById(id);
            // si existe entrada (mas de 1 click) y además está permitido, entonces lo creo
            if (entrada.getValue() > 0 && habil[entrada.getKey()])
                configAtajo.accept(btn, entrada.getKey());
            else
                btn.setVisibility(View.GONE);
        }catch (Exception ignored){}
    };


}
