package com.zenterex.scanaps.intfs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Client for the shop webservice, at the URL its callers build from LicenciaSingle's url and key.
 * The body of any 2xx reply is returned with its line breaks kept, since XMLPut edits XML line by
 * line; any other status gives "".
 */
public interface Request {
    /**
     * In milliseconds, passed only to setConnectTimeout, as in RequestWSLic.
     */
    int TIMEOUT = 30000;
    /**
     * Shared by every request. At most three run at once, and further ones wait in the pool's
     * queue.
     */
    ExecutorService exe = Executors.newFixedThreadPool(3);

    /**
     * The request runs on the pool, but future.get() blocks, so callers on the UI thread still wait
     * for the result. Failures inside the task reach them wrapped in an ExecutionException. datos,
     * when not null, is sent as the XML body. A DELETE answers 200 with an empty body, so a
     * successful one returns its status code, e.g. "200", because callers read "" as failure.
     */
    Functional.TriFunctionException<String, String, String, String> RequestDatos = (metodo, url, datos) -> {
        Callable<String> tarea = () -> {
            HttpURLConnection conexion = (HttpURLConnection) new URL(url).openConnection();
            conexion.setRequestMethod(metodo);
            conexion.setInstanceFollowRedirects(true);
            conexion.setDoOutput(datos != null);
            conexion.setRequestProperty("charset", "utf-8");
            conexion.setUseCaches(false);
            conexion.setConnectTimeout(TIMEOUT);
            if (datos != null) {
                conexion.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
                try (OutputStream output = conexion.getOutputStream()) {
                    output.write(datos.getBytes(StandardCharsets.UTF_8));
                }
            }
            String content = respuesta(conexion);
            if (content.isEmpty() && metodo.contentEquals("DELETE") && conexion.getResponseCode() / 100 == 2) {
                content = String.valueOf(conexion.getResponseCode());
            }
            conexion.disconnect();
            return content;
        };
        Future<String> future = exe.submit(tarea);
        return future.get();
    };

    /**
     * The body of a 2xx reply, each line ending in the platform separator; "" for any other status.
     */
    static String respuesta(HttpURLConnection conexion) throws IOException {
        StringBuilder content = new StringBuilder();
        if (conexion.getResponseCode() / 100 == 2) {
            try (BufferedReader input = new BufferedReader(new InputStreamReader(conexion.getInputStream(), StandardCharsets.UTF_8))) {
                String linea;
                while ((linea = input.readLine()) != null) {
                    content.append(linea).append(System.lineSeparator());
                }
            }
        }
        return content.toString();
    }

    Functional.FunctionException<String, String> RequestGet = (url) -> RequestDatos.apply("GET", url, null);

    /**
     * xml is the full record, which replaces the stored one.
     */
    Functional.BiFunctionException<String, String, String> RequestPut = (url, xml) -> RequestDatos.apply("PUT", url, xml);

    /**
     * Creates the record in xml; the shop answers 201 with the created record.
     */
    Functional.BiFunctionException<String, String, String> RequestPost = (url, xml) -> RequestDatos.apply("POST", url, xml);

    Functional.FunctionException<String, String> RequestDel = (url) -> RequestDatos.apply("DELETE", url, null);

    /**
     * POSTs the file as multipart/form-data under the part name given (image, video), streaming it
     * with a fixed length so a large video is never held in memory.
     */
    Functional.TriFunctionException<String, String, String, File> RequestPostFileExe = (url, parte, archivo) -> {
        Callable<String> tarea = () -> {
            String limite = "----ScanaPs" + System.currentTimeMillis();
            String tipo = URLConnection.guessContentTypeFromName(archivo.getName());
            byte[] cabecera = ("--" + limite + "\r\n" +
                    "Content-Disposition: form-data; name=\"" + parte + "\"; filename=\"" + archivo.getName() + "\"\r\n" +
                    "Content-Type: " + (tipo != null ? tipo : "application/octet-stream") + "\r\n\r\n").getBytes(StandardCharsets.UTF_8);
            byte[] cierre = ("\r\n--" + limite + "--\r\n").getBytes(StandardCharsets.UTF_8);
            HttpURLConnection conexion = (HttpURLConnection) new URL(url).openConnection();
            conexion.setRequestMethod("POST");
            conexion.setInstanceFollowRedirects(true);
            conexion.setDoOutput(true);
            conexion.setUseCaches(false);
            conexion.setConnectTimeout(TIMEOUT);
            conexion.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + limite);
            conexion.setFixedLengthStreamingMode(cabecera.length + archivo.length() + cierre.length);
            try (OutputStream output = conexion.getOutputStream(); InputStream input = new FileInputStream(archivo)) {
                output.write(cabecera);
                byte[] buffer = new byte[8192];
                int leidos;
                while ((leidos = input.read(buffer)) != -1) {
                    output.write(buffer, 0, leidos);
                }
                output.write(cierre);
            }
            String content = respuesta(conexion);
            conexion.disconnect();
            return content;
        };
        Future<String> future = exe.submit(tarea);
        return future.get();
    };

    /**
     * Same as RequestPostFileExe, but any failure gives "" instead of an exception.
     */
    Functional.TriFunction<String, String, String, File> RequestPostFile = (url, parte, archivo) -> {
        try {
            return RequestPostFileExe.apply(url, parte, archivo);
        } catch (ExecutionException | InterruptedException | IOException e) {
            return "";
        }
    };
}
