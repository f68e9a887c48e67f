/*
 * Serializable string-to-string map holding licence data such as client id, store id and licence
 * type under the key constants below, with FILE_NAME giving a file name for it.
 */
package com.zenterex.scanaps.singles;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Serial implements Serializable {

    private Map<String,String> mapa = new HashMap<>();
    public final static String FILE_NAME = "SerialApp.obj";

    public static String ID_CLIENTE = "id_cliente";
    public static String ID_STORE_PRO = "id_store_pro";
    public static String TIPO_LICENCIA = "tipo_licencia";
    /**
     * String forms of LicenciaSingle's LIC_PRO (1) and LIC_FRANQ (2).
     */
    public static String TIPO_PRO = "1";
    public static String TIPO_FRANQ = "2";

    public Serial() {
    }

    /**
     * A later set with the same key replaces the earlier value; get returns null for a key never
     * set.
     */
    public void set(String clave, String valor) {
        mapa.put(clave,valor);
    }

    public String get(String clave) {
       return mapa.get(clave);
    }

}
