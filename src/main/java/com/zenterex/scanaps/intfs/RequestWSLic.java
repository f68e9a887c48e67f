/*
 * Calls a remote licensing web service over HTTP GET and returns its text replies. Each endpoint
 * constant builds a query URL under DOMINIO_LICENCIA from its arguments and hands it to RequestWS.
 * Most endpoints then pass the reply through LbdStrings.delSaltoLinea. RequestWS runs the
 * connection as a task on the shared three-thread pool exe and blocks on the Future until the task
 * ends, so callers see a synchronous call and any failure it raises. Endpoints that read
 * SerialSingle need it to already hold the license data.
 */
package com.zenterex.scanaps.intfs;

import com.zenterex.scanaps.singles.Serial;
import com.zenterex.scanaps.singles.SerialSingle;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public interface RequestWSLic {
    /**
     * Connect timeout in milliseconds: 30000 is 30 seconds.
     */
    int TIMEOUT = 30000;
    String DOMINIO_LICENCIA = "https://licencias.example/scanapspanel/ws/";
    /**
     * Shared by every call through RequestWS: at most three requests run at once, and further
     * submissions wait in the pool's queue until a thread is free.
     */
    ExecutorService exe = Executors.newFixedThreadPool(3);

    /**
     * Takes a full URL and returns the body as text, or an empty string when the status isn't 200.
     * Because future.get() blocks, the pool limits concurrency across caller threads rather than
     * making calls asynchronous. A task exception comes back wrapped in ExecutionException, and
     * interrupting the waiting thread raises InterruptedException.
     */
    Functional.FunctionException<String, String> RequestWS = (url) -> {
        Callable<String> tarea = () -> {
            HttpURLConnection conexion = (HttpURLConnection) new URL(url).openConnection();
            conexion.setRequestMethod("GET");
            conexion.setInstanceFollowRedirects(true);
            conexion.setDoOutput(false);
            conexion.setRequestProperty("charset", "utf-8");
            conexion.setUseCaches(false);
            conexion.setConnectTimeout(TIMEOUT);
            // getInputStream sends the request, and for HTTP error statuses it throws an
            // IOException before the status check below runs.
            BufferedReader input = new BufferedReader(new InputStreamReader(conexion.getInputStream()));
            StringBuilder content = new StringBuilder();
            String linea;
            // A success code other than 200, for example 204, skips the loop, so the method
            // returns an empty string.
            if (conexion.getResponseCode() == HttpURLConnection.HTTP_OK) {
                while ((linea = input.readLine()) != null) {
                    // readLine strips each line terminator, and appending the platform separator
                    // restores one after every line, the last included. A one-line reply of ok
                    // therefore becomes ok followed by a separator.
                    content.append(linea).append(System.lineSeparator());
                }
            }
            conexion.disconnect();
            return content.toString();
        };
        Future<String> future = exe.submit(tarea);
        return future.get();
    };
    Functional.FunctionException<String, String> WS_existe_cliente = (tk) -> {
        String url = DOMINIO_LICENCIA + "WS_existe_cliente.php" + "?tk=" + tk;
        return LbdStrings.delSaltoLinea.apply(RequestWS.apply(url));
    };
    /**
     * Sends the three arguments as the u, w and e parameters, in that order.
     */
    Functional.TriFunctionException<String, String, String, String> WS_insertClienteFree = (url, wskey, email) -> {
        String u = DOMINIO_LICENCIA + "WS_insertClienteFree.php" + "?u=" + url + "&w=" + wskey + "&e=" + email;
        return LbdStrings.delSaltoLinea.apply(RequestWS.apply(u));
    };
    Functional.SupplierException<String> WS_getCliente = () -> {
        // The token comes from the stored Serial data under ID_CLIENTE, not from a parameter.
        String url = DOMINIO_LICENCIA + "WS_getCliente.php" + "?tk=" + SerialSingle.getInstance().get().get(Serial.ID_CLIENTE);
        return LbdStrings.delSaltoLinea.apply(RequestWS.apply(url));
    };
    Functional.SupplierException<String> WS_getLicenciasFree = () -> {
        String url = DOMINIO_LICENCIA + "WS_getLicenciasFree.php";
        return LbdStrings.delSaltoLinea.apply(RequestWS.apply(url));
    };
    Functional.FunctionException<String, String> WS_getLicenciasPro = (tk) -> {
        String url = DOMINIO_LICENCIA + "WS_getLicenciasPro.php" + "?tk=" + tk;
        return LbdStrings.delSaltoLinea.apply(RequestWS.apply(url));
    };
    Functional.FunctionException<String, String> WS_delFree = (tk) -> {
        String url = DOMINIO_LICENCIA + "WS_delFree.php" + "?tk=" + tk;
        return LbdStrings.delSaltoLinea.apply(RequestWS.apply(url));
    };
    Functional.BiFunctionException<String, String, String> WS_updateMacUsuario = (tk, m) -> {
        String url = DOMINIO_LICENCIA + "WS_updateMacUsuario.php" + "?tk=" + tk + "&m=" + m;
        return LbdStrings.delSaltoLinea.apply(RequestWS.apply(url));
    };
    Functional.FunctionException<String, String> WS_getUsuario = (tk) -> {
        String url = DOMINIO_LICENCIA + "WS_getUsuario.php" + "?tk=" + tk;
        return LbdStrings.delSaltoLinea.apply(RequestWS.apply(url));
    };
    Functional.FunctionException<String, String> WS_getPro = (tk) -> {
        String url = DOMINIO_LICENCIA + "WS_getPro.php" + "?tk=" + tk;
        return LbdStrings.delSaltoLinea.apply(RequestWS.apply(url));
    };
    Functional.FunctionException<String, String> WS_getLicenciasUsuario = (tk) -> {
        String url = DOMINIO_LICENCIA + "WS_getLicenciasUsuario.php" + "?tk=" + tk;
        return LbdStrings.delSaltoLinea.apply(RequestWS.apply(url));
    };
    Functional.TriFunctionException<String, String, String, String> WS_insertSecuencia = (ejecuta, p1, p2) -> {
        // tk is the stored ID_STORE_PRO value, and is becomes 1 when the stored TIPO_LICENCIA
        // equals Serial.TIPO_FRANQ and 0 otherwise. ejecuta, p1 and p2 go out as id_mo, p1 and p2,
        // and id_ma carries the literal text android_id.
        String url = DOMINIO_LICENCIA + "WS_insertSecuencia.php" + "?tk=" + SerialSingle.getInstance().get().get(Serial.ID_STORE_PRO) + "&is=" + (Serial.TIPO_FRANQ.equals(SerialSingle.getInstance().get().get(Serial.TIPO_LICENCIA)) ? "1" : "0") + "&id_mo=" + ejecuta + "&id_ma=" + "android_id" + "&p1=" + p1 + "&p2=" + p2;
        return LbdStrings.delSaltoLinea.apply(RequestWS.apply(url));
    };
    /**
     * The WS_getNoti_*_send lookups differ only in script name: each fetches by token, and the
     * matching WS_setRespuesta_* sends back an id and a response.
     */
    Functional.FunctionException<String, String> WS_getNoti_info_send = (tk) -> {
        String url = DOMINIO_LICENCIA + "WS_getNoti_info_send.php" + "?tk=" + tk;
        String r = RequestWS.apply(url);
        return LbdStrings.delSaltoLinea.apply(r);
    };
    Functional.FunctionException<String, String> WS_getNoti_sn_send = (tk) -> {
        String url = DOMINIO_LICENCIA + "WS_getNoti_sn_send.php" + "?tk=" + tk;
        String r = RequestWS.apply(url);
        return LbdStrings.delSaltoLinea.apply(r);
    };
    Functional.BiFunctionException<String, String, String> WS_setRespuesta_sn = (id, respuesta) -> {
        String url = DOMINIO_LICENCIA + "WS_setRespuesta_sn.php" + "?id=" + id + "&respuesta=" + respuesta;
        return LbdStrings.delSaltoLinea.apply(RequestWS.apply(url));
    };
    Functional.FunctionException<String, String> WS_getNoti_opcs_send = (tk) -> {
        String url = DOMINIO_LICENCIA + "WS_getNoti_opcs_send.php" + "?tk=" + tk;
        String r = RequestWS.apply(url);
        return LbdStrings.delSaltoLinea.apply(r);
    };
    Functional.BiFunctionException<String, String, Integer> WS_setRespuesta_opcs = (id, respuesta) -> {
        String url = DOMINIO_LICENCIA + "WS_setRespuesta_opcs.php" + "?id=" + id + "&respuesta=" + respuesta;
        return LbdStrings.delSaltoLinea.apply(RequestWS.apply(url));
    };
    Functional.FunctionException<String, String> WS_getNoti_alters_send = (tk) -> {
        String url = DOMINIO_LICENCIA + "WS_getNoti_alters_send.php" + "?tk=" + tk;
        String r = RequestWS.apply(url);
        return LbdStrings.delSaltoLinea.apply(r);
    };
    Functional.BiFunctionException<String, String, String> WS_setRespuesta_alters = (id, respuesta) -> {
        String url = DOMINIO_LICENCIA + "WS_setRespuesta_alters.php" + "?id=" + id + "&respuesta=" + respuesta;
        return LbdStrings.delSaltoLinea.apply(RequestWS.apply(url));
    };
    Functional.BiFunctionException<Boolean, String, String> WS_sendMsg = (tk, mensaje) -> {
        // The reply is read but discarded, so the result is true whenever the request finishes
        // without throwing, including when the status isn't 200.
        String url = DOMINIO_LICENCIA + "WS_InsertaMensaje.php" + "?usuario=" + tk + "&msg=" + mensaje;
        RequestWS.apply(url);
        return true;
    };



}
