package com.zenterex.scanaps.pojos.combinations;

import com.zenterex.scanaps.pojos.general.Associations;

/**
 * Fields the reply leaves out stay null, or 0 for id and price. associations stays null when the
 * combination has no option values.
 */
public class Combination {
    int id;
    String ean13;
    String upc;
    String reference;
    float price;
    Associations associations;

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

    public float getPrice() {
        return price;
    }

    public Associations getAssociations() {
        return associations;
    }
}
