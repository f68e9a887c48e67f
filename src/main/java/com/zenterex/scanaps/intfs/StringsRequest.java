/*
 * Collects the fixed vocabulary for web-service requests. It holds query parameter names (P_),
 * parameter values (V_), ready-made name=value pairs, element tags (T_), field names (F_) and XML
 * body templates. The constants are joined by plain concatenation when the interface is
 * initialized, so OUTPUT_JSON reads output_format=JSON. Because it extends Strings, implementers
 * also inherit that interface's constants. Inside the templates' CDATA sections, @-prefixed tokens
 * mark the per-request values, and every other element holds a fixed or empty value.
 */
package com.zenterex.scanaps.intfs;

public interface StringsRequest extends Strings {
    String P_WSKEY = "ws_key";
    String P_OUT_FORMAT = "output_format";
    String P_SCHEMA = "schema";
    String P_DISPLAY = "display";
    String P_DISPLAY_FILTRO = "[@]";
    /**
     * Equals the text filter followed by P_DISPLAY_FILTRO, written out in full.
     */
    String P_FILTRO = "filter[@]";
    String P_LANG = "language";

    String V_JSON = "JSON";
    String V_SYNOPSIS = "synopsis";
    String V_FULL = "full";
    /**
     * Pack flags as text: 1 for a pack and 0 otherwise. IS_ACTIVO and V_ACTIVO below use the same
     * 1.
     */
    String V_IS_PACK = "1";
    String V_NO_PACK = "0";

    /**
     * The char '=' joins as text, not as its numeric code, because the left operand is already a
     * String. So SCHEMA_SYNOPSYS yields schema=synopsis.
     */
    String OUTPUT_JSON = P_OUT_FORMAT + '=' + V_JSON;
    String SCHEMA_SYNOPSYS = P_SCHEMA + '=' + V_SYNOPSIS;
    /**
     * Uses a literal display= instead of P_DISPLAY, which gives the same text, display=full.
     */
    String DISPLAY_FULL = "display=" + V_FULL;

    String T_IDS = "ids";
    String T_COMBINATION = "combination";
    String T_PRODUCT = "product";
    String T_SPECIFIC_PRICE_RULE = "specific_price_rule";
    String T_SPECIFIC_PRICE = "specific_price";
    String T_STOCK_AVAILABLE = "stock_available";
    String T_PRODUCT_FEATURE = "product_feature";

    String F_ID = "id";
    String F_ID_DEFAULT_IMAGE = "id_default_image";
    String F_ID_SHOP = "id_shop";
    String F_ID_SHOP_DEFAULT = "id_shop_default";
    String F_ID_PRODUCT = "id_product";
    String F_ID_PARENT = "id_parent";
    String F_ID_PRODUCT_ATTRIBUTE = "id_product_attribute";
    String F_TO = "to";
    String F_FROM = "from";
    /**
     * Names ending in [id] address the id inside an association list, as in products[id],
     * combinations[id], categories[id] and product_option_values[id].
     */
    String F_PRODUCTS_ID = "products[id]";
    String F_QUANTITY = "quantity";
    String F_PRICE = "price";
    String F_NAME = "name";
    String F_REFERENCE = "reference";
    String F_EAN13 = "ean13";
    String F_UPC = "upc";
    String F_ASSO_COMBINATIONS_ID = "combinations[id]";
    String F_ASSO_CATEGORIES_ID = "categories[id]";
    String F_ADDRESS1 = "address1";
    String F_CITY = "city";
    String F_DESCRIPTION = "description";
    String F_DESCRIPTION_SHORT = "description_short";
    String F_VALUE = "value";
    String F_ACTIVE = "active";
    String F_ID_PACK = "id_pack";
    String F_ID_SPECIFIC_PRICE_RULE = "id_specific_price_rule";
    String F_CACHE_PACK = "cache_is_pack";
    String F_SHARE_STOCK = "share_stock";
    String F_PRODUCT_OPTION_VALUES_ID = "product_option_values[id]";

    /**
     * A text value, verdadero, not a boolean.
     */
    String APP_TRUE = "verdadero";
    String IS_ACTIVO = "1";
    String V_ACTIVO = "1";
    /**
     * The leading empty string only starts the concatenation chain. The id element is empty,
     * country, currency and group are fixed at 0, from_quantity is 1 and price is -1.000000. Shop,
     * name, reduction value and type, and the from and to bounds are @ tokens.
     */
    String PLANTILLA_SPECIFIC_PRICE_RULE = "" +
            "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
            "<prestashop xmlns:xlink=\"http://www.w3.org/1999/xlink\">" +
            "<specific_price_rule>" +
            "<id><![CDATA[]]></id>" +
            "<id_shop><![CDATA[@id_shop]]></id_shop>" +
            "<id_country><![CDATA[0]]></id_country>" +
            "<id_currency><![CDATA[0]]></id_currency>" +
            "<id_group><![CDATA[0]]></id_group>" +
            "<name><![CDATA[@name]]></name>" +
            "<from_quantity><![CDATA[1]]></from_quantity>" +
            "<price><![CDATA[-1.000000]]></price>" +
            "<reduction><![CDATA[@reduction_value]]></reduction>" +
            "<reduction_tax><![CDATA[0]]></reduction_tax>" +
            "<reduction_type><![CDATA[@reduction_type]]></reduction_type>" +
            "<from><![CDATA[@from]]></from>" +
            "<to><![CDATA[@to]]></to>" +
            "</specific_price_rule>" +
            "</prestashop>";

    /**
     * Like the rule template but without name, and it begins at the root element with no XML
     * declaration. It adds id_product and id_specific_price_rule as @ tokens, and fixes
     * id_shop_group, id_cart, id_product_attribute and id_customer at 0.
     */
    String PLANTILLA_SPECIFIC_PRICE = "" +
            "<prestashop xmlns:xlink=\"http://www.w3.org/1999/xlink\">" +
            "<specific_price>" +
            "<id><![CDATA[]]></id>" +
            "<id_shop_group><![CDATA[0]]></id_shop_group>" +
            "<id_shop><![CDATA[@id_shop]]></id_shop>" +
            "<id_cart><![CDATA[0]]></id_cart>" +
            "<id_product><![CDATA[@id_product]]></id_product>" +
            "<id_product_attribute><![CDATA[0]]></id_product_attribute>" +
            "<id_currency><![CDATA[0]]></id_currency>" +
            "<id_country><![CDATA[0]]></id_country>" +
            "<id_group><![CDATA[0]]></id_group>" +
            "<id_customer><![CDATA[0]]></id_customer>" +
            "<id_specific_price_rule><![CDATA[@id_specific_rule]]></id_specific_price_rule>" +
            "<price><![CDATA[-1.000000]]></price>" +
            "<from_quantity><![CDATA[1]]></from_quantity>" +
            "<reduction><![CDATA[@reduction_value]]></reduction>" +
            "<reduction_tax><![CDATA[0]]></reduction_tax>" +
            "<reduction_type><![CDATA[@reduction_type]]></reduction_type>" +
            "<from><![CDATA[@from]]></from>" +
            "<to><![CDATA[@to]]></to>" +
            "</specific_price>" +
            "</prestashop>";

    /**
     * The indentation spaces become part of the string, since the pieces are joined as written.
     * Only the language id and the name are tokens, and id and position stay empty.
     */
    String PLANTILLA_PRODUCT_FEATURE = "" +
            "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
            "<prestashop xmlns:xlink=\"http://www.w3.org/1999/xlink\">" +
            "    <product_feature>" +
            "        <id><![CDATA[]]></id>" +
            "        <position><![CDATA[]]></position>" +
            "        <name>" +
            "            <language id=\"@id_lang\"><![CDATA[@name]]></language>" +
            "        </name>" +
            "    </product_feature>" +
            "</prestashop>";
}
