/*
 * Holds the names of remote resources and actions as interface constants, which are implicitly
 * public static final, so request-building code shares one set of names. The plural lowercase
 * entries name collections, and the camelCase entries after the second marker name single actions.
 */
package com.zenterex.scanaps.intfs;

public interface RecursoApi {

    ////////////API////////////
    String CATEGORIES = "categories";
    String COMBINATIONS = "combinations";
    /**
     * Grouped with the collection names, but shaped like the camelCase action names further down.
     */
    String COMBINATION_PRICE = "getProductPrice";
    String CONFIGURATIONS = "configurations";
    String IMAGES = "images";
    String LANGUAGES = "languages";
    String PRODUCTS = "products";

    String PRODUCT_FEATURES = "product_features";
    String PRODUCT_OPTIONS = "product_options";
    String PRODUCT_OPTION_VALUES = "product_option_values";
    String SHOPS = "shops";
    String SHOP_GROUPS = "shop_groups";
    String SPECIFIC_PRICES = "specific_prices";
    String SPECIFIC_PRICE_RULES = "specific_price_rules";
    String STOCK_AVAILABLES = "stock_availables";
    String STORES = "stores";
    //////API PROPIA
    String ADD_PACK = "addToPack";
    String ADD_VIDEO = "addVideo";
    String CATEGORY_DESTACADO = "getDestacadoCode";
    String CATEGORY_DESTACADO_ADD = "addDestacado";
    String CATEGORY_DESTACADO_REMOVE = "removeDestacado";
    String CREATE_PACK = "createPack";
    String PRODUCT_CATEGORY = "productCategory";
    String REMOVE_FROM_PACK = "removeFromPack";
    String REMOVE_PACK = "removePack";

}
