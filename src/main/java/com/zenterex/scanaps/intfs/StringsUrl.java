/*
 * Builds request URLs and query-string fragments for a remote REST API and an app module from the
 * base URL, key, language and shop held in the LicenciaSingle singleton. Each supplier reads the
 * singleton again on every call, so a changed licence takes effect in the next URL built.
 * getSiContiene issues a GET and keeps the body only when it contains the expected text or
 * pattern.
 */
package com.zenterex.scanaps.intfs;

import com.zenterex.scanaps.singles.LicenciaSingle;

import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.regex.Pattern;

public interface StringsUrl extends StringsRequest, Functional {
    String API = "/api";
    String APP = "/module/_sd_scanaps";
    String IMG = "/img/p/";
    Supplier<String> getUrlApi = () -> LicenciaSingle.getInstance().getUrl() + API;
    Supplier<String> getUrlApp = () -> LicenciaSingle.getInstance().getUrl() + APP;
    Supplier<String> getUrlImg = () -> LicenciaSingle.getInstance().getUrl() + IMG;
    Supplier<String> getWsKey = () -> "ws_key=" + LicenciaSingle.getInstance().getWsKey();
    Supplier<String> getlanguage = () -> "language=" + LicenciaSingle.getInstance().getId_language()+"&";
    Supplier<String> getIdShop = () -> String.valueOf(LicenciaSingle.getInstance().getId_shop());
    Supplier<String> getShop = () -> "id_shop=" + getIdShop.get()+"&";
    Supplier<String> getActivo = () -> "active=1&";
    Supplier<String> getSinopsis = () -> "schema=synopsis&";
    /**
     * Builds "<base>/api/<recurso>?"; each query fragment below ends in "&", so they can be chained
     * after it, e.g. getUrlApiRecurso("products") + getOutJson.get() gives
     * "<base>/api/products?output_format=JSON&".
     */
    Function<String, String> getUrlApiRecurso = recurso -> getUrlApi.get() + "/" + recurso+"?";
    Function<String, String> getUrlAppAccion = accion -> getUrlApp.get() + "/" + accion+"?";
    Supplier<String> getDisplayFull = () -> "display=full&";
    Supplier<String> getOutJson = () -> "output_format=JSON&";
    /**
     * Builds one filter fragment with the value inserted as given, unencoded; e.g. ("reference",
     * "ABC") gives "filter[reference]=ABC&".
     */
    BiFunction<String, String, String> getFiltro = (campo, valor) -> "filter[@]".replace("@", campo) + "=" + valor + "&";
    /**
     * Each "%[" and "]%" marker in k becomes ".*", and the pattern is matched case-insensitively
     * anywhere in s; e.g. "%[abc]%" compiles to "(?i).*abc.*". Any other regex syntax in k keeps
     * its regex meaning.
     */
    BiFunction<String, String, Boolean> isPatron = (s, k) -> Pattern.compile("(?i)" + k.replace("%[", ".*").replace("]%", ".*")).matcher(s).find();
    BiFunction<String, String, Boolean> isDatos = (s, k) -> s.contains(k) || isPatron.apply(s, k);
    /**
     * Returns the whole response when it contains predicado literally or matches it as a pattern,
     * and "" otherwise, so callers test for an empty result.
     */
    Functional.BiFunctionException<String, String, String> getSiContiene = (url, predicado) -> {
        String respuesta = Request.RequestGet.apply(url);
        return isDatos.apply(respuesta,predicado) ? respuesta : "";
    };
}
