/*
 * Reads and writes shop data through a web service API, with every member an interface constant
 * holding a lambda, so nothing is kept between calls. Each reader builds a URL from the StringsUrl
 * helpers (resource path, filters, a display field list, output format, language, shop, key) and
 * passes it with a resource name to getSiContiene. Callers treat an empty answer as "nothing
 * found", and the *JSON variants parse the same text into the pojo classes with Gson. Barcode and
 * reference lookups chain from the rastrea* fallbacks through the Map* builders into MapaIds.
 * Writers send caller-built XML via Request.RequestPut and judge the reply with isDatos, while
 * app-side actions use the getUrlApp endpoints and check the reply text.
 */
package com.zenterex.scanaps.intfs;

import com.zenterex.scanaps.pojos.Configurations;
import com.zenterex.scanaps.pojos.caracteristicas.Product_Feactures;
import com.zenterex.scanaps.pojos.categories.Categories;
import com.zenterex.scanaps.pojos.combinations.Combinations;
import com.zenterex.scanaps.pojos.especific_price_rule.SpecificPriceRules;
import com.zenterex.scanaps.pojos.general.Id;
import com.zenterex.scanaps.pojos.general.Ids;
import com.zenterex.scanaps.pojos.general.ProductOptionValues;
import com.zenterex.scanaps.pojos.general.ProductOptions;
import com.zenterex.scanaps.pojos.languages.Languages;
import com.zenterex.scanaps.pojos.products.Products;
import com.zenterex.scanaps.pojos.products.ProductsCategories;
import com.zenterex.scanaps.pojos.products.ProductsIdName;
import com.zenterex.scanaps.pojos.shopgroups.ShopGroup;
import com.zenterex.scanaps.pojos.shopgroups.ShopGroups;
import com.zenterex.scanaps.pojos.shops.Shops;
import com.zenterex.scanaps.pojos.stocks.StockAvailables;
import com.zenterex.scanaps.pojos.stores.Stores;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.function.BiFunction;
import java.util.function.Function;

public interface GetData extends StringsUrl {

    /**
     * Lists only shops whose active field matches V_ACTIVO, using the full display and JSON
     * output, and returns the raw response text.
     */
    Functional.SupplierException<String> getShops = () -> getSiContiene.apply(getUrlApiRecurso.apply("shops") +
            getDisplayFull.get() +
            getFiltro.apply("active", V_ACTIVO) +
            getOutJson.get() +
            getWsKey.get(), "shops");

    /**
     * Gson returns null for an empty response rather than throwing, so a caller that gets no shops
     * back receives null here.
     */
    Functional.SupplierException<Shops> getShopsJSON = () -> new Gson().fromJson(getShops.get(), Shops.class);

    /**
     * Same pattern as getShops, applied to the languages resource and filtered to active entries.
     */
    Functional.SupplierException<String> getLanguages = () -> getSiContiene.apply(getUrlApiRecurso.apply("languages") +
            getDisplayFull.get() +
            getFiltro.apply("active", V_ACTIVO) +
            getOutJson.get() +
            getWsKey.get(), "languages");

    Functional.SupplierException<Languages> getLanguagesJSON = () -> new Gson().fromJson(getLanguages.get(), Languages.class);

    /**
     * "[@]".replace("@", "name,value") gives "[name,value]", so this part reads
     * "display=[name,value]&". The same idiom picks the returned fields throughout this interface.
     */
    Functional.FunctionException<String,String> getConfiguration = (name) -> getSiContiene.apply(
            getUrlApiRecurso.apply("configurations") +
            "display=" + "[@]".replace("@", "name,value") + "&" +
            getFiltro.apply("name",name) +
            getOutJson.get() +
            getWsKey.get(), "configurations");

    /**
     * Parses the one-configuration response. An empty response yields null from Gson.
     */
    Functional.FunctionException<Configurations,String> getConfigurationJSON = (name) -> new Gson().fromJson(getConfiguration.apply(name), Configurations.class);

    /**
     * Builds the shops URL directly rather than through getUrlApiRecurso. Any non-empty response
     * counts as a working API and key.
     */
    Functional.SupplierException<Boolean> validaApi = () ->
    {
        return !getSiContiene.apply(getUrlApi.get() + "/shops?" + getWsKey.get(), "shops").isEmpty();
    };

    /**
     * Only assembles the image URL and sends no request. Both ids go into the path exactly as
     * given.
     */
    BiFunction<String,String,String> getUrlImgProduct = (id_pro,id_img) -> getUrlApi.get() + "/images/products/" + id_pro + "/" + id_img + "?" + getShop.get() + getWsKey.get();

    /**
     * Fetches one store by id with the full display. An empty string means no store matched.
     */
    Functional.FunctionException<String,String> getStoreKey = (id_store) -> getSiContiene.apply(getUrlApiRecurso.apply("stores") +
            getFiltro.apply("id",id_store) +
            getDisplayFull.get() +
            getOutJson.get() +
            getWsKey.get(), "stores");

    /**
     * Single-shop lookup by id, built the same way as getStoreKey.
     */
    Functional.FunctionException<String,String> getShopKey = (id_shop) -> getSiContiene.apply(getUrlApiRecurso.apply("shops") +
            getFiltro.apply("id",id_shop) +
            getDisplayFull.get() +
            getOutJson.get() +
            getWsKey.get(), "shops");

    /**
     * Single-language lookup by id, built the same way as getStoreKey.
     */
    Functional.FunctionException<String,String> getLanguageKey = (id_language) -> getSiContiene.apply(getUrlApiRecurso.apply("languages") +
            getFiltro.apply("id",id_language) +
            getDisplayFull.get() +
            getOutJson.get() +
            getWsKey.get(), "languages");

    /**
     * ORs share_stock over every group returned, so one nonzero group is enough to give true.
     * Every Throwable is caught, so network, parse or null errors all read as "not shared".
     */
    Function<Integer,Boolean> isInventarioCompartido = (id) ->
    {
        boolean compartido = false;
        try {
            // Asks only for id and share_stock, and sends no shop parameter.
            String respuesta = getSiContiene.apply(getUrlApiRecurso.apply("shop_groups") + getFiltro.apply("id", String.valueOf(id)) + "display=" + "[@]".replace("@","id,share_stock") + "&" + getOutJson.get() + getWsKey.get(), "shop_groups");
            if(!respuesta.isEmpty()) {
                ShopGroups shopGroups = new Gson().fromJson(respuesta, ShopGroups.class);
                for(ShopGroup sgg:shopGroups.getShopGroups()){
                    compartido = (compartido || sgg.getShare_stock()!=0);
                }
            }
        } catch (ExecutionException | InterruptedException | IOException ignored) {
        } catch (Throwable ignored) {
        }
        return compartido;
    };

    /**
     * Returns every store with four fields. Unlike shops and languages there is no active filter
     * and no shop parameter.
     */
    Functional.SupplierException<String> getStores = () -> getSiContiene.apply(getUrlApiRecurso.apply("stores") +
            "display=" + "[@]".replace("@", "id,city,name,address1") + "&" +
            getOutJson.get() +
            getWsKey.get(), "stores");

    Functional.SupplierException<Stores> getStoresJSON = () -> new Gson().fromJson(getStores.get(), Stores.class);

    /**
     * The cache_is_pack filter with V_NO_PACK keeps packs out of every id lookup built on this.
     * replaceFirst renames the first "products" in the reply to "ids" so the text parses as Ids,
     * e.g. {"products":[{"id":7}]} becomes {"ids":[{"id":7}]}.
     */
    Functional.BiFunctionException<String,String,String> getIdsProducts = (campo,valor) -> getSiContiene.apply(
            getUrlApiRecurso.apply("products") +
            getFiltro.apply(campo, valor) +
            getFiltro.apply("cache_is_pack", V_NO_PACK) +
            "display=" + "[@]".replace("@", "id") + "&" +
            getOutJson.get() +
            getlanguage.get() +
            getShop.get() +
            getWsKey.get(), "products").replaceFirst("products","ids");

    /**
     * Parsed form of getIdsProducts. An empty response gives null.
     */
    Functional.BiFunctionException<Ids,String,String> getIdsProductsJSON = (campo,valor) -> new Gson().fromJson(getIdsProducts.apply(campo,valor), Ids.class);

    /**
     * Requests only the accessory ids in the product's associations. No language parameter is sent
     * because no text fields are asked for.
     */
    Functional.FunctionException<String,String> getIdsAccesories = (product_id) -> getSiContiene.apply(
            getUrlApiRecurso.apply("products") +
            getFiltro.apply("id", product_id) +
            "display=" + "[@]".replace("@", "accessories[id]") + "&" +
            getOutJson.get() +
            getShop.get() +
            getWsKey.get(), "products");

    Functional.FunctionException<Products,String> getIdsAccesoriesJSON = (product_id) -> new Gson().fromJson(getIdsAccesories.apply(product_id), Products.class);

    /**
     * Despite the parameter name, this filters on id, so the argument must already be a product id
     * and not a scanned code.
     */
    Functional.FunctionException<String,String> getIdProducto = (cdgProducto) -> getIdsProducts.apply("id", cdgProducto);

    Functional.FunctionException<Ids,String> getIdProductoJSON = (cdgProducto) -> new Gson().fromJson(getIdProducto.apply(cdgProducto), Ids.class);

    /**
     * Tries each lookup in turn and stops at the first non-empty answer: reference, then ean13,
     * then upc, then a slice of the reference, then a name search. All answers keep the renamed
     * "ids" key, so any of them parses as Ids.
     */
    Functional.FunctionException<String,String> rastreaClaveProducto = (cadenaSinTrabajar) -> {
        Functional.BiFunctionException<String, String,String> f = getIdsProducts;
        String respuesta = f.apply("reference",cadenaSinTrabajar);
        if(respuesta.isEmpty())respuesta = f.apply("ean13",cadenaSinTrabajar);
        if(respuesta.isEmpty())respuesta = f.apply("upc",cadenaSinTrabajar);
        // The length check keeps substring(3,8) in range. For "ABC12345XYZ" this retries reference
        // with "12345", which is characters 3 through 7.
        if(respuesta.isEmpty() && cadenaSinTrabajar.length()>=8)respuesta = f.apply("reference",cadenaSinTrabajar.substring(3,8));
        // Only this product chain ends with a name search. The text is wrapped as "%[...]%" and
        // only spaces are encoded, so "red shirt" is sent as "%[red%20shirt]%".
        if(respuesta.isEmpty())respuesta = f.apply("name","%["+cadenaSinTrabajar.replaceAll(" ","%20")+"]%");
        return respuesta;
    };

    /**
     * The map works as a set of product ids: values are always true, repeated ids collapse, and an
     * empty lookup gives an empty map.
     */
    Functional.FunctionException<Map<Integer,Boolean>,String> MapIdsProducts = (cadenaSinTrabajar) -> {
        Map<Integer,Boolean> m = new HashMap<>();
        String respuesta = rastreaClaveProducto.apply(cadenaSinTrabajar);
        if(!respuesta.isEmpty()) {
            Ids products = new Gson().fromJson(respuesta, Ids.class);
            for(Id id:products.getIds()){
                m.put(id.getId(), true);
            }
        }
        return m;
    };

    /**
     * Renames the top key to "ids" and every "id_product" to "id", so each combination's product
     * id parses as an Id. For example, {"combinations":[{"id_product":12}]} becomes
     * {"ids":[{"id":12}]}.
     */
    Functional.BiFunctionException<String,String,String> getIdsProductsFromCombinations = (campo,valor) -> getSiContiene.apply(
            getUrlApiRecurso.apply("combinations") +
            getFiltro.apply(campo, valor) +
            "display=" + "[@]".replace("@", "id_product") + "&" +
            getOutJson.get() +
            getShop.get() +
            getWsKey.get(), "combinations").replaceFirst("combinations","ids").replaceAll("id_product","id");

    /**
     * Parsed form of the combination-to-product lookup. An empty response gives null.
     */
    Functional.BiFunctionException<Ids,String,String> getIdsProductsFromCombinationsJSON = (campo,valor) -> new Gson().fromJson(getIdsProductsFromCombinations.apply(campo,valor), Ids.class);

    /**
     * Uses the same fallback order as rastreaClaveProducto but has no name step, and yields
     * product ids found through matching combinations.
     */
    Functional.FunctionException<String,String> rastreaIdsProductsFromCombinations = (cadenaSinTrabajar) -> {
        Functional.BiFunctionException<String, String,String> f = getIdsProductsFromCombinations;
        String respuesta = f.apply("reference",cadenaSinTrabajar);
        if(respuesta.isEmpty())respuesta = f.apply("ean13",cadenaSinTrabajar);
        if(respuesta.isEmpty())respuesta = f.apply("upc",cadenaSinTrabajar);
        if(respuesta.isEmpty() && cadenaSinTrabajar.length()>=8)respuesta = f.apply("reference",cadenaSinTrabajar.substring(3,8));
        return respuesta;
    };

    /**
     * The URL is built by hand instead of with getUrlApiRecurso and getFiltro. It sends a literal
     * output_format=JSON and no shop parameter. For example, campo "upc" and valor "123" give
     * "filter[upc]=123&display=[id]&".
     */
    Functional.BiFunctionException<String,String,String> getIdCombination = (campo,valor) -> getSiContiene.apply(
            getUrlApi.get() + "/combinations?" +
            "filter[@]".replace("@",campo) + "=" + valor + "&display=" + "[@]".replace("@", "id") + "&" +
            "output_format=JSON&" + getWsKey.get(), "combinations").replaceFirst("combinations", "ids");

    /**
     * Follows the same fallback order, but through getIdCombination, so the ids it returns belong
     * to combinations, not products.
     */
    Functional.FunctionException<String,String> rastreaIdsCombinations = (cadenaSinTrabajar) -> {
        Functional.BiFunctionException<String,String,String> f = getIdCombination;
        String respuesta = f.apply("reference",cadenaSinTrabajar);
        if(respuesta.isEmpty())respuesta = f.apply("ean13",cadenaSinTrabajar);
        if(respuesta.isEmpty())respuesta = f.apply("upc",cadenaSinTrabajar);
        if(respuesta.isEmpty() && cadenaSinTrabajar.length()>=8)respuesta = f.apply("reference",cadenaSinTrabajar.substring(3,8));
        return respuesta;
    };

    /**
     * Each product id found through a combination is looked up again with getIdsProducts. That
     * second query adds the pack filter, language and shop, so a product is kept only if it passes
     * them.
     */
    Functional.FunctionException<Map<Integer,Boolean>,String> MapIdsProductsCombinations = (cadenaSinTrabajar) -> {
        Map<Integer,Boolean> m = new HashMap<>();
        String respuesta = rastreaIdsProductsFromCombinations.apply(cadenaSinTrabajar);
        if(!respuesta.isEmpty()) {
            Ids combinations = new Gson().fromJson(respuesta, Ids.class);
            for(int i = 0;i<combinations.getIds().length;i++){
                // Sends one request per combination found. If combinations for product 4 match
                // twice, product 4 is fetched twice but stored once.
                respuesta = getIdsProducts.apply("id",String.valueOf(combinations.getId(i).getId()));
                if(!respuesta.isEmpty()) {
                    Ids products = new Gson().fromJson(respuesta, Ids.class);
                    for(int j = 0 ;j<products.getIds().length;j++) {
                        m.put(products.getId(j).getId(), true);
                    }
                }
            }
        }
        return m;
    };

    /**
     * Unites product-level and combination-level matches; putAll keeps an id found both ways only
     * once. The list follows HashMap key order, not the order in which matches were found.
     */
    Functional.FunctionException<List<Integer>,String> MapaIds = (cadenaSinTrabajar) -> {
        Map<Integer,Boolean> m = MapIdsProducts.apply(cadenaSinTrabajar);
        m.putAll(MapIdsProductsCombinations.apply(cadenaSinTrabajar));
        return new ArrayList<>(m.keySet());
    };

    /**
     * Fetches id, name and default image id for one product, in the configured language.
     */
    Functional.FunctionException<String,Integer> getProductIdNameImg = (productId) -> getSiContiene.apply(
            getUrlApiRecurso.apply("products") +
            getFiltro.apply("id", String.valueOf(productId)) +
            getlanguage.get() +
            "display=" + "[@]".replace("@", "id,name,id_default_image") + "&" +
            getOutJson.get() +
            getShop.get() +
            getWsKey.get(), "products");

    Functional.FunctionException<ProductsIdName,Integer> getProductIdNameImgJSON = (productId) -> new Gson().fromJson(getProductIdNameImg.apply(productId), ProductsIdName.class);

    /**
     * Also returns the product's combination ids, which is what existenCombinaciones inspects.
     */
    Functional.BiFunctionException<String,String,String> getProductAndIdsCombinations = (campo,valor) -> getSiContiene.apply(getUrlApiRecurso.apply("products") +
            getFiltro.apply(campo, valor) +
            "display=" + "[@]".replace("@", "id,combinations[id]") + "&" +
            getOutJson.get() +
            getShop.get() +
            getWsKey.get(), "products");

    Functional.BiFunctionException<Products,String,String> getProductAndIdsCombinationsJSON = (campo,valor) -> new Gson().fromJson(getProductAndIdsCombinations.apply(campo,valor), Products.class);

    /**
     * Despite the name, lists every combination of one product with its codes and option value
     * ids.
     */
    Functional.FunctionException<String,String> getIdOptionsFromCombination = (idProduct) -> getSiContiene.apply(getUrlApiRecurso.apply("combinations") +
            getFiltro.apply("id_product", idProduct) +
                    "display=" + "[@]".replace("@", "id,ean13,upc,reference,product_option_values[id]") + "&" +
            getOutJson.get() +
            getShop.get() +
            getWsKey.get(), "combinations");

    Functional.FunctionException<Combinations,String> getIdOptionsFromCombinationJSON = (idProduct) -> new Gson().fromJson(getIdOptionsFromCombination.apply(idProduct), Combinations.class);

    /**
     * Replaces the null that Gson gives for an empty response with a new Combinations, so callers
     * get an object either way.
     */
    Functional.FunctionException<Combinations,String> getCombinationIdOptionsJSON = (idProduct) -> {
        Combinations c = getIdOptionsFromCombinationJSON.apply(idProduct);
        return c != null ? c : new Combinations();
    };

    /**
     * Makes two lookups per option value. The value record supplies the value name and its
     * attribute group id, and the group record supplies the group name. Values for Red in group
     * Color and M in group Size give "Color: Red, Size: M". An empty array returns "".
     */
    Function<Id[],String> getAtributosCombinacion = (product_option_values) -> {
        StringBuilder sb = new StringBuilder();
        for(Id product_option_value:product_option_values)
        {
            try {
                String respuesta = getSiContiene.apply(getUrlApiRecurso.apply("product_option_values") + getFiltro.apply("id", String.valueOf(product_option_value.getId())) + getDisplayFull.get() + getOutJson.get() + getlanguage.get() + getShop.get() + getWsKey.get(), "product_option_values");
                if (!respuesta.isEmpty()) {
                    ProductOptionValues pov = new Gson().fromJson(respuesta, ProductOptionValues.class);
                    for(int k = 0;k<pov.getProduct_option_values().length;k++) {
                        // Looks up the attribute group named by each returned value, in the same
                        // language and shop.
                        respuesta = getSiContiene.apply(getUrlApiRecurso.apply("product_options") + getFiltro.apply("id", String.valueOf(pov.getProduct_option_values()[k].getId_attribute_group())) + getDisplayFull.get() + getOutJson.get() + getlanguage.get() + getShop.get() + getWsKey.get(), "product_options");
                        if (!respuesta.isEmpty()) {
                            ProductOptions po = new Gson().fromJson(respuesta, ProductOptions.class);
                            // Uses only the first option returned for the group id.
                            sb.append(po.getProductOptions()[0].getName()).append(": ").append(pov.getProduct_option_values()[k].getName()).append(", ");
                        }
                    }
                }
            } catch (ExecutionException | InterruptedException | IOException e) {
                // A failed lookup leaves this marker instead of stopping, so the remaining values
                // still appear. Unchecked exceptions are not caught here and reach the caller.
                sb.append("??.., ");
            }
        }
        // drop the trailing ", " separator
        return sb.length() >= 2 ? sb.substring(0,sb.length()-2) : sb.toString();
    };

    /**
     * True only when the first product returned has at least one combination id. Catching
     * Throwable turns a missing product, missing associations or any request error into false.
     */
    Function<Integer,Boolean> existenCombinaciones = (idProduct) -> {
        boolean r = false;
        try {
            Products prod = getProductAndIdsCombinationsJSON.apply("id",String.valueOf(idProduct));
            r = prod != null && prod.getProduct(0).getAssociations().getCombinations().length > 0;
        } catch (ExecutionException | InterruptedException | IOException ignored) {
        } catch (Throwable ignored) {
        }
        return r;
    };

    /**
     * The six existe* checks differ only in resource and field. Each asks for that single field
     * and returns true when the filtered request returns anything.
     */
    Functional.FunctionException<Boolean,String> existeEanCombination = (ean) -> !getSiContiene.apply(getUrlApiRecurso.apply("combinations") +
            getFiltro.apply("ean13", ean) +
            "display=" + "[@]".replace("@", "ean13") + "&" +
            getOutJson.get() +
            getShop.get() +
            getWsKey.get(), "combinations").isEmpty();

    /**
     * Same check as existeEanCombination, run against products instead of combinations.
     */
    Functional.FunctionException<Boolean,String> existeEanProduct = (ean) -> !getSiContiene.apply(getUrlApiRecurso.apply("products") +
            getFiltro.apply("ean13", ean) +
            "display=" + "[@]".replace("@", "ean13") + "&" +
            getOutJson.get() +
            getShop.get() +
            getWsKey.get(), "products").isEmpty();

    /**
     * UPC check against combinations; true on any non-empty response.
     */
    Functional.FunctionException<Boolean,String> existeUpcCombination = (upc) -> !getSiContiene.apply(getUrlApiRecurso.apply("combinations") +
            getFiltro.apply("upc", upc) +
            "display=" + "[@]".replace("@", "upc") + "&" +
            getOutJson.get() +
            getShop.get() +
            getWsKey.get(), "combinations").isEmpty();

    /**
     * UPC check against products; true on any non-empty response.
     */
    Functional.FunctionException<Boolean,String> existeUpcProduct = (upc) -> !getSiContiene.apply(getUrlApiRecurso.apply("products") +
            getFiltro.apply("upc", upc) +
            "display=" + "[@]".replace("@", "upc") + "&" +
            getOutJson.get() +
            getShop.get() +
            getWsKey.get(), "products").isEmpty();

    /**
     * Reference check against combinations; true on any non-empty response.
     */
    Functional.FunctionException<Boolean,String> existeRefCombination = (ref) -> !getSiContiene.apply(getUrlApiRecurso.apply("combinations") +
            getFiltro.apply("reference", ref) +
            "display=" + "[@]".replace("@", "reference") + "&" +
            getOutJson.get() +
            getShop.get() +
            getWsKey.get(), "combinations").isEmpty();

    /**
     * Reference check against products; true on any non-empty response.
     */
    Functional.FunctionException<Boolean,String> existeRefProduct = (ref) -> !getSiContiene.apply(getUrlApiRecurso.apply("products") +
            getFiltro.apply("reference", ref) +
            "display=" + "[@]".replace("@", "reference") + "&" +
            getOutJson.get() +
            getShop.get() +
            getWsKey.get(), "products").isEmpty();

    /**
     * Fetches one combination by id in its path, with no output-format part, unlike the JSON
     * getters. The text returned is what a put* call would send back edited.
     */
    Functional.FunctionException<String,String> CombinationXML = (id_combination) -> getSiContiene.apply(
            getUrlApi.get() + "/combinations/" + id_combination + "?" +
            getShop.get() +
            getWsKey.get(), "combination");

    /**
     * Requests the getSinopsis form of the combinations resource, with "combination" as the
     * resource name.
     */
    Functional.SupplierException<String> CombinationsSynopsisXML = () -> getSiContiene.apply(
            getUrlApiRecurso.apply("combinations") +
            getSinopsis.get() +
            getWsKey.get(), "combination");

    /**
     * The Ean, Upc and Ref put variants for one resource build identical URLs. Which field changes
     * depends only on the XML the caller passes. The Boolean comes from isDatos applied to the PUT
     * reply with the resource name.
     */
    Functional.BiFunctionException<Boolean, String, String> putEanCombination = (id, xml) -> isDatos.apply(Request.RequestPut.apply(
            getUrlApi.get() + "/combinations/" + id + "?" +
            getShop.get() +
            getWsKey.get(), xml), "combination");

    /**
     * Product-level counterpart of putEanCombination, checked with the name "product".
     */
    Functional.BiFunctionException<Boolean, String, String> putEanProduct = (id, xml) -> isDatos.apply(Request.RequestPut.apply(
            getUrlApi.get() + "/products/" + id + "?" +
            getShop.get() +
            getWsKey.get(), xml), "product");

    /**
     * Same URL as putEanCombination; the caller's XML decides that upc is what changes.
     */
    Functional.BiFunctionException<Boolean, String, String> putUpcCombination = (id, xml) -> isDatos.apply(Request.RequestPut.apply(
            getUrlApi.get() + "/combinations/" + id + "?" +
                    getShop.get() +
                    getWsKey.get(), xml), "combination");

    /**
     * Same URL as putEanProduct; the caller's XML decides which product field changes.
     */
    Functional.BiFunctionException<Boolean, String, String> putUpcProduct = (id, xml) -> isDatos.apply(Request.RequestPut.apply(
            getUrlApi.get() + "/products/" + id + "?" +
                    getShop.get() +
                    getWsKey.get(), xml), "product");

    /**
     * Same URL as the other combination puts, used for reference edits.
     */
    Functional.BiFunctionException<Boolean, String, String> putRefCombination = (id, xml) -> isDatos.apply(Request.RequestPut.apply(
            getUrlApi.get() + "/combinations/" + id + "?" +
                    getShop.get() +
                    getWsKey.get(), xml), "combination");

    /**
     * Same URL as the other product puts, used for reference edits.
     */
    Functional.BiFunctionException<Boolean, String, String> putRefProduct = (id, xml) -> isDatos.apply(Request.RequestPut.apply(
            getUrlApi.get() + "/products/" + id + "?" +
                    getShop.get() +
                    getWsKey.get(), xml), "product");

    /**
     * Returns id and both descriptions in the configured language. idCodes goes straight into the
     * id filter.
     */
    Functional.FunctionException<String,String> getProductsDescriptions = (idCodes) -> getSiContiene.apply(
            getUrlApiRecurso.apply("products") +
                    getFiltro.apply("id",idCodes) +
                    getlanguage.get() +
                    "display=" + "[@]".replace("@", "id,description,description_short") + "&" +
                    getOutJson.get() +
            getShop.get() +
            getWsKey.get(), "products");

    /**
     * Returns a product's three codes and its quantity in a single request.
     */
    Functional.FunctionException<String,String> getProductEanRefUpcStock = (key) -> getSiContiene.apply(
            getUrlApiRecurso.apply("products") +
                    getFiltro.apply("id",key) +
                    "display=" + "[@]".replace("@", "id,ean13,reference,upc,quantity") + "&" +
                    getOutJson.get() +
                    getShop.get() +
                    getWsKey.get(), "products");

    /**
     * Fetches one whole product by id in its path, with "products" as the resource name.
     */
    Functional.FunctionException<String,String> getProductXML = (idProduct) -> getSiContiene.apply(
            getUrlApi.get() + "/products/" + idProduct + "?" +
                    getShop.get() +
                    getWsKey.get(), "products");

    /**
     * Synopsis form of the products resource, with "products" as the resource name.
     */
    Functional.SupplierException<String> getProductsSynopsisXML = () -> getSiContiene.apply(
            getUrlApiRecurso.apply("products") +
                    getSinopsis.get() +
                    getWsKey.get(), "products");

    /**
     * Same URL as the product put* variants, but passes "products" to isDatos where those pass
     * "product".
     */
    Functional.BiFunctionException<Boolean,String,String> putProduct = (id, xml) -> isDatos.apply(
            Request.RequestPut.apply(
                    getUrlApi.get() + "/products/" + id + "?" +
                            getShop.get() +
                            getWsKey.get(), xml), "products");

    /**
     * Reports success whenever the upload reply is non-empty. The file is sent with the name
     * "image".
     */
    BiFunction<String,File,Boolean> upFoto = (id,file) -> !Request.RequestPostFile.apply(
            getUrlApi.get() + "/images/products/" + id + "?" +
                    getDisplayFull.get() +
                    getOutJson.get() +
                    getShop.get() +
                    getWsKey.get(),
            "image",file).isEmpty();

    /**
     * Posts to an app endpoint rather than the API, with the product id as key. The result is
     * false when the reply is empty or exactly "0", and true for any other reply.
     */
    Functional.BiFunctionException<Boolean,String,File> upVideo = (id, file) -> {
        String resultado = Request.RequestPostFileExe.apply(
                getUrlApp.get() + "/addVideo?key=" + id + "&" +
                        getShop.get() +
                        getWsKey.get(), "video", file);
        return !(resultado.isEmpty() || resultado.contentEquals("0"));
    };

    /**
     * Filters by the shop id from getIdShop as well as by the combination, so only that shop's
     * stock row is returned.
     */
    Functional.FunctionException<String,String> getStockQuantityCombinationInShop = (id_product_attribute) -> getSiContiene.apply(
            getUrlApiRecurso.apply("stock_availables") +
                    getFiltro.apply("id_product_attribute",id_product_attribute ) +
                    getFiltro.apply("id_shop", getIdShop.get()) +
                    "display=" + "[@]".replace("@", "id,quantity") + "&" +
                    getOutJson.get() +
                    getShop.get() +
                    getWsKey.get(), "stock_availables");

    /**
     * Parsed form of the per-shop stock lookup. An empty response gives null.
     */
    Functional.FunctionException<StockAvailables,String> getStockQuantityCombinationInShopJSON = (id_product_attribute) -> new Gson().fromJson(getStockQuantityCombinationInShop.apply(id_product_attribute), StockAvailables.class);

    /**
     * Swaps the null from an empty response for a new StockAvailables, so callers always get an
     * object.
     */
    Functional.FunctionException<StockAvailables,String> getStockQuantity = (id_product_attribute) -> {
        StockAvailables s = getStockQuantityCombinationInShopJSON.apply(id_product_attribute);
        return s != null ? s : new StockAvailables();
    };

    /**
     * Fetches one stock_available record by id, for editing before putQuantityCombination.
     */
    Functional.FunctionException<String,String> StockAvailableCombinationXML = (id_stock_available) -> getSiContiene.apply(
            getUrlApi.get() + "/stock_availables/" + id_stock_available + "?" +
            getShop.get() +
            getWsKey.get(), "stock_available");

    /**
     * Synopsis form of stock_availables, with "stock_available" as the resource name.
     */
    Functional.SupplierException<String> StocksAvailablesSynopsisXML = () -> getSiContiene.apply(
            getUrlApiRecurso.apply("stock_availables") +
            getSinopsis.get() +
            getWsKey.get(), "stock_available");

    /**
     * Sends the edited stock XML to the record's id, checked through isDatos with
     * "stock_available".
     */
    Functional.BiFunctionException<Boolean,String,String> putQuantityCombination = (id_stock_available, xml) -> isDatos.apply(
            Request.RequestPut.apply(
            getUrlApi.get() + "/stock_availables/" + id_stock_available + "?" +
                    getShop.get() +
                    getWsKey.get(), xml), "stock_available");

    /**
     * Fetches active categories with their parent and child ids, in the configured language, so a
     * tree can be built from flat records.
     */
    Functional.SupplierException<String> getCategoriesArbol = () -> getSiContiene.apply(
            getUrlApiRecurso.apply("categories") +
            getActivo.get() +
            getlanguage.get() +
            "display=" + "[@]".replace("@","id,id_parent,name,categories[id]") + "&" +
                    getOutJson.get() +
            getShop.get() +
            getWsKey.get(), "categories");

    /**
     * Parsed category tree. An empty response gives null.
     */
    Functional.SupplierException<Categories> getCategoriesArbolJSON = () -> new Gson().fromJson(getCategoriesArbol.get(), Categories.class);

    /**
     * Builds the URL first and then fetches every product feature with the full display in the
     * configured language.
     */
    Functional.SupplierException<String> getCaracteristicasListado = () -> {
        String url = getUrlApiRecurso.apply("product_features") +
                getlanguage.get() +
                getOutJson.get() +
                getShop.get() +
                getDisplayFull.get() +
                getWsKey.get();
        return getSiContiene.apply(url,"product_features");
    };

    /**
     * Parsed feature list. An empty response gives null.
     */
    Functional.SupplierException<Product_Feactures> getCaracteristicasListadoJSON = () -> new Gson().fromJson(getCaracteristicasListado.get(), Product_Feactures.class);

    /**
     * Fetches one feature by id. Unlike the other single-record XML getters, it adds the language
     * part.
     */
    Functional.FunctionException<String,String> ProductFeatureXML = (feactureKey) -> getSiContiene.apply(
            getUrlApi.get() + "/product_features/" + feactureKey + "?" +
            getlanguage.get() +
            getShop.get() +
            getWsKey.get(), "product_feature");

    /**
     * Synopsis form of product_features, with "product_feature" as the resource name.
     */
    Functional.SupplierException<String> ProductFeatureSynopsisXML = () -> getSiContiene.apply(
            getUrlApiRecurso.apply("product_features") +
            getSinopsis.get() +
            getWsKey.get(), "product_feature");

    /**
     * Includes the language part in the URL as well as the shop and key, then judges the reply
     * with isDatos.
     */
    Functional.BiFunctionException<Boolean, String, String> putNameProductFeature = (id, xml) -> isDatos.apply(Request.RequestPut.apply(
            getUrlApi.get() + "/product_features/" + id + "?" +
                    getlanguage.get() +
                    getShop.get() +
                    getWsKey.get(), xml), "product_feature");

    /**
     * Returns a product's id and its category ids.
     */
    Functional.FunctionException<String,String> getProductsCategorys = (product_id) -> getSiContiene.apply(
            getUrlApiRecurso.apply("products") +
            getFiltro.apply("id", product_id) +
            "display=" + "[@]".replace("@", "id,categories[id]") + "&" +
                    getOutJson.get() +
            getShop.get() +
            getWsKey.get(), "products");

    /**
     * Parsed form of getProductsCategorys. An empty response gives null.
     */
    Functional.FunctionException<Products,String> getProductsCategorysJSON = (product_id) -> new Gson().fromJson(getProductsCategorys.apply(product_id), Products.class);

    /**
     * Checks whether the product with this id is in the given category. Only the first product
     * returned is scanned, and the loop stops at the first match. False comes back when nothing
     * matches or a checked exception occurs, while unchecked errors propagate.
     */
    BiFunction<String,Integer,Boolean> isCategoria = (key, idCategoria) ->
    {
        boolean valido = false;
        try {
                // This lookup sends no shop parameter, unlike getProductsCategorys.
                String respuesta = getSiContiene.apply(getUrlApiRecurso.apply("products") + getFiltro.apply("id",key) + "display=" + "[@]".replace("@","id,categories[id]") + "&" + getOutJson.get() + getWsKey.get(), "products");
                if (!respuesta.isEmpty()) {
                    ProductsCategories product = new Gson().fromJson(respuesta, ProductsCategories.class);
                    // A product without categories has no associations.
                    if(product.getProduct(0).getAssociations()!=null) for(Id categoria:product.getProduct(0).getAssociations().getCategories()){
                        if(categoria.getId() == idCategoria){
                            valido = true;
                            break;
                        }
                    }
                }
            return valido;
        }catch(ExecutionException | InterruptedException | IOException e) {
            return false;
        }
    };

    /**
     * Calls the app's productCategory action with data inserted into the query as given. It counts
     * as success only when the reply contains "verdadero".
     */
    Functional.BiFunctionException<Boolean, String, String> actualizaProductoCategorias = (id, data) ->
    {
        String url = getUrlAppAccion.apply("productCategory") + "id_product=" + id + "&categories=" + data + "&" + getShop.get() + getWsKey.get();
        return Request.RequestGet.apply(url).contains("verdadero");
    };

    /**
     * Asks for the same fields as getCategoriesArbol, but writes "active=1&" into the URL directly
     * instead of using getUrlApiRecurso and getActivo.
     */
    Functional.SupplierException<String> CategoriesArbol = () -> getSiContiene.apply(
            getUrlApi.get() + "/categories?active=1&" +
            getlanguage.get() +
            "display=" + "[@]".replace("@","id,id_parent,name,categories[id]") + "&" +
                    getOutJson.get() +
            getShop.get() +
            getWsKey.get(), "categories");

    /**
     * Returns the product ids of one active category.
     */
    Functional.FunctionException<String,String> getProductsCategoria = (id_cat) -> getSiContiene.apply(
            getUrlApiRecurso.apply("categories") +
                    getActivo.get() +
            getFiltro.apply("id", id_cat) +
            "display=" + "[@]".replace("@", "id,products[id]") + "&" +
                    getOutJson.get() +
            getShop.get() +
            getWsKey.get(), "categories");

    /**
     * Parsed form of getProductsCategoria. An empty response gives null.
     */
    Functional.FunctionException<Categories,String> getProductsCategoriaJSON = (id_cat) -> new Gson().fromJson(getProductsCategoria.apply(id_cat), Categories.class);

    /**
     * Requests products whose cache_is_pack matches V_IS_PACK, in the configured language and
     * shop.
     */
    Functional.SupplierException<String> getPacks = () -> getSiContiene.apply(
            getUrlApiRecurso.apply("products") +
            getFiltro.apply("cache_is_pack", V_IS_PACK) +
            "[@]".replace("@","id,id_default_image,quantity,id_shop_default,reference,cache_is_pack,price,active,name,description,description_short") + "&" +
            getlanguage.get() +
            getDisplayFull.get() +
            getOutJson.get() +
            getShop.get() +
            getWsKey.get(), "products");

    /**
     * Returns the app's raw reply. No shop parameter is sent.
     */
    Functional.FunctionException<String, String> delPack = (id_pack) -> Request.RequestGet.apply(getUrlApp.get() + "/removePack?id_pack=" + id_pack + "&" + getWsKey.get());

    /**
     * Returns the app's raw price reply for one product and combination, for the current shop.
     */
    Functional.BiFunctionException<String, String, String> getPriceCombination = (id_product, id_product_combination) -> Request.RequestGet.apply(getUrlApp.get() + "/getProductPrice?id_product=" +id_product + "&id_product_attribute=" + id_product_combination + "&" + getShop.get() + getWsKey.get());

    /**
     * The pack name and price go into the query as given, with no shop parameter, and the raw
     * reply is returned.
     */
    Functional.BiFunctionException<String, String, String> addPack = (name_pack, price_pack) ->  Request.RequestGet.apply(getUrlApp.get() + "/createPack?name=" + name_pack + "&price=" + price_pack + "&" + getWsKey.get());

    /**
     * Adds a quantity of one product combination to a pack and returns the raw reply.
     */
    Functional.QuadFunctionException<String, String, String, String, String> addCombPack = (id_pack, id_product, id_product_attribute, quantity) -> Request.RequestGet.apply(getUrlApp.get() + "/addToPack?id_pack=" + id_pack + "&id_product=" +id_product + "&id_product_attribute=" + id_product_attribute + "&quantity=" + quantity + "&" + getShop.get() + getWsKey.get());

    /**
     * Returns the app's raw reply for the current shop.
     */
    Functional.SupplierException<String> getIdDestacado = () -> Request.RequestGet.apply(getUrlApp.get() + "/getDestacadoCode?" + getShop.get() + getWsKey.get());

    /**
     * True only when the reply contains "verdadero".
     */
    Functional.FunctionException<Boolean, String> agregaDestacado = (id_product) -> {
        return Request.RequestGet.apply(getUrlApp.get() + "/addDestacado?id_product=" + id_product + "&" + getShop.get() + getWsKey.get()).contains("verdadero");
    };

    /**
     * Mirror of agregaDestacado; also true only when the reply contains "verdadero".
     */
    Functional.FunctionException<Boolean, String> quitaDestacado = (id_product) -> {
        return Request.RequestGet.apply(getUrlApp.get() + "/removeDestacado?id_product=" + id_product + "&" + getShop.get() + getWsKey.get()).contains("verdadero");
    };

    /**
     * Synopsis form of specific_price_rules, with "specific_price_rule" as the resource name.
     */
    Functional.SupplierException<String> SpecificPriceRuleSynopsisXML = () -> getSiContiene.apply(
            getUrlApiRecurso.apply("specific_price_rules") +
            getSinopsis.get() +
            getWsKey.get(), "specific_price_rule");

    /**
     * Fetches one rule by id. No shop parameter is sent.
     */
    Functional.FunctionException<String,String> SpecificPriceRuleXML = (idDescuentoGeneral) -> getSiContiene.apply(
            getUrlApi.get() + "/specific_price_rules/" + idDescuentoGeneral + "?" +
            getWsKey.get(), "specific_price_rule");

    /**
     * Builds the path by hand and returns every rule with the full display.
     */
    Functional.SupplierException<String> getSpecificPriceRules = () -> getSiContiene.apply(
            getUrlApi.get() + "/specific_price_rules?" +
                    getDisplayFull.get() +
                    getOutJson.get() +
                    getShop.get() +
                    getWsKey.get(), "specific_price_rules");

    /**
     * Parsed rule list. An empty response gives null.
     */
    Functional.SupplierException<SpecificPriceRules> getSpecificPriceRulesJSON = () -> new Gson().fromJson(getSpecificPriceRules.get(), SpecificPriceRules.class);

    /**
     * Sends the edited rule XML for the current shop and judges the reply with isDatos.
     */
    Functional.BiFunctionException<Boolean, String, String> putSpecificPriceRule = (id, xml) -> isDatos.apply(Request.RequestPut.apply(
            getUrlApi.get() + "/specific_price_rules/" + id + "?" +
                    getShop.get() +
                    getWsKey.get(), xml), "specific_price_rule");

    /**
     * True when any specific price links this rule, product and shop. Checked exceptions give
     * false.
     */
    Functional.TriFunction<Boolean,String, String, String> isDescuento = (id_rule, id_product, id_shop) -> {
        try {
            return !getSiContiene.apply(getUrlApiRecurso.apply("specific_prices") +
                    getFiltro.apply("id_specific_price_rule", id_rule) +
                    getFiltro.apply("id_product", id_product) +
                    getFiltro.apply("id_shop", id_shop) +
                    getDisplayFull.get() +
                    getOutJson.get() +
                    getWsKey.get(), "specific_prices").isEmpty();
        } catch (ExecutionException | InterruptedException | IOException e) {
            return false;
        }
    };

    /**
     * Returns the ids of those specific prices. replace renames every "specific_prices" to "ids",
     * so the text parses as Ids. An empty string comes back on checked exceptions.
     */
    Functional.TriFunction<String, String, String, String> getDescuento = (id_rule, id_product, id_shop) -> {
        try {
            return getSiContiene.apply(getUrlApiRecurso.apply("specific_prices") +
                    getFiltro.apply("id_specific_price_rule", id_rule) +
                    getFiltro.apply("id_product", id_product) +
                    getFiltro.apply("id_shop", id_shop) +
                    "display=" + "[@]".replace("@", "id") + "&" +
                    getOutJson.get() +
                    getWsKey.get(), "specific_prices").replace("specific_prices","ids");
        } catch (ExecutionException | InterruptedException | IOException e) {
            return "";
        }
    };

    /**
     * Like getDescuento but filtered only by rule, so it returns the price ids for every product
     * and shop under that rule.
     */
    Function<String,String> getIdsPrices = (id_rule) -> {
        try {
            return getSiContiene.apply(getUrlApiRecurso.apply("specific_prices") +
                    getFiltro.apply("id_specific_price_rule", id_rule) +
                    "display=" + "[@]".replace("@", "id") + "&" +
                    getOutJson.get() +
                    getWsKey.get(), "specific_prices").replace("specific_prices","ids");
        } catch (ExecutionException | InterruptedException | IOException e) {
            return "";
        }
    };

    /**
     * Synopsis form of specific_prices, with "specific_price" as the resource name.
     */
    Functional.SupplierException<String> SpecificPriceSynopsisXML = () -> getSiContiene.apply(
            getUrlApiRecurso.apply("specific_prices") +
            getSinopsis.get() +
            getWsKey.get(), "specific_price");

    /**
     * Fetches one specific price by id, with no shop parameter.
     */
    Functional.FunctionException<String,String> SpecificPriceXML = (idDescuentoSpecific_price) -> getSiContiene.apply(
            getUrlApi.get() + "/specific_prices/" + idDescuentoSpecific_price + "?" +
            getWsKey.get(), "specific_price");

    /**
     * Sends the edited XML with no shop parameter, unlike most put* members.
     */
    Functional.BiFunctionException<Boolean, String, String> putSpecificPrice = (id, xml) -> isDatos.apply(Request.RequestPut.apply(
            getUrlApi.get() + "/specific_prices/" + id + "?" +
                    getWsKey.get(), xml), "specific_price");

}
