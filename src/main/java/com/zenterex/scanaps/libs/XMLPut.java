/*
 * Edits an XML document held as a string, using regular expressions and string replacement instead
 * of an XML parser. The constructor removes the elements a schema marks read-only. Callers then
 * apply borrar, modificarKeyValue, modificarLanguageValue and asignaAccessories, each of which
 * rewrites the shared data field in place, and read the result with getData. Each edit locates the
 * first matching tag, and most of the patterns stop at line ends.
 */
package com.zenterex.scanaps.libs;

import com.zenterex.scanaps.intfs.StringsUrl;
import com.zenterex.scanaps.pojos.products.ProductIdName;
import com.zenterex.scanaps.singles.LicenciaSingle;

import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class XMLPut {
    String data = "";
    /**
     * Removes text from the first "<etiqueta" to the end of the line holding the first
     * "</etiqueta>", because "." does not cross line breaks. The closing tag is searched from the
     * start of the document, and replace removes every copy of that span.
     */
    public final Consumer<String> borrar = etiqueta -> {
        Pattern word1 = Pattern.compile("<" + etiqueta + ".*");
        Matcher match1 = word1.matcher(data);
        if (match1.find()) {
            int start = match1.start();
            word1 = Pattern.compile("</" + etiqueta + ">.*");
            match1 = word1.matcher(data);
            if (match1.find()) {
                data = data.replace(data.substring(start, match1.end()),
                        "");
            }
        }
    };
    /**
     * Fills an empty "<key></key>" pair with the value wrapped in CDATA and returns true. It
     * returns false when there is no empty pair, so callers can fall back to editing a filled
     * element.
     */
    private final BiFunction<String, String, Boolean> llenaVacio = (key, value) -> {
        Pattern word1 = Pattern.compile("<" + key + "></" + key + ">");
        Matcher match1 = word1.matcher(data);
        if (match1.find()) {
            String l = data.substring(0, match1.start());
            String r = data.substring(match1.end());
            data = l + "<" + key + "><![CDATA[" + value + "]]></" + key + ">" + r;
            return true;
        }
        return false;
    };
    public final BiConsumer<String, String> modificarKeyValue = (key, value) -> {
        if (!llenaVacio.apply(key, value)) {
            // The greedy ".*>" runs to the last ">" on the line of the first "<key".
            Pattern word1 = Pattern.compile("<" + key + ".*>");
            Matcher match1 = word1.matcher(data);
            if (match1.find()) {
                String l = "![CDATA[";
                String s1 = data.substring(match1.start(), match1.end());
                int ini = s1.indexOf(l);
                // Without CDATA, the text between the first ">" and the next "<" is swapped; e.g.
                // "<price>5</price>" with value "7" becomes "<price>7</price>".
                if (ini == -1) {
                    int le = s1.indexOf(">");
                    int lr = s1.indexOf("<", le);
                    s1 = s1.substring(0, le + 1) + value + s1.substring(lr);
                } else {
                    // With CDATA, everything between "![CDATA[" and the first "]]" is replaced,
                    // and the CDATA wrapper is kept.
                    int f = s1.indexOf("]]");
                    s1 = s1.substring(0, l.length() + ini) + value + s1.substring(f);
                }
                data = data.replace(data.substring(match1.start(), match1.end()), s1);
            }
        }
    };
    public final BiConsumer<String, String> modificarLanguageValue = (key, value) -> {
        if (!llenaVacio.apply(key, value)) {
            Pattern word1 = Pattern.compile("<" + key + ">");
            Matcher match1 = word1.matcher(data);
            if (match1.find()) {
                // Finds the language entry for the licence's language that follows the first
                // "<key>", then replaces the CDATA content after it.
                String k = "<language id=\"" + LicenciaSingle.getInstance().getId_language() + "\"";
                String l = "![CDATA[";
                int ii = data.indexOf(k, match1.start());
                int ini = data.indexOf(l, ii);
                int f = data.indexOf("]]", ini);
                data = data.substring(0, l.length() + ini) + value + data.substring(f);
            }
        }
    };
    /**
     * Replaces the contents of the accessories element with one product entry per key of mapa; the
     * map's values are not read.
     */
    public final Consumer<Map<Integer, ProductIdName>> asignaAccessories = mapa -> {
        String DATA = "<product>\n" +
                "<id xlink:href=\"" + StringsUrl.getUrlApi.get() + "/product/@is\"><![CDATA[@is]]></id>\n" +
                "</product>\n";
        // The self-closing form is expanded first, so there is a "</accessories>" to splice
        // before.
        String datas = data.replace("<accessories nodeType=\"product\" api=\"products\"/>",
                "<accessories nodeType=\"product\" api=\"products\"></accessories>");
        Pattern word1 = Pattern.compile("<accessories");
        Matcher match1 = word1.matcher(datas);
        if (match1.find()) {
            StringBuilder value = new StringBuilder();
            for (int i : mapa.keySet()) {
                // replaceAll puts the id in both the href and the CDATA; e.g. key 12 gives
                // ".../product/12" and "<![CDATA[12]]>".
                value.append(DATA.replaceAll("@is", String.valueOf(i)));
            }
            int ii = datas.indexOf(">", match1.start());
            int f = datas.indexOf("</accessories>", ii);
            data = datas.substring(0, ii + 1) + value + datas.substring(f);
        }

    };

    /**
     * Drops from data the first line of every element whose name the schema marks
     * read_only="true".
     */
    public XMLPut(String data, String schema) {
        this.data = data;
        // Without DOTALL, each find spans one line, from its first "<" to the last
        // read_only="true" on it.
        Pattern word = Pattern.compile("<.*read_only=\"true\"");
        Matcher match = word.matcher(schema);
        while (match.find()) {
            // The element name is the text after "<" up to the next space.
            String s = schema.substring(match.start() + 1, schema.indexOf(" ", match.start() + 2)).trim();
            // Requires at least two ">" after the name on one line and ends at the last of them,
            // so the opening tag, its content and its closing tag are removed together when they
            // sit on one line.
            Pattern word2 = Pattern.compile("<" + s + "[ >].*>.*>");
            Matcher match2 = word2.matcher(data);
            if (match2.find()) {
                // Matching runs against the original text passed in, while removals accumulate in
                // this.data.
                this.data = this.data.replace(data.substring(match2.start(), match2.end()), "");
            }
        }
    }

    public String getData() {
        return data;
    }
}
