package com.zenterex.scanaps.pojos.products;

import java.io.Serializable;

/**
 * Travels between screens as an intent extra. Callers read an empty id_default_image as no
 * image.
 */
public class ProductIdName implements Serializable {
    int id;
    String name;
    String id_default_image;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId_default_image() {
        return id_default_image;
    }

    public void setId_default_image(String id_default_image) {
        this.id_default_image = id_default_image;
    }
}
