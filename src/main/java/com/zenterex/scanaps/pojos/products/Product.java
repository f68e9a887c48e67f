package com.zenterex.scanaps.pojos.products;

import com.zenterex.scanaps.pojos.general.Associates;

/**
 * Only the fields a query asks for in its display list are filled; the others stay null, or 0 for
 * id.
 */
public class Product {
    int id;
    String ean13;
    String upc;
    String reference;
    Associates associations;

    public int getId() {
        return id;
    }

    public String getEan13() {
        return ean13;
    }

    public String getUpc() {
        return upc;
    }

    public String getReference() {
        return reference;
    }

    public Associates getAssociations() {
        return associations;
    }
}
