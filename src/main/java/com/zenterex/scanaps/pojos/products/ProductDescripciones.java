package com.zenterex.scanaps.pojos.products;

/**
 * Both texts are the plain strings of the requested language.
 */
public class ProductDescripciones {
    String description;
    String description_short;

    public String getDescription() {
        return description;
    }

    public String getDescription_short() {
        return description_short;
    }
}
