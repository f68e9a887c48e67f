/*
 * Loads the session after a license has been stored, one second after the screen appears. start
 * first fetches the client record, which sets the URL, key and license type in LicenciaSingle. It
 * then loads the module list for a free or a paid license. cargaResto then loads shops, languages,
 * defaults and the allowed languages and shops. At the end it opens ScanaPs, or, for a free
 * license on a multishop store, deletes the saved serial and shows an error. The license type set
 * by getcliente decides every later call, so that step must succeed first.
 */
package com.zenterex.scanaps.actmain;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.util.Supplier;

import com.zenterex.scanaps.R;
import com.zenterex.scanaps.abst.Actividad;
import com.zenterex.scanaps.dialogos.DialogoError;
import com.zenterex.scanaps.intfs.FileUse;
import com.zenterex.scanaps.intfs.GetData;
import com.zenterex.scanaps.intfs.RequestWSLic;
import com.zenterex.scanaps.notificaciones.NotiService;
import com.zenterex.scanaps.pojos.Configurations;
import com.zenterex.scanaps.singles.LicenciaSingle;
import com.zenterex.scanaps.singles.Serial;
import com.zenterex.scanaps.singles.SerialSingle;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

public class CargaInicial extends Actividad {
    /**
     * Field positions inside one record split on "<I>": id and module for module lists; client,
     * URL, key and free flag for the client record; store, languages, shops and client id for the
     * user record.
     */
    final int ID_MODULO = 0;
    final int MODULO = 1;
    final int CLIENTE = 0;
    final int URL = 1;
    final int WSKEY = 2;
    final int FREE = 3;
    final String VERDADERO = "1";
    final int STORE = 0;
    final int LENGUAJE = 1;
    final int SHOP = 2;
    final int ID_CLIENTE = 3;

    /**
     * Read once when the activity is built, so SerialSingle must already hold the serial.
     */
    Serial serial = SerialSingle.getInstance().get();
    final LicenciaSingle ls = LicenciaSingle.getInstance();
    private final Runnable cargaModulosFree = () -> {
        try {
            // Records are split on "<@>" and element 0 is skipped. A reply with no record after it
            // is treated as an error. "A<@>7<I>Stock<@>9<I>Orders" gives two records, mapping 7 to
            // Stock and 9 to Orders.
            String[] resultados = RequestWSLic.WS_getLicenciasFree.get().split("<@>");
            if (resultados.length == 1) {
                new DialogoError(this, new Exception(getString(R.string.str_002)), true);
            } else {
                for (int i = 1; i < resultados.length; i++) {
                    String[] s = resultados[i].split("<I>");
                    // Each module is stored both ways: license id to module name, and module name
                    // to license id.
                    ls.putLicenciaModulo(s[ID_MODULO], s[MODULO]);
                    ls.putModuloLicencia(s[MODULO], s[ID_MODULO]);
                }
            }
        } catch (ExecutionException | InterruptedException | IOException e) {
            new DialogoError(this, e, true);
        }
    };
    private final Runnable cargaModulosLic = () -> {

        try {
            String[] resultados;
            // A pro license asks for pro licenses and any other paid license asks for user
            // licenses. Both use the stored ID_STORE_PRO.
            if (ls.getTipoLicencia() == ls.LIC_PRO) {
                resultados = RequestWSLic.WS_getLicenciasPro
                        .apply(serial.get(Serial.ID_STORE_PRO)).split("<@>");
            } else {
                resultados = RequestWSLic.WS_getLicenciasUsuario
                        .apply(serial.get(Serial.ID_STORE_PRO))
                        .split("<@>");
            }
            if (resultados.length == 1) {
                new DialogoError(this, new Exception(getString(R.string.str_002)), true);
            } else {
                for (int i = 1; i < resultados.length; i++) {
                    String[] s = resultados[i].split("<I>");
                    ls.putLicenciaModulo(s[ID_MODULO], s[MODULO]);
                    ls.putModuloLicencia(s[MODULO], s[ID_MODULO]);
                }
            }
        } catch (ExecutionException | InterruptedException | IOException e) {
            new DialogoError(this, e, true);
        }
    };
    /**
     * Returns true only when a client record was read. The return inside finally discards any
     * exception, so this supplier never throws.
     */
    private final Supplier<Boolean> getcliente = () -> {
        Boolean b = false;
        try {
            String[] resultados = RequestWSLic.WS_getCliente.get().split("<@>");
            if (resultados.length == 1) {
                new DialogoError(this, new Exception(getString(R.string.str_002)), true);
            } else {
                String[] r = resultados[1].split("<I>");
                ls.setCliente(r[CLIENTE]);
                ls.setUrl(r[URL]);
                ls.setWsKey(r[WSKEY]);
                // A free flag of "1" makes the license free whatever the serial says. Otherwise
                // the type stored in the serial chooses pro or franchise.
                if(r[FREE].contentEquals(VERDADERO)) {
                    ls.setTipoLicencia(ls.LIC_FREE);
                }else {
                    if(serial.get(Serial.TIPO_LICENCIA).contentEquals(Serial.TIPO_PRO)){
                        ls.setTipoLicencia(ls.LIC_PRO);
                    }else {
                        ls.setTipoLicencia(ls.LIC_FRANQ);
                    }
                }
                b = true;
            }
        } catch (ExecutionException | InterruptedException | IOException e) {
            new DialogoError(this, e, true);
        } finally {
            return b;
        }
    };
    private final Runnable cargaResto = () -> {
        try {
            ls.setShops(GetData.getShopsJSON.get());
            ls.setLangs(GetData.getLanguagesJSON.get());
            Configurations c = GetData.getConfigurationJSON.apply("PS_LANG_DEFAULT");
            ls.setId_language_default(c.getConfiguration(0).getValue());
            c = GetData.getConfigurationJSON.apply("PS_SHOP_DEFAULT");
            ls.setId_shop_default(c.getConfiguration(0).getValue());
            // A null result is read as multishop off, stored as "0".
            c = GetData.getConfigurationJSON.apply("PS_MULTISHOP_FEATURE_ACTIVE");
            if(c == null){
                ls.setMultiTienda("0");
            }else{
                ls.setMultiTienda(c.getConfiguration(0).getValue());
            }
            if (ls.getTipoLicencia() == ls.LIC_FREE) {
                ls.setId_language(ls.getId_language_default());
                ls.setId_shop(ls.getId_shop_default());
            } else {
                ls.setId_language(ls.getId_language_default());
                ls.setId_shop(ls.getId_shop_default());
                // Pro may use every language and shop loaded above. Franchise gets its lists from
                // the user record, split on commas, so "1,3" allows ids 1 and 3.
                if (ls.getTipoLicencia() == ls.LIC_PRO) {
                    String[] arr = new String[ls.getKeysLangs().size()];
                    arr = ls.getKeysLangs().stream().toArray(String[]::new);
                    ls.setLanguagePermitido(arr);
                    arr = new String[ls.getKeysShops().size()];
                    arr = ls.getKeysShops().stream().toArray(String[]::new);
                    ls.setShopPermitido(arr);
                } else {

                    String[] usuarios = RequestWSLic.WS_getUsuario
                            .apply(serial.get(Serial.ID_STORE_PRO)).split("<@>");
                    // A user reply with no record throws ArrayIndexOutOfBoundsException, which the
                    // last catch turns into an error dialog.
                    String[] s = usuarios[1].split("<I>");
                    ls.setId_store(s[STORE]);

                    ls.setLanguagePermitido(s[LENGUAJE].split(","));
                    ls.setShopPermitido(s[SHOP].split(","));

                    Intent notiService = new Intent(getApplicationContext(), NotiService.class);
                    // From Android 8 on, a background start must go through
                    // startForegroundService.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        startForegroundService(notiService);
                    } else {
                        startService(notiService);
                    }
                }
            }
            // Deleting SerialApp.obj sends the next launch back to registration in Main;
            // WS_delFree also asks the server to drop the free license.
            if(ls.isMultiTienda() && ls.getTipoLicencia() == ls.LIC_FREE){
                try {
                    FileUse.eliminaArchivo.apply(getFilesDir().toString(), "SerialApp.obj");
                    String[] usuarios = RequestWSLic.WS_delFree
                            .apply(SerialSingle.getInstance().get().get(Serial.ID_CLIENTE)).split("<@>");

                    new DialogoError(this, new Exception("Es multitienda\n" +
                            "La licencia free no procesa multitienda."), true);
                } catch (ExecutionException | InterruptedException | IOException e) {
                    new DialogoError(this, e, true);
                }
            }else{
                Intent intent = new Intent(this, ScanaPs.class);
                // Clearing the task means the back button cannot return to this loading screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        } catch (ExecutionException | InterruptedException | IOException e) {
            new DialogoError(this, e, true);
        }catch (Exception e){
            new DialogoError(this, e, true);
        }
    };
    private final Runnable start = () -> {
        if (getcliente.get()) {
            if (ls.getTipoLicencia() == ls.LIC_FREE) {
                cargaModulosFree.run();
            } else {
                cargaModulosLic.run();
            }
            cargaResto.run();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carga_inicial);
        // start runs on the shared handler 1000 ms after the layout is set.
        handler.postDelayed(start, 1000);
    }
}
