/*
 * A product summary: id, name, float price, and default image id kept as text; unset numbers read
 * 0.
 */
package com.zenterex.scanaps.pojos.products;

public class ProductPack {
    int id;
    String name;
    float price;
    String id_default_image;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public float getPrice() {
        return price;
    }

    public String getId_default_image() {
        return id_default_image;
    }
}
