/*
 * A stand-in for the shop's REST webservice, for tests and tries on this machine: the real platform
 * cannot be had here. It answers `<url>/api/<resource>...` and the shop module's
 * `<url>/module/_sd_scanaps/<action>...` as the app calls them (NOTES §3), and does the work on a
 * small shop it keeps in memory, seeded from a JSON data file (stubs/shop.json). The data file is
 * never written: changes last as long as the process.
 *
 *   java shop.ShopStub <port> <ws_key> <data file>      (port 0 takes a free port)
 *
 * Tests: ShopStub.start(0, key, path), port(), get(resource, id), list(resource), image(..),
 * video(..), stop().
 */
package shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ShopStub {

    /** A resource: its name in URLs, its element name in XML, its fields and associations. */
    private record Res(String name, String node, List<Field> fields, List<Assoc> assocs) {
        Field field(String n) {
            return fields.stream().filter(f -> f.name.equals(n)).findFirst().orElse(null);
        }

        Assoc assoc(String n) {
            return assocs.stream().filter(a -> a.name.equals(n)).findFirst().orElse(null);
        }
    }

    /** lang: one value per language; ro: computed or set by the stand-in, a body cannot set it. */
    private record Field(String name, boolean lang, boolean ro) {
    }

    /** fixed: computed from other records or set by module actions, a body cannot set it. */
    private record Assoc(String name, String node, String api, List<String> keys, boolean fixed) {
    }

    private record Blob(String type, byte[] bytes) {
    }

    private record Reply(int code, String type, byte[] body) {
    }

    /** The request's context: base URL for links, language (null: all), shop. */
    private record Ctx(String base, String lang, String shop) {
    }

    /** What display= asks for: null names means every field and association. */
    private record Display(Map<String, List<String>> names) {
        boolean has(String n) {
            return names == null || names.containsKey(n);
        }

        List<String> keys(String n) {
            return names == null ? List.of() : names.get(n);
        }
    }

    /** A failed request: its HTTP status and message. */
    private static final class Bad extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;

        Bad(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final String MODULE = "/module/_sd_scanaps/";
    private static final String XML_HEAD = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<prestashop xmlns:xlink=\"http://www.w3.org/1999/xlink\">\n";
    private static final String XML_TAIL = "</prestashop>\n";
    private static final String FEATURED = "SCANAPS_FEATURED_CATEGORY";
    private static final Map<String, Pattern> FORMATS = Map.of(
            "ean13", Pattern.compile("\\d{0,13}"),
            "upc", Pattern.compile("\\d{0,12}"),
            "price", Pattern.compile("-?\\d+(\\.\\d+)?"),
            "reduction", Pattern.compile("\\d+(\\.\\d+)?"),
            "quantity", Pattern.compile("-?\\d+"));
    private static final Map<String, Res> RES = new LinkedHashMap<>();

    // Fields: "*" one value per language, "!" read only. Associations: name/node/api/keys, "!" fixed.
    static {
        def("shops", "shop", "id id_shop_group id_category active deleted name", "");
        def("shop_groups", "shop_group", "id name share_customer share_order share_stock active deleted", "");
        def("languages", "language", "id name iso_code language_code active is_rtl date_format_lite date_format_full", "");
        def("configurations", "configuration", "id value name id_shop_group id_shop", "");
        def("stores", "store", "id id_country city postcode phone active name address1", "");
        def("products", "product", "id id_category_default id_default_image! id_shop_default cache_is_pack reference ean13"
                        + " upc quantity! price active name* description* description_short*",
                "categories/category/categories/id images/image/images/id! combinations/combination/combinations/id!"
                        + " product_features/product_feature/product_features/id,id_feature_value"
                        + " stock_availables/stock_available/stock_availables/id,id_product_attribute!"
                        + " accessories/product/products/id product_bundle/product/products/id,id_product_attribute,quantity!");
        def("combinations", "combination", "id id_product reference ean13 upc price default_on",
                "product_option_values/product_option_value/product_option_values/id");
        def("product_options", "product_option", "id is_color_group group_type position name* public_name*", "");
        def("product_option_values", "product_option_value", "id id_attribute_group color position name*", "");
        def("stock_availables", "stock_available",
                "id id_product id_product_attribute id_shop id_shop_group quantity depends_on_stock out_of_stock", "");
        def("categories", "category", "id id_parent active is_root_category position name*",
                "categories/category/categories/id! products/product/products/id!");
        def("product_features", "product_feature", "id position name*", "");
        def("specific_price_rules", "specific_price_rule", "id id_shop id_country id_currency id_group name from_quantity"
                + " price reduction reduction_tax reduction_type from to", "");
        def("specific_prices", "specific_price", "id id_shop_group id_shop id_cart id_product id_product_attribute"
                + " id_currency id_country id_group id_customer id_specific_price_rule price from_quantity reduction"
                + " reduction_tax reduction_type from to", "");
    }

    private static void def(String name, String node, String fields, String assocs) {
        List<Field> fs = new ArrayList<>();
        for (String f : fields.split(" ")) {
            fs.add(new Field(f.replaceAll("[*!]", ""), f.endsWith("*"), f.endsWith("!")));
        }
        List<Assoc> as = new ArrayList<>();
        for (String a : assocs.isEmpty() ? new String[0] : assocs.split(" ")) {
            String[] p = a.replace("!", "").split("/");
            as.add(new Assoc(p[0], p[1], p[2], List.of(p[3].split(",")), a.endsWith("!")));
        }
        RES.put(name, new Res(name, node, fs, as));
    }

    private final Map<String, TreeMap<Integer, JsonObject>> data = new HashMap<>();
    private final Map<String, Blob> images = new HashMap<>();
    private final Map<Integer, Blob> videos = new HashMap<>();
    private final String key;
    private final ServerSocket server;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "shop-stub");
        t.setDaemon(true);
        return t;
    });
    private final Thread acceptor;

    private ShopStub(int port, String key, Path file) throws IOException {
        this.key = key;
        load(file);
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        acceptor = new Thread(this::accept, "shop-stub-accept");
        acceptor.setDaemon(true);
    }

    /** Starts the stand-in on 127.0.0.1:port (0: a free port) with the key and the data file. */
    public static ShopStub start(int port, String key, Path data) throws IOException {
        ShopStub s = new ShopStub(port, key, data);
        s.acceptor.start();
        return s;
    }

    public int port() {
        return server.getLocalPort();
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
        pool.shutdownNow();
    }

    /** A copy of the record as kept (multilingual fields as {"<id_lang>": value}), or null. */
    public synchronized JsonObject get(String resource, int id) {
        JsonObject o = table(resource).get(id);
        return o == null ? null : o.deepCopy();
    }

    /** Copies of every record of the resource, by id. */
    public synchronized List<JsonObject> list(String resource) {
        return table(resource).values().stream().map(JsonObject::deepCopy).toList();
    }

    /** The bytes of an uploaded product image, or null. */
    public synchronized byte[] image(int product, int image) {
        Blob b = images.get(product + "/" + image);
        return b == null ? null : b.bytes;
    }

    /** The bytes of the video uploaded for a product, or null. */
    public synchronized byte[] video(int product) {
        Blob b = videos.get(product);
        return b == null ? null : b.bytes;
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 3) {
            System.err.println("usage: shop.ShopStub <port> <ws_key> <data file>");
            System.exit(2);
        }
        ShopStub s = start(Integer.parseInt(args[0]), args[1], Path.of(args[2]));
        System.out.println("shop stand-in on http://127.0.0.1:" + s.port() + " (api: /api, module: " + MODULE + ")");
        s.acceptor.join();
    }

    // ---------------------------------------------------------------- data

    private TreeMap<Integer, JsonObject> table(String resource) {
        TreeMap<Integer, JsonObject> t = data.get(resource);
        if (t == null) {
            throw new IllegalArgumentException("no resource " + resource);
        }
        return t;
    }

    private void load(Path file) throws IOException {
        RES.keySet().forEach(n -> data.put(n, new TreeMap<>()));
        JsonObject root = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (e.getKey().startsWith("_")) {
                continue;
            }
            Res r = RES.get(e.getKey());
            if (r == null) {
                throw new IllegalArgumentException("data file: unknown resource " + e.getKey());
            }
            for (JsonElement el : e.getValue().getAsJsonArray()) {
                JsonObject in = el.getAsJsonObject();
                JsonObject rec = new JsonObject();
                int id = in.get("id").getAsInt();
                rec.addProperty("id", id);
                for (Map.Entry<String, JsonElement> f : in.entrySet()) {
                    Field fd = r.field(f.getKey());
                    if (f.getKey().equals("id")) {
                        continue;
                    } else if (f.getKey().equals("associations")) {
                        JsonObject as = new JsonObject();
                        for (Map.Entry<String, JsonElement> a : f.getValue().getAsJsonObject().entrySet()) {
                            if (r.assoc(a.getKey()) == null) {
                                throw new IllegalArgumentException("data file: " + r.name + " has no association " + a.getKey());
                            }
                            JsonArray items = new JsonArray();
                            a.getValue().getAsJsonArray().forEach(i -> items.add(strings(i.getAsJsonObject())));
                            as.add(a.getKey(), items);
                        }
                        rec.add("associations", as);
                    } else if (fd == null) {
                        throw new IllegalArgumentException("data file: " + r.name + " has no field " + f.getKey());
                    } else {
                        rec.add(fd.name, fd.lang ? strings(f.getValue().getAsJsonObject()) : new JsonPrimitive(f.getValue().getAsString()));
                    }
                }
                data.get(r.name).put(id, rec);
            }
        }
    }

    private static JsonObject strings(JsonObject o) {
        JsonObject s = new JsonObject();
        o.entrySet().forEach(e -> s.addProperty(e.getKey(), e.getValue().getAsString()));
        return s;
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    private List<JsonObject> where(String resource, String... fieldValues) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : table(resource).values()) {
            boolean ok = true;
            for (int i = 0; i < fieldValues.length; i += 2) {
                ok &= str(o, fieldValues[i]).equals(fieldValues[i + 1]);
            }
            if (ok) {
                out.add(o);
            }
        }
        return out;
    }

    private JsonArray assocItems(JsonObject rec, String name) {
        JsonObject as = rec.getAsJsonObject("associations");
        if (as == null) {
            as = new JsonObject();
            rec.add("associations", as);
        }
        if (!as.has(name)) {
            as.add(name, new JsonArray());
        }
        return as.getAsJsonArray(name);
    }

    private static JsonObject item(String... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            o.addProperty(keyValues[i], keyValues[i + 1]);
        }
        return o;
    }

    private int nextId(String resource) {
        TreeMap<Integer, JsonObject> t = table(resource);
        return t.isEmpty() ? 1 : t.lastKey() + 1;
    }

    private List<String> langIds() {
        return table("languages").keySet().stream().map(String::valueOf).toList();
    }

    /** A setting for the shop, else the shop-wide one; null when there is none. */
    private String config(String name, String shop) {
        String all = null;
        for (JsonObject o : where("configurations", "name", name)) {
            String s = str(o, "id_shop");
            if (s.equals(shop)) {
                return str(o, "value");
            } else if (s.isEmpty() || s.equals("0")) {
                all = str(o, "value");
            }
        }
        return all;
    }

    /** The value of a field as output: kept, or computed for the few computed ones. */
    private JsonElement value(Res r, JsonObject rec, Field f, Ctx c) {
        if (r.name.equals("products") && f.name.equals("quantity")) {
            List<JsonObject> s = where("stock_availables", "id_product", str(rec, "id"), "id_product_attribute", "0", "id_shop", c.shop);
            return new JsonPrimitive(s.isEmpty() ? "0" : str(s.get(0), "quantity"));
        }
        JsonElement v = rec.get(f.name);
        return v != null ? v : f.lang ? new JsonObject() : new JsonPrimitive("");
    }

    /** The items of an association: kept, or computed from other records. */
    private List<JsonObject> items(Res r, JsonObject rec, Assoc a, Ctx c) {
        String id = str(rec, "id");
        List<JsonObject> out = new ArrayList<>();
        switch (r.name + "." + a.name) {
            case "products.combinations" -> where("combinations", "id_product", id).forEach(o -> out.add(item("id", str(o, "id"))));
            case "products.stock_availables" -> where("stock_availables", "id_product", id, "id_shop", c.shop)
                    .forEach(o -> out.add(item("id", str(o, "id"), "id_product_attribute", str(o, "id_product_attribute"))));
            case "categories.categories" -> where("categories", "id_parent", id).forEach(o -> out.add(item("id", str(o, "id"))));
            case "categories.products" -> table("products").values().stream()
                    .filter(p -> hasItem(p, "categories", id)).forEach(p -> out.add(item("id", str(p, "id"))));
            default -> kept(rec, a.name).forEach(e -> out.add(e.getAsJsonObject()));
        }
        return out;
    }

    /** The kept items of an association (not attached to the record when it has none). */
    private static JsonArray kept(JsonObject rec, String assoc) {
        JsonObject as = rec.getAsJsonObject("associations");
        return as == null || !as.has(assoc) ? new JsonArray() : as.getAsJsonArray(assoc);
    }

    private static boolean hasItem(JsonObject rec, String assoc, String id) {
        for (JsonElement e : kept(rec, assoc)) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- output

    private Display display(String spec) throws Bad {
        if (spec == null || spec.isEmpty()) {
            return new Display(Map.of("id", List.of()));
        }
        if (spec.equals("full")) {
            return new Display(null);
        }
        if (!spec.startsWith("[") || !spec.endsWith("]")) {
            throw new Bad(400, "display must be full or [field,...]");
        }
        Map<String, List<String>> names = new LinkedHashMap<>();
        Matcher m = Pattern.compile("([a-z_0-9]+)(?:\\[([a-z_0-9,]*)])?").matcher(spec.substring(1, spec.length() - 1));
        while (m.find()) {
            names.put(m.group(1), m.group(2) == null ? List.of() : List.of(m.group(2).split(",")));
        }
        return new Display(names);
    }

    private void checkDisplay(Res r, Display d) throws Bad {
        if (d.names != null) {
            for (String n : d.names.keySet()) {
                if (r.field(n) == null && r.assoc(n) == null) {
                    throw new Bad(400, "display: unknown field " + n);
                }
            }
        }
    }

    private JsonObject json(Res r, JsonObject rec, Display d, Ctx c) {
        JsonObject o = new JsonObject();
        for (Field f : r.fields) {
            if (!d.has(f.name)) {
                continue;
            }
            JsonElement v = value(r, rec, f, c);
            if (f.name.equals("id")) {
                o.addProperty("id", rec.get("id").getAsInt());
            } else if (f.lang && c.lang != null) {
                o.addProperty(f.name, str(v.getAsJsonObject(), c.lang));
            } else if (f.lang) {
                JsonArray a = new JsonArray();
                langIds().forEach(l -> a.add(item("id", l, "value", str(v.getAsJsonObject(), l))));
                o.add(f.name, a);
            } else {
                o.addProperty(f.name, v.getAsString());
            }
        }
        JsonObject as = new JsonObject();
        for (Assoc a : r.assocs) {
            if (d.has(a.name)) {
                List<String> keys = d.keys(a.name).isEmpty() ? a.keys : d.keys(a.name);
                JsonArray arr = new JsonArray();
                for (JsonObject i : items(r, rec, a, c)) {
                    JsonObject k = new JsonObject();
                    keys.forEach(n -> k.addProperty(n, str(i, n)));
                    arr.add(k);
                }
                // JSON leaves an association out when it has no items (XML shows it self-closed)
                if (arr.size() > 0) {
                    as.add(a.name, arr);
                }
            }
        }
        if (as.size() > 0) {
            o.add("associations", as);
        }
        return o;
    }

    private static String cdata(String s) {
        return "<![CDATA[" + s.replace("]]>", "]]]]><![CDATA[>") + "]]>";
    }

    /** One record as XML, one element per line; with synopsis, empty values and attributes. */
    private void xml(StringBuilder sb, Res r, JsonObject rec, Display d, Ctx c, boolean synopsis) {
        sb.append('<').append(r.node).append(">\n");
        for (Field f : r.fields) {
            if (!d.has(f.name)) {
                continue;
            }
            JsonElement v = synopsis ? null : value(r, rec, f, c);
            String attrs = synopsis && f.ro ? " read_only=\"true\"" : "";
            if (f.lang) {
                // XML keeps <language> lines also with language=N: then only that language's line
                sb.append('<').append(f.name).append(attrs).append(">\n");
                for (String l : synopsis || c.lang == null ? langIds() : List.of(c.lang)) {
                    sb.append("<language id=\"").append(l).append("\">")
                            .append(synopsis ? "" : cdata(str(v.getAsJsonObject(), l))).append("</language>\n");
                }
            } else {
                sb.append('<').append(f.name).append(attrs).append('>');
                if (!synopsis) {
                    sb.append(cdata(v.getAsString()));
                }
            }
            sb.append("</").append(f.name).append(">\n");
        }
        List<Assoc> shown = r.assocs.stream().filter(a -> d.has(a.name)).toList();
        if (!shown.isEmpty()) {
            sb.append("<associations>\n");
            for (Assoc a : shown) {
                List<JsonObject> items = synopsis ? List.of(new JsonObject()) : items(r, rec, a, c);
                String open = "<" + a.name + " nodeType=\"" + a.node + "\" api=\"" + a.api + "\"";
                if (items.isEmpty()) {
                    sb.append(open).append("/>\n");
                    continue;
                }
                sb.append(open).append(">\n");
                for (JsonObject i : items) {
                    sb.append('<').append(a.node);
                    if (!synopsis) {
                        String path = a.api.equals("images") ? "images/" + r.name + "/" + str(rec, "id") : a.api;
                        sb.append(" xlink:href=\"").append(c.base).append("/api/").append(path).append('/').append(str(i, "id")).append('"');
                    }
                    sb.append(">\n");
                    for (String k : d.keys(a.name).isEmpty() ? a.keys : d.keys(a.name)) {
                        sb.append('<').append(k).append('>').append(synopsis ? "" : cdata(str(i, k))).append("</").append(k).append(">\n");
                    }
                    sb.append("</").append(a.node).append(">\n");
                }
                sb.append("</").append(a.name).append(">\n");
            }
            sb.append("</associations>\n");
        }
        sb.append("</").append(r.node).append(">\n");
    }

    private Reply one(Res r, JsonObject rec, boolean asJson, Ctx c, int code) {
        if (asJson) {
            JsonObject o = new JsonObject();
            o.add(r.node, json(r, rec, new Display(null), c));
            return new Reply(code, "application/json", o.toString().getBytes(StandardCharsets.UTF_8));
        }
        StringBuilder sb = new StringBuilder(XML_HEAD);
        xml(sb, r, rec, new Display(null), c, false);
        return xmlReply(code, sb.append(XML_TAIL));
    }

    private static Reply xmlReply(int code, CharSequence s) {
        return new Reply(code, "text/xml", s.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- filters

    /** filter[field]=value: exact (ignoring case), or with %[..]% a contains match. */
    private boolean matches(Res r, JsonObject rec, Field f, String want, Ctx c) {
        JsonElement v = value(r, rec, f, c);
        List<String> values = !f.lang ? List.of(v.getAsString())
                : c.lang != null ? List.of(str(v.getAsJsonObject(), c.lang))
                : v.getAsJsonObject().entrySet().stream().map(e -> e.getValue().getAsString()).toList();
        Pattern p = null;
        if (want.contains("%[") || want.contains("]%")) {
            StringBuilder re = new StringBuilder("(?is)");
            for (String part : want.split("%\\[|]%", -1)) {
                re.append(Pattern.quote(part)).append(".*");
            }
            p = Pattern.compile(re.substring(0, re.length() - 2));
        }
        for (String s : values) {
            if (p != null ? p.matcher(s).matches() : s.equalsIgnoreCase(want)) {
                return true;
            }
        }
        return false;
    }

    private Reply list(Res r, Map<String, String> q, boolean asJson, Ctx c) throws Bad {
        Display d = display(q.get("display"));
        checkDisplay(r, d);
        Map<Field, String> filters = new LinkedHashMap<>();
        // Only filter[...] and display are read; sort, limit and the other list parameters the
        // real webservice takes are ignored here, so a list always comes whole and in id order.
        for (Map.Entry<String, String> e : q.entrySet()) {
            if (e.getKey().startsWith("filter[") && e.getKey().endsWith("]") && !e.getValue().isEmpty()) {
                String name = e.getKey().substring(7, e.getKey().length() - 1);
                Field f = r.field(name);
                if (f == null) {
                    throw new Bad(400, "filter: unknown field " + name);
                }
                filters.put(f, e.getValue());
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject rec : table(r.name).values()) {
            boolean ok = true;
            for (Map.Entry<Field, String> f : filters.entrySet()) {
                ok = ok && matches(r, rec, f.getKey(), f.getValue(), c);
            }
            if (ok) {
                found.add(rec);
            }
        }
        if (asJson) {
            if (found.isEmpty()) {
                return new Reply(200, "application/json", "[]".getBytes(StandardCharsets.UTF_8));
            }
            JsonArray arr = new JsonArray();
            found.forEach(rec -> arr.add(json(r, rec, d, c)));
            JsonObject o = new JsonObject();
            o.add(r.name, arr);
            return new Reply(200, "application/json", o.toString().getBytes(StandardCharsets.UTF_8));
        }
        StringBuilder sb = new StringBuilder(XML_HEAD).append('<').append(r.name).append(">\n");
        for (JsonObject rec : found) {
            if (q.get("display") == null) {
                sb.append('<').append(r.node).append(" id=\"").append(str(rec, "id")).append("\" xlink:href=\"")
                        .append(c.base).append("/api/").append(r.name).append('/').append(str(rec, "id")).append("\"/>\n");
            } else {
                xml(sb, r, rec, d, c, false);
            }
        }
        return xmlReply(200, sb.append("</").append(r.name).append(">\n").append(XML_TAIL));
    }

    // ---------------------------------------------------------------- PUT and POST bodies

    private static String text(Element e) {
        StringBuilder cd = new StringBuilder();
        boolean hasCdata = false;
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.CDATA_SECTION_NODE) {
                cd.append(n.getNodeValue());
                hasCdata = true;
            }
        }
        return hasCdata ? cd.toString() : e.getTextContent().trim();
    }

    private static List<Element> children(Element e) {
        List<Element> out = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element el) {
                out.add(el);
            }
        }
        return out;
    }

    /** The resource's element in an XML body (sent as it is, or as a form field xml=). */
    private static Element body(Res r, byte[] body) throws Bad {
        String form = new String(body, StandardCharsets.UTF_8).trim();
        if (form.startsWith("xml=")) {
            body = decode(form.substring(4)).getBytes(StandardCharsets.UTF_8);
        }
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(body));
            for (Element e : children(doc.getDocumentElement())) {
                if (e.getTagName().equals(r.node)) {
                    return e;
                }
            }
        } catch (Exception e) {
            throw new Bad(400, "Body is not XML: " + e.getMessage());
        }
        throw new Bad(400, "Body has no <" + r.node + "> element");
    }

    /** Sets the record's fields and associations from the body element (PUT and POST). */
    private void apply(Res r, JsonObject rec, Element body, Ctx c, boolean create) throws Bad {
        for (Element e : children(body)) {
            String name = e.getTagName();
            if (name.equals("associations")) {
                for (Element a : children(e)) {
                    applyAssoc(r, rec, a);
                }
                continue;
            }
            Field f = r.field(name);
            if (f == null) {
                throw new Bad(400, "Unknown field " + name);
            }
            if (f.name.equals("id") || f.ro) {
                continue;
            }
            List<Element> langs = children(e).stream().filter(l -> l.getTagName().equals("language")).toList();
            if (f.lang) {
                JsonObject v = rec.has(name) ? rec.getAsJsonObject(name) : new JsonObject();
                if (!langs.isEmpty()) {
                    langs.forEach(l -> v.addProperty(l.getAttribute("id"), text(l)));
                } else if (c.lang != null) {
                    v.addProperty(c.lang, text(e));
                } else {
                    langIds().forEach(l -> v.addProperty(l, text(e)));
                }
                if (create && !v.entrySet().isEmpty()) {
                    String first = v.entrySet().iterator().next().getValue().getAsString();
                    langIds().stream().filter(l -> !v.has(l)).forEach(l -> v.addProperty(l, first));
                }
                rec.add(name, v);
            } else {
                String s = text(e);
                Pattern p = FORMATS.get(name);
                if (p != null && !s.isEmpty() && !p.matcher(s).matches()) {
                    throw new Bad(400, "Invalid value for " + name + ": " + s);
                }
                rec.addProperty(name, s);
            }
        }
    }

    private void applyAssoc(Res r, JsonObject rec, Element a) throws Bad {
        Assoc as = r.assoc(a.getTagName());
        if (as == null) {
            throw new Bad(400, "Unknown association " + a.getTagName());
        }
        if (as.fixed) {
            return;
        }
        JsonArray items = new JsonArray();
        for (Element i : children(a)) {
            JsonObject o = new JsonObject();
            for (Element k : children(i)) {
                if (as.keys.contains(k.getTagName())) {
                    o.addProperty(k.getTagName(), text(k));
                }
            }
            String id = str(o, "id");
            if (!id.matches("\\d+") || !table(as.api).containsKey(Integer.parseInt(id))) {
                throw new Bad(400, "Association " + as.name + ": no record " + id);
            }
            items.add(o);
        }
        assocItems(rec, as.name);
        rec.getAsJsonObject("associations").add(as.name, items);
    }

    /** Keeps a product's own stock row (id_product_attribute 0) the sum of its combinations' rows. */
    private void sumStock(String product, String shop) {
        int sum = 0;
        JsonObject own = null;
        for (JsonObject s : where("stock_availables", "id_product", product, "id_shop", shop)) {
            if (str(s, "id_product_attribute").equals("0")) {
                own = s;
            } else {
                sum += Integer.parseInt(str(s, "quantity").isEmpty() ? "0" : str(s, "quantity"));
            }
        }
        if (own == null) {
            own = stockRow(product, "0", shop);
        }
        own.addProperty("quantity", String.valueOf(sum));
    }

    private JsonObject stockRow(String product, String attribute, String shop) {
        int id = nextId("stock_availables");
        JsonObject s = item("id_product", product, "id_product_attribute", attribute, "id_shop", shop, "id_shop_group", "0",
                "quantity", "0", "depends_on_stock", "0", "out_of_stock", "2");
        s.addProperty("id", id);
        table("stock_availables").put(id, s);
        return s;
    }

    private void delete(String resource, int id) {
        table(resource).remove(id);
        if (resource.equals("products")) {
            where("stock_availables", "id_product", String.valueOf(id)).forEach(s -> table("stock_availables").remove(s.get("id").getAsInt()));
            where("combinations", "id_product", String.valueOf(id)).forEach(s -> table("combinations").remove(s.get("id").getAsInt()));
        }
    }

    // ---------------------------------------------------------------- requests

    private Reply handle(String method, String path, Map<String, String> q, Map<String, String> headers, byte[] body, Ctx c)
            throws Bad {
        boolean asJson = "JSON".equalsIgnoreCase(q.get("output_format"));
        if (path.startsWith(MODULE)) {
            return new Reply(200, "text/plain", module(path.substring(MODULE.length()), q, headers, body, c).getBytes(StandardCharsets.UTF_8));
        }
        if (!path.startsWith("/api/")) {
            throw new Bad(404, "Not found");
        }
        String[] seg = path.substring(5).split("/");
        if (seg[0].equals("images")) {
            return images(method, seg, headers, body, asJson);
        }
        Res r = RES.get(seg[0]);
        if (r == null || seg.length > 2) {
            throw new Bad(404, "Not found");
        }
        if (seg.length == 1) {
            switch (method) {
                case "GET":
                    // Only schema=synopsis gets a schema; any other schema value, such as blank,
                    // which the real webservice answers with an empty record, falls through to the
                    // listing here.
                    if ("synopsis".equals(q.get("schema"))) {
                        StringBuilder sb = new StringBuilder(XML_HEAD);
                        xml(sb, r, new JsonObject(), new Display(null), c, true);
                        return xmlReply(200, sb.append(XML_TAIL));
                    }
                    return list(r, q, asJson, c);
                case "POST":
                    JsonObject rec = new JsonObject();
                    rec.addProperty("id", nextId(r.name));
                    apply(r, rec, body(r, body), c, true);
                    if (r.field("position") != null && str(rec, "position").isEmpty()) {
                        rec.addProperty("position", String.valueOf(table(r.name).size()));
                    }
                    table(r.name).put(rec.get("id").getAsInt(), rec);
                    changed(r, rec);
                    return one(r, rec, asJson, c, 201);
                // HEAD, which the real webservice answers for lists and records, gets 405 here, as
                // it does in the record switch below.
                default:
                    throw new Bad(405, "Method not allowed");
            }
        }
        int id = id(seg[1]);
        JsonObject rec = table(r.name).get(id);
        if (rec == null) {
            throw new Bad(404, "No record with id " + id);
        }
        switch (method) {
            case "GET":
                return one(r, rec, asJson, c, 200);
            case "PUT":
                Element e = body(r, body);
                String bodyId = children(e).stream().filter(x -> x.getTagName().equals("id")).map(ShopStub::text).findFirst().orElse("");
                if (!bodyId.isEmpty() && !bodyId.equals(String.valueOf(id))) {
                    throw new Bad(400, "The body's id " + bodyId + " is not the id " + id + " of the URL");
                }
                JsonObject copy = rec.deepCopy();
                apply(r, copy, e, c, false);
                table(r.name).put(id, copy);
                changed(r, copy);
                return one(r, copy, asJson, c, 200);
            case "DELETE":
                delete(r.name, id);
                return new Reply(200, "text/plain", new byte[0]);
            default:
                throw new Bad(405, "Method not allowed");
        }
    }

    private void changed(Res r, JsonObject rec) {
        if (r.name.equals("stock_availables") && !str(rec, "id_product_attribute").equals("0")) {
            sumStock(str(rec, "id_product"), str(rec, "id_shop"));
        }
    }

    private static int id(String s) throws Bad {
        if (!s.matches("\\d{1,9}")) {
            throw new Bad(400, "Bad id " + s);
        }
        return Integer.parseInt(s);
    }

    private JsonObject product(String id) throws Bad {
        JsonObject p = table("products").get(id(id));
        if (p == null) {
            throw new Bad(404, "No product " + id);
        }
        return p;
    }

    private Reply images(String method, String[] seg, Map<String, String> headers, byte[] body, boolean asJson) throws Bad {
        if (seg.length < 3 || !seg[1].equals("products")) {
            throw new Bad(404, "Not found");
        }
        JsonObject p = product(seg[2]);
        if (seg.length == 3 && method.equals("POST")) {
            Blob b = multipart(headers, body).get("image");
            if (b == null || b.bytes.length == 0) {
                throw new Bad(400, "Expected a multipart part named image");
            }
            int img = 1;
            for (JsonObject o : table("products").values()) {
                for (JsonElement i : kept(o, "images")) {
                    img = Math.max(img, Integer.parseInt(str(i.getAsJsonObject(), "id")) + 1);
                }
            }
            if (!b.type.startsWith("image/")) {
                b = new Blob(b.bytes.length > 3 && b.bytes[1] == 'P' && b.bytes[2] == 'N' ? "image/png" : "image/jpeg", b.bytes);
            }
            images.put(seg[2] + "/" + img, b);
            assocItems(p, "images").add(item("id", String.valueOf(img)));
            p.addProperty("id_default_image", String.valueOf(img));
            if (asJson) {
                return new Reply(200, "application/json", ("{\"image\":{\"id\":" + img + ",\"id_product\":\"" + seg[2] + "\"}}")
                        .getBytes(StandardCharsets.UTF_8));
            }
            return xmlReply(200, XML_HEAD + "<image>\n<id>" + cdata(String.valueOf(img)) + "</id>\n<id_product>"
                    + cdata(seg[2]) + "</id_product>\n</image>\n" + XML_TAIL);
        }
        if (seg.length == 4 && method.equals("GET")) {
            Blob b = images.get(seg[2] + "/" + id(seg[3]));
            if (b == null) {
                throw new Bad(404, "No such image");
            }
            return new Reply(200, b.type, b.bytes);
        }
        throw new Bad(405, "Method not allowed");
    }

    // ---------------------------------------------------------------- module actions

    /** A module action's answer; a failed action answers as its callers read a failure. */
    private String module(String action, Map<String, String> q, Map<String, String> headers, byte[] body, Ctx c) throws Bad {
        try {
            return action(action, q, headers, body, c);
        } catch (Bad b) {
            return switch (action) {
                case "createPack", "addVideo" -> "0";
                case "getProductPrice", "getDestacadoCode" -> "";
                case "productCategory", "addDestacado", "removeDestacado", "addToPack", "removePack" -> "falso";
                default -> throw b;
            };
        }
    }

    private String action(String action, Map<String, String> q, Map<String, String> headers, byte[] body, Ctx c) throws Bad {
        switch (action) {
            case "getDestacadoCode": {
                String cat = config(FEATURED, c.shop);
                if (cat == null) {
                    throw new Bad(404, "No featured category set");
                }
                return cat;
            }
            case "productCategory": {
                JsonObject p = product(q.getOrDefault("id_product", ""));
                String list = q.getOrDefault("categories", "").replaceAll("[\\[\\]\\s]", "");
                JsonArray items = new JsonArray();
                for (String cat : list.isEmpty() ? new String[0] : list.split(",")) {
                    if (!table("categories").containsKey(id(cat))) {
                        return "falso";
                    }
                    if (items.asList().stream().noneMatch(i -> str(i.getAsJsonObject(), "id").equals(cat))) {
                        items.add(item("id", cat));
                    }
                }
                assocItems(p, "categories");
                p.getAsJsonObject("associations").add("categories", items);
                if (!items.isEmpty() && !hasItem(p, "categories", str(p, "id_category_default"))) {
                    p.addProperty("id_category_default", str(items.get(0).getAsJsonObject(), "id"));
                }
                return "verdadero";
            }
            case "addDestacado":
            case "removeDestacado": {
                JsonObject p = product(q.getOrDefault("id_product", ""));
                String cat = config(FEATURED, c.shop);
                if (cat == null || !table("categories").containsKey(id(cat))) {
                    return "falso";
                }
                JsonArray cats = assocItems(p, "categories");
                boolean has = hasItem(p, "categories", cat);
                if (action.equals("addDestacado") && !has) {
                    cats.add(item("id", cat));
                } else if (action.equals("removeDestacado") && has) {
                    cats.asList().removeIf(i -> str(i.getAsJsonObject(), "id").equals(cat));
                }
                return "verdadero";
            }
            case "createPack": {
                String name = q.getOrDefault("name", "").trim();
                String price = q.getOrDefault("price", "");
                if (name.isEmpty() || !FORMATS.get("price").matcher(price).matches()) {
                    return "0";
                }
                int id = nextId("products");
                JsonObject shop = table("shops").get(Integer.parseInt(c.shop));
                String home = shop == null ? "2" : str(shop, "id_category");
                JsonObject p = item("id_category_default", home, "id_default_image", "", "id_shop_default", c.shop,
                        "cache_is_pack", "1", "reference", "", "ean13", "", "upc", "",
                        "price", String.format(Locale.ROOT, "%.6f", Double.parseDouble(price)), "active", "1");
                p.addProperty("id", id);
                JsonObject names = new JsonObject();
                JsonObject empty = new JsonObject();
                langIds().forEach(l -> {
                    names.addProperty(l, name);
                    empty.addProperty(l, "");
                });
                p.add("name", names);
                p.add("description", empty);
                p.add("description_short", empty.deepCopy());
                assocItems(p, "categories").add(item("id", home));
                table("products").put(id, p);
                table("shops").keySet().forEach(s -> stockRow(String.valueOf(id), "0", String.valueOf(s)));
                return String.valueOf(id);
            }
            case "addToPack": {
                JsonObject pack = product(q.getOrDefault("id_pack", ""));
                JsonObject p = product(q.getOrDefault("id_product", ""));
                String attr = q.getOrDefault("id_product_attribute", "0").isEmpty() ? "0" : q.get("id_product_attribute");
                String qty = q.getOrDefault("quantity", "");
                boolean attrOk = attr.equals("0") || !where("combinations", "id", attr, "id_product", str(p, "id")).isEmpty();
                if (!str(pack, "cache_is_pack").equals("1") || str(p, "cache_is_pack").equals("1") || !attrOk
                        || !qty.matches("\\d{1,6}") || Integer.parseInt(qty) < 1) {
                    return "falso";
                }
                JsonArray bundle = assocItems(pack, "product_bundle");
                bundle.asList().removeIf(i -> str(i.getAsJsonObject(), "id").equals(str(p, "id"))
                        && str(i.getAsJsonObject(), "id_product_attribute").equals(attr));
                bundle.add(item("id", str(p, "id"), "id_product_attribute", attr, "quantity", qty));
                return "verdadero";
            }
            case "removePack": {
                JsonObject pack = product(q.getOrDefault("id_pack", ""));
                if (!str(pack, "cache_is_pack").equals("1")) {
                    return "falso";
                }
                delete("products", pack.get("id").getAsInt());
                return "verdadero";
            }
            case "getProductPrice":
                return price(product(q.getOrDefault("id_product", "")), q.getOrDefault("id_product_attribute", "0"), c);
            case "addVideo": {
                if (!headers.getOrDefault("content-type", "").startsWith("multipart/")) {
                    throw new Bad(400, "Expected a multipart body");
                }
                JsonObject p = product(q.getOrDefault("key", ""));
                Blob v = multipart(headers, body).get("video");
                if (v == null || v.bytes.length == 0) {
                    return "0";
                }
                videos.put(p.get("id").getAsInt(), v);
                return "1";
            }
            default:
                throw new Bad(404, "Unknown action " + action);
        }
    }

    /** Price of a product or combination in the shop: base plus the combination's impact, less the best specific price in force. */
    private String price(JsonObject p, String attr, Ctx c) throws Bad {
        attr = attr.isEmpty() ? "0" : attr;
        double base = Double.parseDouble(str(p, "price").isEmpty() ? "0" : str(p, "price"));
        if (!attr.equals("0")) {
            List<JsonObject> comb = where("combinations", "id", attr, "id_product", str(p, "id"));
            if (comb.isEmpty()) {
                throw new Bad(404, "No combination " + attr + " of that product");
            }
            base += Double.parseDouble(str(comb.get(0), "price").isEmpty() ? "0" : str(comb.get(0), "price"));
        }
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        double best = base;
        for (JsonObject sp : table("specific_prices").values()) {
            boolean applies = str(sp, "id_product").equals(str(p, "id"))
                    && List.of("", "0", attr).contains(str(sp, "id_product_attribute"))
                    && List.of("", "0", c.shop).contains(str(sp, "id_shop"))
                    && (str(sp, "from").isEmpty() || str(sp, "from").startsWith("0000") || str(sp, "from").compareTo(now) <= 0)
                    && (str(sp, "to").isEmpty() || str(sp, "to").startsWith("0000") || str(sp, "to").compareTo(now) >= 0);
            if (applies) {
                double fixed = Double.parseDouble(str(sp, "price").isEmpty() ? "-1" : str(sp, "price"));
                double start = fixed >= 0 ? fixed : base;
                double red = Double.parseDouble(str(sp, "reduction").isEmpty() ? "0" : str(sp, "reduction"));
                double v = str(sp, "reduction_type").equals("percentage") ? start * (1 - red / 100) : start - red;
                best = Math.min(best, Math.max(0, v));
            }
        }
        return String.format(Locale.ROOT, "%.2f", best);
    }

    // ---------------------------------------------------------------- HTTP

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                pool.execute(() -> serve(s));
            } catch (IOException e) {
                if (server.isClosed()) {
                    return;
                }
            }
        }
    }

    /** One request per connection; the request target is taken between the first and last space. */
    private void serve(Socket sock) {
        try (sock) {
            sock.setSoTimeout(30000);
            InputStream in = new BufferedInputStream(sock.getInputStream());
            OutputStream out = sock.getOutputStream();
            String line = readLine(in);
            if (line == null || line.indexOf(' ') < 0) {
                return;
            }
            Map<String, String> headers = new HashMap<>();
            for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
                int i = h.indexOf(':');
                if (i > 0) {
                    headers.put(h.substring(0, i).trim().toLowerCase(Locale.ROOT), h.substring(i + 1).trim());
                }
            }
            if ("100-continue".equalsIgnoreCase(headers.get("expect"))) {
                out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            }
            byte[] body = readBody(in, headers);
            int sp = line.indexOf(' ');
            int ep = line.lastIndexOf(' ');
            String method = line.substring(0, sp);
            String target = ep > sp && line.substring(ep + 1).startsWith("HTTP/") ? line.substring(sp + 1, ep) : line.substring(sp + 1);
            int qi = target.indexOf('?');
            String path = decode(qi < 0 ? target : target.substring(0, qi));
            Map<String, String> q = new LinkedHashMap<>();
            for (String kv : (qi < 0 ? "" : target.substring(qi + 1)).split("&")) {
                if (!kv.isEmpty()) {
                    int i = kv.indexOf('=');
                    q.put(decode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : decode(kv.substring(i + 1)));
                }
            }
            write(out, answer(method, path, q, headers, body));
        } catch (IOException ignored) {
        }
    }

    private Reply answer(String method, String path, Map<String, String> q, Map<String, String> headers, byte[] body) {
        boolean asJson = "JSON".equalsIgnoreCase(q.get("output_format"));
        try {
            // The key is taken only from the ws_key query parameter; the real webservice also
            // accepts it as the user name of HTTP Basic authentication, which this stub answers
            // with 401.
            if (!key.equals(q.get("ws_key"))) {
                throw new Bad(401, "Invalid authentication key");
            }
            synchronized (this) {
                String shop = q.getOrDefault("id_shop", "");
                if (shop.isEmpty()) {
                    shop = config("PS_SHOP_DEFAULT", "");
                }
                String lang = q.getOrDefault("language", "");
                Ctx c = new Ctx("http://" + headers.getOrDefault("host", "127.0.0.1:" + port()),
                        lang.isEmpty() ? null : lang, shop == null ? "1" : shop);
                return handle(method, path, q, headers, body, c);
            }
        } catch (Bad b) {
            if (path.startsWith(MODULE)) {
                return new Reply(b.code, "text/plain", b.getMessage().getBytes(StandardCharsets.UTF_8));
            }
            if (asJson) {
                JsonObject e = item("code", String.valueOf(b.code), "message", b.getMessage());
                JsonArray a = new JsonArray();
                a.add(e);
                JsonObject o = new JsonObject();
                o.add("errors", a);
                return new Reply(b.code, "application/json", o.toString().getBytes(StandardCharsets.UTF_8));
            }
            return xmlReply(b.code, XML_HEAD + "<errors>\n<error>\n<code>" + cdata(String.valueOf(b.code)) + "</code>\n<message>"
                    + cdata(b.getMessage()) + "</message>\n</error>\n</errors>\n" + XML_TAIL);
        } catch (RuntimeException e) {
            return new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void write(OutputStream out, Reply r) throws IOException {
        String type = r.type.startsWith("text/") || r.type.startsWith("application/json") ? r.type + ";charset=utf-8" : r.type;
        String head = "HTTP/1.1 " + r.code + " " + (r.code < 300 ? "OK" : "Error") + "\r\nContent-Type: " + type
                + "\r\nContent-Length: " + r.body.length + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(r.body);
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int ch;
        while ((ch = in.read()) != -1 && ch != '\n') {
            b.write(ch);
        }
        if (ch == -1 && b.size() == 0) {
            return null;
        }
        String s = b.toString(StandardCharsets.ISO_8859_1);
        return s.endsWith("\r") ? s.substring(0, s.length() - 1) : s;
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            for (int n; (n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) {
                b.write(in.readNBytes(n));
            }
            readLine(in);
            return b.toByteArray();
        }
        String len = headers.get("content-length");
        return len == null ? new byte[0] : in.readNBytes(Integer.parseInt(len));
    }

    /** Decodes %XX and +; a % not followed by two hex digits (as in %[..]%) stays as it is. */
    private static String decode(String s) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (ch == '%' && i + 2 < s.length() && Character.digit(s.charAt(i + 1), 16) >= 0 && Character.digit(s.charAt(i + 2), 16) >= 0) {
                b.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                b.write(ch == '+' ? ' ' : ch);
            }
        }
        return b.toString(StandardCharsets.UTF_8);
    }

    /** The named parts of a multipart/form-data body. */
    private static Map<String, Blob> multipart(Map<String, String> headers, byte[] body) throws Bad {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(headers.getOrDefault("content-type", ""));
        if (!bm.find()) {
            throw new Bad(400, "Expected a multipart body");
        }
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        Map<String, Blob> parts = new HashMap<>();
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.ISO_8859_1);
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
            Matcher type = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(head);
            if (name.find()) {
                byte[] bytes = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
                parts.put(name.group(1), new Blob(type.find() ? type.group(1).trim() : "application/octet-stream", bytes));
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
